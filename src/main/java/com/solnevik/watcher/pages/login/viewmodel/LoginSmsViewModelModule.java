/*
 * Makes LoginSmsViewModel available through Hilt. LoginSmsBindsModule, in ViewModelComponent, maps
 * the class to the injected instance. LoginSmsKeyModule, in ActivityRetainedComponent, adds the
 * class to the key set Hilt checks when deciding whether it should create a ViewModel.
 */
package com.solnevik.watcher.pages.login.viewmodel;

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

@OriginatingElement(topLevelClass = LoginSmsViewModel.class)
public final class LoginSmsViewModelModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class LoginSmsBindsModule {
    /**
     * Binds the injected view model into the ViewModel map. The key is held as a class name
     * through LazyClassKey, so the class is not loaded just to fill the map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LoginSmsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(LoginSmsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class LoginSmsKeyModule {
    /**
     * The entry's value is true, and LoginSmsKeySetProvider hands it out.
     */
    @Provides
    @IntoMap
    @LazyClassKey(LoginSmsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideIsEnabled() {
      return true;
    }
  }
}
