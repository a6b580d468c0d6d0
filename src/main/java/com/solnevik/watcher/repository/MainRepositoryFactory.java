package com.solnevik.watcher.repository;

import com.solnevik.watcher.datasource.ApiDataSource;
import com.solnevik.watcher.datasource.LocalDataSource;

import hj.e;
import hj.h_2;
import hj.w_2;
import hj.x_2;

import javax.inject.Provider;

@x_2
@w_2
@e
public final class MainRepositoryFactory implements h_2<FriendRepository> {
  public final Provider<ApiDataSource> dataSourceProvider;

  public final Provider<LocalDataSource> localDataSourceProvider;

  public MainRepositoryFactory(Provider<ApiDataSource> dataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public FriendRepository get() {
    // Both providers are asked again on every get(), so whether repositories share data sources
    // depends on how those providers are scoped.
    return newInstance(dataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static MainRepositoryFactory create(Provider<ApiDataSource> dataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new MainRepositoryFactory(dataSourceProvider, localDataSourceProvider);
  }

  /**
   * Static so a FriendRepository can be built from dependencies already in hand, without a factory
   * instance.
   */
  public static FriendRepository newInstance(ApiDataSource apiDataSource,
      LocalDataSource localDataSource) {
    return new FriendRepository(apiDataSource, localDataSource);
  }
}
