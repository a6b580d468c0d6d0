/*
 * Builds FriendInfoViewModel instances for Dagger. get() pulls a FriendRepository and a
 * PrivacyRepository from the stored providers and passes both to newInstance, which calls the
 * constructor. create only wraps the two providers, while newInstance can be called directly when
 * both repositories are already available.
 */
package com.solnevik.watcher.pages.friend.viewmodel;

import com.solnevik.watcher.repository.FriendRepository;
import com.solnevik.watcher.repository.PrivacyRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FriendInfoViewModel_Factory implements Factory<FriendInfoViewModel> {
  /**
   * Providers are kept instead of repositories so each get() asks for them again; whether the same
   * object comes back depends on how each repository is bound.
   */
  public final Provider<FriendRepository> repositoryProvider;

  public final Provider<PrivacyRepository> privacyRepositoryProvider;

  public FriendInfoViewModel_Factory(Provider<FriendRepository> repositoryProvider,
      Provider<PrivacyRepository> privacyRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.privacyRepositoryProvider = privacyRepositoryProvider;
  }

  @Override
  public FriendInfoViewModel get() {
    // Resolves the friend repository first, then the privacy repository, matching the
    // constructor's parameter order.
    return newInstance(repositoryProvider.get(), privacyRepositoryProvider.get());
  }

  public static FriendInfoViewModel_Factory create(Provider<FriendRepository> repositoryProvider,
      Provider<PrivacyRepository> privacyRepositoryProvider) {
    return new FriendInfoViewModel_Factory(repositoryProvider, privacyRepositoryProvider);
  }

  public static FriendInfoViewModel newInstance(FriendRepository repository,
      PrivacyRepository privacyRepository) {
    // Passes both arguments straight to the constructor without checking them.
    return new FriendInfoViewModel(repository, privacyRepository);
  }
}
