package com.solnevik.watcher.pages.login.viewmodel;

import com.solnevik.watcher.repository.AppRepository;

import hj.e;
import hj.h_2;
import hj.w_2;
import hj.x_2;

import javax.inject.Provider;

/**
 * Each get() builds a new LoginPhoneViewModel, and nothing is cached here.
 */
@e
@w_2
@x_2
public final class LoginPhoneViewModelFactory implements h_2<LoginPhoneViewModel> {
  public final Provider<AppRepository> repositoryProvider;

  public LoginPhoneViewModelFactory(Provider<AppRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginPhoneViewModel get() {
    // The repository comes from the provider on every call, so the provider decides whether view
    // models share one instance.
    return newInstance(repositoryProvider.get());
  }

  public static LoginPhoneViewModelFactory create(Provider<AppRepository> repositoryProvider) {
    return new LoginPhoneViewModelFactory(repositoryProvider);
  }

  public static LoginPhoneViewModel newInstance(AppRepository repository) {
    return new LoginPhoneViewModel(repository);
  }
}
