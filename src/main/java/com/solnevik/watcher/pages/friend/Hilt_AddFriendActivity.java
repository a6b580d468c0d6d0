/*
 * Wires Hilt injection into AddFriendActivity and passes its ViewBinding type through to
 * BaseFrameActivity. The constructor registers a context-available listener that calls injectOnce.
 * injectOnce gets the activity component from a lazily built ActivityComponentManager and injects
 * the concrete activity. onCreate then fetches the saved-state holder when the application hosts a
 * Hilt component, and onDestroy clears it.
 */
package com.solnevik.watcher.pages.friend;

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

public abstract class Hilt_AddFriendActivity<T extends ViewBinding> extends BaseFrameActivity<T> implements GeneratedComponentManagerHolder {

  /**
   * Volatile so the unlocked null check in componentManager sees a manager that another thread has
   * fully published.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before inject runs, so a repeated context-available event does not inject twice.
   */
  public boolean injected = false;

  /**
   * Stays null unless the application implements GeneratedComponentManager.
   */
  public SavedStateHandleHolder activityRetainedLifecycle;

  /**
   * Adds a listener to register context aware.
   */
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock, because another thread may have created the manager after
        // the first check.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  private void attachRetainedLifecycle() {
    if (getApplication() instanceof GeneratedComponentManager) {
      activityRetainedLifecycle = componentManager().getSavedStateHandleHolder();
      // Only an invalid holder receives the default ViewModel creation extras.
      if (activityRetainedLifecycle.isInvalid()) {
        activityRetainedLifecycle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public void injectOnce() {
    if ((!injected)) {
      injected = true;
      ((AddFriendActivityInjector) generatedComponent()).inject((AddFriendActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory, so Hilt view models resolve and other view models fall back to
    // the default.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public Hilt_AddFriendActivity() {
    super();
    // Registered in the constructor so the listener exists before the context becomes available.
    registerContextListener();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    attachRetainedLifecycle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when the application check in attachRetainedLifecycle failed.
    if (activityRetainedLifecycle != null) {
      activityRetainedLifecycle.clear();
    }
  }
}
