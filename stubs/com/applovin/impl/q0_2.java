// Stand-in for AppLovin SDK: q0_2.
package com.applovin.impl;

public class q0_2 {
}
