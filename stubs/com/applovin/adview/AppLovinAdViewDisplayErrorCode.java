// Stand-in for AppLovin SDK: AppLovinAdViewDisplayErrorCode.
package com.applovin.adview;

public class AppLovinAdViewDisplayErrorCode {
}
