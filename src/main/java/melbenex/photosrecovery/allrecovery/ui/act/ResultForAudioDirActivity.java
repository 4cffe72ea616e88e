/*
 * Shows audio entries from a scan result through BaseScanResultActivity. The list is the shared
 * ResultNavigator.emptyFolderItems, and createResultIntent targets MediaAudioListViewActivity.
 */
package melbenex.photosrecovery.allrecovery.ui.act;

import melbenex.photosrecovery.allrecovery.R;
import android.content.Intent;

import app.selmevio.BaseScanResultActivity;
import app.list.BaseListAdapter;
import app.list.SectionAdapter;
import app.scan2.ResultNavigator;

import java.util.ArrayList;

public class ResultForAudioDirActivity extends BaseScanResultActivity {
    public ResultForAudioDirActivity() {
    }

    @Override
    public final BaseListAdapter createAdapter() {
        // SectionAdapter receives this activity twice, along with 3 and 0.
        return new SectionAdapter(this, 3, this, 0);
    }

    @Override
    public final Intent createResultIntent() {
        return new Intent(this, MediaAudioListViewActivity.class);
    }

    @Override
    public final ArrayList getItems() {
        // Returns the static list itself, so any change made through it is seen everywhere
        // ResultNavigator.emptyFolderItems is used.
        return ResultNavigator.emptyFolderItems;
    }

    @Override
    public final String getTitleText() {
        return this.getString(R.string.scan_status_audio);
    }
}
