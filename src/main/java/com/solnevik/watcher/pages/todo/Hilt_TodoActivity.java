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

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TodoActivity<T extends ViewBinding> extends BaseFrameActivity<T> implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that a manager published inside the lock is seen by threads that read it without
     * locking.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Stays null unless onCreate runs with an application that is a GeneratedComponentManager;
     * onDestroy checks for null.
     */
    public SavedStateHandleHolder lifecycleHolder;

    public Hilt_TodoActivity() {
        setupContextListener();
    }

    private void setupContextListener() {
        // Registered in the constructor so injection happens as soon as the context becomes
        // available during creation, without subclasses having to call anything.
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
    public final ActivityComponentManager componentManager() {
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
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    private void initViewModelCreationExtras() {
        // Skipped when the application is not a GeneratedComponentManager, which leaves
        // lifecycleHolder null.
        if (getApplication() instanceof GeneratedComponentManager) {
            lifecycleHolder = componentManager().getSavedStateHandleHolder();
            // Extras go to lifecycleHolder.d only when lifecycleHolder.isInvalid() is true.
            if (lifecycleHolder.isInvalid()) {
                lifecycleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public boolean injected = false;

    public void inject() {
        if (!injected) {
            // The flag is set before injection so that a repeated context callback does not inject
            // a second time.
            injected = true;
            ((TodoActivityComponent) generatedComponent())
                .inject((TodoActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View model creation goes through Hilt's activity factory, which falls back to the
        // superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the generated component used for injection.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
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
        if (lifecycleHolder != null) {
            // Clears the holder when the activity is destroyed; there is nothing to clear when the
            // application check skipped its setup.
            lifecycleHolder.clear();
        }
    }
}
