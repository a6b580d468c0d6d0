package com.solnevik.watcher.pages.user.viewmodel;

import hj.w_2;
import hj.x_2;

@x_2
@w_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@hj.e
public final class BindPhoneBySmsKeySetProvider implements hj.h_2<Boolean> {
  public static BindPhoneBySmsKeySetProvider create() {
    // The provider has no state, so one shared instance serves every caller; the holder class
    // builds it on first use.
    return BindPhoneBySmsKeySetHolder.getInstance();
  }

  public static boolean isEnabled() {
    return BindPhoneBySmsViewModelModule.BindPhoneBySmsFeatureModule.provideFeatureEnabled();
  }

  @Override
  public Boolean get() {
    return isEnabled();
  }

  public static final class BindPhoneBySmsKeySetHolder {
    public static final BindPhoneBySmsKeySetProvider INSTANCE = new BindPhoneBySmsKeySetProvider();

    public static BindPhoneBySmsKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
