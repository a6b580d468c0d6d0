/*
 * Gives FriendRequestListActivity Hilt injection on top of BaseFrameActivity. A listener added in
 * the constructor calls injectOnce when a context becomes available. injectOnce injects the
 * concrete activity through the component of an ActivityComponentManager. That manager is created
 * on first use and guarded by a lock, so all callers share it. onCreate attaches the saved-state
 * holder for Hilt applications, and onDestroy clears it.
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

public abstract class Hilt_FriendRequestListActivity<T extends ViewBinding> extends BaseFrameActivity<T> implements GeneratedComponentManagerHolder {

  /**
   * Lazily assigned under componentManagerLock and volatile so the unlocked read is safe.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Flipped before inject, so repeated listener calls skip injection.
   */
  public boolean injected = false;

  /**
   * Null unless attachRetainedLifecycle found a GeneratedComponentManager application.
   */
  public SavedStateHandleHolder activityRetainedLifecycle;

  /**
   * Adds a listener to register context aware.
   */
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Deferred to this callback because injection needs a context, which the constructor
        // lacks.
        injectOnce();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Repeated inside the lock so only one thread creates the manager.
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
      if (activityRetainedLifecycle.isInvalid()) {
        // Supplies default creation extras only to an invalid holder.
        activityRetainedLifecycle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public void injectOnce() {
    if ((!injected)) {
      injected = true;
      ((FriendRequestListActivityInjector) generatedComponent()).inject((FriendRequestListActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory resolves its own view models and delegates the rest to the inherited factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public Hilt_FriendRequestListActivity() {
    super();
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
    if (activityRetainedLifecycle != null) {
      // Skipped when the holder was never attached.
      activityRetainedLifecycle.clear();
    }
  }
}
