/*
 * Serves the new-user guide's pages to a ViewPager2 from the fragment list the owning activity
 * holds, keeping no copy of its own. Both createFragment and getItemCount look the list up again
 * through pages(), so the owner must have filled its list before the pager asks for items.
 */
package app.selmevio;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import melbenex.photosrecovery.allrecovery.ui.act.NewPersonActivity;
import melbenex.photosrecovery.allrecovery.ui.act.NewPersonExpNativeActivity;
import melbenex.photosrecovery.allrecovery.ui.act.NewPersonExperimentActivity;

/** Pages of the new-user guide: the owner's guide fragments (kind 0: NewPersonActivity, else the experiment or native experiment page). */
public final class PageAdapter extends FragmentStateAdapter {

    private final Object owner;
    private final int kind;

    public PageAdapter(FragmentActivity activity, Object owner, int kind) {
        super(activity);
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Kind 0 casts the owner to NewPersonActivity; any other kind picks the class by the owner's
     * runtime type, so an owner of a third class throws ClassCastException.
     */
    private List<?> pages() {
        if (kind == 0) {
            return ((NewPersonActivity) owner).pages;
        }
        if (owner instanceof NewPersonExpNativeActivity) {
            return ((NewPersonExpNativeActivity) owner).getFragments();
        }
        return ((NewPersonExperimentActivity) owner).pages;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Every element of the owner's list has to be a Fragment for this cast to pass.
        return (Fragment) pages().get(position);
    }

    @Override
    public int getItemCount() {
        return pages().size();
    }
}
