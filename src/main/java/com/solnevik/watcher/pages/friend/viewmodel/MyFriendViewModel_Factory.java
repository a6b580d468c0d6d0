/*
 * Builds MyFriendViewModel instances for Dagger. get() pulls a FriendRepository from the stored
 * provider and passes it to newInstance, which calls the constructor. Unlike the other friend view
 * models, this one needs no privacy repository.
 */
package com.solnevik.watcher.pages.friend.viewmodel;

import com.solnevik.watcher.repository.FriendRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MyFriendViewModel_Factory implements Factory<MyFriendViewModel> {
  /**
   * Kept as a provider so each get() asks for the repository again; whether the same object comes
   * back depends on how it is bound.
   */
  public final Provider<FriendRepository> repositoryProvider;

  public MyFriendViewModel_Factory(Provider<FriendRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyFriendViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static MyFriendViewModel_Factory create(Provider<FriendRepository> repositoryProvider) {
    return new MyFriendViewModel_Factory(repositoryProvider);
  }

  public static MyFriendViewModel newInstance(FriendRepository repository) {
    // Passes the argument straight to the constructor without checking it.
    return new MyFriendViewModel(repository);
  }
}
