/*
 * Fragment skeleton for screens that supply a layout id and two setup hooks. onCreateView inflates
 * the layout from getLayoutResId. When the activity is created, initView runs and then
 * bindListeners, so listeners are attached to views that initView has already prepared. The host
 * accessors are final pass-throughs to the androidx Fragment getters.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import android.os.Bundle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import java.lang.ref.WeakReference;

public abstract class BaseFragment extends Fragment {

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        bindListeners();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        new WeakReference(getActivity());
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        return view;
    }

    public abstract void initView();

    public abstract int getLayoutResId();

    public abstract void bindListeners();

    /** The context this fragment is shown in, or null once detached. */
    public final android.content.Context getHostContext() {
        return getContext();
    }

    public final android.app.Activity getHostActivity() {
        return getActivity();
    }

    public final android.app.Activity requireHostActivity() {
        // Throws IllegalStateException when the fragment is not attached, whereas getHostActivity
        // returns null in that case.
        return requireActivity();
    }
}
