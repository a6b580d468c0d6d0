/*
 * Wires Hilt injection into a web activity built on BaseFrameActivity. The constructor registers a
 * context-available listener that injects once, through an entry point taken from a lazily created
 * ActivityComponentManager. onCreate takes a SavedStateHandleHolder from that manager when the
 * Application is a GeneratedComponentManager, and onDestroy clears it. The default ViewModel
 * factory is wrapped by Hilt's activity factory.
 */
package com.solnevik.watcher.web;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.solnevik.watcher.base.BaseFrameActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CommonWebActivity<T extends ViewBinding> extends BaseFrameActivity<T> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked locking in componentManager() sees a fully published
     * instance.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injectActivity so members are injected at most once, even if the listener fires
     * again.
     */
    public boolean injected = false;
    public SavedStateHandleHolder lifecycleHandle;

    public Hilt_CommonWebActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void setupLifecycleHandle() {
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder handle = componentManager().getSavedStateHandleHolder();
            lifecycleHandle = handle;
            // When the holder reports invalid, it is given the activity's default ViewModel
            // creation extras.
            if (handle.isInvalid()) {
                lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The unlocked check skips the lock once the manager is set; the second check inside the
        // lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!this.injected) {
            // Set before injecting, so a re-entrant call skips injection.
            this.injected = true;
            ((WebActivityEntryPoint) generatedComponent()).inject((CommonWebActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory receives the inherited factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLifecycleHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder lifecycleHandle = this.lifecycleHandle;
        // lifecycleHandle stays null when the Application is not a GeneratedComponentManager.
        if (lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }
}
