/*
 * Lifecycle-bound model. When its owner is created, it subscribes three observers to the EventBus
 * channels "process", "complete" and "compare", each built with this model and an integer. The
 * subscriptions use the owner, so they follow its lifecycle. onDestroy drops the processor
 * reference and empties the cache, the pending-task map and the item list, so no data outlives the
 * owner. The remaining lifecycle callbacks do nothing.
 */
package com.android.libsimilar;

import compare.CompareObserver;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import core.ProcessObserver;

import com.android.libsimilar.liveeventbus.EventBus;
import com.android.libsimilar.liveeventbus.EventChannelImpl;

import handlers.CompleteObserver;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import processing.LiveEventProcessor;

public class SimilarModel implements DefaultLifecycleObserver {
    public LiveEventProcessor liveEventProcessor;
    public final ArrayList items = new ArrayList<>();
    /**
     * volatile makes a reassignment of the map visible across threads, and ConcurrentHashMap
     * covers concurrent access to its entries.
     */
    public volatile ConcurrentHashMap cache = new ConcurrentHashMap<>();
    public final ConcurrentHashMap pendingTasks = new ConcurrentHashMap<>();

    static {
        Runtime.getRuntime().availableProcessors();
    }

    public SimilarModel() {
        new ArrayList<>();
        new CopyOnWriteArrayList<>();
        new CopyOnWriteArrayList<>();
        new CopyOnWriteArrayList<>();
        new CopyOnWriteArrayList<>();
        new CopyOnWriteArrayList<>();
    }

    /**
     * Runs only after this model is added as an observer of a Lifecycle. Each getEvent result is
     * cast to EventChannelImpl, so another channel type would throw ClassCastException.
     */
    @Override
    public final void onCreate(LifecycleOwner owner) {
        ((EventChannelImpl) EventBus.getInstance().getEvent("process")).observe(owner, new ProcessObserver(this, 10));
        ((EventChannelImpl) EventBus.getInstance().getEvent("complete")).observe(owner, new CompleteObserver(this, 8));
        ((EventChannelImpl) EventBus.getInstance().getEvent("compare")).observe(owner, new CompareObserver(this, 10));
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    /**
     * Clears all three containers on the owner's destroy, so anything that reads them afterwards
     * sees them empty.
     */
    @Override
    public final void onDestroy(LifecycleOwner owner) {
        if (liveEventProcessor != null) {
            liveEventProcessor = null;
        }
        cache.clear();
        pendingTasks.clear();
        items.clear();
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

}
