package app.files;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/** A media list with a choice of sort order, kept under sortKey. */
public class MediaListFragment extends Fragment {
    public RecyclerView recyclerView;
    public String sortKey = "media_sort_index";
    public int sortIndex;
    public SortAdapter sortAdapter = new SortAdapter();
    public SortIndicator sortIndicator = new SortIndicator();

    /** The sort options; the chosen one is drawn selected. */
    public static class SortAdapter {
        public int selectedIndex;
        public RecyclerView.Adapter<?> adapter;

        /** Redraws the old and the new choice. */
        public void select(int index, int previous) {
            selectedIndex = index;
            if (adapter != null) {
                adapter.notifyItemChanged(previous);
                adapter.notifyItemChanged(index);
            }
        }
    }

    /** The tabs that show the current sort; the one at the index is selected. */
    public static class SortIndicator {
        public View[] views = new View[0];

        public void select(int index) {
            for (int i = 0; i < views.length; i++) {
                if (views[i] != null) {
                    views[i].setSelected(i == index);
                }
            }
        }
    }
}
