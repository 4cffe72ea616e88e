package guide;

import android.ab.cf.ac.AppGuideActivity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** The guide page's timer: message 111 falls back to the bundled page when the remote one is late. */
public final class WeakActivityHandler extends Handler {
    public final int kind;
    public WeakReference<AppGuideActivity> activityRef;

    public WeakActivityHandler(int kind) {
        super(Looper.getMainLooper());
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        AppGuideActivity activity = activityRef != null ? activityRef.get() : null;
        if (msg.what != 111 || activity == null || activity.isFinishing() || activity.webView == null) {
            return;
        }
        activity.webView.stopLoading();
        activity.webView.loadUrl(activity.startUrl);
    }
}
