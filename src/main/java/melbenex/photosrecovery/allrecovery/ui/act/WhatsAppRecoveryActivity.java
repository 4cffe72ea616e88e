/*
 * Hosts two pages in a ViewPager with tabs: ScanResultFragment first and RecoveryResultFragment
 * second. loadData fills the fragments and titles before the pager adapter and page listener are
 * attached, and links the tabs to the pager. It then opens the tab named by an int extra and calls
 * onPageChanged once.
 */
package melbenex.photosrecovery.allrecovery.ui.act;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ads.model.BaseStorageActivity;
import ads2.AppHelper;
import app.melbenex.storage.StorageHelper;
import app.recovery.ui.RecoveryResultFragment;
import app.recovery.ui.ScanResultFragment;
import app.selmevio.TabPageListener;
import app.selmevio.WhatsAppPagerAdapter;
import app.tasks.ClickDispatcher;
import melbenex.photosrecovery.allrecovery.R;

import java.util.ArrayList;

/**
 * The recovered WhatsApp messages (tab 0) and deleted media (tab 1).
 */
public class WhatsAppRecoveryActivity extends BaseStorageActivity {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public String[] titles = {"", ""};
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_whats_app_recovery;
    }

    @Override
    public void initViews() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        findViewById(R.id.ivBack).setOnClickListener(new ClickDispatcher(this, 23));
    }

    @Override
    public void loadData() {
        fragments.add(new ScanResultFragment());
        fragments.add(new RecoveryResultFragment());
        titles = new String[]{getString(R.string.wa_tab_messages), getString(R.string.wa_tab_media)};
        // The limit equals the page count, so both pages stay alive when switching between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new WhatsAppPagerAdapter(this, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new TabPageListener(this, 1));
        tabLayout.setupWithViewPager(viewPager);
        Intent intent = getIntent();
        int tab = intent != null ? intent.getIntExtra(AppHelper.decodeText("", ""), 0) : 0;
        // With two pages only index 1 passes. A value of 0, a negative value or 5 leaves the pager
        // on the first page.
        if (tab > 0 && tab < fragments.size()) {
            viewPager.setCurrentItem(tab);
        }
        onPageChanged();
    }

    // the messages tab shows the unread ones: the count starts again
    public void onPageChanged() {
        // Checked at the end of loadData, so opening straight onto the first tab resets the unread
        // count to 0, while opening on tab 1 leaves it as it is.
        if (viewPager != null && viewPager.getCurrentItem() == 0) {
            StorageHelper.INSTANCE.setUnreadCount(0, this);
        }
    }
}
