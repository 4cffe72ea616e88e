/*
 * Hosts the contact backup screen: two tabbed pages, a contacts list and a backup list, in a
 * ViewPager whose fragments are also kept in a list for back handling and contact reloads.
 * onCreate sends the user to MainActivity and closes when the permission checks fail; otherwise it
 * starts AppInitializer with a delegate. loadData builds the tabs and pages. Back first closes an
 * open contacts search, and leaving goes through exitWithAdCheck, which may show an ad before
 * finish clears the shared handler's pending work. The static ContactsFragment.instance is shared
 * with that fragment and cleared when this screen is destroyed.
 */
package melbenex.photosrecovery.allrecovery.ui.act;

import app.tasks.ClickDispatcher;

import app.analytics.AnalyticsConstants;
import app.analytics.FeatureGate;

import app.tabs.UnreadCountRunnable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import app.selmevio.ContactTabAdapter;
import app.selmevio.TabPageListener;

import melbenex.photosrecovery.allrecovery.MainActivity;
import melbenex.photosrecovery.allrecovery.R;

import java.util.ArrayList;

import app.recovery.ui.ContactsFragment;
import app.recovery.ui.ContactRecoveryFragment;

import ads2.AppHelper;
import ads2.AppInitializer;

import app.ui.support.ActivityTracker;
import app.identity.AdConfig2;
import app.core2.UtilsKt;
import app.util.ListUtils;
import app.work.AppUtils;
import app.storage.SwitchingDelegate;

import ads.model.BaseStorageActivity;

public class ContactBackupMainActivity extends BaseStorageActivity {

