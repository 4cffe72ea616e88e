package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ToolItemHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView arrow;
    public final TextView badge;

    public ToolItemHolder(View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(2131363112);
        this.title = (TextView) view.findViewById(2131363114);
        this.subtitle = (TextView) view.findViewById(2131363113);
        this.arrow = (ImageView) view.findViewById(2131363111);
        this.badge = (TextView) view.findViewById(2131363115);
    }
}
