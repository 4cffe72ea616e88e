package com.gyf.immersionbar;

import androidx.fragment.app.Fragment;
import android.os.Bundle;

import app.dispatch.DispatchRunnable;

import android.content.res.Configuration;


/**
 * Forwards callbacks to immersionListener while one is set. Each override calls super first,
 * even when no listener is set.
 */
public final class SupportImmersionFragment extends Fragment {
    /**
     * Null until assigned. While it is null, every callback does nothing beyond calling super.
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
        super.onConfigurationChanged(newConfig);
        DispatchRunnable dispatchRunnable = this.immersionListener;
        if (dispatchRunnable != null) {
            dispatchRunnable.restoreBar();
        }
    }
}
