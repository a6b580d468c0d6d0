package com.solnevik.watcher.pages.todo.viewmodel;

import androidx.lifecycle.ViewModel;

import ci.h_2;
import ci.i_2;

@si.a_2(
  topLevelClass = TodoViewModel.class
)
public final class TodoViewModelModule {
  @h_2
  @ei.e(
    gi.b_2.class
  )
  public static final class TodoViewModelKeyModule {
    // Registers the view model's class in the Hilt view model key set.
    @i_2
    @jj.d
    @jj.f(
      TodoViewModel.class
    )
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provideTodoViewModelKey() {
      // Only the key annotation matters here; the value is always true.
      return true;
    }
  }

  @h_2
  @ei.e(
    gi.f.class
  )
  public abstract static class TodoViewModelBindingModule {
    /**
     * Exposes the injected view model as a plain ViewModel under its class key.
     */
    @ci.a_2
    @jj.d
    @jj.f(
      TodoViewModel.class
    )
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel bindTodoViewModel(TodoViewModel viewModel);
  }
}
