/*
 * Supplies the Boolean entry that lists BindPhoneViewModel in Hilt's view model key set. The value
 * comes from BindPhoneViewModelFeatureModule.provideFeatureEnabled; create returns a single shared
 * instance, and get boxes the primitive that isEnabled reads.
 */
package com.solnevik.watcher.pages.user.viewmodel;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;


@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class BindPhoneViewModelKeySetProvider implements Factory<Boolean> {
  public static BindPhoneViewModelKeySetProvider create() {
    return BindPhoneViewModelKeySetHolder.getInstance();
  }

  public static boolean isEnabled() {
    return BindPhoneViewModelModule.BindPhoneViewModelFeatureModule.provideFeatureEnabled();
  }

  @Override
  public Boolean get() {
    return isEnabled();
  }

  public static final class BindPhoneViewModelKeySetHolder {
    /**
     * Created once, when the holder class initializes; the provider carries no state, so every
     * create call can share this instance.
     */
    public static final BindPhoneViewModelKeySetProvider INSTANCE = new BindPhoneViewModelKeySetProvider();

    public static BindPhoneViewModelKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
