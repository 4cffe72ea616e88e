/*
 * Result list for a directory scan of photos or videos. The inherited result screen asks this
 * class for its adapter, its items from ResultNavigator, its title and the activity to open for an
 * item, and each of these is chosen by scanType.
 */
package melbenex.photosrecovery.allrecovery.ui.act;

import melbenex.photosrecovery.allrecovery.R;
import app.list.BaseListAdapter;
import app.list.DirResultAdapter;

import android.content.Intent;

import melbenex.photosrecovery.allrecovery.activity.MediaListViewActivity;

import java.util.ArrayList;

import app.scan2.ResultNavigator;

import app.selmevio.BaseScanResultActivity;

import app.text.TextDecoder;

import ads2.AppHelper;

public class ResultForDirActivity extends BaseScanResultActivity {
    public ResultForDirActivity() {
        TextDecoder.decode("", "");
    }

    @Override
    public final BaseListAdapter createAdapter() {
        return new DirResultAdapter(this, AppHelper.getScreenWidth(this), this.scanType, this);
    }

    @Override
    public final ArrayList getItems() {
        int i = this.scanType;
        // scanType 1 shows largeFileItems; 2 and any other value show screenshotItems.
        return i == 2 ? ResultNavigator.screenshotItems : (i == 1 ? ResultNavigator.largeFileItems : ResultNavigator.screenshotItems);
    }

    @Override
    public final String getTitleText() {
        int i = this.scanType;
        // scanType 1 gets the video status title; 2 and any other value get the photo one.
        return i == 2 ? getString(R.string.scan_status_photo) : i == 1 ? getString(R.string.scan_status_video) : getString(R.string.scan_status_photo);
    }

    @Override
    public final Intent createResultIntent() {
        return new Intent(this, MediaListViewActivity.class);
    }
}
