package com.solnevik.watcher.pages.login.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@si.a_2(topLevelClass = LoginPhoneViewModel.class)
public final class LoginPhoneViewModelModule {
  @ci.h_2
  @ei.e(gi.f.class)
  public abstract static class LoginPhoneBindsModule {
    /**
     * Puts LoginPhoneViewModel into Hilt's ViewModel map under its own class key.
     */
    @ci.a_2
    @jj.d
    @jj.f(LoginPhoneViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(LoginPhoneViewModel vm);
  }

  @ci.h_2
  @ei.e(gi.b_2.class)
  public static final class LoginPhoneKeyModule {
    /**
     * This always returns true, so the class always stays in Hilt's view model key set.
     */
    @ci.i_2
    @jj.d
    @jj.f(LoginPhoneViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideIsEnabled() {
      return true;
    }
  }
}
