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

/**
 * Adds Hilt injection to ContactInfoListActivity above BaseFrameActivity. A listener registered in
 * the constructor calls injectOnce once a context is available. injectOnce reaches the activity
 * component through a manager that is created lazily with double-checked locking. onCreate
 * attaches the saved-state holder only when the application exposes a Hilt component, and
 * onDestroy clears that holder.
 */
public abstract class Hilt_ContactInfoListActivity<T extends ViewBinding> extends BaseFrameActivity<T> implements GeneratedComponentManagerHolder {

  public volatile ActivityComponentManager componentManager;

  /**
   * Guards creation so that at most one ActivityComponentManager exists per activity.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Flipped before injection, so re-entrant or repeated calls to injectOnce do nothing.
   */
  public boolean injected = false;

  public SavedStateHandleHolder activityRetainedLifecycle;

  /**
   * Adds a listener to register context aware.
   */
  private void registerContextListener() {
    // Injection waits for this callback rather than running in the constructor, where no context
    // exists yet.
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
        if (componentManager == null) {
          // Both checks guard this line, so concurrent first callers share one manager.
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
    // Without a Hilt application no holder is fetched, and onDestroy then skips clearing.
    if (getApplication() instanceof GeneratedComponentManager) {
      activityRetainedLifecycle = componentManager().getSavedStateHandleHolder();
      if (activityRetainedLifecycle.isInvalid()) {
        activityRetainedLifecycle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public void injectOnce() {
    if ((!injected)) {
      injected = true;
      ((ContactInfoListActivityInjector) generatedComponent()).inject((ContactInfoListActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory handles the view models it knows and delegates the rest to the
    // inherited factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public Hilt_ContactInfoListActivity() {
    super();
    registerContextListener();
  }

  @Override
  public final Object generatedComponent() {
    // Creates the manager on first use, so injection and the saved-state holder share one
    // component.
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
    // Skipped when no holder was attached.
    if (activityRetainedLifecycle != null) {
      activityRetainedLifecycle.clear();
    }
  }
}
