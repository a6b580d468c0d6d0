package com.solnevik.watcher.pages.user.viewmodel;

import hj.w_2;
import hj.x_2;

@x_2
@w_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@hj.e
public final class UserInfoEditKeySetProvider implements hj.h_2<Boolean> {
  /**
   * Stateless, so one shared instance serves every caller; the holder class builds it when first
   * accessed.
   */
  public static UserInfoEditKeySetProvider create() {
    return UserInfoEditKeySetHolder.getInstance();
  }

  public static boolean isEnabled() {
    return UserInfoEditViewModelModule.UserInfoEditFeatureModule.provideFeatureEnabled();
  }

  @Override
  public Boolean get() {
    return isEnabled();
  }

  public static final class UserInfoEditKeySetHolder {
    public static final UserInfoEditKeySetProvider INSTANCE = new UserInfoEditKeySetProvider();

    public static UserInfoEditKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
