/*
 * Adapts a list of guide fragments from the caller to a ViewPager2 and pages through them in list
 * order. The list is held by reference, so later changes to it show up in getItemCount and
 * createFragment.
 */
package app.selmevio;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/** Pages of the WhatsApp guide: the given fragments in order. */
public final class WaGuidePagerAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public WaGuidePagerAdapter(FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
