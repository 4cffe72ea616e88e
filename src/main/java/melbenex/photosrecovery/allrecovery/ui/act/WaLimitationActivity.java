package melbenex.photosrecovery.allrecovery.ui.act;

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
        TextView textView = findViewById(2131363632);
        textView.setText(this.getString(2131952314, this.getString(2131951670)));
        findViewById(2131363633).setOnClickListener(new LimitationClickListener(this, 0));
        findViewById(2131363630).setOnClickListener(new LimitationClickListener(this, 1));
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final int getLayoutId() {
        return AppHelper.isTallScreen(this) ? 2131558478 : 2131558477;
    }

    @Override
    public final void setupImmersionBar(ImmersionBar f2) {
        if (ImmersionBar.hasNavigationBar(this)) {
            f2.transparentNavigationBar();
        }
        f2.titleBar(2131363172);
        f2.navigationBarColor(2131099907);
        f2.statusBarColor(2131099907);
        f2.fullScreen(true);
        f2.statusBarDarkFont(!this.nightMode);
        f2.init();
    }
}
