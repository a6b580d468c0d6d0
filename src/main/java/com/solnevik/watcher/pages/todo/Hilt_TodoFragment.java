package com.solnevik.watcher.pages.todo;

import dagger.hilt.android.flags.FragmentGetContextFix;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.solnevik.watcher.base.BaseFrameFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TodoFragment<T extends ViewBinding> extends BaseFrameFragment<T> implements GeneratedComponentManagerHolder {

    // Wrapped context returned by getContext(), created on first attach.
    public ContextWrapper contextWrapper;

    /**
     * Read from FragmentGetContextFix at the first wrap. When true, getContext() returns the
     * wrapper even when the fragment has no base context.
     */
    public boolean isInjectedContext;

    // Lock for the double-checked creation of the component manager.
    public final Object componentLock = new Object();

    public volatile FragmentComponentManager componentManager;

    /**
     * Returns the component manager for this, creating it on first use.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        // This is the fast path with no lock once the manager exists. The second null check inside
        // the lock stops two threads from creating two managers.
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
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void injectContext() {
        // Only the first call builds the wrapper and reads the flag. It must run after
        // super.onAttach so that super.getContext() is set.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(
                super.getContext(), this);
            isInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public boolean injected = false;

    public void injectIfNeeded() {
        if (!injected) {
            // Marked before inject is called, so the second onAttach overload, which also calls
            // this, does nothing.
            injected = true;
            ((TodoFragmentComponent) generatedComponent()).inject((TodoFragment)
                UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Example: before attach, super.getContext() is null and isInjectedContext is false, so
        // null is returned. After attach, the wrapper built in onAttach is returned.
        if (super.getContext() == null && !isInjectedContext) {
            return null;
        }
        injectContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the generated component used for injection.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);

        // Cloning onto a wrapper of the inflater gives views inflated for this fragment a context
        // linked to it.
        return localInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // Passes when no wrapper exists yet or when the wrapper's activity is this activity;
        // reattaching to another activity makes checkState throw.
        Preconditions.checkState(wrappedContext == null ||
                FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");

        injectContext();
        injectIfNeeded();
    }
}
