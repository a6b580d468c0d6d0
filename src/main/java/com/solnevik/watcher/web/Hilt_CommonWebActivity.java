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

import mi.a_2;
import mi.l_2;

import ui.c;
import ui.d;
import ui.i_2;

/**
 * Hilt base for CommonWebActivity. It creates the component manager lazily and injects the
 * activity once its context is available.
 */
public abstract class Hilt_CommonWebActivity<T extends ViewBinding> extends BaseFrameActivity<T> implements d {
    public volatile a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public l_2 lifecycleHandle;

    public Hilt_CommonWebActivity() {
        // Registered in the constructor so injection runs when the context becomes available,
        // before any field injection is needed.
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
        // Only applications implementing c get a lifecycle handle. Otherwise it stays null, which
        // onDestroy checks for.
        if (getApplication() instanceof c) {
            l_2 handle = e().c();
            lifecycleHandle = handle;
            if (handle.c()) {
                lifecycleHandle.d(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final a_2 e() {
        // Double-checked locking. The field is volatile, so other threads only see a fully built
        // manager, and it is created once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public a_2 createComponentManager() {
        return new a_2(this);
    }

    public void injectActivity() {
        // The flag keeps injection to a single run if the context listener fires again.
        if (!this.injected) {
            this.injected = true;
            ((WebActivityEntryPoint) j()).inject((CommonWebActivity) i_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object j() {
        return e().j();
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
        l_2 lifecycleHandle = this.lifecycleHandle;
        if (lifecycleHandle != null) {
            lifecycleHandle.a();
        }
    }
}
