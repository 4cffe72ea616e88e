/*
 * Click handler for an AudioAdapter row; the constructor used fixes its behavior. The
 * three-argument constructor toggles the item's selection, and the four-argument one plays the
 * item. Playing shows the item in the holder and records the play with the holder's ad info. It
 * then shows the item in the owning AudioFilesFragment's mini player, if one exists, and finally
 * reports a stop. Toggling updates the adapter's selectedItems list and the check view, then asks
 * the fragment to refresh its selection state.
 */
package app.media.adapter;

import android.content.Context;
import android.view.View;

import app.ads.AdsInitializer;
import ads2.AppHelper;
import app.filelist2.AudioFilesFragment;
import app.filelist2.VaultFileFragment;
import app.storage.ScanResultItem;
import melbenex.photosrecovery.allrecovery.display.view.MiniAudioPlayer;

import java.util.ArrayList;

public final class SelectItemClickListener implements View.OnClickListener {

    // 0: play the item, 1: toggle its selection.
    public final int mode;
    public final AudioAdapter adapter;
    public final ScanResultItem item;
    public final MediaHolder holder;

    public SelectItemClickListener(AudioAdapter audioAdapter, ScanResultItem scanResultItem, MediaHolder mediaHolder) {
        mode = 1;
        adapter = audioAdapter;
        item = scanResultItem;
        holder = mediaHolder;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                Context context = adapter.context;
                // When enabled, position 0 is refreshed with a payload before the holder shows the
                // item.
                if (AdsInitializer.isEnabled()) {
                    adapter.notifyItemChanged(0, AppHelper.decode("", ""));
                }
                holder.showItem(context, item, true);
                AdsInitializer.recordPlay(holder.adInfo);

                // Only an AudioFilesFragment has a mini player; any other fragment type skips this
                // block.
                AudioFilesFragment fragment = adapter.fragment instanceof AudioFilesFragment ? (AudioFilesFragment) adapter.fragment : null;
                if (fragment != null) {
                    MiniAudioPlayer audioPlayer = fragment.audioPlayer;
                    if (audioPlayer != null) {
                        audioPlayer.setVisibilityWithAnimal(View.VISIBLE);
                    }

                    audioPlayer = fragment.audioPlayer;
                    if (audioPlayer != null) {
                        audioPlayer.show(item, true);
                    }
                }
                AdsInitializer.reportStop();
                return;
            }
            default: {
                ArrayList selectedItems = (ArrayList) adapter.selectedItems;
                // Membership is decided by equals, and an item is added only when absent, so this
                // path never adds duplicates.
                boolean contains = selectedItems.contains(item);
                if (contains) {
                    holder.checkView.setSelected(false);
                    selectedItems.remove(item);
                } else {
                    holder.checkView.setSelected(true);
                    selectedItems.add(item);
                }
                VaultFileFragment fragment = adapter.fragment;
                // With a null fragment the list and the check view still change, but no further
                // selection refresh happens.
                if (fragment != null) {
                    fragment.updateSelectionState();
                }
                return;
            }
        }
    }

    public SelectItemClickListener(AudioAdapter audioAdapter, MediaHolder mediaHolder, ScanResultItem scanResultItem, int variant) {
        mode = 0;
        adapter = audioAdapter;
        holder = mediaHolder;
        item = scanResultItem;
    }
}
