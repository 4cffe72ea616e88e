/*
 * Draws the section header of the first visible item over the top of a RecyclerView, pushing it up
 * when the next section header scrolls into it. Each draw inflates, binds, measures and lays out a
 * fresh header view. It also records the header's height for StickyHeaderTouchListener to hit-test
 * against.
 */
package app.widget;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    public StickyHeaderAdapter adapter;
    /**
     * Height of the last measured header; it stays 0 until the first draw that reaches
     * measurement.
     */
    public int headerHeight;

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        View v = parent.getChildAt(0);
        if (v == null) return;

        // An empty list, or a first child without an adapter position, draws nothing.
        int firstVisibleIndex = parent.getChildAdapterPosition(v);
        if (firstVisibleIndex == -1) {
            return;
        }

        StickyHeaderAdapter adapter = this.adapter;
        int headerPosition = adapter.getHeaderPositionForItem(firstVisibleIndex);

        int headerLayout = adapter.getHeaderLayoutRes();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View header = inflater.inflate(headerLayout, parent, false);
        adapter.bindHeader(headerPosition, header);

        // Width is forced to the list width and height is left open; both are then adjusted for
        // padding and the header's own layout params.
        int childWidthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int childHeightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        childWidthSpec = ViewGroup.getChildMeasureSpec(childWidthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);

        childHeightSpec = ViewGroup.getChildMeasureSpec(childHeightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);

        header.measure(childWidthSpec, childHeightSpec);

        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        headerHeight = header.getMeasuredHeight();

        View nextHeaderView = null;
        int eighty = header.getBottom();

        // Finds the child that straddles the header's bottom edge; if none does, the header is not
        // drawn on this pass.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View item = parent.getChildAt(i);
            if (item.getBottom() > eighty && item.getTop() <= eighty) {
                nextHeaderView = item;
                break;
            }
        }

        if (nextHeaderView == null) return;

        int nextHeaderVisibleIndex = parent.getChildAdapterPosition(nextHeaderView);

        boolean nextViewIsHeader = adapter.isHeader(nextHeaderVisibleIndex);

        // Push the sticky header up when the next header reaches it.
        if (nextViewIsHeader) {
            canvas.save();
            // For example, a header height of 80 and a next-header top of 50 shift the drawn
            // header up by 30 pixels.
            canvas.translate(0, nextHeaderView.getTop() - header.getHeight());
            header.draw(canvas);
            canvas.restore();
        } else {
            canvas.save();
            canvas.translate(0, 0);
            header.draw(canvas);
            canvas.restore();
        }
    }
}
