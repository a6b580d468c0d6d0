package com.solnevik.watcher.pages.friend.viewmodel;

import hj.e;
import hj.h_2;
import hj.w_2;
import hj.x_2;

@e
@w_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@x_2
public final class FriendInfoViewModelMapKeySet implements h_2<Boolean> {
  public static FriendInfoViewModelMapKeySet create() {
    return InstanceHolder.getInstance();
  }

  public static boolean isEnabled() {
    return FriendInfoViewModelModule.FriendInfoViewModelFlagModule.provide();
  }

  @Override
  public Boolean get() {
    return isEnabled();
  }

  /**
   * Holds the one shared instance, built when this holder is first used; create() always returns
   * it.
   */
  public static final class InstanceHolder {
    public static final FriendInfoViewModelMapKeySet INSTANCE = new FriendInfoViewModelMapKeySet();

    public static FriendInfoViewModelMapKeySet getInstance() {
      return INSTANCE;
    }
  }
}
