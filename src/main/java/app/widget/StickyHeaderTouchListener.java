/*
 * Consumes any touch that goes down within the sticky header's height. When its x falls within the
 * header's bounds, it toggles selection of that header item in the results adapter.
 */
package app.widget;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.recovery.ui.FragmentSuccessCallback;
import app.ui.SelectableAdapter;
import com.android.lib.libbase.zjuibase.SelectableItem;

public final class StickyHeaderTouchListener implements RecyclerView.OnItemTouchListener {
    public final StickyHeaderDecoration decorator;
    public final FragmentSuccessCallback activity;

    public StickyHeaderTouchListener(StickyHeaderDecoration decorator, FragmentSuccessCallback activity) {
        this.decorator = decorator;
        this.activity = activity;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        // Consume touches that start on the sticky header.
        if (event.getAction() == 0 && event.getY() <= decorator.headerHeight) {
            View topChild = rv.getChildAt(0);
            if (topChild == null) {
                return true;
            }

            int position = rv.getChildAdapterPosition(topChild);
            if (position == -1) {
                return true;
            }

            int headerPos = decorator.adapter.getHeaderPositionForItem(position);
            int[] headerRect = decorator.adapter.getHeaderBounds(headerPos);

            // The bounds give an inclusive x range in [0] and [1]; a null or shorter array toggles
            // nothing.
            if (headerRect != null && headerRect.length > 1 && event.getX() >= headerRect[0] && event.getX() <= headerRect[1]) {
                // The header position from the decorator's adapter is reused as the results
                // adapter index, and only an item reporting itself as a header is toggled.
                SelectableAdapter selectableAdapter = activity.fragment.resultsAdapter;
                SelectableItem item = selectableAdapter.getItemAt(headerPos);

                if (item != null && item.isHeader()) {
                    selectableAdapter.toggleSelect(item);
                }
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent event) {

    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }
}
