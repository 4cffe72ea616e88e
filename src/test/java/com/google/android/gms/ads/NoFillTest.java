package com.google.android.gms.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ad stand-ins answer every load with "no fill", on the main thread after the call returns. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NoFillTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void interstitialLoadReportsNoFill() {
        LoadAdError[] got = {null};
        InterstitialAd.load(context, "unit", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                got[0] = error;
            }
        });
        assertNull(got[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoadAdError.ERROR_CODE_NO_FILL, got[0].getCode());
    }

    @Test
    public void bannerLoadReportsNoFill() {
        int[] code = {-1};
        AdView view = new AdView(context);
        view.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                code[0] = error.a;
            }
        });
        view.loadAd(new AdRequest.Builder().build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, code[0]);
    }
}
