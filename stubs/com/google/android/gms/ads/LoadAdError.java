// Stand-in for Google Mobile Ads: the error a failed ad load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain, AdError cause) {
        super(code, message, domain, cause);
    }

    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads", null);
    }

    /** Posts the no-fill answer on the main thread, as the SDK reports loads. */
    public static void postNoFill(AdLoadCallback<?> callback) {
        if (callback != null) new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(noFill()));
    }

    public static void postNoFill(AdListener listener) {
        if (listener != null) new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(noFill()));
    }
}
