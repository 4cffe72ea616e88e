/*
 * Base for full-screen pages that share the activity_open_ad_loading layout. onCreate sets window
 * flags for an immersive window that extends into the cutout, setupImmersionBar styles the bars,
 * and loadData calls initData, records startTime and calls initView unless needsRefresh is set.
 * Subclasses supply initData, initView, shouldHideStatusBar and getDelayMillis. When
 * shouldHideStatusBar is true, each gain of window focus re-posts delayedTask on handler after
 * getDelayMillis, while losing focus or finishing cancels it.
 */
package app.ui.support;

import melbenex.photosrecovery.allrecovery.R;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Arrays;
import java.util.List;

import ads2.Logger2;
import ads.model.BaseStorageActivity;
import app.billing.holder.AdStateListener;
import app.billing.holder.MultiKindHolder;
import ads2.AppHelper;
import app.task.BackgroundTask;
import app.ui.AppContextHolder;

public abstract class BaseActivity extends BaseStorageActivity {
    /**
     * True between onPause and onResume.
     */
    public boolean paused3 = false;
    public final Handler handler = new Handler();
    public long lastTime;
    /**
     * Color resource applied in setupImmersionBar; a subclass must change it before that runs for
     * it to take effect.
     */
    public int statusBarColor = R.color.status_bar_default;

    public abstract boolean shouldHideStatusBar();

    public int colorIndex = 0;
    public LottieAnimationView lottieView;
    public ProgressBar progressBar;
    public LinearLayout bannerLayout;
    /**
     * Posted on handler by onWindowFocusChanged and removed there and in finish; its work is done
     * in BackgroundTask.
     */
    public final BackgroundTask delayedTask = new BackgroundTask(this, 1);
    public boolean needsRefresh;
    public long startTime;
    /**
     * Filled in the constructor from base_string_list through AppContextHolder, so the holder must
     * already have a context when a subclass is instantiated. Arrays.asList gives a fixed-size
     * list.
     */
    public final List stringList;

    static {
        AppHelper.decodeText("", "");
    }

    public abstract long getDelayMillis();


    @Override
    public final int getLayoutId() {
        Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", ""));
        // Final, so every subclass uses the same layout.
        return R.layout.activity_open_ad_loading;
    }

    @Override
    public final void setupImmersionBar(ImmersionBar immersionBar) {
        // The theme is set before the null check, so it applies even when no ImmersionBar is
        // passed.
        setTheme(R.style.AppTheme);
        if (immersionBar == null) return;
        if (ImmersionBar.hasNavigationBar(this)) {
            immersionBar.transparentNavigationBar();
        }
        immersionBar.navigationBarColor(R.color.status_bar_light);
        immersionBar.statusBarColor(statusBarColor);
        immersionBar.fullScreen(true);
        // Dark status bar icons in day mode and light ones in night mode; nightMode comes from the
        // superclass.
        immersionBar.statusBarDarkFont(!nightMode);
        immersionBar.titleBar(R.id.status_bar_view);
        // The chained settings above take effect when init is called.
        immersionBar.init();
    }

    @Override
    public void refreshImmersionBar(ImmersionBar immersionBar) {

    }


    @Override
    public void loadData() {
        initData();
        // Set after initData, so time spent in initData is not counted from startTime.
        startTime = System.currentTimeMillis();
        // the page starts now, unless it waits for the window's focus (needsRefresh, see onWindowFocusChanged)
        if (!needsRefresh) initView();
    }


    public abstract void initData();

    public abstract void initView();


    @Override
    public void finish() {
        super.finish();

        // Removing the pending task keeps it from running after finish; the shared listener's
        // delegate is then cleared so it no longer refers to this page.
        BackgroundTask task = this.delayedTask;
        if (task != null) {
            this.handler.removeCallbacks(task);
        }
        ((AdStateListener) MultiKindHolder.getInstance().second).delegate = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            int sdk = Build.VERSION.SDK_INT;
            // API 28 and above.
            if (sdk >= 28) {
                // Let the content extend into the display cutout area
                WindowManager.LayoutParams lp = this.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                this.getWindow().addFlags(67108864);
                this.getWindow().setAttributes(lp);
            } else {
                this.getWindow().addFlags(67109888);
            }
            // Immersive full screen: hide the navigation and status bars
            this.getWindow().getDecorView().setSystemUiVisibility(4102);
        } catch (Exception exc) {
            // Failures in window setup are only printed; creation continues without those flags.
            exc.printStackTrace();
        }
        // Set before super.onCreate, so it is already true if loadData runs during the
        // superclass's creation.
        if (shouldHideStatusBar()) {
            needsRefresh = true;
        }
        super.onCreate(bundle);
    }

    @Override
    public final void onPause() {
        super.onPause();
        paused3 = true;
        // Re-arms needsRefresh on every pause of a page that hides the bar, so a later loadData
        // call again skips initView.
        if (shouldHideStatusBar()) {
            needsRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused3 = false;
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        if (shouldHideStatusBar()) {
            super.onWindowFocusChanged(z);
            Handler handler = this.handler;
            BackgroundTask task = this.delayedTask;
            // Re-schedule the delayed task whenever the window regains focus
            if (z) {
                // Removing first keeps at most one pending copy: focus gained twice leaves a
                // single post, due getDelayMillis after the latest gain.
                handler.removeCallbacks(task);
                handler.postDelayed(task, getDelayMillis());
            } else {
                // Losing focus cancels the task, so it runs only if focus is held for the whole
                // delay.
                handler.removeCallbacks(task);
            }

        } else {
            // Pages that do not hide the bar only forward the event.
            super.onWindowFocusChanged(z);
        }
    }

    public BaseActivity() {
        List asList = Arrays.asList(AppContextHolder.getAppContext().getResources().getStringArray(R.array.base_string_list));
        this.stringList = asList;

    }


}
