/*
 * Builds UserInfoEditViewModel from a UserRepository and a LoginRepository, each obtained from its
 * own Provider. get resolves both providers on every call, the user repository first, and passes
 * them to newInstance in that order. Each call therefore yields a fresh view model, and nothing is
 * cached here.
 */
package com.solnevik.watcher.pages.user.viewmodel;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;


import com.solnevik.watcher.repository.LoginRepository;
import com.solnevik.watcher.repository.UserRepository;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserInfoEditViewModelFactory implements Factory<UserInfoEditViewModel> {
  public final Provider<UserRepository> repositoryProvider;

  public final Provider<LoginRepository> loginRepositoryProvider;

  /**
   * create, this constructor and newInstance all take the UserRepository first. Because the two
   * providers have different types, passing them the other way round is a compile error rather
   * than a silent mix-up.
   */
  public UserInfoEditViewModelFactory(Provider<UserRepository> repositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public UserInfoEditViewModel get() {
    return newInstance(repositoryProvider.get(), loginRepositoryProvider.get());
  }

  public static UserInfoEditViewModelFactory create(Provider<UserRepository> repositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    return new UserInfoEditViewModelFactory(repositoryProvider, loginRepositoryProvider);
  }

  public static UserInfoEditViewModel newInstance(UserRepository repository,
      LoginRepository loginRepository) {
    return new UserInfoEditViewModel(repository, loginRepository);
  }
}
