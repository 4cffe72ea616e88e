/*
 * Holds the views of one audio row and shows a scan result on it. showItem sets the name. In play
 * mode it reuses the row's player when that player already points at the item's path and makes a
 * new one otherwise. The toggle's selected state and the seek bar's visibility follow the play
 * flag.
 */
package app.media.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.ScanResultItem;
import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.display.audio.VoicePlayer;

/** An audio row: name, size, play toggle, seek bar and the check box; adInfo is the row's player. */
public class MediaHolder extends RecyclerView.ViewHolder {
    public final View container;
    public final ImageView iconView;
    public final TextView nameText;
    public final TextView sizeText;
    public final ImageView toggleView;
    public final SeekBar seekBar;
    public final TextView timeText;
    public final ImageView checkView;
    /**
     * Null until showItem runs with play set. It is kept while the row is bound again to the same
     * path, and left unchanged when play is false.
     */
    public VoicePlayer adInfo;

    public MediaHolder(View view) {
        super(view);
        container = view.findViewById(R.id.audio_item_container);
        iconView = view.findViewById(R.id.audio_item_icon);
        nameText = view.findViewById(R.id.audio_item_first_text);
        sizeText = view.findViewById(R.id.audio_item_second_text);
        toggleView = view.findViewById(R.id.audio_item_toggle);
        seekBar = view.findViewById(R.id.audio_item_seek_bar);
        timeText = view.findViewById(R.id.audio_item_time);
        checkView = view.findViewById(R.id.audio_item_check);
    }

    /** Shows item on the row; with play, the row gets a player for it. */
    public void showItem(Context context, ScanResultItem item, boolean play) {
        nameText.setText(item.name);
        if (play) {
            // A new player is made when there is none, it has no source, or its source differs
            // from item.path. For example, binding /a.mp3 after /b.mp3 replaces it, while binding
            // /a.mp3 again keeps the existing one.
            if (adInfo == null || adInfo.dataSource == null || !adInfo.dataSource.equals(item.path)) {
                adInfo = new app.media.AudioPlayer();
                adInfo.dataSource = item.path;
            }
            toggleView.setSelected(true);
            seekBar.setVisibility(View.VISIBLE);
        } else {
            toggleView.setSelected(false);
            seekBar.setVisibility(View.GONE);
        }
    }
}
