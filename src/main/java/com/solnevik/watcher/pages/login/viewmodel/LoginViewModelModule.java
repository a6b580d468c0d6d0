/*
 * Registers LoginViewModel for Hilt ViewModel injection. LoginBindsModule, installed in
 * ViewModelComponent, maps the class to the injected view model. LoginKeyModule, installed in
 * ActivityRetainedComponent, places the class in the key set Hilt uses to recognize its own
 * ViewModels.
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

@OriginatingElement(topLevelClass = LoginViewModel.class)
public final class LoginViewModelModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class LoginBindsModule {
    /**
     * Adds the injected LoginViewModel to the ViewModel map under a LazyClassKey, which stores the
     * class name so building the map does not load the class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LoginViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(LoginViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class LoginKeyModule {
    /**
     * Returns true as the key-set value; LoginKeySetProvider returns it.
     */
    @Provides
    @IntoMap
    @LazyClassKey(LoginViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideIsEnabled() {
      return true;
    }
  }
}
