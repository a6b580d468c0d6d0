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

import mi.a_2;
import mi.l_2;

import ui.c;
import ui.d;
import ui.i_2;

/**
 * Base for FriendInfoActivity. It injects once per instance and manages a retained lifecycle
 * object across onCreate and onDestroy.
 */
public abstract class Hilt_FriendInfoActivity<T extends ViewBinding> extends BaseFrameActivity<T> implements d {

  /**
   * Volatile so the first, unlocked null check in e() is safe to publish through.
   */
  public volatile a_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public l_2 activityRetainedLifecycle;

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
  public final a_2 e() {
    if (componentManager == null) {
      // A repeat check inside the lock stops two threads from each creating an instance.
      synchronized (componentManagerLock) {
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
  public a_2 createComponentManager() {
    return new a_2(this);
  }

  private void attachRetainedLifecycle() {
    // The retained lifecycle is only set up when the application is a c; otherwise the field stays
    // null.
    if (getApplication() instanceof c) {
      activityRetainedLifecycle = e().c();
      if (activityRetainedLifecycle.c()) {
        activityRetainedLifecycle.d(getDefaultViewModelCreationExtras());
      }
    }
  }

  public void injectOnce() {
    if ((!injected)) {
      // Marked before the inject call so any nested call returns without injecting again.
      injected = true;
      ((FriendInfoActivityInjector) j()).inject((FriendInfoActivity) i_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory. Hilt uses it for injectable view models and falls back to the
    // default for the rest.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public Hilt_FriendInfoActivity() {
    super();
    registerContextListener();
  }

  @Override
  public final Object j() {
    return e().j();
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
      activityRetainedLifecycle.a();
    }
  }
}
