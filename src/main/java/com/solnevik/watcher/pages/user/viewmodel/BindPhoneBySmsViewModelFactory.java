/*
 * Builds BindPhoneBySmsViewModel around a LoginRepository obtained from a Provider. get resolves
 * the provider on every call and passes the result to newInstance, so each call returns a fresh
 * view model and nothing is cached here. The static create and newInstance let a caller make the
 * factory or the view model directly.
 */
package com.solnevik.watcher.pages.user.viewmodel;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;


import com.solnevik.watcher.repository.LoginRepository;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BindPhoneBySmsViewModelFactory implements Factory<BindPhoneBySmsViewModel> {
  public final Provider<LoginRepository> repositoryProvider;

  public BindPhoneBySmsViewModelFactory(Provider<LoginRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BindPhoneBySmsViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static BindPhoneBySmsViewModelFactory create(Provider<LoginRepository> repositoryProvider) {
    return new BindPhoneBySmsViewModelFactory(repositoryProvider);
  }

  public static BindPhoneBySmsViewModel newInstance(LoginRepository repository) {
    return new BindPhoneBySmsViewModel(repository);
  }
}
