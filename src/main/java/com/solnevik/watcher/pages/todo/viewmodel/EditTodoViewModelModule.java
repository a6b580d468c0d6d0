/*
 * Registers EditTodoViewModel with Hilt's view model machinery in two modules. The key module,
 * installed in the activity-retained component, adds the class to the key set with the value true.
 * The binding module, installed in the view model component, maps the same class key to the
 * injected EditTodoViewModel, typed as ViewModel.
 */
package com.solnevik.watcher.pages.todo.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(
  topLevelClass = EditTodoViewModel.class
)
public final class EditTodoViewModelModule {
  @Module
  @dagger.hilt.InstallIn(
    dagger.hilt.android.components.ActivityRetainedComponent.class
  )
  public static final class EditTodoViewModelKeyModule {
    // Registers the view model's class in the Hilt view model key set.
    @Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(
      EditTodoViewModel.class
    )
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provideEditTodoViewModelKey() {
      return true;
    }
  }

  @Module
  @dagger.hilt.InstallIn(
    dagger.hilt.android.components.ViewModelComponent.class
  )
  public abstract static class EditTodoViewModelBindingModule {
    /**
     * Exposes the injected instance under the EditTodoViewModel class key, matching the key-set
     * entry.
     */
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(
      EditTodoViewModel.class
    )
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel bindEditTodoViewModel(EditTodoViewModel viewModel);
  }
}
