package com.solnevik.watcher.pages.user.viewmodel;

import hj.w_2;
import hj.x_2;

@x_2
@w_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@hj.e
public final class ImproveUserInfoKeySetProvider implements hj.h_2<Boolean> {
  /**
   * The provider keeps no state, so every caller shares one instance, created by the holder class
   * on first use.
   */
  public static ImproveUserInfoKeySetProvider create() {
    return ImproveUserInfoKeySetHolder.getInstance();
  }

  public static boolean isEnabled() {
    return ImproveUserInfoViewModelModule.ImproveUserInfoFeatureModule.provideFeatureEnabled();
  }

  @Override
  public Boolean get() {
    return isEnabled();
  }

  public static final class ImproveUserInfoKeySetHolder {
    public static final ImproveUserInfoKeySetProvider INSTANCE = new ImproveUserInfoKeySetProvider();

    public static ImproveUserInfoKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
