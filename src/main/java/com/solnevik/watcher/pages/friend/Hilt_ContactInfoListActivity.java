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
 * Base for ContactInfoListActivity. Injection happens once per instance, and the retained
 * lifecycle object is attached in onCreate and released in onDestroy.
 */
public abstract class Hilt_ContactInfoListActivity<T extends ViewBinding> extends BaseFrameActivity<T> implements d {

  /**
   * Volatile so the lock-free check in e() sees a fully constructed instance.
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
      // Rechecked under the lock so racing callers share one instance.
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
    // Without a c application the field stays null, which onDestroy checks for.
    if (getApplication() instanceof c) {
      activityRetainedLifecycle = e().c();
      if (activityRetainedLifecycle.c()) {
        activityRetainedLifecycle.d(getDefaultViewModelCreationExtras());
      }
    }
  }

  public void injectOnce() {
    if ((!injected)) {
      // The flag flips first so a nested call does not inject a second time.
      injected = true;
      ((ContactInfoListActivityInjector) j()).inject((ContactInfoListActivity) i_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public Hilt_ContactInfoListActivity() {
    super();
    // Must run in the constructor, because the listener has to exist before onCreate fires context
    // availability.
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
