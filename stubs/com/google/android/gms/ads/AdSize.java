// Stand-in for Google Mobile Ads: a banner size (a width, b height, d full width; i the standard banner, l the invalid size).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize i = new AdSize(320, 50);
    public static final AdSize l = new AdSize(0, 0);

    public final int a;
    public final int b;
    public boolean d;

    public AdSize(int width, int height) {
        a = width;
        b = height;
    }

    public int getWidth() { return a; }

    public int getHeight() { return b; }

    /** Width in pixels. */
    public int d(Context context) {
        if (a < 0) return context.getResources().getDisplayMetrics().widthPixels;
        return Math.round(a * context.getResources().getDisplayMetrics().density);
    }

    /** Height in pixels. */
    public int b(Context context) {
        if (b < 0) return -1;
        return Math.round(b * context.getResources().getDisplayMetrics().density);
    }
}
