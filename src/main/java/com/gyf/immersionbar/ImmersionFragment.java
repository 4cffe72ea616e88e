package com.gyf.immersionbar;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;

import app.dispatch.DispatchRunnable;

/**
 * The platform-fragment twin of SupportImmersionFragment: forwards the host's callbacks to
 * immersionListener while one is set.
 */
public final class ImmersionFragment extends Fragment {
    public final int kind;
    public DispatchRunnable immersionListener;

    public ImmersionFragment() {
        this(0);
    }

    public ImmersionFragment(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (immersionListener != null) {
            immersionListener.refreshBarIfVisible();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (immersionListener != null) {
            immersionListener.destroyBar();
            immersionListener = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (immersionListener != null) {
            immersionListener.hideBar();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (immersionListener != null) {
            immersionListener.restoreBar();
        }
    }
}
