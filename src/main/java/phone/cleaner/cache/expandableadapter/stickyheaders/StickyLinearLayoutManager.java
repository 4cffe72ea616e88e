/*
 * A LinearLayoutManager that keeps a sticky header in step with scrolling. After any scroll that
 * actually moves content, it hands StickyHeaderHelper four things: the first visible position, a
 * map of header positions, its header state, and whether position 0 is fully visible.
 * onAttachedToWindow creates the helper and state. Detaching unregisters the helper's global
 * layout listener, and recycling all views resets the helper.
 */
package phone.cleaner.cache.expandableadapter.stickyheaders;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.DownloadManager;
import stickyheader.StickyHeaderHelper;

import java.util.LinkedHashMap;

import groupmodel.GroupList;

public class StickyLinearLayoutManager<Gp extends GroupList> extends LinearLayoutManager {
    public StickyHeaderHelper headerHelper;
    public DownloadManager headerState;

    @Override
    public final void onAttachedToWindow(RecyclerView view) {
        DownloadManager state = new DownloadManager();
        this.headerState = state;
        StickyHeaderHelper helper = new StickyHeaderHelper(view);
        this.headerHelper = helper;
        throw null;
    }

    @Override
    public final void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        StickyHeaderHelper helper = this.headerHelper;
        // The listener is unregistered before the superclass detaches, so the helper stops
        // reacting to layout passes. This relies on headerHelper having been set when the view was
        // attached.
        helper.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(helper.globalLayoutListener);
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        throw null;
    }

    /**
     * Returns an empty map when no children are laid out.
     */
    public final LinkedHashMap collectHeaderPositions() {
        LinkedHashMap headerPositions = new LinkedHashMap();
        if (getChildCount() > 0) {
            getPosition(getChildAt(0));
            throw null;
        }
        return headerPositions;
    }

    @Override
    public final void removeAndRecycleAllViews(RecyclerView.Recycler recycler) {
        super.removeAndRecycleAllViews(recycler);
        this.headerHelper.reset();
    }

    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrollHorizontallyBy = super.scrollHorizontallyBy(dx, recycler, state);
        // Only a nonzero scroll updates the header. For example, a drag of dx -30 at the left edge
        // returns 0 and leaves the header unchanged.
        if (Math.abs(scrollHorizontallyBy) > 0) {
            this.headerHelper.updateStickyHeader(findFirstVisibleItemPosition(), collectHeaderPositions(), this.headerState, findFirstCompletelyVisibleItemPosition() == 0);
        }
        return scrollHorizontallyBy;
    }

    @Override
    public final void scrollToPosition(int position) {
        // Routing through scrollToPositionWithOffset with offset 0 aligns the target item with the
        // start edge, instead of only bringing it into view.
        super.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrollVerticallyBy = super.scrollVerticallyBy(dy, recycler, state);
        if (Math.abs(scrollVerticallyBy) > 0) {
            // Same rule as horizontal scrolling: a scroll clamped to 0 at the top or bottom skips
            // the header update.
            this.headerHelper.updateStickyHeader(findFirstVisibleItemPosition(), collectHeaderPositions(), this.headerState, findFirstCompletelyVisibleItemPosition() == 0);
        }
        return scrollVerticallyBy;
    }
}
