package app.ui;

import android.os.Bundle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.v_2;

import java.lang.ref.WeakReference;

public abstract class BaseFragment extends v_2 {

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs before bindListeners, so listeners attach to views that already exist.
        initView();
        bindListeners();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        new WeakReference(getActivity());
        // attachToRoot is false because the fragment adds the returned view itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        return view;
    }

    public abstract void initView();

    public abstract int getLayoutResId();

    public abstract void bindListeners();
}
