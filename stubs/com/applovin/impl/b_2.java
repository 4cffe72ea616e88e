// Stand-in for AppLovin SDK: b_2.
package com.applovin.impl;

public class b_2 {
}
