/*
 * Connects FriendRequestDetailActivity to Hilt, sitting between it and BaseFrameActivity. The
 * constructor registers a context-available listener, and that listener calls injectOnce.
 * injectOnce casts the activity component, taken from a lazily created and lock-guarded manager,
 * to FriendRequestDetailActivityInjector and injects this instance. onCreate picks up the
 * saved-state holder when the application is a Hilt component manager, and onDestroy clears it.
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

public abstract class Hilt_FriendRequestDetailActivity<T extends ViewBinding> extends BaseFrameActivity<T> implements GeneratedComponentManagerHolder {

  /**
   * Volatile, so the double-checked locking in componentManager publishes the manager safely.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Ensures the injector runs at most once even if the listener is triggered again.
   */
  public boolean injected = false;

  public SavedStateHandleHolder activityRetainedLifecycle;

  /**
   * Adds a listener to register context aware.
   */
  private void registerContextListener() {
    // Added from the constructor, before any context-available event can be dispatched.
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
        // Rechecked under the lock because a concurrent caller may have assigned the manager
        // already.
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
      // Only reached for Hilt applications; otherwise the holder stays null.
      activityRetainedLifecycle = componentManager().getSavedStateHandleHolder();
      if (activityRetainedLifecycle.isInvalid()) {
        // An invalid holder gets the activity's default ViewModel creation extras.
        activityRetainedLifecycle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public void injectOnce() {
    if ((!injected)) {
      injected = true;
      ((FriendRequestDetailActivityInjector) generatedComponent()).inject((FriendRequestDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Keeps the inherited factory as the fallback behind Hilt's activity factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public Hilt_FriendRequestDetailActivity() {
    super();
    registerContextListener();
  }

  @Override
  public final Object generatedComponent() {
    // The first call here builds the manager, which later calls reuse.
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
    // Guards against the case where onCreate found no Hilt application.
    if (activityRetainedLifecycle != null) {
      activityRetainedLifecycle.clear();
    }
  }
}
