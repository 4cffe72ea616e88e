package com.applovin.impl;

import android.view.View;

import java.util.ArrayList;

import app.media.adapter.MediaViewHolder;
import app.media.adapter.VaultImageGridAdapter;

/** A click listener by kind: 4 picks or unpicks a vault list row's file and tells the adapter's list; other kinds (SDK work) do nothing. */
public class Q0_2 implements View.OnClickListener {
    private final Object a;
    private final Object b;
    private final Object c;
    private final int kind;

    public Q0_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 4) {
            VaultImageGridAdapter adapter = (VaultImageGridAdapter) b;
            ArrayList selected = (ArrayList) adapter.selectedId;
            if (!selected.remove(c)) {
                selected.add(c);
            }
            ((MediaViewHolder) a).badge.setSelected(selected.contains(c));
            if (adapter.itemListener != null) {
                adapter.itemListener.refreshIfNotLoading();
            }
        }
    }
}
