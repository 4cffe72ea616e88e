// Stand-in for Meta Audience Network: MediaView.
package com.facebook.ads;

public class MediaView {
}
