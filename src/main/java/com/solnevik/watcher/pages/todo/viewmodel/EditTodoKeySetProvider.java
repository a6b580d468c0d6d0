package com.solnevik.watcher.pages.todo.viewmodel;

import hj.h_2;
import hj.w_2;
import hj.x_2;

@hj.e
@w_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@x_2
public final class EditTodoKeySetProvider implements h_2<Boolean> {
  @Override
  public Boolean get() {
    // Always true, delegating to the key module's method.
    return provideEditTodoKeySet();
  }

  public static EditTodoKeySetProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  public static boolean provideEditTodoKeySet() {
    return EditTodoViewModelModule.EditTodoViewModelKeyModule.provideEditTodoViewModelKey();
  }

  public static final class InstanceHolder {
    /**
     * Stateless, so one shared instance is created when InstanceHolder first loads.
     */
    public static final EditTodoKeySetProvider INSTANCE = new EditTodoKeySetProvider();

    public static EditTodoKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
