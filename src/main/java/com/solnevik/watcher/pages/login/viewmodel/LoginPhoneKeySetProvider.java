package com.solnevik.watcher.pages.login.viewmodel;

import hj.e;
import hj.h_2;
import hj.w_2;
import hj.x_2;

@e
@w_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@x_2
public final class LoginPhoneKeySetProvider implements h_2<Boolean> {
  @Override
  public Boolean get() {
    // Always true, since the value comes straight from LoginPhoneKeyModule.
    return provideEnabled();
  }

  public static LoginPhoneKeySetProvider create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provideEnabled() {
    return LoginPhoneViewModelModule.LoginPhoneKeyModule.provideIsEnabled();
  }

  public static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder is first initialized, and create() always hands out this one
     * instance.
     */
    public static final LoginPhoneKeySetProvider INSTANCE = new LoginPhoneKeySetProvider();

    public static LoginPhoneKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
