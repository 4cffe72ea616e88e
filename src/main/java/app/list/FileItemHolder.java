/*
 * Holds the six views of a chat-session row from the item_file_row layout, found once per view so
 * FileListAdapter.bindItem can fill the title, badge, subtitle, date, selection icon and thumbnail
 * without repeated lookups.
 */
package app.list;

import melbenex.photosrecovery.allrecovery.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FileItemHolder extends RecyclerView.ViewHolder {
    /**
     * Selection toggle; its selected state mirrors the session's entry in
     * FileListAdapter.selectedItems.
     */
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final TextView badge;
    public final TextView date;
    public final ImageView thumbnail;

    public FileItemHolder(View itemView) {
        super(itemView);
        this.icon = (ImageView) itemView.findViewById(R.id.item_file_icon_view);
        this.title = (TextView) itemView.findViewById(R.id.file_row_title);
        this.subtitle = (TextView) itemView.findViewById(R.id.item_subtitle_text);
        this.badge = (TextView) itemView.findViewById(R.id.file_row_badge);
        this.date = (TextView) itemView.findViewById(R.id.item_date_text);
        this.thumbnail = (ImageView) itemView.findViewById(R.id.file_row_thumbnail);
    }
}
