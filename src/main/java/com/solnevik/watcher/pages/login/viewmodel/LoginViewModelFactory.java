package com.solnevik.watcher.pages.login.viewmodel;

import com.solnevik.watcher.repository.AppRepository;

import hj.e;
import hj.h_2;
import hj.w_2;
import hj.x_2;

import javax.inject.Provider;

/**
 * Each get() builds a new LoginViewModel, and nothing is cached here.
 */
@e
@w_2
@x_2
public final class LoginViewModelFactory implements h_2<LoginViewModel> {
  public final Provider<AppRepository> repositoryProvider;

  public LoginViewModelFactory(Provider<AppRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // The repository comes from the provider on every call, so the provider decides whether view
    // models share one instance.
    return newInstance(repositoryProvider.get());
  }

  public static LoginViewModelFactory create(Provider<AppRepository> repositoryProvider) {
    return new LoginViewModelFactory(repositoryProvider);
  }

  public static LoginViewModel newInstance(AppRepository repository) {
    return new LoginViewModel(repository);
  }
}
