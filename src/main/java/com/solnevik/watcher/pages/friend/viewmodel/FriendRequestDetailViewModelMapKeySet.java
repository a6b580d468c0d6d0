package com.solnevik.watcher.pages.friend.viewmodel;

import hj.e;
import hj.h_2;
import hj.w_2;
import hj.x_2;

@e
@w_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@x_2
public final class FriendRequestDetailViewModelMapKeySet implements h_2<Boolean> {
  public static FriendRequestDetailViewModelMapKeySet create() {
    return InstanceHolder.getInstance();
  }

  public static boolean isEnabled() {
    return FriendRequestDetailViewModelModule.FriendRequestDetailViewModelFlagModule.provide();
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
    public static final FriendRequestDetailViewModelMapKeySet INSTANCE = new FriendRequestDetailViewModelMapKeySet();

    public static FriendRequestDetailViewModelMapKeySet getInstance() {
      return INSTANCE;
    }
  }
}
