/*
 * Audio tab of the scan results, listing found audio vertically with a mini player. The fragment
 * joins the shared listener set in onResume and leaves it in onPause and again in onDestroy, so it
 * receives item events only while resumed. onResume also looks up the player and rebinds its click
 * and scroll listeners. Loaded items either put the first audio entry in the player or stop audio
 * and hide it, and removing an audio item runs a task on the UI thread.
 */
package app.filelist2;

import melbenex.photosrecovery.allrecovery.R;
import app.media.adapter.MediaListAdapter;
import callback.ActionCallback;
import app.cleanup.ItemListener;
import app.cleanup.SummaryHolder;
import app.ads.callbacks.ClickDispatcher;
import app.ads.AdsInitializer;
import app.color.TaskRunnable;
import app.storage.ScanResultItem;
import ads2.AppHelper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import melbenex.photosrecovery.allrecovery.display.view.MiniAudioPlayer;
import melbenex.photosrecovery.allrecovery.view.CustomLinearLayoutManager;

import java.util.ArrayList;

public class AudioListFragment extends BaseScanListFragment implements ItemListener, ActionCallback {

    public MiniAudioPlayer audioPlayer;

    private RecyclerView.OnScrollListener scrollListener;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SummaryHolder.summary.listeners.remove(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        SummaryHolder.summary.listeners.add(this);
        // The layout must contain a MiniAudioPlayer under this id, because the result is used on
        // the next line without a null or type check.
        audioPlayer = getView().findViewById(R.id.mini_audio_player);
        audioPlayer.setOnClickListener(new ClickDispatcher(3, audioPlayer, getActivity()));
        // Removing the previous listener keeps repeated resumes from stacking scroll listeners on
        // the same list.
        if (scrollListener != null)
            recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = new ViewTask(this, 0);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public final void onPause() {
        SummaryHolder.summary.removeListener(this);
        super.onPause();
    }

    @Override
    public final void onReset() {
        adapter.notifyDataSetChanged();
        // Relies on onResume having already set audioPlayer.
        audioPlayer.setCustomVisibility(View.GONE);
    }

    @Override
    public final void onItemRemoved(ScanResultItem item) {
        if (item == null)
            return;
        if (AdsInitializer.isAudioPath(item.path)) {
            if (AppHelper.isActivityGone(getActivity()))
                return;
            // runOnUiThread runs the task at once when already on the main thread and otherwise
            // posts it there.
            getActivity().runOnUiThread(new TaskRunnable(this, 26));
        }
    }

    @Override
    public final int getScanType() {
        return 3;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.tab_audio);
    }

    @Override
    public final int getTabPosition() {
        return 2;
    }

    @Override
    public final MediaListAdapter createAdapter(ArrayList<ScanResultItem> items) {
        return new MediaListAdapter(getContext(), items, 3, this, 1);
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new CustomLinearLayoutManager(1, false);
    }

    @Override
    public final void onItemsLoaded(ArrayList<ScanResultItem> items) {
        // There is no null or empty guard: an empty list goes straight to stopping audio and
        // hiding the player.
        for (ScanResultItem item : items) {
            if (AdsInitializer.isAudioPath(item.path)) {
                audioPlayer.setVisibility(View.VISIBLE);
                audioPlayer.setItem(item, true);
                return;
            }
        }
        AdsInitializer.stopAudio();
        audioPlayer.setVisibility(View.GONE);
    }

    @Override
    public final void onListRefreshed() {
        AdsInitializer.releaseAudio();
    }

    @Override
    public final void onItemUpdated(ScanResultItem item) {
        // The list is redrawn before the updated item is loaded into the player with false, unlike
        // the true used on load.
        adapter.notifyDataSetChanged();
        audioPlayer.setVisibility(View.VISIBLE);
        audioPlayer.setItem(item, false);
    }
}
