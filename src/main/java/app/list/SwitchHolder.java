/*
 * Holds a toggle row's icon, avatar, label and SwitchCompat, each looked up once when the holder
 * is built. It keeps no listener or state of its own; binding code sets the switch and its
 * content.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import melbenex.photosrecovery.allrecovery.R;

public final class SwitchHolder extends RecyclerView.ViewHolder {
    public final ImageView avatar;
    public final ImageView icon;
    public final TextView label;
    public final SwitchCompat toggle;

    public SwitchHolder(View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(R.id.switch_item_icon);
        this.avatar = (ImageView) view.findViewById(R.id.avatar);
        this.toggle = (SwitchCompat) view.findViewById(R.id.toggle);
        this.label = (TextView) view.findViewById(R.id.title);
    }
}
