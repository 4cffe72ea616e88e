// Stand-in for AppLovin SDK: a_2.
package com.applovin.impl.mediation.ads;

public class a_2 {
    public static class a_3 {
    }
}
