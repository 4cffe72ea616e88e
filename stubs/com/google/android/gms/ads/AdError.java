// Stand-in for Google Mobile Ads: an ad error (code, message, domain, cause).
package com.google.android.gms.ads;

public class AdError {
    public final int a;
    public final String b;
    public final String c;
    public final AdError d;

    public AdError(int code, String message, String domain, AdError cause) {
        a = code;
        b = message;
        c = domain;
        d = cause;
    }

    public AdError(int code, String message, String domain) {
        this(code, message, domain, null);
    }

    public int getCode() { return a; }

    public String getMessage() { return b; }

    public String getDomain() { return c; }

    public AdError getCause() { return d; }

    public AdError a() { return d; }

    /**
     * Gives code and message only; Google Mobile Ads prints the error as indented JSON.
     */
    @Override
    public String toString() { return a + ": " + b; }
}
