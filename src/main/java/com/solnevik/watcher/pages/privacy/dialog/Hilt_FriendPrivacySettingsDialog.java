package com.solnevik.watcher.pages.privacy.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.solnevik.watcher.base.BaseDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import hi.a_2;

import mi.g;

import ui.d;
import ui.f;
import ui.i_2;

/**
 * 好友隐私设置弹窗
 */
public abstract class Hilt_FriendPrivacySettingsDialog extends BaseDialogFragment implements d {

    // Wrapped context returned by getContext(), created on first attach.
    public ContextWrapper contextWrapper;
    /**
     * Set once with contextWrapper at first attach; when true, getContext() keeps returning the
     * wrapper even after the fragment's own context becomes null.
     */
    public boolean isInjectedContext;

    // Lock for the double-checked creation of the component manager.
    public final Object componentLock = new Object();
    /**
     * Volatile so the unlocked null check in e() sees a fully published manager from another
     * thread.
     */
    public volatile g componentManager;

    public final void injectContext() {
        // Runs at most once; later calls keep the first wrapper even if super.getContext() has
        // changed.
        if (contextWrapper == null) {
            contextWrapper = g.c(
                super.getContext(), this);
            isInjectedContext = a_2.a(super.getContext());
        }
    }

    /**
     * Returns the component manager for this, creating it on first use.
     */
    @Override
    public final g e() {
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
    public g createComponentManager() {
        return new g(this);
    }

    public boolean injected = false;

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the inject call, so a repeated attach never injects twice,
            // and a failed inject is not retried.
            injected = true;
            ((FriendPrivacySettingsDialogInjector) j()).inject((FriendPrivacySettingsDialog)
                i_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Before any attach this returns null; after that, the wrapper is returned or created.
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
    public final Object j() {
        return e().j();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is created before injection. Both steps run at most once, so calling them
        // again from the other onAttach overload does nothing.
        injectContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);

        // Views inflated by this dialog use a clone of the inflater bound to the context g.d
        // returns.
        return localInflater.cloneInContext(
            g.d(localInflater, this));
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // Holds only on first attach (no wrapper yet) or when g.f of the wrapper is this same
        // activity; a retained instance reattached elsewhere makes it false.
        f.d(wrappedContext == null ||
                g.f(wrappedContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");

        injectContext();
        injectIfNeeded();
    }
}
