// Stand-in for AppLovin SDK: r4.
package com.applovin.impl;

public class r4 {
}
