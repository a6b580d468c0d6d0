package com.solnevik.watcher.pages.todo.viewmodel;

import com.solnevik.watcher.repository.TodoRepository;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TodoViewModel_Factory implements Factory<TodoViewModel> {
  public final Provider<TodoRepository> repositoryProvider;

  public TodoViewModel_Factory(Provider<TodoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TodoViewModel get() {
    // Each call asks repositoryProvider again and creates a new view model. The repository is
    // shared only if that provider hands back the same instance.
    return newInstance(repositoryProvider.get());
  }

  public static TodoViewModel_Factory create(Provider<TodoRepository> repositoryProvider) {
    return new TodoViewModel_Factory(repositoryProvider);
  }

  public static TodoViewModel newInstance(TodoRepository repository) {
    return new TodoViewModel(repository);
  }
}
