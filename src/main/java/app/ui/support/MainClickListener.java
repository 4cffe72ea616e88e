/*
 * Click listener for MainActivity. Mode 0 opens the yearly price offer through openAppOrUrl,
 * passing the two strings from FeatureGate.getYearlyPricePair; any other mode hands the click to
 * onDefaultClick.
 */
package app.ui.support;

import android.util.Pair;
import android.view.View;

import melbenex.photosrecovery.allrecovery.MainActivity;

import ads2.AppHelper;
import app.analytics.FeatureGate;

public final class MainClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        String title;
        String cta;
        switch (this.mode) {
            case 0:
                boolean temp = MainActivity.debugMode;
                Pair discountInfo = FeatureGate.getYearlyPricePair();
                // Both pair members are cast to String, so a pair holding other types throws here.
                title = (String) discountInfo.first;
                cta = (String) discountInfo.second;
                AppHelper.openAppOrUrl(this.activity, title, cta);
                break;
            default:
                boolean temp2 = MainActivity.debugMode;
                this.activity.onDefaultClick();
                break;
        }
    }
}
