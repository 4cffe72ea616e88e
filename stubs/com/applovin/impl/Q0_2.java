// Stand-in for AppLovin SDK: Q0_2, a click listener (does nothing).
package com.applovin.impl;

import android.view.View;

public class Q0_2 implements View.OnClickListener {
    public Q0_2(Object a, Object b, Object c, int kind) {
    }

    @Override
    public void onClick(View v) {
    }
}
