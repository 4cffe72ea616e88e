/*
 * Feeds a fragment pager from the owning activity's fragments list and the titles array passed in,
 * so the page count, the pages and the tab labels all come from those two sources. The two are
 * matched by index, so titles needs an entry for every fragment position or getPageTitle throws
 * ArrayIndexOutOfBoundsException.
 */
package app.selmevio;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import melbenex.photosrecovery.allrecovery.ui.act.ContactBackupMainActivity;

import java.util.ArrayList;

public final class ContactTabAdapter extends FragmentPagerAdapter {
    public final String[] titles;
    public final ContactBackupMainActivity activity;

    public ContactTabAdapter(ContactBackupMainActivity activity, FragmentManager fm, String[] titles) {
        super(fm);
        this.activity = activity;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int index) {
        Fragment f = (Fragment) activity.fragments.get(index);
        return f;
    }

    @Override
    public int getCount() {
        ArrayList fragments = activity.fragments;
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int index) {
        return titles[index];
    }
}
