/*
 * Supplies Hilt injection for FriendInfoActivity while passing the ViewBinding type through to
 * BaseFrameActivity. Injection is triggered by a context-available listener from the constructor
 * and runs at most once, guarded by the injected flag. The component comes from an
 * ActivityComponentManager built on first use under a lock. The saved-state holder is attached in
 * onCreate for Hilt applications and cleared in onDestroy.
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

public abstract class Hilt_FriendInfoActivity<T extends ViewBinding> extends BaseFrameActivity<T> implements GeneratedComponentManagerHolder {

  /**
   * Read without the lock on the fast path, which is why it is volatile.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * onDestroy reads this holder to clear it, so it stays null when nothing was attached.
   */
  public SavedStateHandleHolder activityRetainedLifecycle;

  /**
   * Adds a listener to register context aware.
   */
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Fires once the activity has a context, so fields are filled before subclass code uses
        // them.
        injectOnce();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check inside the monitor stops a thread that lost the race from creating
        // another manager.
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
      // A valid holder keeps its extras, and only an invalid one is given the defaults.
      if (activityRetainedLifecycle.isInvalid()) {
        activityRetainedLifecycle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public void injectOnce() {
    if ((!injected)) {
      // Setting the flag first means a second context-available event returns without injecting.
      injected = true;
      ((FriendInfoActivityInjector) generatedComponent()).inject((FriendInfoActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The inherited factory remains the fallback for view models that Hilt does not provide.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public Hilt_FriendInfoActivity() {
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
    // Runs after super.onCreate, once the activity can return its application.
    attachRetainedLifecycle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (activityRetainedLifecycle != null) {
      activityRetainedLifecycle.clear();
    }
  }
}
