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
public final class LocalRepositoryFactory implements h_2<PrivacyRepository> {
  public final Provider<ApiDataSource> dataSourceProvider;

  public LocalRepositoryFactory(Provider<ApiDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public PrivacyRepository get() {
    // A new PrivacyRepository is built on every call; this method itself never caches the result.
    return newInstance(dataSourceProvider.get());
  }

  public static LocalRepositoryFactory create(Provider<ApiDataSource> dataSourceProvider) {
    return new LocalRepositoryFactory(dataSourceProvider);
  }

  /**
   * Static so the repository can be built without a factory instance.
   */
  public static PrivacyRepository newInstance(ApiDataSource apiDataSource) {
    return new PrivacyRepository(apiDataSource);
  }
}
