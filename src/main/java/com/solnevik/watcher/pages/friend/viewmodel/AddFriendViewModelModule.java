package com.solnevik.watcher.pages.friend.viewmodel;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@si.a_2(
    topLevelClass = AddFriendViewModel.class
)
public final class AddFriendViewModelModule {
  @ci.h_2
  @ei.e(
      gi.b_2.class
  )
  public static final class AddFriendViewModelFlagModule {
    @ci.i_2
    @jj.d
    @jj.f(AddFriendViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @ci.h_2
  @ei.e(
      gi.f.class
  )
  public abstract static class AddFriendViewModelBindsModule {
    @ci.a_2
    @jj.d
    @jj.f(AddFriendViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(AddFriendViewModel viewModel);
  }
}
