// Stand-in for AppLovin SDK: h_2.
package com.applovin.impl;

public class h_2 {
}
