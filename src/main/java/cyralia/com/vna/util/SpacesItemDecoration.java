/*
 * Works out each item's offsets from its column, found as the adapter position modulo the span
 * count. The space is split across columns so that every cell gives up the same total width.
 */
package cyralia.com.vna.util;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the same space between the items of a GridLayoutManager's columns and rows; with
 * includeEdge the space also runs round the outside of the grid.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;
    private boolean mIncludeEdge;

    public SpacesItemDecoration(int space, boolean includeEdge) {
        mSpace = space;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = position % spanCount;
        if (mIncludeEdge) {
            // With space 30 and 2 columns, column 0 gets left 30 and right 15, and column 1 gets
            // left 15 and right 30. Every gap is then 30 and each cell loses 45.
            outRect.left = mSpace - column * mSpace / spanCount;
            outRect.right = (column + 1) * mSpace / spanCount;
            // Only the first row gets a top offset while every row gets a bottom one, so rows end
            // up one space apart.
            if (position < spanCount) outRect.top = mSpace;
            outRect.bottom = mSpace;
        } else {
            // Without edges, with 2 columns and space 30, column 0 gets left 0 and right 15, and
            // column 1 gets left 15 and right 0. That leaves a 30 gap only between the columns,
            // and rows after the first are pushed down by the space.
            outRect.left = column * mSpace / spanCount;
            outRect.right = mSpace - (column + 1) * mSpace / spanCount;
            if (position >= spanCount) outRect.top = mSpace;
        }
    }
}
