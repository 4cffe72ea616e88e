/*
 * Shows the contact recovery entry screen, with back, recover and backup buttons and an ad
 * placement shown inside contentLayout. The placement is fetched by screenKey in three places:
 * onCreate sets its callback, onResume shows it, and onDestroy releases it before the base
 * teardown. When the base permission flow finishes, the contact backup screen is opened for a
 * result, but only if ClickGuard allows it. Without permissions the screen closes in onCreate.
 */
package melbenex.photosrecovery.allrecovery.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;

import app.selmevio.RecoverClickListener;

import ads2.AppHelper;

import ads.SessionPlacement;

import ads2.ClickGuard;

import ads.model.PermissionActivity;

import app.analytics.AnalyticsConstants;

import app.core2.UtilsKt;

import app.ads.callbacks.AdCallbackRouter;

import melbenex.photosrecovery.allrecovery.R;

public class ContactRecoverMainActivity extends PermissionActivity {

    public static final int LAUNCH_FLAG_DEFAULT = 0;
    public LinearLayout contentLayout;
    public boolean pendingResume;
    public final String screenKey = AppHelper.decodeText("", "");

    @Override
    public final int getLayoutId() {
        return R.layout.activity_contact_recover_main;
    }

    @Override
    public final void initViews() {
        findViewById(R.id.ivBack).setOnClickListener(new RecoverClickListener(this, 0));
        this.contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        findViewById(R.id.btnRecover).setOnClickListener(new RecoverClickListener(this, 1));
        findViewById(R.id.btnBackup).setOnClickListener(new RecoverClickListener(this, 2));
    }

    @Override
    public final void setupImmersionBar(ImmersionBar immersionBar) {
        if (ImmersionBar.hasNavigationBar(this)) {
            immersionBar.transparentNavigationBar();
        }
        immersionBar.titleBar(R.id.topBar);
        immersionBar.fullScreen(true);
        immersionBar.navigationBarColor(R.color.theme_bg_2);
        immersionBar.statusBarColor(R.color.theme_bg_2);
        immersionBar.statusBarDarkFont(!this.nightMode);
        immersionBar.init();
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final void onSetupComplete() {
        String event = AppHelper.decodeText("", "");
        AnalyticsConstants.H(this, event, event);
    }

    @Override
    public final int getPermissionSource() {
        return 10;
    }

    @Override
    public final Intent createSettingsIntent() {
        // Returning from settings comes back to this same screen.
        return new Intent(this, ContactRecoverMainActivity.class);
    }

    @Override
    public final boolean isStorageCheckNeeded() {
        // Returns pendingResume and resets it, so a set flag answers true once; later calls return
        // false until the flag is set again.
        boolean z = this.pendingResume;
        this.pendingResume = false;
        return z;
    }

    @Override
    public final void onPermissionFlowFinished() {
        // The backup screen opens only when ClickGuard.isTooFrequent returns false for this
        // activity's hashCode; 9010 is the request code for its result.
        if (!ClickGuard.isTooFrequent(hashCode())) {
            startActivityForResult(new Intent(this, ContactBackupMainActivity.class), 9010);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without permissions the screen closes and no ad callback is registered.
        if (!UtilsKt.hasPermissions(this)) {
            finish();
        } else {
            SessionPlacement.getOrCreate(this.screenKey).setCallback(new AdCallbackRouter(this, 7));
        }
    }

    @Override
    public final void onDestroy() {
        // Released before super.onDestroy, using the same key that onCreate and onResume use.
        SessionPlacement.getOrCreate(this.screenKey).release(this);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Shown again on every resume, into contentLayout, with the theme_bg_2 and card_gray
        // colors.
        SessionPlacement.getOrCreate(this.screenKey).show(this, this.contentLayout, R.color.theme_bg_2, R.color.card_gray);
    }

    /** The backup entry: asks for storage access; once it is there the backup page opens. */
    public final void startRestore() {
        requestManageStoragePermission();
    }
}
