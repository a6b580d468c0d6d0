/*
 * Dagger factory that produces LoginViewModel instances. create stores the injected
 * LoginRepository provider. get passes the provider's current repository into newInstance, which
 * constructs the view model.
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
public final class LoginViewModelFactory implements Factory<LoginViewModel> {
  public final Provider<LoginRepository> repositoryProvider;

  public LoginViewModelFactory(Provider<LoginRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // A new view model per call, with repositoryProvider consulted each time. Whether the
    // repository is shared follows that provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static LoginViewModelFactory create(Provider<LoginRepository> repositoryProvider) {
    return new LoginViewModelFactory(repositoryProvider);
  }

  /**
   * Builds directly from a repository the caller already has, without a provider.
   */
  public static LoginViewModel newInstance(LoginRepository repository) {
    return new LoginViewModel(repository);
  }
}
