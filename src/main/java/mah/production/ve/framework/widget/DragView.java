/*
 * A RelativeLayout that holds a list of DragItem objects. On every draw pass it records its own
 * size and copies that width and height into each item's parentWidth and parentHeight.
 */
package mah.production.ve.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.editor.core.widget.drag.DragItem;

import java.util.ArrayList;
import java.util.List;

public class DragView
        extends RelativeLayout {
    public int width = 0;
    public int height = 0;
    public List<DragItem> items = null;

    public DragView(Context context) {
        super(context);
        init(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors call this, so items starts as an empty list rather than null.
     */
    public final void init(Context context) {
        items = new ArrayList<>();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sizes are refreshed only inside onDraw, so items see the current parent size only after
        // a draw pass has run.
        this.width = getWidth();
        this.height = getHeight();
        // items is a public field that callers may replace, including with null, which skips the
        // update.
        if (items != null) {
            for (int i = 0, j = items.size(); i < j; i++) {
                DragItem item = items.get(i);
                item.parentWidth = width;
                item.parentHeight = height;
            }
        }
    }
}
