/*
 * Dagger factory for LoginSmsViewModel. create stores a LoginRepository provider in a new factory.
 * get pulls a repository from that provider and passes it to newInstance, which runs the view
 * model's constructor.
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
public final class LoginSmsViewModelFactory implements Factory<LoginSmsViewModel> {
  public final Provider<LoginRepository> repositoryProvider;

  public LoginSmsViewModelFactory(Provider<LoginRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginSmsViewModel get() {
    // Every call yields a fresh view model, and repositoryProvider is queried each time. Sharing
    // of the repository is up to that provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static LoginSmsViewModelFactory create(Provider<LoginRepository> repositoryProvider) {
    return new LoginSmsViewModelFactory(repositoryProvider);
  }

  /**
   * Lets callers that already hold a repository construct the view model without a provider.
   */
  public static LoginSmsViewModel newInstance(LoginRepository repository) {
    return new LoginSmsViewModel(repository);
  }
}
