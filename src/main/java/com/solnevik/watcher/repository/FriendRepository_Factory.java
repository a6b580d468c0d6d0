/*
 * Dagger Factory that builds a FriendRepository from an ApiDataSource and a LocalDataSource. Both
 * are pulled from their providers on every get(), so each call returns a new repository.
 */
package com.solnevik.watcher.repository;

import com.solnevik.watcher.datasource.ApiDataSource;
import com.solnevik.watcher.datasource.LocalDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty ScopeMetadata marks this binding as unscoped, unlike the singleton-scoped repository
 * factories beside it, and nothing here caches the result.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FriendRepository_Factory implements Factory<FriendRepository> {
  public final Provider<ApiDataSource> dataSourceProvider;

  public final Provider<LocalDataSource> localDataSourceProvider;

  public FriendRepository_Factory(Provider<ApiDataSource> dataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public FriendRepository get() {
    // The API source is fetched before the local one; each provider decides whether it hands back
    // a shared or a fresh instance.
    return newInstance(dataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static FriendRepository_Factory create(Provider<ApiDataSource> dataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new FriendRepository_Factory(dataSourceProvider, localDataSourceProvider);
  }

  public static FriendRepository newInstance(ApiDataSource apiDataSource,
      LocalDataSource localDataSource) {
    // Static path for callers that already hold both data sources; it bypasses the providers
    // entirely.
    return new FriendRepository(apiDataSource, localDataSource);
  }
}
