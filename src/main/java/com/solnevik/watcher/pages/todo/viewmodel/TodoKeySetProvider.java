package com.solnevik.watcher.pages.todo.viewmodel;

import hj.h_2;
import hj.w_2;
import hj.x_2;

@hj.e
@w_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@x_2
public final class TodoKeySetProvider implements h_2<Boolean> {
  @Override
  public Boolean get() {
    // Always true, delegating to the key module's method.
    return provideTodoKeySet();
  }

  public static TodoKeySetProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  public static boolean provideTodoKeySet() {
    return TodoViewModelModule.TodoViewModelKeyModule.provideTodoViewModelKey();
  }

  public static final class InstanceHolder {
    /**
     * Stateless, so one shared instance is created when InstanceHolder first loads.
     */
    public static final TodoKeySetProvider INSTANCE = new TodoKeySetProvider();

    public static TodoKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
