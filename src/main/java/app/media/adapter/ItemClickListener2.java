/*
 * Handles clicks on MediaListAdapter's audio rows, with one of two behaviours fixed by the
 * constructor used. Mode 0 is attached to the play icon. It refreshes the row's playback state and
 * hands the holder's VoicePlayer task to AdsInitializer. When the adapter's fragment implements
 * ActionCallback, it also shows and binds that fragment's audio player. Mode 1 is attached to the
 * select icon: it toggles the item in the adapter's shared selectedItems list, then asks the
 * fragment to refresh its selection UI.
 */
package app.media.adapter;

import android.view.View;

import app.ads.AdsInitializer;
import app.core.TextCodec;
import app.storage.ScanResultItem;
import callback.ActionCallback;
import app.filelist2.AudioListFragment;
import app.filelist2.BaseScanListFragment;

import java.util.ArrayList;

public final class ItemClickListener2 implements View.OnClickListener {
    public final MediaListAdapter owner;
    public final int mode;
    public final ScanResultItem primary;
    public final ProgressItemHolder secondary;

    /**
     * Builds the play-icon listener (mode 0); the position argument is not stored.
     */
    public ItemClickListener2(MediaListAdapter owner, ProgressItemHolder secondary, ScanResultItem item, int position) {
        this.mode = 0; // case 0
        this.owner = owner;
        this.secondary = secondary;
        this.primary = item;
    }

    /**
     * Builds the select-icon listener (mode 1).
     */
    public ItemClickListener2(MediaListAdapter owner, ScanResultItem item, ProgressItemHolder secondary) {
        this.mode = 1; // case 1
        this.owner = owner;
        this.primary = item;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Only while AdsInitializer reports playing, adapter position 0 gets a partial
                // change notification with a payload; no other row is notified here.
                if (AdsInitializer.isPlaying()) {
                    this.owner.notifyItemChanged(0, TextCodec.decodeText("", ""));
                }
                // Passing true lets updateDownloadState create a new player for this path when it
                // is not the current task. The call returns early if the holder has since been
                // rebound to another path.
                ProgressItemHolder.updateDownloadState(this.secondary, this.owner.context, this.primary, true);
                // bindTask gets whatever updateDownloadState left in currentTask: the running
                // task, a new player, or the holder's earlier value if the path check returned
                // early.
                AdsInitializer.bindTask(this.secondary.currentTask);
                BaseScanListFragment fragment = this.owner.fragment;
                // The instanceof test also rejects a null fragment.
                if (fragment != null && (fragment instanceof ActionCallback)) {
                    AudioListFragment audioFragment = (AudioListFragment) ((ActionCallback) fragment);
                    audioFragment.audioPlayer.setVisibilityWithAnimal(0);
                    audioFragment.audioPlayer.bindItem(this.primary, true);
                }
                // release runs on every play click, whatever the fragment check gave.
                AdsInitializer.release();
                return;
            default:
                // Membership uses ArrayList.contains, so it follows ScanResultItem.equals. The
                // icon is updated directly instead of rebinding the row.
                ArrayList arrayList = this.owner.selectedItems;
                if (arrayList.contains(this.primary)) {
                    this.secondary.selectIcon.setSelected(false);
                    arrayList.remove(this.primary);
                } else {
                    this.secondary.selectIcon.setSelected(true);
                    arrayList.add(this.primary);
                }
                // Without a fragment the list still changes, but no selection UI is refreshed.
                BaseScanListFragment fragment2 = this.owner.fragment;
                if (fragment2 != null) {
                    fragment2.updateSelectionUi();
                    return;
                }
                return;
        }
    }
}
