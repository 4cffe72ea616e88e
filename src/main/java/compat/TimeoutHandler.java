package compat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.a.AppGuideActivity;

/** Message 111: the guide page took too long to load, so its progress bar goes away. */
public final class TimeoutHandler extends Handler {
    private final AppGuideActivity activity;

    public TimeoutHandler(AppGuideActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 111 && activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