    public static final int INITIAL_TAB_INDEX = 0;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Pages in adapter order: once loadData has run, index 0 is the ContactsFragment and index 1
     * the ContactRecoveryFragment. Before that the list is empty, which onBackPressed treats as no
     * fragment.
     */
    public final ArrayList fragments = new ArrayList();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_contact_backup_main;
    }

    @Override
    public final void initViews() {
        this.tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        findViewById(R.id.ivContactBackupBack).setOnClickListener(new ClickDispatcher(this, 17));
    }

    @Override
    public final void setupImmersionBar(ImmersionBar immersionBar) {
        if (ImmersionBar.hasNavigationBar(this)) {
            immersionBar.transparentNavigationBar();
        }
        immersionBar.titleBar(R.id.topBar);
        immersionBar.fullScreen(true);
        immersionBar.navigationBarColor(R.color.transparent);
        immersionBar.statusBarDarkFont(!this.nightMode);
        immersionBar.init();
    }

    @Override
    public final void loadData() {
        // Tab titles, in the same order as the fragments added below.
        String[] strArr = {getString(R.string.runtime_backup), getString(R.string.all_backups)};
        // The pager is attached to the tab layout before the adapter is set, and the tabs are
        // built from the adapter's pages. For that reason getTabAt is only called after
        // setAdapter.
        this.tabLayout.setupWithViewPager(this.viewPager);
        ArrayList arrayList = this.fragments;
        arrayList.add(AppHelper.findFragmentByIndex(getSupportFragmentManager(), new ContactsFragment(), 0));
        arrayList.add(AppHelper.findFragmentByIndex(getSupportFragmentManager(), new ContactRecoveryFragment(), 1));
        // With two pages the limit is 2, so both fragments stay created while the other page is
        // shown.
        this.viewPager.setOffscreenPageLimit(arrayList.size());
        this.viewPager.setAdapter(new ContactTabAdapter(this, getSupportFragmentManager(), strArr));
        this.viewPager.addOnPageChangeListener(new TabPageListener(this, 0));
        this.tabLayout.setSelectedTabIndicatorGravity(0);
        this.tabLayout.addOnTabSelectedListener(new UnreadCountRunnable(this, 2));
        TabLayout.Tab firstTab = this.tabLayout.getTabAt(0);
        TabLayout.Tab secondTab = this.tabLayout.getTabAt(1);
        // Page 0 opens first, so its tab starts highlighted and the other tab starts plain.
        setTabSelected(firstTab, true);
        setTabSelected(secondTab, false);
    }

    @Override
    public final void onSetupComplete() {
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 != null) {
            // Logs one analytics event for the page now showing; nothing is logged when the pager
            // was never found.
            if (viewPager2.getCurrentItem() == 0) {
                String event = AppHelper.decodeText("", "");
                AnalyticsConstants.H(this, event, event);
            } else {
                String event = AppHelper.decodeText("", "");
                AnalyticsConstants.H(this, event, event);
            }
        }
    }

    public final void exitWithAdCheck() {
        // The ad is shown only when the gate is on and a top activity is known; finish runs in
        // every case.
        if (FeatureGate.isCompressionEnabled(this)) {
            Activity topActivity = ActivityTracker.getTopActivity();
            if (topActivity != null) {
                AdConfig2.getInstance().show(topActivity, true);
            }
        }
        finish();
    }

    /**
     * Inflates layout_tab into the tab once, copying the tab's text into tvName, and reuses that
     * view on later calls. It then sets the selected state and the font on tvName. A null tab is
     * ignored.
     */
    public final void setTabSelected(TabLayout.Tab tabItem, boolean z) {
        if (tabItem != null) {
            if (tabItem.getCustomView() == null) {
                View inflate = View.inflate(this, R.layout.layout_tab, null);
                ((TextView) inflate.findViewById(R.id.tvName)).setText(tabItem.getText());
                tabItem.setCustomView(inflate);
            }
            TextView textView = (TextView) tabItem.getCustomView().findViewById(R.id.tvName);
            textView.setSelected(z);
            AppHelper.applyFontToTextView(textView, z);
        }
    }

    @Override
    public final void finish() {
        // After the base finish, the null token removes every pending callback and message from
        // AppInitializer's shared handler.
        super.finish();
        ((Handler) AppInitializer.INSTANCE.handler).removeCallbacksAndMessages(null);
    }

    @Override
    public final void onBackPressed() {
        Fragment fragment;
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 == null) {
            exitWithAdCheck();
            return;
        }
        int currentItem = viewPager2.getCurrentItem();
        ArrayList arrayList = this.fragments;
        // Guards against a current page index past the end of the list, for example a back press
        // before loadData filled it. The fragment is then null and the screen exits.
        if (arrayList.size() > currentItem) {
            fragment = (Fragment) arrayList.get(this.viewPager.getCurrentItem());
        } else {
            fragment = null;
        }
        if (fragment instanceof ContactsFragment) {
            ContactsFragment contactsFragment = ContactsFragment.instance;
            if (contactsFragment != null) {
                View view = contactsFragment.searchInput;
                // Visibility 0 is View.VISIBLE. Example: the first back press with the search bar
                // open hides it, clears ContactsFragment.instance and stays on this screen; a
                // second press finds instance null and exits.
                if (view != null && view.getVisibility() == 0) {
                    ContactsFragment.instance = null;
                    contactsFragment.searchInput.setVisibility(8);
                    contactsFragment.clearButton.setVisibility(8);
                    // Typed text is cleared and the press ends there. With empty text,
                    // pull-to-refresh is re-enabled, and the header comes back when emailAddresses
                    // has entries.
                    if (!TextUtils.isEmpty(contactsFragment.searchInput.getText())) {
                        contactsFragment.searchInput.setText("");
                        return;
                    }
                    contactsFragment.refreshLayout.setEnableRefresh(true);
                    if (ListUtils.isNotEmpty(contactsFragment.emailAddresses)) {
                        contactsFragment.showHeader();
                        return;
                    }
                    return;
                }
            }
            exitWithAdCheck();
            return;
        }
        exitWithAdCheck();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Counted on every creation, including ones that finish straight away below.
        launchCount++;
        // Either failed check sends the user to MainActivity. A failure to start it is ignored,
        // and this screen closes anyway.
        if (!UtilsKt.hasPermissions(this) || !AppHelper.hasStoragePermission(this)) {
            try {
                startActivity(new Intent(this, MainActivity.class));
            } catch (Exception unused) {
            }
            finish();
        } else {
            if (FeatureGate.isCompressionEnabled(this)) {
                AppUtils.openPermissionSettings(3L);
            }
            AppInitializer.INSTANCE.start(this, new SwitchingDelegate(this, 20));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the static fragment reference so nothing keeps pointing at a page of this
        // destroyed screen.
        ContactsFragment.instance = null;
    }

    // handed back to loadContacts when the phone's contacts change
    public int backupState;

    /** The phone's contacts changed: the contacts tab reads them again. */
    public final void loadContacts(int state) {
        // Only ContactsFragment entries are reloaded; the backup page is left as it is.
        for (Object fragment : fragments) {
            if (fragment instanceof ContactsFragment) {
                ((ContactsFragment) fragment).loadContacts();
            }
        }
    }
    // read by the ready callback before it loads the contacts again

    // how often the backup page was opened
    public static int launchCount;
}
