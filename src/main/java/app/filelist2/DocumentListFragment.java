/*
 * Documents tab of the scan results: scan type 8 at tab position 3, in a vertical list whose
 * adapter gets type 8 and mode 2. Among the scan tabs shown, it is the only one using mode 2.
 */
package app.filelist2;

import melbenex.photosrecovery.allrecovery.R;
import androidx.recyclerview.widget.RecyclerView;

import melbenex.photosrecovery.allrecovery.view.CustomLinearLayoutManager;

import java.util.ArrayList;

import app.media.adapter.MediaListAdapter;
import app.storage.ScanResultItem;

public class DocumentListFragment extends BaseScanListFragment {
    @Override
    public final int getScanType() {
        return 8;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.tab_documents);
    }

    @Override
    public final int getTabPosition() {
        return 3;
    }

    @Override
    public final MediaListAdapter createAdapter(ArrayList<ScanResultItem> arrayList) {
        // The type argument repeats the value from getScanType, so the two must change together.
        return new MediaListAdapter(getContext(), arrayList, 8, this, 2);
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new CustomLinearLayoutManager(1, false);
    }
}
