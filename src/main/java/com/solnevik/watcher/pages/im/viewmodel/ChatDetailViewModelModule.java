/*
 * Registers ChatDetailViewModel in Hilt's ViewModel map in two parts: a keyed true flag in the
 * activity-retained component, and a binding of the class to ViewModel in the ViewModel component.
 */
package com.solnevik.watcher.pages.im.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = ChatDetailViewModel.class
)
public final class ChatDetailViewModelModule {

  @InstallIn(ActivityRetainedComponent.class)
  @Module
  public static final class ViewModelFlagModule {
    @HiltViewModelMap.KeySet
    @Provides
    @IntoMap
    @LazyClassKey(ChatDetailViewModel.class)
    public static boolean provideEnabled() {
      // The true value under this class key marks ChatDetailViewModel as available to Hilt's
      // ViewModel factory; ViewModelEnabledKeySet returns this same value.
      return true;
    }
  }

  @InstallIn(ViewModelComponent.class)
  @Module
  public abstract static class ChatDetailViewModelBinding {
    @HiltViewModelMap
    @Binds
    @IntoMap
    @LazyClassKey(ChatDetailViewModel.class)
    public abstract ViewModel bindViewModel(ChatDetailViewModel viewModel);
  }
}
