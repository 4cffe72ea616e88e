/*
 * Supplies a view pager with fragments and tab titles from the recovery activity's fragments list
 * and titles array, indexed by page position. getCount follows the size of the list, so titles
 * must have at least as many entries as fragments or getPageTitle throws.
 */
package app.selmevio;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import melbenex.photosrecovery.allrecovery.ui.act.WhatsAppRecoveryActivity;

public final class WhatsAppPagerAdapter extends FragmentPagerAdapter {
    public final WhatsAppRecoveryActivity activity;

    public WhatsAppPagerAdapter(WhatsAppRecoveryActivity whatsAppRecoveryActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = whatsAppRecoveryActivity;
    }

    @Override
    public final Fragment getItem(int position) {
        // Returns the activity's existing fragment rather than creating a new one;
        // FragmentPagerAdapter calls this only when it has no stored fragment for the position.
        return (Fragment) this.activity.fragments.get(position);
    }

    @Override
    public final int getCount() {
        return this.activity.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.activity.titles[position];
    }
}
