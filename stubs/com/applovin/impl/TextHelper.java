// Stand-in for AppLovin SDK: TextHelper, string helpers.
package com.applovin.impl;

public class TextHelper {
    /** Takes characters from a and b in turn; the rest of the longer one follows. */
    public static String interleave(String a, String b) {
        StringBuilder sb = new StringBuilder(a.length() + b.length());
        int n = Math.max(a.length(), b.length());
        for (int i = 0; i < n; i++) {
            if (i < a.length()) sb.append(a.charAt(i));
            if (i < b.length()) sb.append(b.charAt(i));
        }
        return sb.toString();
    }
}
