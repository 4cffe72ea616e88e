package app.media.adapter;

import android.text.TextUtils;
import android.view.View;

import app.cleanup.UnreadCountRunnable;

/** Shows the text found for a grid tile's file: on video tiles (view type 1) the play length. */
public final class ThumbnailCallback implements UnreadCountRunnable {
    public int viewType;
    public MediaGridHolder listener;

    @Override
    public void onResult(String result) {
        MediaGridHolder holder = listener;
        if (holder == null || holder.suffixText == null || viewType != 1 || TextUtils.isEmpty(result)) {
            return;
        }
        holder.suffixText.setText(result);
        holder.suffixText.setVisibility(View.VISIBLE);
    }
}
