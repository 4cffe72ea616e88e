/*
 * Tab listener shared by two pages. The kind picks whether tab changes go to the vault list's
 * styleTab or to the contact backup page's setTabSelected. Each call passes true on select and
 * false on unselect, so the page restyles both the tab that gained the selection and the tab that
 * lost it.
 */
package app.tabs;

import com.google.android.material.tabs.TabLayout;

import melbenex.photosrecovery.allrecovery.activity.VaultListActivity;
import melbenex.photosrecovery.allrecovery.ui.act.ContactBackupMainActivity;

/** Restyles the tabs of the contact backup page (kind 2) or the vault list (kind 4) as the selection moves. */
public final class UnreadCountRunnable implements TabLayout.OnTabSelectedListener {

    /**
     * target is cast to the page type that kind names; if kind and target do not match, a
     * ClassCastException is thrown when a tab event arrives.
     */
    public final Object target;
    public final int kind;

    public UnreadCountRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Any kind other than 4 goes to the contact backup page.
        if (kind == 4) {
            ((VaultListActivity) target).styleTab(tab, true);
            return;
        }
        ((ContactBackupMainActivity) target).setTabSelected(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (kind == 4) {
            ((VaultListActivity) target).styleTab(tab, false);
            return;
        }
        ((ContactBackupMainActivity) target).setTabSelected(tab, false);
    }

    /**
     * Selecting the current tab again changes nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
