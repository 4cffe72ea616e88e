// Stand-in for Pangle SDK: a_2, outlined FragmentManager.getFragments.
package com.bytedance.sdk.openadsdk.utils;

import android.app.Fragment;
import android.app.FragmentManager;
import java.util.List;

public class a_2 {
    public static List<Fragment> l(FragmentManager fm) {
        return fm.getFragments();
    }
}
