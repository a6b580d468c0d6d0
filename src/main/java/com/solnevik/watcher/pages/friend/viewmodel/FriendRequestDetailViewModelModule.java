package com.solnevik.watcher.pages.friend.viewmodel;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@si.a_2(
    topLevelClass = FriendRequestDetailViewModel.class
)
public final class FriendRequestDetailViewModelModule {
  @ci.h_2
  @ei.e(
      gi.b_2.class
  )
  public static final class FriendRequestDetailViewModelFlagModule {
    @ci.i_2
    @jj.d
    @jj.f(FriendRequestDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @ci.h_2
  @ei.e(
      gi.f.class
  )
  public abstract static class FriendRequestDetailViewModelBindsModule {
    @ci.a_2
    @jj.d
    @jj.f(FriendRequestDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(FriendRequestDetailViewModel viewModel);
  }
}
