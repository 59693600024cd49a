/*
 * Gives Android view models a shared set of one-shot UI events plus toast helpers. The post
 * methods fill a lazily created SingleEvents holder, and an observing screen subscribes to each
 * event it handles. Start requests travel as a map keyed by the ExtraKeys strings.
 */
package com.fensario.baselibrary.base;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

public class BaseViewModel extends AndroidViewModel implements LifecycleObserver {
    /**
     * Created on the first call to getEvents, so no holder exists until something asks for it.
     */
    private SingleEvents events;

    public final class SingleEvents extends SingleLiveEvent<Object> {
        private SingleLiveEvent<String> stringEvent;
        private SingleLiveEvent<Void> backEvent;
        private SingleLiveEvent<Void> finishEvent;
        private SingleLiveEvent<Void> dismissEvent;
        private SingleLiveEvent<Map<String, Object>> startActivityEvent;
        private SingleLiveEvent<Intent> intentEvent;

        /**
         * Returns the existing event or a fresh one, and each getter stores the result back, so
         * posters and observers share one instance.
         */
        private <T> SingleLiveEvent<T> getOrCreate(SingleLiveEvent<T> event) {
            return event == null ? new SingleLiveEvent<>() : event;
        }

        @Override
        public void observe(LifecycleOwner owner, Observer<? super Object> observer) {
            super.observe(owner, observer);
        }

        public final SingleLiveEvent<Void> getBackEvent() {
            backEvent = getOrCreate(backEvent);
            return backEvent;
        }

        public final SingleLiveEvent<Void> getFinishEvent() {
            finishEvent = getOrCreate(finishEvent);
            return finishEvent;
        }

        public final SingleLiveEvent<Void> getDismissEvent() {
            dismissEvent = getOrCreate(dismissEvent);
            return dismissEvent;
        }

        public final SingleLiveEvent<String> getStringEvent() {
            stringEvent = getOrCreate(stringEvent);
            return stringEvent;
        }

        public final SingleLiveEvent<Map<String, Object>> getStartActivityEvent() {
            startActivityEvent = getOrCreate(startActivityEvent);
            return startActivityEvent;
        }

        public final SingleLiveEvent<Intent> getIntentEvent() {
            intentEvent = getOrCreate(intentEvent);
            return intentEvent;
        }
    }

    public final SingleEvents getEvents() {
        if (events == null) {
            events = new SingleEvents();
        }
        return events;
    }

    /**
     * The target class is always stored under classKey, while bundleKey is present only when a
     * non-null Bundle was given, so readers must allow for it missing.
     */
    public static final class ExtraKeys {
        // 跳转相关
        public static String classKey = "CLASS";
        public static String bundleKey = "BUNDLE";
    }

    public BaseViewModel(Application application) {
        super(application);
    }

    public void onShutdown() {

    }

    public void onStartup() {
    }

    /**
     * Uses the application context, so no activity reference is needed.
     */
    public final void showToastRes(int resId) {
        Toast.makeText(getApplication(), resId, Toast.LENGTH_SHORT).show();
    }

    public final void showToastText(String text) {
        Toast.makeText(getApplication(), text, Toast.LENGTH_SHORT).show();
    }

    public final void postFinish() {
        // emit sets a null value, so the finish observer runs once with null.
        getEvents().getFinishEvent().emit();
    }

    public final void postIntent(Intent intent) {
        // setValue is LiveData's main-thread setter, so call this on the main thread.
        getEvents().getIntentEvent().setValue(intent);
    }

    public final void postStartActivity(Class<?> clz, Bundle bundle) {
        Map<String, Object> data = new HashMap<>();
        data.put(ExtraKeys.classKey, clz);
        if (bundle != null) {
            data.put(ExtraKeys.bundleKey, bundle);
        }

        // postValue may be called from any thread, and LiveData delivers the map later on the main
        // thread.
        getEvents().getStartActivityEvent().postValue(data);
    }
}
