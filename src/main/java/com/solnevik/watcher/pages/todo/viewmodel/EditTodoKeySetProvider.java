/*
 * Supplies the Boolean stored in Hilt's view model key set for EditTodoViewModel. It delegates to
 * the key module in EditTodoViewModelModule, whose method always returns true.
 */
package com.solnevik.watcher.pages.todo.viewmodel;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class EditTodoKeySetProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEditTodoKeySet();
  }

  public static EditTodoKeySetProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  public static boolean provideEditTodoKeySet() {
    return EditTodoViewModelModule.EditTodoViewModelKeyModule.provideEditTodoViewModelKey();
  }

  /**
   * Holds one shared instance, which the outer getInstance returns, so callers reuse it instead of
   * creating providers.
   */
  public static final class InstanceHolder {
    public static final EditTodoKeySetProvider INSTANCE = new EditTodoKeySetProvider();

    public static EditTodoKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
