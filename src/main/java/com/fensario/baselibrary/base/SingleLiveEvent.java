/*
 * Makes a LiveData deliver each set value at most once: setValue raises a pending flag and the
 * observer wrapper clears it on first delivery, so a re-subscribing observer gets no stale value.
 */
package com.fensario.baselibrary.base;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    /**
     * 判断内容有没有更新
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        // Deliver each set value only once
        super.observe(owner, new Observer<T>() {
            @Override
            public final void onChanged(T t) {
                // Only one wrapper passes per set value, so with two observers only the first to
                // run receives it.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }

    public final void emit() {
        // Used for Void events, where only the notification matters.
        this.setValue(null);
    }
}
