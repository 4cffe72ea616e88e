// Stand-in for Meta Audience Network: the full-screen ad activity.
package com.facebook.ads;

public class AudienceNetworkActivity extends android.app.Activity {
}
