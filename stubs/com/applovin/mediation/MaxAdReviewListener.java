// Stand-in for AppLovin SDK: MaxAdReviewListener.
package com.applovin.mediation;

public interface MaxAdReviewListener {
}
