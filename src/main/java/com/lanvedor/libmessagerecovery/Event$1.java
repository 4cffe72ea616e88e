/*
 * Lifecycle observer that calls register on EventManager.get(null) when its owner is created and
 * unregister when the owner is destroyed, pairing the two calls to the owner's lifetime. Its other
 * callbacks do nothing.
 */
package com.lanvedor.libmessagerecovery;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import events.EventManager;

class Event$1 implements DefaultLifecycleObserver {
    Event$1() {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        EventManager.get(null).unregister(null);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        EventManager.get(null).register(null, null);
    }
}
