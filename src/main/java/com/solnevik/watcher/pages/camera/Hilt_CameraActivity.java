/*
 * Wires CameraActivity into dependency injection. The constructor registers a context listener
 * that injects the activity once, through a component manager created lazily under a lock. In
 * onCreate, when the application is a generated component manager, the activity gets the
 * saved-state holder and gives it default creation extras if the holder is invalid. onDestroy
 * clears that holder. View models get Hilt's activity factory, which wraps the base factory.
 */
package com.solnevik.watcher.pages.camera;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.solnevik.watcher.base.BaseFrameActivity;

import di.CameraActivityInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity that injects {@link CameraActivity} through the generated component.
 */
public abstract class Hilt_CameraActivity<T extends ViewBinding> extends BaseFrameActivity<T> implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public SavedStateHandleHolder viewModelLifecycle;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field makes a manager published by one thread visible
    // to others. The second check inside the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public final void initViewModelLifecycle() {
    if (getApplication() instanceof GeneratedComponentManager) {
      viewModelLifecycle = componentManager().getSavedStateHandleHolder();
      // Extras are set only while the holder reports itself invalid, so a holder that is still
      // valid keeps the extras it has.
      if (viewModelLifecycle.isInvalid()) {
        viewModelLifecycle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  public boolean injected = false;

  public Hilt_CameraActivity() {
    super();
    // Registering in the constructor makes injection run as soon as a context becomes available
    // during creation, before the subclass's own onCreate code.
    registerContextListener();
  }

  /** Injects the activity. */
  public void injectActivity() {
    // The flag makes sure that repeated context callbacks inject only once.
    if (!injected) {
      injected = true;
      ((CameraActivityInjector) generatedComponent()).injectCameraActivity((CameraActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.initViewModelLifecycle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder stays null when the application is not a generated component manager, because
    // initViewModelLifecycle then never assigns it.
    if (viewModelLifecycle != null) {
      viewModelLifecycle.clear();
    }
  }
}
