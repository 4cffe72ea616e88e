package app.ads.callbacks;

import android.app.Activity;
import android.view.View;

import app.preview.BasePreviewActivity;
import melbenex.photosrecovery.allrecovery.display.view.MiniAudioPlayer;

/** Kind 3: a tap on the audio list's mini player opens the preview of the file it plays. */
public final class ClickRouter implements View.OnClickListener {
    public final int kind;
    public final Object view;
    public final Activity activity;

    public ClickRouter(int kind, Object view, Activity activity) {
        this.kind = kind;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (kind == 3) {
            MiniAudioPlayer player = (MiniAudioPlayer) view;
            if (player.item != null) {
                BasePreviewActivity.launchPreview(activity, 3, false, player.item);
            }
        }
    }
}
