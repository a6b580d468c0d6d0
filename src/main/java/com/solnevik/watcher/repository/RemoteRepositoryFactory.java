package com.solnevik.watcher.repository;

import com.solnevik.watcher.datasource.ApiDataSource;

import hj.e;
import hj.h_2;
import hj.w_2;
import hj.x_2;

import javax.inject.Provider;

@x_2("javax.inject.Singleton")
@w_2
@e
public final class RemoteRepositoryFactory implements h_2<UserRepository> {
  public final Provider<ApiDataSource> dataSourceProvider;

  public RemoteRepositoryFactory(Provider<ApiDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public UserRepository get() {
    // A new UserRepository is built on every call; this method itself never caches the result.
    return newInstance(dataSourceProvider.get());
  }

  public static RemoteRepositoryFactory create(Provider<ApiDataSource> dataSourceProvider) {
    return new RemoteRepositoryFactory(dataSourceProvider);
  }

  /**
   * Static so the repository can be built without a factory instance.
   */
  public static UserRepository newInstance(ApiDataSource apiDataSource) {
    return new UserRepository(apiDataSource);
  }
}
