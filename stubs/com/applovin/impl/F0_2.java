// Stand-in for AppLovin SDK: F0_2.
package com.applovin.impl;

public class F0_2 {
}
