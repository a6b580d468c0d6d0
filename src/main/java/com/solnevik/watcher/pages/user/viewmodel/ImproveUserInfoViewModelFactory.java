/*
 * Builds ImproveUserInfoViewModel around a UserRepository obtained from a Provider. get asks the
 * provider for a repository on every call and passes it to newInstance, so each call produces a
 * separate view model and nothing is cached here. The static create and newInstance let a caller
 * construct the factory or the view model directly.
 */
package com.solnevik.watcher.pages.user.viewmodel;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;


import com.solnevik.watcher.repository.UserRepository;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ImproveUserInfoViewModelFactory implements Factory<ImproveUserInfoViewModel> {
  public final Provider<UserRepository> repositoryProvider;

  public ImproveUserInfoViewModelFactory(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ImproveUserInfoViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static ImproveUserInfoViewModelFactory create(
      Provider<UserRepository> repositoryProvider) {
    return new ImproveUserInfoViewModelFactory(repositoryProvider);
  }

  public static ImproveUserInfoViewModel newInstance(UserRepository repository) {
    return new ImproveUserInfoViewModel(repository);
  }
}
