// Stand-in for AppLovin SDK: a7_2.
package com.applovin.impl;

public class a7_2 {
    public static void c() {
    }
}
