package com.solnevik.watcher.pages.user.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@si.a_2(
    topLevelClass = UserInfoEditViewModel.class
)
public final class UserInfoEditViewModelModule {
  @ci.h_2
  @ei.e(gi.b_2.class)
  public static final class UserInfoEditFeatureModule {
    @ci.i_2
    @jj.d
    @jj.f(UserInfoEditViewModel.class)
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
  public abstract static class UserInfoEditViewModelBinding {
    @ci.a_2
    @jj.f(UserInfoEditViewModel.class)
    @jj.d
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(UserInfoEditViewModel vm);
  }
}
