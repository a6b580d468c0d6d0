package com.solnevik.watcher.pages.todo;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.solnevik.watcher.base.BaseFrameActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import mi.l_2;
import mi.a_2;

import ui.c;
import ui.d;
import ui.i_2;

public abstract class Hilt_TodoActivity<T extends ViewBinding> extends BaseFrameActivity<T> implements d {

    /**
     * Volatile so the unlocked null check in e() sees a fully published manager.
     */
    public volatile a_2 componentManager;

    public final Object componentLock = new Object();

    public l_2 lifecycleHolder;

    public Hilt_TodoActivity() {
        // Registered in the constructor so injection runs during super.onCreate, before
        // initViewModelCreationExtras and any subclass code after super.
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Returns the component manager for this, creating it on first use.
     */
    @Override
    public final a_2 e() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. Subclasses can override for custom component managers.
     */
    public a_2 createComponentManager() {
        return new a_2(this);
    }

    private void initViewModelCreationExtras() {
        // Only when the application is a c; otherwise lifecycleHolder stays null and onDestroy
        // skips it.
        if (getApplication() instanceof c) {
            lifecycleHolder = e().c();
            // Extras go to lifecycleHolder.d only when lifecycleHolder.c() is true.
            if (lifecycleHolder.c()) {
                lifecycleHolder.d(getDefaultViewModelCreationExtras());
            }
        }
    }

    public boolean injected = false;

    public void inject() {
        if (!injected) {
            // Set before the inject call, so injection runs at most once even if the listener
            // fires again.
            injected = true;
            ((TodoActivityComponent) j())
                .inject((TodoActivity) i_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the generated component used for injection.
     */
    @Override
    public final Object j() {
        return e().j();
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModelCreationExtras();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application is not a c, so nothing is called.
        if (lifecycleHolder != null) {
            lifecycleHolder.a();
        }
    }
}
