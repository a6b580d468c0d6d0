/*
 * Base fragment that injects MsgListFragment's fields on attach and hands out a component-aware
 * context. onAttach wraps the host context once and then calls injectFragment. getContext and the
 * layout inflater both return wrappers tied to this fragment, so callers and inflated views
 * resolve through the fragment component. The component manager is created lazily, once, and
 * shared.
 */
package com.solnevik.watcher.pages.im;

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

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MsgListFragment<T extends ViewBinding> extends BaseFrameFragment<T> implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  /**
   * Records whether the getContext fix is disabled; when it is, getContext keeps returning the
   * wrapper even after the host context is gone.
   */
  public boolean hasBaseContext;

  public final Object componentManagerLock = new Object();

  public volatile FragmentComponentManager generatedComponentManager;

  public boolean injected = false;

  private void initContext() {
    // The wrapper is built only once, so later attaches reuse the first one; this is why
    // onAttach(Activity) checks that the wrapper belongs to the same activity.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking on a volatile field, so that only one manager is made even when two
    // threads race.
    if (generatedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = createComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectFragment() {
    if (!injected) {
      // The flag is set first, so when both onAttach overloads run, the second call does nothing.
      injected = true;
      ((MsgListFragmentInjector) generatedComponent()).inject(UnsafeCasts.<MsgListFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With no host context and the fix enabled, this returns null for a detached fragment rather
    // than a stale wrapper.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a fragment-bound wrapper so that views inflated here can reach this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Fails when a retained fragment is reattached to a different activity, because its wrapper
    // and component belong to the first one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectFragment();
  }
}
