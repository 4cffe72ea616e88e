// Stand-in for AppLovin SDK: N_2, outlined string building helpers.
package com.applovin.impl;

import android.content.Context;

public class N_2 {
    public static String i(Object a, Object b) {
        return "" + a + b;
    }

    public static String j(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    /** The first two arguments are a hidden text and its key; the text is used as it stands. */
    public static String l(String text, String key, StringBuilder sb, Object value) {
        return sb.append(text).append(value).toString();
    }

    public static String n(StringBuilder sb, int value, String tail) {
        return sb.append(value).append(tail).toString();
    }

    public static String o(StringBuilder sb, long value, String tail) {
        return sb.append(value).append(tail).toString();
    }

    public static StringBuilder r(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
}
