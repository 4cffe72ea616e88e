package com.applovin.impl;

import android.view.View;

import java.util.ArrayList;

import app.ads.callbacks.OptionListAdapter;
import app.media.adapter.MediaViewHolder;
import app.media.adapter.VaultImageGridAdapter;
import app.preview2.TextViewHolder;
import app.reason.ReasonType;
import feedback.FeedbackPage;

/**
 * The app's click listener by kind: 2 flips a feedback reason's selection, restyles its label and
 * updates the page's submit state; 4 picks or unpicks a vault list row's file and tells the adapter's list.
 */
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
        if (kind == 2) {
            ReasonType item = (ReasonType) a;
            item.setSelected(!item.getSelected());
            OptionListAdapter.applyTextStyle(((TextViewHolder) c).label, item.getSelected());
            if (v.getContext() instanceof FeedbackPage) {
                ((FeedbackPage) v.getContext()).updateSubmitState();
            }
        } else if (kind == 4) {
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
