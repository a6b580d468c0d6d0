package com.solnevik.watcher.pages.friend.viewmodel;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@si.a_2(
    topLevelClass = MyFriendViewModel.class
)
public final class MyFriendViewModelModule {
  @ci.h_2
  @ei.e(
      gi.b_2.class
  )
  public static final class MyFriendViewModelFlagModule {
    @ci.i_2
    @jj.d
    @jj.f(MyFriendViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @ci.h_2
  @ei.e(
      gi.f.class
  )
  public abstract static class MyFriendViewModelBindsModule {
    @ci.a_2
    @jj.d
    @jj.f(MyFriendViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(MyFriendViewModel viewModel);
  }
}
