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
 * Base for FriendRequestDetailActivity. It injects fields once and links a retained lifecycle
 * object to onCreate and onDestroy.
 */
public abstract class Hilt_FriendRequestDetailActivity<T extends ViewBinding> extends BaseFrameActivity<T> implements d {

  /**
   * Volatile so readers outside the lock in e() see the completed object.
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
      // Re-tested while holding the lock so only one instance is ever stored.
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
    // For an application that is not a c, nothing is attached and the null check in onDestroy
    // applies.
    if (getApplication() instanceof c) {
      activityRetainedLifecycle = e().c();
      if (activityRetainedLifecycle.c()) {
        activityRetainedLifecycle.d(getDefaultViewModelCreationExtras());
      }
    }
  }

  public void injectOnce() {
    if ((!injected)) {
      // Setting the flag first means a re-entrant call sees it and skips injection.
      injected = true;
      ((FriendRequestDetailActivityInjector) j()).inject((FriendRequestDetailActivity) i_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public Hilt_FriendRequestDetailActivity() {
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
    // Runs after super.onCreate, by which point the context callback has already injected.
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
