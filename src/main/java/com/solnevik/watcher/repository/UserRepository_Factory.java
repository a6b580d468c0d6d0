/*
 * Dagger Factory producing UserRepository from the ApiDataSource in dataSourceProvider.
 */
package com.solnevik.watcher.repository;

import com.solnevik.watcher.datasource.ApiDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is metadata; get() still returns a new UserRepository on every call, leaving
 * any caching to whoever holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UserRepository_Factory implements Factory<UserRepository> {
  public final Provider<ApiDataSource> dataSourceProvider;

  public UserRepository_Factory(Provider<ApiDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public UserRepository get() {
    return newInstance(dataSourceProvider.get());
  }

  public static UserRepository_Factory create(Provider<ApiDataSource> dataSourceProvider) {
    return new UserRepository_Factory(dataSourceProvider);
  }

  /**
   * Called by get() and usable directly with an existing ApiDataSource.
   */
  public static UserRepository newInstance(ApiDataSource apiDataSource) {
    return new UserRepository(apiDataSource);
  }
}
