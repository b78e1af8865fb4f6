/*
 * Gives RecyclerView items spacing for a grid whose outer edges get twice the inner gap. The first
 * skipCount positions get no spacing at all. Items in a staggered grid are spaced by their column,
 * and any other item gets the double gap on both sides.
 */
package app.production.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int skipCount;
    public final int spacing;
    public final int spanCount;

    public GridSpacingItemDecoration(int skipCount, int spacing, int spanCount) {
        this.skipCount = skipCount;
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        // Positions below skipCount have all four offsets zeroed, so those leading items sit
        // flush.
        if (position < this.skipCount) {
            outRect.top = 0;
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            int column = ((StaggeredGridLayoutManager.LayoutParams) layoutParams).getSpanIndex();
            // The first column gets a double left gap; with spacing 4 and spanCount 2, column 0
            // gets left 8 and right 4.
            outRect.left = column == 0 ? this.spacing * 2 : this.spacing;
            // The last column gets a double right gap; with spacing 4 and spanCount 2, column 1
            // gets left 4 and right 8, since 1 < 1 fails.
            outRect.right = column < this.spanCount + -1 ? this.spacing : this.spacing * 2;
        } else {
            // Without staggered-grid layout params the span is unknown, so both sides get the edge
            // gap.
            outRect.left = this.spacing * 2;
            outRect.right = this.spacing * 2;
        }
        outRect.bottom = this.spacing * 2;
    }
}
