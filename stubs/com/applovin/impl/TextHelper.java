// Stand-in for AppLovin SDK: TextHelper.
package com.applovin.impl;

public class TextHelper {
}
