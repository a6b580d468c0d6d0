/*
 * Supplies the Boolean entry that lists UserInfoEditViewModel in Hilt's view model key set, taking
 * the value from UserInfoEditFeatureModule.provideFeatureEnabled. create returns one shared
 * instance, and get boxes what isEnabled reads.
 */
package com.solnevik.watcher.pages.user.viewmodel;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;


@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class UserInfoEditKeySetProvider implements Factory<Boolean> {
  public static UserInfoEditKeySetProvider create() {
    return UserInfoEditKeySetHolder.getInstance();
  }

  public static boolean isEnabled() {
    return UserInfoEditViewModelModule.UserInfoEditFeatureModule.provideFeatureEnabled();
  }

  @Override
  public Boolean get() {
    return isEnabled();
  }

  public static final class UserInfoEditKeySetHolder {
    /**
     * Created once, when the holder class initializes; the provider holds no state, so all callers
     * can share it.
     */
    public static final UserInfoEditKeySetProvider INSTANCE = new UserInfoEditKeySetProvider();

    public static UserInfoEditKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
