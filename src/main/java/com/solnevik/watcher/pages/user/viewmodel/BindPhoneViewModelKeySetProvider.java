package com.solnevik.watcher.pages.user.viewmodel;

import hj.w_2;
import hj.x_2;

@x_2
@w_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@hj.e
public final class BindPhoneViewModelKeySetProvider implements hj.h_2<Boolean> {
  public static BindPhoneViewModelKeySetProvider create() {
    // Stateless, so one shared instance from the holder serves every caller; the holder class
    // creates it on first access.
    return BindPhoneViewModelKeySetHolder.getInstance();
  }

  public static boolean isEnabled() {
    return BindPhoneViewModelModule.BindPhoneViewModelFeatureModule.provideFeatureEnabled();
  }

  @Override
  public Boolean get() {
    return isEnabled();
  }

  public static final class BindPhoneViewModelKeySetHolder {
    public static final BindPhoneViewModelKeySetProvider INSTANCE = new BindPhoneViewModelKeySetProvider();

    public static BindPhoneViewModelKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
