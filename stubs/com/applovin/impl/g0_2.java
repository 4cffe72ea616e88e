// Stand-in for AppLovin SDK: g0_2.
package com.applovin.impl;

public class g0_2 {
}
