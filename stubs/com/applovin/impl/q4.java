// Stand-in for AppLovin SDK: q4.
package com.applovin.impl;

public class q4 {
    public static class a_2 {
    }
}
