/*
 * Builds AddFriendViewModel instances for Dagger. get() pulls a FriendRepository and a
 * PrivacyRepository from the stored providers and passes both to newInstance, which calls the
 * constructor. create only wraps the two providers, while newInstance can be called directly when
 * both repositories are already at hand.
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
public final class AddFriendViewModel_Factory implements Factory<AddFriendViewModel> {
  /**
   * Providers are kept instead of repositories so each get() asks for them again; whether the same
   * object comes back depends on how each repository is bound.
   */
  public final Provider<FriendRepository> repositoryProvider;

  public final Provider<PrivacyRepository> privacyRepositoryProvider;

  public AddFriendViewModel_Factory(Provider<FriendRepository> repositoryProvider,
      Provider<PrivacyRepository> privacyRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.privacyRepositoryProvider = privacyRepositoryProvider;
  }

  @Override
  public AddFriendViewModel get() {
    // Resolves the friend repository first, then the privacy repository, matching the
    // constructor's parameter order.
    return newInstance(repositoryProvider.get(), privacyRepositoryProvider.get());
  }

  public static AddFriendViewModel_Factory create(Provider<FriendRepository> repositoryProvider,
      Provider<PrivacyRepository> privacyRepositoryProvider) {
    return new AddFriendViewModel_Factory(repositoryProvider, privacyRepositoryProvider);
  }

  /**
   * Passes both arguments straight to the constructor without checking them.
   */
  public static AddFriendViewModel newInstance(FriendRepository repository,
      PrivacyRepository privacyRepository) {
    return new AddFriendViewModel(repository, privacyRepository);
  }
}
