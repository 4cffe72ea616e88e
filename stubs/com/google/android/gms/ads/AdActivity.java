// Stand-in for Google Mobile Ads: the full-screen ad activity.
package com.google.android.gms.ads;

public final class AdActivity extends android.app.Activity {
}
