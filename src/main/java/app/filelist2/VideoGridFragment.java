/*
 * Videos tab of the scan results: scan type 1 at tab position 1, shown as a two-column grid whose
 * adapter uses mode 0, the same mode as the photos tab.
 */
package app.filelist2;

import melbenex.photosrecovery.allrecovery.R;
import androidx.recyclerview.widget.RecyclerView;

import melbenex.photosrecovery.allrecovery.view.CustomGridLayoutManager;

import java.util.ArrayList;

import app.media.adapter.MediaListAdapter;
import app.storage.ScanResultItem;

public class VideoGridFragment extends BaseScanListFragment {
    @Override
    public final int getScanType() {
        return 1;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.tab_videos);
    }

    @Override
    public final int getTabPosition() {
        return 1;
    }

    @Override
    public final MediaListAdapter createAdapter(ArrayList<ScanResultItem> arrayList) {
        // The type argument matches getScanType; a different value would make the adapter treat
        // the rows as another media type.
        return new MediaListAdapter(getContext(), arrayList, 1, this, 0);
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new CustomGridLayoutManager(2);
    }
}
