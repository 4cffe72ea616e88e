/*
 * Click handler for a VaultAlbumAdapter row. It selects the row's item and makes the row's audio
 * player the single shared one in DebugLog.audioPlayer. It then notifies the adapter's listener
 * and toggles the shared player between play and pause. The owner must be a VaultAlbumViewHolder,
 * or the casts throw.
 */
package app.media.adapter;

import android.view.View;

import ads2.AppHelper;
import app.utils.DebugLog;
import app.storage.ScanResultItem;
import app.ui.ItemViewHolder;

public final class ItemClickListener implements View.OnClickListener {

    public final VaultAlbumAdapter adapter;
    public final int position;
    public final ItemViewHolder owner;
    public final ScanResultItem owner2;

    public ItemClickListener(VaultAlbumAdapter baseItemAdapter, ItemViewHolder baseItemViewHolder, ScanResultItem scanResultItem, int i) {
        adapter = baseItemAdapter;
        owner = baseItemViewHolder;
        owner2 = scanResultItem;
        position = i;
    }

    @Override
    public void onClick(View view) {
        if (DebugLog.isEnabled()) {
            // The payload makes RecyclerView deliver a partial rebind of position 0 instead of a
            // full one.
            adapter.notifyItemChanged(0, AppHelper.decode("", ""));
        }
        ((VaultAlbumViewHolder) owner).setSelectedItem(adapter.activity, owner2, true);
        // Release the previously active player when switching to another one.
        if (((VaultAlbumViewHolder) owner).audioPlayer == null || ((VaultAlbumViewHolder) owner).audioPlayer != DebugLog.audioPlayer) {
            if (DebugLog.audioPlayer != null) {
                DebugLog.audioPlayer.release();
            }
            DebugLog.audioPlayer = ((VaultAlbumViewHolder) owner).audioPlayer;
        }
        if (adapter.listener3 != null) {
            adapter.listener3.onItemAction(owner2, position);
        }
        // Example: the first click on row A adopts A's player and plays it, and a second click on
        // A keeps that player and pauses it. A click on row B then releases A's player and plays
        // B's.
        if (DebugLog.audioPlayer != null) {
            if (DebugLog.audioPlayer.isPlaying()) {
                DebugLog.audioPlayer.pause();
            } else {
                DebugLog.audioPlayer.play();
            }
        }
    }
}
