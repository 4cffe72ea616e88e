// Stand-in for AppLovin SDK: d_2.
package com.applovin.impl.sdk.network;

public class d_2 {
}
