// Stand-in for AppLovin SDK: AppLovinPostbackListener.
package com.applovin.sdk;

public interface AppLovinPostbackListener {
}
