package com.solnevik.watcher.pages.todo.viewmodel;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class TodoKeySetProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideTodoKeySet();
  }

  public static TodoKeySetProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  public static boolean provideTodoKeySet() {
    return TodoViewModelModule.TodoViewModelKeyModule.provideTodoViewModelKey();
  }

  /**
   * Holds one shared instance, returned by the outer getInstance, so callers never create their
   * own provider.
   */
  public static final class InstanceHolder {
    public static final TodoKeySetProvider INSTANCE = new TodoKeySetProvider();

    public static TodoKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
