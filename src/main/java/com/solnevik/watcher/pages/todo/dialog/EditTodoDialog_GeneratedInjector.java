/*
 * Declares the Hilt entry point, installed in the fragment component, through which
 * Hilt_EditTodoDialog injects the members of an EditTodoDialog.
 */
package com.solnevik.watcher.pages.todo.dialog;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = EditTodoDialog.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface EditTodoDialog_GeneratedInjector {
  void injectEditTodoDialog(EditTodoDialog dialog);
}
