// Stand-in for AppLovin SDK: b_2.
package com.applovin.impl.sdk.ad;

public class b_2 {
}
