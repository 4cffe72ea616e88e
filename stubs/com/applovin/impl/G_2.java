// Stand-in for AppLovin SDK: G_2, a posted task (does nothing).
package com.applovin.impl;

public class G_2 implements Runnable {
    public G_2(Object a, Object b, boolean c, int kind) {
    }

    @Override
    public void run() {
    }
}
