/*
 * Sets up Hilt injection for EditTodoDialog on top of BaseDialogFragment. On attach, either
 * onAttach overload builds a context wrapper through FragmentComponentManager and then calls
 * injectDialog. injectDialog casts the fragment component to EditTodoDialog_GeneratedInjector and
 * injects the members once, guarded by the injected flag. getContext and onGetLayoutInflater hand
 * out wrapped contexts, so inflated views and context lookups resolve to this fragment's
 * component. Hilt's fragment factory replaces the default view model factory, and
 * generatedComponent reads from a component manager that is built lazily under a lock.
 */
package com.solnevik.watcher.pages.todo.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.solnevik.watcher.base.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for {@link EditTodoDialog}: wraps the fragment context and injects members on attach.
 */
public abstract class Hilt_EditTodoDialog extends BaseDialogFragment implements GeneratedComponentManagerHolder {

  /**
   * Created lazily by componentManager(). It is volatile so the unlocked null check sees a fully
   * assigned manager written by another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ContextWrapper contextWrapper;

  /**
   * Assigned together with contextWrapper. When true, getContext returns the wrapper even while
   * the base context is null.
   */
  public boolean componentContextAvailable;

  public boolean
      injected = false;

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The outer check skips the lock once the manager exists. The inner
    // check stops two threads that both saw null from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void initializeContextWrapper() {
    // Only the first call builds the wrapper, so both onAttach overloads and getContext share one
    // instance.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      componentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void injectDialog() {
    if (!injected) {
      // Set before injecting, so a second onAttach call, or a call from the other overload, does
      // not inject again.
      injected = true;
      ((EditTodoDialog_GeneratedInjector) generatedComponent()).injectEditTodoDialog(
        UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach the base context is null. Unless componentContextAvailable is true, null is
    // returned instead of building a wrapper around a null context.
    if (super.getContext() == null && !componentContextAvailable) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    injectDialog();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapped context so that views it inflates can reach this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(
      Activity activity) {
    super.onAttach(activity);
    // Fails when contextWrapper already wraps a different activity, which means the same fragment
    // instance was attached to a second activity.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    initializeContextWrapper();
    injectDialog();
  }
}
