/*
 * Registers LoginPhoneViewModel with Hilt in two parts. LoginPhoneBindsModule, installed in
 * ViewModelComponent, puts the view model into the class-keyed ViewModel map. LoginPhoneKeyModule,
 * installed in ActivityRetainedComponent, puts the same class key into the key set that marks it
 * as Hilt-created.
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

@OriginatingElement(topLevelClass = LoginPhoneViewModel.class)
public final class LoginPhoneViewModelModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class LoginPhoneBindsModule {
    /**
     * The injected LoginPhoneViewModel is added to the map under its class. LazyClassKey keys it
     * by class name, so the map can be built without loading the class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LoginPhoneViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(LoginPhoneViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class LoginPhoneKeyModule {
    /**
     * The true value is the key-set entry's payload; LoginPhoneKeySetProvider returns it.
     */
    @Provides
    @IntoMap
    @LazyClassKey(LoginPhoneViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideIsEnabled() {
      return true;
    }
  }
}
