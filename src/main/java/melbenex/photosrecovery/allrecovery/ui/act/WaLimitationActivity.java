/*
 * Full-screen page that tells the user of a limitation, with the premium name filled into its
 * text. A close control and an action button share one click listener class, told apart by modes 0
 * and 1. A view event is logged once setup completes, and a taller layout is picked on tall
 * screens.
 */
package melbenex.photosrecovery.allrecovery.ui.act;

import melbenex.photosrecovery.allrecovery.R;
import app.analytics.EventLogger;

import android.widget.TextView;

import ads.model.BaseStorageActivity;

import com.gyf.immersionbar.ImmersionBar;

import app.selmevio.LimitationClickListener;

import app.text.TextDecoder;

import ads2.AppHelper;

public class WaLimitationActivity extends BaseStorageActivity {
    public static final int index = 0;

    @Override
    public final void onSetupComplete() {
        int mode = index;
        String category = TextDecoder.decode("", "");
        EventLogger.logViewEvent(this, category, category);
    }

    @Override
    public final void initViews() {
        TextView textView = findViewById(R.id.wa_limit_desc);
        textView.setText(this.getString(R.string.wa_limitation_text, this.getString(R.string.premium_name)));
        findViewById(R.id.wa_limit_close).setOnClickListener(new LimitationClickListener(this, 0));
        findViewById(R.id.wa_limit_button).setOnClickListener(new LimitationClickListener(this, 1));
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final int getLayoutId() {
        return AppHelper.isTallScreen(this) ? R.layout.activity_wa_limitation_tall : R.layout.activity_wa_limitation;
    }

    @Override
    public final void setupImmersionBar(ImmersionBar f2) {
        // The navigation bar is made transparent only when the device has one.
        if (ImmersionBar.hasNavigationBar(this)) {
            f2.transparentNavigationBar();
        }
        f2.titleBar(R.id.title_bar_view);
        f2.navigationBarColor(R.color.wa_limit_status_bar);
        f2.statusBarColor(R.color.wa_limit_status_bar);
        f2.fullScreen(true);
        // Dark status bar text in day mode and light text in night mode; init applies all
        // settings, so it must come last.
        f2.statusBarDarkFont(!this.nightMode);
        f2.init();
    }
}
