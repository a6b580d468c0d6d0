package com.solnevik.watcher.pages.friend.viewmodel;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@si.a_2(
    topLevelClass = FriendRequestListViewModel.class
)
public final class FriendRequestListViewModelModule {
  @ci.h_2
  @ei.e(
      gi.b_2.class
  )
  public static final class FriendRequestListViewModelFlagModule {
    @ci.i_2
    @jj.d
    @jj.f(FriendRequestListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @ci.h_2
  @ei.e(
      gi.f.class
  )
  public abstract static class FriendRequestListViewModelBindsModule {
    @ci.a_2
    @jj.d
    @jj.f(FriendRequestListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(FriendRequestListViewModel viewModel);
  }
}
