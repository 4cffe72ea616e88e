/*
 * Holds the icon, title, subtitle, arrow and badge views of a tool row from the item_tool layout;
 * ToolListAdapter.bindItem fills them and shows either the arrow or the badge.
 */
package app.list;

import melbenex.photosrecovery.allrecovery.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ToolItemHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView arrow;
    /**
     * Also carries the row's click listener.
     */
    public final TextView badge;

    public ToolItemHolder(View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(R.id.tool_icon);
        this.title = (TextView) view.findViewById(R.id.tool_title);
        this.subtitle = (TextView) view.findViewById(R.id.tool_subtitle);
        this.arrow = (ImageView) view.findViewById(R.id.tool_arrow);
        this.badge = (TextView) view.findViewById(R.id.tool_badge);
    }
}
