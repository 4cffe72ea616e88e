/*
 * Audio variant of the vault selection screen, adding a mini player bar tied to one shared player
 * held in AdsInitializer.currentPlayer. restorePlayback looks for the list row whose path matches
 * that player and either shows the bar for that row or releases the player and hides the bar.
 * showPlayerForItem shows the bar for a chosen item. The shared player is paused in onStop and
 * released in onDestroy.
 */
package melbenex.photosrecovery.allrecovery.activity;

import app.ads.callbacks.UnreadCountRunnable;
import app.filelist2.ViewTask;
import app.ads.AdsInitializer;
import app.media.adapter.BaseSelectAdapter;
import app.media.adapter.VaultAlbumAdapter;
import app.storage.ScanResultItem;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.display.view.VaultMiniAudioPlayer;

import java.util.Iterator;
import java.util.List;

public final class VaultSelectAudioActivity extends VaultSelectActivity {

    public static final int NO_TYPE = 0;

    public VaultMiniAudioPlayer audioPlayer;

    @Override
    public final void initViews() {
        audioPlayer = findViewById(R.id.select_audio_player);
        if (audioPlayer != null) {
            audioPlayer.setOnClickListener(new UnreadCountRunnable(2));
        }
        // The list field is inherited and may be null, hence the guard before adding the scroll
        // listener.
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new ViewTask(this, 8));
        }
    }

    @Override
    public final void showPlayerForItem(ScanResultItem item) {
        // resetPlayer runs first, so the list margin is set and the bar is shown with its
        // animation before the item is bound.
        resetPlayer();
        if (audioPlayer != null) {
            audioPlayer.setItem(item, false);
        }
    }

    @Override
    public final void restorePlayback(List<ScanResultItem> items) {

        // An empty or null list, or no player, leaves the bar and player untouched.
        if (items == null || items.isEmpty() || AdsInitializer.hasNoPlayer()) return;
        ScanResultItem target = null;
        Iterator<ScanResultItem> it = items.iterator();
        while (it.hasNext()) {
            ScanResultItem item = it.next();
            // Null and header rows are skipped, and only the first matching row is used because
            // the loop breaks on it.
            if (item == null || item.isHeader()) continue;
            String path = item.path;
            // Example: a row with path "/m/a.mp3" matches when the player's path is also
            // "/m/a.mp3"; a row with an empty path never matches.
            boolean match = !TextUtils.isEmpty(path)
                    && AdsInitializer.currentPlayer != null
                    && path.equals(AdsInitializer.currentPlayer.path);
            if (match) {
                target = item;
                break;
            }
        }
        if (target != null) {
            BaseSelectAdapter adapter = this.adapter;
            if (adapter instanceof VaultAlbumAdapter) {
                VaultAlbumAdapter album = null;
                if (adapter instanceof VaultAlbumAdapter) {
                    album = (VaultAlbumAdapter) adapter;
                }
                // The margin is switched on only once; notifyDataSetChanged rebinds every row so
                // the change shows.
                if (album != null && !album.showTopMargin) {
                    album.showTopMargin = true;
                    album.notifyDataSetChanged();
                }
            }
            if (audioPlayer != null) {
                audioPlayer.setVisibility(View.VISIBLE);
            }
            if (audioPlayer != null) {
                audioPlayer.setItem(target, false);
            }
        } else {
            // With no matching row the shared player is released and cleared, so later code finds
            // no player.
            if (AdsInitializer.currentPlayer != null) {
                AdsInitializer.currentPlayer.release();
                AdsInitializer.currentPlayer = null;
            }
            if (audioPlayer != null) {
                audioPlayer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same margin step as restorePlayback, but the bar is shown with an animation instead of plain
     * visibility.
     */
    public final void resetPlayer() {
        BaseSelectAdapter adapter = this.adapter;
        if (adapter instanceof VaultAlbumAdapter) {
            VaultAlbumAdapter album = null;
            if (adapter instanceof VaultAlbumAdapter) {
                album = (VaultAlbumAdapter) adapter;
            }
            if (album != null && !album.showTopMargin) {
                album.showTopMargin = true;
                album.notifyDataSetChanged();
            }
        }
        if (audioPlayer != null) {
            audioPlayer.setVisibilityWithAnimal(View.VISIBLE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (AdsInitializer.currentPlayer != null) {
            AdsInitializer.currentPlayer.release();
            AdsInitializer.currentPlayer = null;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The player is only paused here and survives onStop; it is released only in onDestroy.
        if (!AdsInitializer.hasNoPlayer()
                && AdsInitializer.currentPlayer.isPlaying()) {
            AdsInitializer.currentPlayer.pause();
        }
    }
}
