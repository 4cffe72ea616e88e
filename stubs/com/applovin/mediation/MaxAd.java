// Stand-in for AppLovin SDK: MaxAd.
package com.applovin.mediation;

public interface MaxAd {
}
