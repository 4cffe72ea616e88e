/*
 * Shows vault audio files in a vertical list, with a mini player that follows the item the user
 * acts on. initView swaps this fragment's registration in the shared listener set around the base
 * setup, then finds the player view and wires its click handler and the list's scroll listener.
 * Loaded items decide whether the player appears: the first audio entry is loaded into it, and
 * otherwise playback stops and the player hides. Updates refresh the list and show the updated
 * item, and removing an audio item launches a main-thread coroutine that hides the player.
 */
package app.filelist2;

import melbenex.photosrecovery.allrecovery.R;
import app.cleanup.ItemListener;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import melbenex.photosrecovery.allrecovery.display.view.MiniAudioPlayer;
import melbenex.photosrecovery.allrecovery.view.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.media.adapter.AudioAdapter;
import app.media.adapter.VaultBaseAdapter;
import app.cleanup.SummaryHolder;
import app.config.RemoteConfig;
import app.work.Analytics;
import app.ads.callbacks.ClickDispatcher;
import app.ads.AdsInitializer;
import app.storage.ScanResultItem;
import ads2.AppHelper;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AudioFilesFragment extends VaultFileFragment implements ItemListener {
    /**
     * Null when the layout has no MiniAudioPlayer under that id, so every use below checks it
     * first.
     */
    public MiniAudioPlayer audioPlayer;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_vault_audio;
    }

    @Override
    public final void initView() {
        Analytics registry = SummaryHolder.summary;
        // This fragment is unregistered while super.initView runs and is registered again only
        // afterwards.
        registry.removeListener(this);
        super.initView();
        ((HashSet) registry.listeners).add(this);
        View view = getView().findViewById(R.id.mini_audio_player);
        // The instanceof test leaves the field null for a view of another type instead of throwing
        // ClassCastException.
        audioPlayer = view instanceof MiniAudioPlayer ? (MiniAudioPlayer) view : null;
        MiniAudioPlayer miniAudioPlayer = audioPlayer;
        if (miniAudioPlayer != null) {
            miniAudioPlayer.setOnClickListener(new ClickDispatcher(3, miniAudioPlayer, getActivity()));
        }
        // Guarded so that a base setup which left no list does not fail here.
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new ViewTask(this, 1));
        }
    }

    @Override
    public final void onReset() {
        // Redraws every row and hides the player with setCustomVisibility rather than plain
        // setVisibility.
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        if (audioPlayer != null) {
            audioPlayer.setCustomVisibility(View.GONE);
        }
    }

    @Override
    public final VaultBaseAdapter createVaultAdapter() {
        Context context = getContext();
        ArrayList list = new ArrayList<>();
        RemoteConfig.getInstance().isDarkMode(getContext());
        return new AudioAdapter(context, list, this);
    }

    @Override
    public final RecyclerView.LayoutManager createVaultLayoutManager() {
        return new CustomLinearLayoutManager(1, false);
    }

    @Override
    public final int getFileType() {
        return 2;
    }

    @Override
    public final int getVaultType() {
        return 3;
    }

    @Override
    public final void onItemUpdated(ScanResultItem scanResultItem) {
        // Redraws the whole list, then shows the player and loads the item with false, where list
        // loading passes true.
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        if (audioPlayer != null) {
            audioPlayer.setVisibility(View.VISIBLE);
        }
        if (audioPlayer != null) {
            audioPlayer.setItem(scanResultItem, false);
        }
    }

    public final void onVaultItemsLoaded(List<ScanResultItem> list) {
        // A null or empty list leaves the player as it was; only a non-empty list without any
        // audio path stops audio and hides the player.
        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ScanResultItem scanResultItem = (ScanResultItem) it.next();
                // A null entry is not skipped; it is checked with a null path.
                String str = null;
                if (scanResultItem != null) {
                    str = scanResultItem.path;
                }
                // Only the first audio entry is used: for [image, audio1, audio2] the player gets
                // audio1, and the return skips the stop-and-hide below.
                if (AdsInitializer.isAudioPath(str)) {
                    if (audioPlayer != null) {
                        audioPlayer.setVisibility(View.VISIBLE);
                    }
                    if (audioPlayer != null) {
                        audioPlayer.setItem(scanResultItem, true);
                    }
                    return;
                }
            }
            AdsInitializer.stopAudio();
            if (audioPlayer != null) {
                audioPlayer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onListReady() {
        AdsInitializer.releaseAudio();
    }

    public final void onItemRemoved(ScanResultItem scanResultItem) {
        // Acts only when the removed item is audio and the activity is still present. The hide
        // runs in the fragment's lifecycle scope on the main dispatcher, so it is cancelled once
        // the fragment's lifecycle is destroyed.
        if (scanResultItem != null) {
            String str = scanResultItem.path;
            if (AdsInitializer.isAudioPath(str) && !AppHelper.isActivityGone(getActivity())) {
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new HidePlayerContinuation(this, null));
            }
        }
    }
}
