package com.solnevik.watcher.pages.todo.viewmodel;

import com.solnevik.watcher.repository.TodoRepository;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EditTodoViewModel_Factory implements Factory<EditTodoViewModel> {
  public final Provider<TodoRepository> repositoryProvider;

  public EditTodoViewModel_Factory(Provider<TodoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EditTodoViewModel get() {
    // Each call asks repositoryProvider for a repository and creates a new view model. A
    // repository is shared between view models only if that provider returns the same instance.
    return newInstance(repositoryProvider.get());
  }

  public static EditTodoViewModel_Factory create(Provider<TodoRepository> repositoryProvider) {
    return new EditTodoViewModel_Factory(repositoryProvider);
  }

  public static EditTodoViewModel newInstance(TodoRepository repository) {
    return new EditTodoViewModel(repository);
  }
}
