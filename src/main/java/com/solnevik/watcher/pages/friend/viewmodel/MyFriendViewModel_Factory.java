package com.solnevik.watcher.pages.friend.viewmodel;

import com.solnevik.watcher.repository.FriendRepository;
import hj.e;
import hj.h_2;
import hj.w_2;
import hj.x_2;

import javax.inject.Provider;

@e
@w_2
@x_2
public final class MyFriendViewModel_Factory implements h_2<MyFriendViewModel> {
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
    return new MyFriendViewModel(repository);
  }
}
