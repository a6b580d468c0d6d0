package com.solnevik.watcher.pages.friend.viewmodel;

import hj.e;
import hj.h_2;
import hj.w_2;
import hj.x_2;

@e
@w_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@x_2
public final class FriendRequestListViewModelMapKeySet implements h_2<Boolean> {
  public static FriendRequestListViewModelMapKeySet create() {
    return InstanceHolder.getInstance();
  }

  public static boolean isEnabled() {
    return FriendRequestListViewModelModule.FriendRequestListViewModelFlagModule.provide();
  }

  @Override
  public Boolean get() {
    return isEnabled();
  }

  /**
   * Holds the one shared instance, built when this holder is first used; create() always returns
   * that same object.
   */
  public static final class InstanceHolder {
    public static final FriendRequestListViewModelMapKeySet INSTANCE = new FriendRequestListViewModelMapKeySet();

    public static FriendRequestListViewModelMapKeySet getInstance() {
      return INSTANCE;
    }
  }
}
