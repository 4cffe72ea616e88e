/*
 * Result list for a document scan. The inherited result screen lists ResultNavigator.residualItems
 * in a SectionAdapter, titles itself with the document status string and opens
 * MediaDocumentListViewActivity for an entry.
 */
package melbenex.photosrecovery.allrecovery.ui.act;

import melbenex.photosrecovery.allrecovery.R;
import app.list.BaseListAdapter;
import app.list.SectionAdapter;

import android.content.Intent;

import java.util.ArrayList;

import app.scan2.ResultNavigator;

import app.selmevio.BaseScanResultActivity;

public class ResultForDocumentDirActivity extends BaseScanResultActivity {

    @Override
    public final ArrayList getItems() {
        return ResultNavigator.residualItems;
    }

    @Override
    public final BaseListAdapter createAdapter() {
        return new SectionAdapter(this, 8, this, 1);
    }

    @Override
    public final Intent createResultIntent() {
        return new Intent(this, MediaDocumentListViewActivity.class);
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.scan_status_document);
    }
}
