/*
 * Supplies the boolean that puts LoginViewModel into Hilt's ViewModel key set. Both get and the
 * static provideEnabled return what LoginViewModelModule.LoginKeyModule.provideIsEnabled returns,
 * which is true.
 */
package com.solnevik.watcher.pages.login.viewmodel;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;


@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LoginKeySetProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static LoginKeySetProvider create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provideEnabled() {
    return LoginViewModelModule.LoginKeyModule.provideIsEnabled();
  }

  /**
   * The holder's INSTANCE is built when InstanceHolder is first initialized, so create returns the
   * same stateless factory on every call.
   */
  public static final class InstanceHolder {
    public static final LoginKeySetProvider INSTANCE = new LoginKeySetProvider();

    public static LoginKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
