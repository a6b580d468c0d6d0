package com.solnevik.watcher.pages.friend.viewmodel;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@si.a_2(
    topLevelClass = FriendInfoViewModel.class
)
public final class FriendInfoViewModelModule {
  @ci.h_2
  @ei.e(
      gi.b_2.class
  )
  public static final class FriendInfoViewModelFlagModule {
    @ci.i_2
    @jj.d
    @jj.f(FriendInfoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @ci.h_2
  @ei.e(
      gi.f.class
  )
  public abstract static class FriendInfoViewModelBindsModule {
    @ci.a_2
    @jj.d
    @jj.f(FriendInfoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(FriendInfoViewModel viewModel);
  }
}
