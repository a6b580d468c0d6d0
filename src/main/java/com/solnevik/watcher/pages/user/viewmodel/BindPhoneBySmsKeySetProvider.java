/*
 * Supplies the Boolean entry that puts BindPhoneBySmsViewModel in Hilt's view model key set. It
 * reads the value from BindPhoneBySmsFeatureModule.provideFeatureEnabled; create hands out one
 * shared instance, and get boxes whatever isEnabled returns.
 */
package com.solnevik.watcher.pages.user.viewmodel;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;


@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class BindPhoneBySmsKeySetProvider implements Factory<Boolean> {
  public static BindPhoneBySmsKeySetProvider create() {
    return BindPhoneBySmsKeySetHolder.getInstance();
  }

  public static boolean isEnabled() {
    return BindPhoneBySmsViewModelModule.BindPhoneBySmsFeatureModule.provideFeatureEnabled();
  }

  @Override
  public Boolean get() {
    return isEnabled();
  }

  public static final class BindPhoneBySmsKeySetHolder {
    /**
     * Built once, when the holder class initializes; the provider has no fields, so this one
     * instance serves every create call.
     */
    public static final BindPhoneBySmsKeySetProvider INSTANCE = new BindPhoneBySmsKeySetProvider();

    public static BindPhoneBySmsKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
