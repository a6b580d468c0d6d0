package com.solnevik.watcher.pages.user.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@si.a_2(
    topLevelClass = BindPhoneViewModel.class
)
public final class BindPhoneViewModelModule {
  @ci.h_2
  @ei.e(gi.b_2.class)
  public static final class BindPhoneViewModelFeatureModule {
    @ci.i_2
    @jj.d
    @jj.f(BindPhoneViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideFeatureEnabled() {
      // Registers the view model class in Hilt's view model key set.
      return true;
    }
  }

  /**
   * Binds the view model into Hilt's view model map under its class key, matching the key set
   * entry above.
   */
  @ci.h_2
  @ei.e(gi.f.class)
  public abstract static class BindPhoneViewModelBinding {
    @ci.a_2
    @jj.f(BindPhoneViewModel.class)
    @jj.d
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(BindPhoneViewModel vm);
  }
}
