// Stand-in for Google Mobile Ads: native ad options.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    public static final int ADCHOICES_BOTTOM_RIGHT = 2;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_ANY = 1;

    /**
     * Every setter ignores its value here, unlike the real builder.
     */
    public static final class Builder {
        public Builder setRequestCustomMuteThisAd(boolean value) { return this; }

        public Builder setReturnUrlsForImageAssets(boolean value) { return this; }

        public Builder setMediaAspectRatio(int ratio) { return this; }

        public Builder setAdChoicesPlacement(int placement) { return this; }

        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}
