/*
 * Dagger factory that builds a LoginPhoneViewModel from a LoginRepository supplied by the injected
 * provider. create wraps a provider in a new factory, and get feeds that provider's repository to
 * newInstance, which calls the constructor.
 */
package com.solnevik.watcher.pages.login.viewmodel;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import com.solnevik.watcher.repository.LoginRepository;


import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginPhoneViewModelFactory implements Factory<LoginPhoneViewModel> {
  public final Provider<LoginRepository> repositoryProvider;

  public LoginPhoneViewModelFactory(Provider<LoginRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginPhoneViewModel get() {
    // Each call asks repositoryProvider for a repository and makes a new view model. Whether two
    // view models share a repository depends on that provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static LoginPhoneViewModelFactory create(Provider<LoginRepository> repositoryProvider) {
    return new LoginPhoneViewModelFactory(repositoryProvider);
  }

  /**
   * Static path used when a repository is already at hand, skipping the provider.
   */
  public static LoginPhoneViewModel newInstance(LoginRepository repository) {
    return new LoginPhoneViewModel(repository);
  }
}
