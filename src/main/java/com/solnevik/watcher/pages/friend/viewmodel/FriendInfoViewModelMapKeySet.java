/*
 * Supplies the Boolean flag that Hilt's view-model key set holds for FriendInfoViewModel by
 * reading the flag module's provide method, and hands out one shared instance through a nested
 * holder class.
 */
package com.solnevik.watcher.pages.friend.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class FriendInfoViewModelMapKeySet implements Factory<Boolean> {
  /**
   * Returns the holder's single instance instead of building a new one; the class has no fields,
   * so one instance serves every caller.
   */
  public static FriendInfoViewModelMapKeySet create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Always true here, because the flag module's provide method returns a constant.
   */
  public static boolean isEnabled() {
    return FriendInfoViewModelModule.FriendInfoViewModelFlagModule.provide();
  }

  @Override
  public Boolean get() {
    return isEnabled();
  }

  public static final class InstanceHolder {
    public static final FriendInfoViewModelMapKeySet INSTANCE = new FriendInfoViewModelMapKeySet();

    public static FriendInfoViewModelMapKeySet getInstance() {
      return INSTANCE;
    }
  }
}
