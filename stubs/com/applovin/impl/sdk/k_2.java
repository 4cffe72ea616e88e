// Stand-in for AppLovin SDK: k_2.
package com.applovin.impl.sdk;

public class k_2 {
}
