/*
 * Base class that wires the friend privacy settings dialog into Hilt's fragment component. On
 * attach it wraps the host context, then injects the dialog through
 * FriendPrivacySettingsDialogInjector, using a component manager that is created lazily under a
 * lock. getContext() and the layout inflater hand out wrapped contexts, so code and views below
 * the dialog can reach the fragment component. View models come from a Hilt-aware default factory.
 * Both onAttach overloads run the same two steps, and the wrapper check and injected flag stop
 * repeat calls from redoing them.
 */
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

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * 好友隐私设置弹窗
 */
public abstract class Hilt_FriendPrivacySettingsDialog extends BaseDialogFragment implements GeneratedComponentManagerHolder {

    // Wrapped context returned by getContext(), created on first attach.
    public ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix when the wrapper is built. When true, getContext() keeps
     * returning the wrapper even after the base context has gone null.
     */
    public boolean isInjectedContext;

    // Lock for the double-checked creation of the component manager.
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;

    /**
     * Only the first call builds the wrapper; later calls do nothing, so the flag keeps the value
     * read at the first attach.
     */
    public final void injectContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(
                super.getContext(), this);
            isInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the component manager for this, creating it on first use.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        // The first read takes no lock, so once the manager exists the common case skips
        // synchronization. The field is volatile, so a manager published inside the lock is
        // visible to other threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again inside the lock so that two threads racing past the first check
                // build only one manager.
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

    public boolean injected = false;

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before inject runs, so the second onAttach overload or a reentrant
            // call returns at once instead of injecting twice.
            injected = true;
            ((FriendPrivacySettingsDialogInjector) generatedComponent()).inject((FriendPrivacySettingsDialog)
                UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no base context and the flag false, this returns null, as for a detached fragment.
        // Otherwise it builds the wrapper if needed and returns it.
        if (super.getContext() == null && !isInjectedContext) {
            return null;
        }
        injectContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models use Hilt's fragment factory, with the superclass factory passed in as the
        // fallback.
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
        // super.onAttach must run first so that super.getContext() is non-null when injectContext
        // wraps it.
        super.onAttach(context);
        injectContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);

        // The inflater is cloned onto a wrapper around itself, so views inflated by this dialog
        // get a context tied to this fragment.
        return localInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // If a wrapper exists from an earlier attach, its activity must be this one; otherwise
        // checkState throws, because the old wrapper would still point at the previous activity.
        Preconditions.checkState(wrappedContext == null ||
                FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");

        injectContext();
        injectIfNeeded();
    }
}
