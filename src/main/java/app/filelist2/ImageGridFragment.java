/*
 * Photos tab of the scan results: scan type 2 at tab position 0, shown as a two-column grid whose
 * adapter uses mode 0, the same mode as the videos tab.
 */
package app.filelist2;

import melbenex.photosrecovery.allrecovery.R;
import androidx.recyclerview.widget.RecyclerView;

import melbenex.photosrecovery.allrecovery.view.CustomGridLayoutManager;

import java.util.ArrayList;

import app.media.adapter.MediaListAdapter;
import app.storage.ScanResultItem;

public class ImageGridFragment extends BaseScanListFragment {
    @Override
    public final int getScanType() {
        return 2;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.tab_photos);
    }

    @Override
    public final int getTabPosition() {
        return 0;
    }

    @Override
    public final MediaListAdapter createAdapter(ArrayList<ScanResultItem> arrayList) {
        // The type argument matches getScanType; the last argument selects mode 0, as in
        // VideoGridFragment.
        return new MediaListAdapter(getContext(), arrayList, 2, this, 0);
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new CustomGridLayoutManager(2);
    }
}
