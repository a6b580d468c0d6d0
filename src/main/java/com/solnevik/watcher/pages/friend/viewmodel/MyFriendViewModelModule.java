/*
 * Registers MyFriendViewModel with Hilt in two halves. A flag module in the activity-retained
 * component adds the class to the view-model key set, and a binds module in the view-model
 * component maps the same class key to the instance Dagger builds. Both entries use the same lazy
 * class key, so changing one without the other breaks the lookup.
 */
package com.solnevik.watcher.pages.friend.viewmodel;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = MyFriendViewModel.class
)
public final class MyFriendViewModelModule {
  @dagger.Module
  @dagger.hilt.InstallIn(
      dagger.hilt.android.components.ActivityRetainedComponent.class
  )
  public static final class MyFriendViewModelFlagModule {
    /**
     * The value only marks that the class is present; the map key, not the boolean, carries the
     * meaning.
     */
    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(MyFriendViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @dagger.hilt.InstallIn(
      dagger.hilt.android.components.ViewModelComponent.class
  )
  public abstract static class MyFriendViewModelBindsModule {
    /**
     * The concrete view model is exposed as a plain ViewModel under the class key, with no extra
     * construction code.
     */
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(MyFriendViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(MyFriendViewModel viewModel);
  }
}
