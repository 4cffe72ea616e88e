// Stand-in for InMobi SDK: the full-screen ad activity.
package com.inmobi.ads.rendering;

public class InMobiAdActivity extends android.app.Activity {
}
