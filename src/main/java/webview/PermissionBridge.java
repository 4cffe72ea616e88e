package webview;

import android.webkit.JavascriptInterface;

import androidx.appcompat.widget.a.AppGuideActivity;

import app.delegate.PermissionManager;

/** What the guide page's script calls as "Permission": open the settings screen it explains, or close. */
public final class PermissionBridge {
    private final AppGuideActivity activity;

    public PermissionBridge(AppGuideActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void openSetting() {
        activity.runOnUiThread(() -> {
            if (activity.permissionIntent == null) {
                return;
            }
            if (!PermissionManager.openPermissionSettings(activity, activity.permissionIntent)) {
                try {
                    activity.startActivity(activity.permissionIntent.intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(activity::finish);
    }
}
