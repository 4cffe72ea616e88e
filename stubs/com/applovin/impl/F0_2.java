// Stand-in for AppLovin SDK: F0_2, a window-insets listener (passes insets on unchanged).
package com.applovin.impl;

import android.view.View;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public class F0_2 implements OnApplyWindowInsetsListener {
    public final int kind;

    public F0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return insets;
    }
}
