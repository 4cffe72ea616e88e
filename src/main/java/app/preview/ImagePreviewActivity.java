/*
 * Supplies the fixed layout, preview type 13, accent colour and full-screen system-bar styling for
 * still-image previews. It binds the image view before the base class initialises its views and
 * logs analytics once setup completes. When the launching source matches a decoded constant, a
 * click is logged instead of the type-based event. For that same source, pausing clears
 * ActivityLifecycleTracker.firstLaunch.
 */
package app.preview;

import android.text.TextUtils;
import android.widget.ImageView;

import app.analytics.EventLogger;
import melbenex.photosrecovery.allrecovery.R;
import app.billing.holder.ActivityLifecycleTracker;
import text.StringDecoder;

/**
 * Base preview screen for still-image classes.
 */
public abstract class ImagePreviewActivity extends BasePreviewActivity {

    public ImageView imageView;

    @Override public final int getLayoutId() { return R.layout.instagram_tester_2; }

    @Override
    public final void setupImmersionBar(com.gyf.immersionbar.ImmersionBar immersionBar) {
        // The navigation bar is made transparent only on devices that have one; the rest of the
        // styling applies everywhere.
        if (com.gyf.immersionbar.ImmersionBar.hasNavigationBar(this)) immersionBar.transparentNavigationBar();
        immersionBar.titleBar(R.id.myToolbar);
        immersionBar.navigationBarColor(R.color.colorPrimary);
        immersionBar.fullScreen(true);
        immersionBar.statusBarDarkFont(false);
        // init() comes after all the settings above so they are applied together.
        immersionBar.init();
    }
    @Override public final String getSourceTag() { return StringDecoder.decode("", ""); }
    /**
     * PreviewRunnable compares getPreviewType() with 13 to single out image previews before
     * switching listeners into restore mode.
     */
    @Override public final int getPreviewType() { return 13; }
    @Override public final int getAccentColorRes() { return R.color.instagram_yellow; }

    @Override
    public void onSetupComplete() {
        // For this source only the click is logged, and the return skips the per-file-type event.
        if (StringDecoder.decode("", "").equals(fromSource)) {
            EventLogger.logClick(this, StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            return;
        }
        int fileType = this.fileType;
        String eventName = EventLogger.resolveEventName(fileType, StringDecoder.decode("", ""));
        // The event is sent only when resolveEventName gives a non-empty name for this file type.
        if (!TextUtils.isEmpty(eventName)) {
            com.bumptech.glide.d_2.p(this, EventLogger.eventNameFor(fileType), eventName, eventName);
        }
    }

    @Override
    public final void initViews() {
        // Assigned before super.initViews() so imageView is already set when the base class
        // initialises its views.
        imageView = (ImageView) findViewById(R.id.facebook);
        super.initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (StringDecoder.decode("", "").equals(fromSource)) {
            ActivityLifecycleTracker.firstLaunch = false;
        }
    }
}
