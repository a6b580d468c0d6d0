package com.solnevik.watcher.pages.friend.viewmodel;

import com.solnevik.watcher.repository.FriendRepository;
import com.solnevik.watcher.repository.PrivacyRepository;
import hj.e;
import hj.h_2;
import hj.w_2;
import hj.x_2;

import javax.inject.Provider;

@e
@w_2
@x_2
public final class FriendInfoViewModel_Factory implements h_2<FriendInfoViewModel> {
  public final Provider<FriendRepository> repositoryProvider;

  public final Provider<PrivacyRepository> privacyRepositoryProvider;

  public FriendInfoViewModel_Factory(Provider<FriendRepository> repositoryProvider,
      Provider<PrivacyRepository> privacyRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.privacyRepositoryProvider = privacyRepositoryProvider;
  }

  @Override
  public FriendInfoViewModel get() {
    return newInstance(repositoryProvider.get(), privacyRepositoryProvider.get());
  }

  public static FriendInfoViewModel_Factory create(Provider<FriendRepository> repositoryProvider,
      Provider<PrivacyRepository> privacyRepositoryProvider) {
    return new FriendInfoViewModel_Factory(repositoryProvider, privacyRepositoryProvider);
  }

  public static FriendInfoViewModel newInstance(FriendRepository repository,
      PrivacyRepository privacyRepository) {
    return new FriendInfoViewModel(repository, privacyRepository);
  }
}
