package app.filelist2;

import androidx.recyclerview.widget.RecyclerView;

import melbenex.photosrecovery.allrecovery.ui.act.MediaAudioListViewActivity;

/** Kind 4: once laid out, the audio list keeps room at its end for the mini player over it. */
public final class ViewTask extends RecyclerView.OnScrollListener implements Runnable {
    public final Object target;
    public final int kind;

    public ViewTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 4) {
            return;
        }
        MediaAudioListViewActivity activity = (MediaAudioListViewActivity) target;
        RecyclerView list = activity.recyclerView;
        if (list == null || activity.miniPlayer == null) {
            return;
        }
        list.setClipToPadding(false);
        list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(),
                Math.max(list.getPaddingBottom(), activity.miniPlayer.getHeight()));
    }

    /** Kinds 0 and 1: while the audio tab scrolls, its list keeps room at the end for the mini player. */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        melbenex.photosrecovery.allrecovery.display.view.MiniAudioPlayer player;
        if (kind == 0) {
            player = ((AudioListFragment) target).audioPlayer;
        } else if (kind == 1) {
            player = ((AudioFilesFragment) target).audioPlayer;
        } else {
            return;
        }
        int room = player != null && player.getVisibility() == android.view.View.VISIBLE ? player.getHeight() : 0;
        if (recyclerView.getPaddingBottom() != room) {
            recyclerView.setClipToPadding(false);
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), room);
        }
    }
}
