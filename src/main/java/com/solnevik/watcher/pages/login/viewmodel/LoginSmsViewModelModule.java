package com.solnevik.watcher.pages.login.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@si.a_2(topLevelClass = LoginSmsViewModel.class)
public final class LoginSmsViewModelModule {
  @ci.h_2
  @ei.e(gi.f.class)
  public abstract static class LoginSmsBindsModule {
    /**
     * Puts LoginSmsViewModel into Hilt's ViewModel map under its own class key.
     */
    @ci.a_2
    @jj.d
    @jj.f(LoginSmsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(LoginSmsViewModel vm);
  }

  @ci.h_2
  @ei.e(gi.b_2.class)
  public static final class LoginSmsKeyModule {
    /**
     * This always returns true, so the class always stays in Hilt's view model key set.
     */
    @ci.i_2
    @jj.d
    @jj.f(LoginSmsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideIsEnabled() {
      return true;
    }
  }
}
