/*
 * Builds BindPhoneViewModel around a LoginRepository obtained from a Provider. get resolves the
 * provider anew on each call and hands the repository to newInstance, so every call yields a new
 * view model and nothing is cached. The static create and newInstance let callers build the
 * factory or the view model without going through get.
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
public final class BindPhoneViewModelFactory implements Factory<BindPhoneViewModel> {
  public final Provider<LoginRepository> repositoryProvider;

  public BindPhoneViewModelFactory(Provider<LoginRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BindPhoneViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static BindPhoneViewModelFactory create(Provider<LoginRepository> repositoryProvider) {
    return new BindPhoneViewModelFactory(repositoryProvider);
  }

  public static BindPhoneViewModel newInstance(LoginRepository repository) {
    return new BindPhoneViewModel(repository);
  }
}
