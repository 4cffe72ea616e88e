/*
 * Shows the scanned video results on the shared media list screen, passing fixed media and sort
 * codes to the base class and titling the screen as video. Its size filter keeps an item only when
 * the item's createdTime value lies in a band whose lower bound is excluded and upper bound
 * included, both taken from MediaFileUtils.getBytesForUnits.
 */
package melbenex.photosrecovery.allrecovery.ui.act;

import app.storage.ScanResultItem;

import android.widget.TextView;

import app.selmevio.BaseMediaListActivity;

import app.platform2.MediaFileUtils;

import melbenex.photosrecovery.allrecovery.R;

public class BigVideosResultActivity extends BaseMediaListActivity {

    @Override
    public final int getMediaType() {
        return 6;
    }

    @Override
    public final int getSortType() {
        return 14;
    }

    @Override
    public final void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.video);
    }

    // True when the item lies outside the size range picked by the current filter.
    @Override
    public final boolean isFilteredOut(ScanResultItem scanResultItem) {
        long j10;
        long j11;
        // Filter 1 keeps every item; 2 gives the band (50, 100] units, 3 gives (100, 200], and 4
        // gives everything above 200, with Long.MAX_VALUE as the upper bound.
        int i = this.sizeFilter;
        if (i == 1) {
            return false;
        }
        if (i != 2) {
            if (i != 3) {
                if (i != 4) {
                    // Any other filter leaves both bounds at 0, and since every value is either <=
                    // 0 or > 0, the check below hides every item.
                    j10 = 0;
                    j11 = 0;
                } else {
                    long bytesForUnits = MediaFileUtils.getBytesForUnits(200);
                    j11 = Long.MAX_VALUE;
                    j10 = bytesForUnits;
                }
            } else {
                long bytesForUnits2 = MediaFileUtils.getBytesForUnits(100);
                long bytesForUnits3 = MediaFileUtils.getBytesForUnits(200);
                j11 = bytesForUnits3;
                j10 = bytesForUnits2;
            }
        } else {
            long bytesForUnits4 = MediaFileUtils.getBytesForUnits(50);
            long bytesForUnits5 = MediaFileUtils.getBytesForUnits(100);
            j11 = bytesForUnits5;
            j10 = bytesForUnits4;
        }
        long j12 = scanResultItem.createdTime;
        // Example with filter 3: a value equal to getBytesForUnits(100) is hidden by the <= test,
        // while one equal to getBytesForUnits(200) is kept.
        if (j12 <= j10 || j12 > j11) {
            return true;
        }
        return false;
    }
}
