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
public final class CacheRepositoryFactory implements h_2<LoginRepository> {
  public final Provider<ApiDataSource> dataSourceProvider;

  public CacheRepositoryFactory(Provider<ApiDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public LoginRepository get() {
    // A new LoginRepository is built on every call; this method itself never caches the result.
    return newInstance(dataSourceProvider.get());
  }

  public static CacheRepositoryFactory create(Provider<ApiDataSource> dataSourceProvider) {
    return new CacheRepositoryFactory(dataSourceProvider);
  }

  /**
   * Static so the repository can be built without a factory instance.
   */
  public static LoginRepository newInstance(ApiDataSource apiDataSource) {
    return new LoginRepository(apiDataSource);
  }
}
