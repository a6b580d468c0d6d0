/*
 * Supplies the boolean that registers LoginSmsViewModel in Hilt's ViewModel key set. get and the
 * static provideEnabled both forward to
 * LoginSmsViewModelModule.LoginSmsKeyModule.provideIsEnabled, which returns true.
 */
package com.solnevik.watcher.pages.login.viewmodel;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;


@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LoginSmsKeySetProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static LoginSmsKeySetProvider create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provideEnabled() {
    return LoginSmsViewModelModule.LoginSmsKeyModule.provideIsEnabled();
  }

  /**
   * INSTANCE is built once, when the holder is first initialized. create returns it every time, as
   * the factory keeps no state.
   */
  public static final class InstanceHolder {
    public static final LoginSmsKeySetProvider INSTANCE = new LoginSmsKeySetProvider();

    public static LoginSmsKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
