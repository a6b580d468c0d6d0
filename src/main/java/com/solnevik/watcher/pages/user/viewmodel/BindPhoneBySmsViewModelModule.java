package com.solnevik.watcher.pages.user.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@si.a_2(
    topLevelClass = BindPhoneBySmsViewModel.class
)
public final class BindPhoneBySmsViewModelModule {
  @ci.h_2
  @ei.e(gi.b_2.class)
  public static final class BindPhoneBySmsFeatureModule {
    @ci.i_2
    @jj.d
    @jj.f(BindPhoneBySmsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideFeatureEnabled() {
      // Registers the view model class in Hilt's view model key set.
      return true;
    }
  }

  /**
   * Binds the view model into Hilt's view model map under its class key, the same key the key set
   * entry above uses.
   */
  @ci.h_2
  @ei.e(gi.f.class)
  public abstract static class BindPhoneBySmsViewModelBinding {
    @ci.a_2
    @jj.f(BindPhoneBySmsViewModel.class)
    @jj.d
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(BindPhoneBySmsViewModel vm);
  }
}
