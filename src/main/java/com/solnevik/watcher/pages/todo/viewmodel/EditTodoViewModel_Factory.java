package com.solnevik.watcher.pages.todo.viewmodel;

import com.solnevik.watcher.repository.TodoRepository;

import hj.h_2;
import hj.w_2;
import hj.x_2;

import javax.inject.Provider;

@hj.e
@w_2
@x_2
public final class EditTodoViewModel_Factory implements h_2<EditTodoViewModel> {
  public final Provider<TodoRepository> repositoryProvider;

  public EditTodoViewModel_Factory(Provider<TodoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EditTodoViewModel get() {
    // Queries the provider on every call, so each get builds a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static EditTodoViewModel_Factory create(Provider<TodoRepository> repositoryProvider) {
    return new EditTodoViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the view model without a provider.
   */
  public static EditTodoViewModel newInstance(TodoRepository repository) {
    return new EditTodoViewModel(repository);
  }
}
