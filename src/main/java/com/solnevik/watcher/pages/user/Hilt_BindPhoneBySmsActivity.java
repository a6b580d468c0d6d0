package com.solnevik.watcher.pages.user;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.solnevik.watcher.base.BaseFrameActivity;

import mi.a_2;
import mi.l_2;

import ui.c;
import ui.d;
import ui.i_2;

/**
 * Hilt base for {@link BindPhoneBySmsActivity}: injects members once a context is available.
 */
public abstract class Hilt_BindPhoneBySmsActivity<T extends ViewBinding> extends BaseFrameActivity<T> implements d {

  public volatile a_2 componentManager;

  public final Object componentManagerLock = new Object();

  public l_2 creationHelper;

  public boolean
      injected = false;

  /**
   * Injection waits for the context-available callback rather than running in the constructor.
   */
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public final a_2 e() {
    // Double-checked locking: the volatile read skips the lock once set, and the second check
    // stops duplicate creation.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public a_2 createComponentManager() {
    return new a_2(this);
  }

  private void setupViewModelHelper() {
    // Skipped when the application is not a c, which leaves creationHelper null.
    if (getApplication() instanceof c) {
      creationHelper = e().c();
      if (creationHelper.c()) {
        creationHelper.d(getDefaultViewModelCreationExtras());
      }
    }
  }

  public void injectActivity() {
    // The flag keeps injection to one run if the listener fires again.
    if (!injected) {
      injected = true;
      ((BindPhoneBySmsActivity_GeneratedInjector) j()).injectBindPhoneBySmsActivity(
        i_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object j() {
    return e().j();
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
    // Null when setup was skipped because the application is not a c.
    if (creationHelper != null) {
      creationHelper.a();
    }
  }

  {
    // Runs at construction, so the listener exists before any context arrives.
    registerContextListener();
  }
}
