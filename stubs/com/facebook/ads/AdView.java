// Stand-in for Meta Audience Network: AdView.
package com.facebook.ads;

public class AdView {
}
