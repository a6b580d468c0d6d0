/*
 * Registers FriendRequestListViewModel with Hilt in two halves. A flag module in the
 * activity-retained component adds the class to the view-model key set, and a binds module in the
 * view-model component maps the same class key to the instance Dagger builds. Both entries share
 * one lazy class key, so changing one without the other breaks the lookup.
 */
package com.solnevik.watcher.pages.friend.viewmodel;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = FriendRequestListViewModel.class
)
public final class FriendRequestListViewModelModule {
  @dagger.Module
  @dagger.hilt.InstallIn(
      dagger.hilt.android.components.ActivityRetainedComponent.class
  )
  public static final class FriendRequestListViewModelFlagModule {
    /**
     * The value only marks that the class is present; the map key, not the boolean, carries the
     * meaning.
     */
    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(FriendRequestListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @dagger.hilt.InstallIn(
      dagger.hilt.android.components.ViewModelComponent.class
  )
  public abstract static class FriendRequestListViewModelBindsModule {
    /**
     * The concrete view model is exposed as a plain ViewModel under the class key, with no extra
     * construction code here.
     */
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(FriendRequestListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(FriendRequestListViewModel viewModel);
  }
}
