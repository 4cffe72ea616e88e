// Stand-in for myTarget: SDK start-up. No work.
package com.my.target.common;

import android.content.Context;

public final class MyTargetManager {
    public static void initSdk(Context context) {
    }
}
