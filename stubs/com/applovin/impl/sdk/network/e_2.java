// Stand-in for AppLovin SDK: e_2.
package com.applovin.impl.sdk.network;

public class e_2 {
}
