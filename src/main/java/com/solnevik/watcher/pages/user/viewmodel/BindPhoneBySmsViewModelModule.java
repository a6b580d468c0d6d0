/*
 * Registers BindPhoneBySmsViewModel with Hilt through two modules that share one class key. The
 * module installed in ActivityRetainedComponent adds the class to the view model key set. The
 * module installed in ViewModelComponent places the view model itself in the HiltViewModelMap,
 * typed as ViewModel. Both entries must keep the same class key, so that a class found in the key
 * set has a matching map entry.
 */
package com.solnevik.watcher.pages.user.viewmodel;

import dagger.hilt.codegen.OriginatingElement;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@OriginatingElement(
    topLevelClass = BindPhoneBySmsViewModel.class
)
public final class BindPhoneBySmsViewModelModule {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class BindPhoneBySmsFeatureModule {
    @Provides
    @IntoMap
    @LazyClassKey(BindPhoneBySmsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideFeatureEnabled() {
      // Registers the view model class in Hilt's view model key set.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindPhoneBySmsViewModelBinding {
    @Binds
    @LazyClassKey(BindPhoneBySmsViewModel.class)
    @IntoMap
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(BindPhoneBySmsViewModel vm);
  }
}
