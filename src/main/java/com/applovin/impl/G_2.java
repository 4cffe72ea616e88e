package com.applovin.impl;

import java.util.List;

import ads2.PrefsHelper;
import app.ui.SelectableAdapter;

/** A posted task by kind: 3 hands a SelectableAdapter the rows that remain, 5 sets a flag in the app settings; other kinds (SDK work) do nothing. */
public class G_2 implements Runnable {
    private final Object a;
    private final Object b;
    private final boolean c;
    private final int kind;

    public G_2(Object a, Object b, boolean c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ((SelectableAdapter) a).setItems((List) b, c);
        } else if (kind == 5) {
            ((PrefsHelper) a).prefs.edit().putBoolean((String) b, c).apply();
        }
    }
}
