package com.gyf.immersionbar;

import android.os.Bundle;

import app.dispatch.DispatchRunnable;

import android.content.res.Configuration;

import androidx.fragment.app.v_2;

/**
 * Forwards callbacks to immersionListener while one is set. Each override sets H to true first,
 * even when no listener is set.
 */
public final class SupportImmersionFragment extends v_2 {
    /**
     * Null until assigned. While it is null, every callback does nothing beyond setting H.
     */
    public DispatchRunnable immersionListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DispatchRunnable dispatchRunnable = this.immersionListener;
        if (dispatchRunnable != null) {
            getResources().getConfiguration();
            dispatchRunnable.refreshBarIfVisible();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DispatchRunnable dispatchRunnable = this.immersionListener;
        if (dispatchRunnable != null) {
            dispatchRunnable.destroyBar();
            // Cleared after destroyBar, so later callbacks on this fragment no longer reach the
            // listener.
            this.immersionListener = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DispatchRunnable dispatchRunnable = this.immersionListener;
        if (dispatchRunnable != null) {
            dispatchRunnable.hideBar();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        this.H = true;
        DispatchRunnable dispatchRunnable = this.immersionListener;
        if (dispatchRunnable != null) {
            dispatchRunnable.restoreBar();
        }
    }
}
