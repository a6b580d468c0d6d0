/*
 * Registers ImproveUserInfoViewModel with Hilt through two modules keyed by the same class. The
 * module installed in ActivityRetainedComponent contributes the class to the view model key set.
 * The module installed in ViewModelComponent binds the concrete view model, as a ViewModel, into
 * the HiltViewModelMap. The two class keys must stay identical, so that a class listed in the key
 * set has its matching map entry.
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
    topLevelClass = ImproveUserInfoViewModel.class
)
public final class ImproveUserInfoViewModelModule {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ImproveUserInfoFeatureModule {
    @Provides
    @IntoMap
    @LazyClassKey(ImproveUserInfoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideFeatureEnabled() {
      // Registers the view model class in Hilt's view model key set.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ImproveUserInfoViewModelBinding {
    @Binds
    @LazyClassKey(ImproveUserInfoViewModel.class)
    @IntoMap
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(ImproveUserInfoViewModel vm);
  }
}
