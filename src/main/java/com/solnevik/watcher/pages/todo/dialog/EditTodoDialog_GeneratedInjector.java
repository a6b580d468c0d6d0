package com.solnevik.watcher.pages.todo.dialog;

import ei.e;

import gi.c;

import si.a_2;

@e(c.class)
@a_2(topLevelClass = EditTodoDialog.class)
@ui.e
public interface EditTodoDialog_GeneratedInjector {
  /**
   * Called at most once per dialog, guarded by injectDialog's injected flag.
   */
  void injectEditTodoDialog(EditTodoDialog dialog);
}
