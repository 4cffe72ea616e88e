/*
 * Fills tool rows from ResultWrapper entries using the item_tool layout and ToolItemHolder; a null
 * entry leaves the row as it was.
 */
package app.list;

import melbenex.photosrecovery.allrecovery.R;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.callbacks.ClickDispatcher;
import cleanui.ListDataStore;
import app.tasks.ForwardingHandler;
import app.tools.ResultWrapper;

public final class ToolListAdapter extends ListDataStore {
    public ForwardingHandler host;

    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, Object dataItem, int position) {
        ToolItemHolder itemHolder = (ToolItemHolder) viewHolder;
        ResultWrapper toolData = (ResultWrapper) dataItem;

        if (toolData != null) {
            // Clicks go through the badge only, via a dispatcher carrying the adapter, position
            // and entry.
            ClickDispatcher clickDispatcher = new ClickDispatcher(this, position, toolData, 6);
            itemHolder.badge.setOnClickListener(clickDispatcher);

            int iconRes = toolData.iconRes;
            itemHolder.icon.setImageResource(iconRes);

            itemHolder.title.setText(toolData.title);

            itemHolder.subtitle.setText(toolData.subtitle);

            ImageView arrow = itemHolder.arrow;
            // The arrow is disabled on every bind.
            arrow.setEnabled(false);
            boolean arrowVisible = toolData.arrowVisible;
            View badge = itemHolder.badge;

            // When arrowVisible is true, the arrow shows and the badge becomes INVISIBLE, keeping
            // its space. Otherwise the arrow is GONE, taking no space, and the badge is shown;
            // this is the only state in which the clickable badge can be seen.
            if (arrowVisible) {
                arrow.setVisibility(0);
                badge.setVisibility(4);
            } else {
                arrow.setVisibility(8);
                badge.setVisibility(0);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder createHolder(View itemView) {
        ToolItemHolder holder = new ToolItemHolder(itemView);
        return holder;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_tool;
    }
}
