// Stand-in for AppLovin SDK: AppLovinAdViewEventListener.
package com.applovin.adview;

public interface AppLovinAdViewEventListener {
}
