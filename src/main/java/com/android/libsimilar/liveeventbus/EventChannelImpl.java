package com.android.libsimilar.liveeventbus;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * One named channel of the bus: values posted to it reach the observers of live owners.
 */
public class EventChannelImpl<T> {
    public final String key;
    private final MutableLiveData<T> liveData = new MutableLiveData<>();

    public EventChannelImpl(String key) {
        this.key = key;
    }

    public void observe(LifecycleOwner owner, Observer<T> observer) {
        this.liveData.observe(owner, observer);
    }

    public void observeForever(Observer<T> observer) {
        this.liveData.observeForever(observer);
    }

    public void removeObserver(Observer<T> observer) {
        this.liveData.removeObserver(observer);
    }

    public void post(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.liveData.setValue(value);
        } else {
            this.liveData.postValue(value);
        }
    }
}
