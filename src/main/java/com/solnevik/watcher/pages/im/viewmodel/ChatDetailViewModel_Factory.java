/*
 * Creates ChatDetailViewModel objects for Dagger: create stores a FriendRepository provider, and
 * each get pulls a repository from it and passes it to newInstance, which calls the constructor.
 */
package com.solnevik.watcher.pages.im.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.solnevik.watcher.repository.FriendRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatDetailViewModel_Factory implements Factory<ChatDetailViewModel> {
  public final Provider<FriendRepository> repositoryProvider;

  public ChatDetailViewModel_Factory(Provider<FriendRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChatDetailViewModel get() {
    // The provider is queried on every call, so whether view models share one repository depends
    // on how that provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static ChatDetailViewModel_Factory create(
      Provider<FriendRepository> repositoryProvider) {
    return new ChatDetailViewModel_Factory(repositoryProvider);
  }

  public static ChatDetailViewModel newInstance(FriendRepository repository) {
    return new ChatDetailViewModel(repository);
  }
}
