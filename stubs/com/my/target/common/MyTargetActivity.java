// Stand-in for myTarget: the full-screen ad activity.
package com.my.target.common;

import android.app.Activity;

public class MyTargetActivity extends Activity {
}
