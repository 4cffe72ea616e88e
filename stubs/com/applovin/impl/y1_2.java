// Stand-in for AppLovin SDK: y1_2.
package com.applovin.impl;

public class y1_2 {
}
