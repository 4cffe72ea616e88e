/*
 * Caches the title, subtitle, size and thumbnail views of one settings-section row, looking each
 * up by id once in the constructor so that SettingsAdapter.bindItem can set them on every bind
 * without repeated findViewById calls.
 */
package app.media.adapter;

import melbenex.photosrecovery.allrecovery.R;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


public final class SectionHeaderHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView sizeText;
    public final ImageView thumbnail;

    public SectionHeaderHolder(View view) {
        super(view);
        titleText = (TextView) view.findViewById(R.id.settings_title);
        subtitleText = (TextView) view.findViewById(R.id.settings_subtitle);
        sizeText = (TextView) view.findViewById(R.id.settings_size);
        thumbnail = (ImageView) view.findViewById(R.id.settings_thumbnail);
    }
}
