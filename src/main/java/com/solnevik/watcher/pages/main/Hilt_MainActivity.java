package com.solnevik.watcher.pages.main;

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

public abstract class Hilt_MainActivity<T extends ViewBinding> extends BaseFrameActivity<T> implements d {
  public l_2 componentHolder;

  public volatile a_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_MainActivity() {
    // The listener is registered in the constructor so injection runs as soon as a context is
    // attached, before subclass onCreate code.
    registerInjectListener();
  }

  private void registerInjectListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private void injectIfNeeded() {
    if (getApplication() instanceof c) {
      componentHolder = e().c();
      if (componentHolder.c()) {
        componentHolder.d(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final a_2 e() {
    // Double-checked locking, where the volatile field makes the one manager built here visible to
    // every thread.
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

  public void injectActivity() {
    // The flag stops a second injection if the listener fires again.
    if (!injected) {
      injected = true;
      ((MainActivitySubcomponent) j()).inject((MainActivity) i_2.a(this));
    }
  }

  @Override
  public final Object j() {
    return e().j();
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // This stays null when the application is not a c, because injectIfNeeded then skips it.
    if (componentHolder != null) {
      componentHolder.a();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models registered with Hilt are created with injection, and all others fall back to the
    // inherited factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
