/*
 * Sets up Hilt injection for ImproveUserInfoActivity on top of BaseFrameActivity. An instance
 * initializer registers a context-available listener that calls injectActivity. injectActivity
 * casts the activity component to ImproveUserInfoActivity_GeneratedInjector and injects the
 * members once. onCreate fetches the SavedStateHandleHolder from the lazily created component
 * manager and supplies extras when the holder is invalid. onDestroy clears the holder. Hilt's
 * activity factory, wrapping the superclass factory, serves as the default view model factory.
 */
package com.solnevik.watcher.pages.user;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.solnevik.watcher.base.BaseFrameActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for {@link ImproveUserInfoActivity}: injects members once a context is available.
 */
public abstract class Hilt_ImproveUserInfoActivity<T extends ViewBinding> extends BaseFrameActivity<T> implements GeneratedComponentManagerHolder {

  /**
   * Created on first use by componentManager(). It is volatile so the check outside the lock sees
   * a completely constructed manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public SavedStateHandleHolder creationHelper;

  public boolean
      injected = false;

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking. The outer test skips the lock once the manager exists, and the inner
    // test keeps concurrent first callers from building two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  private void setupViewModelHelper() {
    // Skipped when the application is not a GeneratedComponentManager, which leaves creationHelper null.
    if (getApplication() instanceof GeneratedComponentManager) {
      creationHelper = componentManager().getSavedStateHandleHolder();
      // setExtras runs only when isInvalid() is true. A holder that is not invalid is left
      // unchanged.
      if (creationHelper.isInvalid()) {
        creationHelper.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public void injectActivity() {
    if (!injected) {
      // Set before injecting, so if the context callback fires again, the activity is not injected
      // twice.
      injected = true;
      ((ImproveUserInfoActivity_GeneratedInjector) generatedComponent()).injectImproveUserInfoActivity(
        UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupViewModelHelper();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when setup was skipped because the application is not a GeneratedComponentManager.
    if (creationHelper != null) {
      creationHelper.clear();
    }
  }

  {
    // Runs during construction, before any lifecycle callback, so the listener exists before the
    // context is delivered.
    registerContextListener();
  }
}
