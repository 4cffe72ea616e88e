/*
 * Feeds the vault activity's fragment list to a ViewPager2, one page per entry. Each call reads
 * the activity's fragments field again, so the page count and pages follow whatever that list
 * holds at the time; kind is stored but not used here.
 */
package app.selmevio;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import melbenex.photosrecovery.allrecovery.activity.VaultListActivity;

/** The vault's pages: one list fragment per file type. */
public final class VaultPagerAdapter extends FragmentStateAdapter {
    private final VaultListActivity activity;
    public final int kind;

    public VaultPagerAdapter(VaultListActivity activity, int kind) {
        super(activity);
        this.activity = activity;
        this.kind = kind;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return activity.fragments.size();
    }
}
