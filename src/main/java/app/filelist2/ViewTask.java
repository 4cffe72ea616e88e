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
}
