/*
 * Supplies the Boolean entry that puts ImproveUserInfoViewModel in Hilt's view model key set,
 * reading it from ImproveUserInfoFeatureModule.provideFeatureEnabled. create hands out one shared
 * instance, and get boxes what isEnabled returns.
 */
package com.solnevik.watcher.pages.user.viewmodel;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;


@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ImproveUserInfoKeySetProvider implements Factory<Boolean> {
  public static ImproveUserInfoKeySetProvider create() {
    return ImproveUserInfoKeySetHolder.getInstance();
  }

  public static boolean isEnabled() {
    return ImproveUserInfoViewModelModule.ImproveUserInfoFeatureModule.provideFeatureEnabled();
  }

  @Override
  public Boolean get() {
    return isEnabled();
  }

  public static final class ImproveUserInfoKeySetHolder {
    /**
     * Built once, when the holder class initializes; the provider keeps no state, so sharing this
     * instance is enough.
     */
    public static final ImproveUserInfoKeySetProvider INSTANCE = new ImproveUserInfoKeySetProvider();

    public static ImproveUserInfoKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
