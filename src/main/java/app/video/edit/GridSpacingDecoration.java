/*
 * RecyclerView decoration that spaces grid items by column. Each item's column is its adapter
 * position modulo spanCount, and its left and right insets are shares of spacing, chosen so two
 * neighbouring items together leave one full spacing between columns; spanCount must not be 0.
 */
package app.video.edit;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import k.n.c.g_2;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int spanCount;
    public final boolean includeEdge;

    /**
     * Example: defaultsMask 6 forces spanCount 2 and includeEdge true whatever was passed, while
     * mask 0 keeps both arguments.
     */
    public GridSpacingDecoration(int spacing, int spanCount, boolean includeEdge, int defaultsMask) {
        // bit 2 selects the default span count, bit 4 the default edge mode
        int resolvedSpanCount = (defaultsMask & 2) != 0 ? 2 : spanCount;
        boolean resolvedIncludeEdge = (defaultsMask & 4) != 0 ? true : includeEdge;
        this.spacing = spacing;
        this.spanCount = resolvedSpanCount;
        this.includeEdge = resolvedIncludeEdge;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (rect == null) {
            g_2.a("outRect");
            throw null;
        }
        if (view == null) {
            g_2.a("view");
            throw null;
        }
        if (recyclerView == null) {
            g_2.a("parent");
            throw null;
        }
        if (state == null) {
            g_2.a("state");
            throw null;
        }
        int position = recyclerView.getChildAdapterPosition(view);
        int i = this.spanCount;
        int column = position % i;
        if (this.includeEdge) {
            int spacing = this.spacing;
            // With edges, spacing 12 and 3 columns give left/right of 12/4, 8/8 and 4/12, so outer
            // edges get full spacing and each inner gap is 4+8=12.
            rect.left = spacing - (column * spacing) / i;
            rect.right = ((column + 1) * spacing) / i;
            if (position < i) {
                rect.top = spacing;
            }
            rect.bottom = this.spacing;
            return;
        }
        int spacing = this.spacing;
        // Without edges the same numbers give 0/8, 4/4 and 8/0: outer edges get nothing, inner
        // gaps still sum to 12, and only rows after the first get a top inset.
        rect.left = (column * spacing) / i;
        rect.right = spacing - (((column + 1) * spacing) / i);
        if (position >= i) {
            rect.top = spacing;
        }
    }
}
