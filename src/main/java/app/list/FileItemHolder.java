package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FileItemHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final TextView badge;
    public final TextView date;
    public final ImageView thumbnail;

    public FileItemHolder(View itemView) {
        super(itemView);
        this.icon = (ImageView) itemView.findViewById(2131362628);
        this.title = (TextView) itemView.findViewById(2131363500);
        this.subtitle = (TextView) itemView.findViewById(2131363515);
        this.badge = (TextView) itemView.findViewById(2131363570);
        this.date = (TextView) itemView.findViewById(2131363564);
        this.thumbnail = (ImageView) itemView.findViewById(2131362102);
    }
}
