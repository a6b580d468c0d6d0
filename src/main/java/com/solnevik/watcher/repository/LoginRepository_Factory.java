/*
 * Dagger Factory for LoginRepository, whose only dependency is the ApiDataSource taken from
 * dataSourceProvider.
 */
package com.solnevik.watcher.repository;

import com.solnevik.watcher.datasource.ApiDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is only recorded here; get() still constructs a new LoginRepository on every
 * call, so any caching is left to whoever holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LoginRepository_Factory implements Factory<LoginRepository> {
  public final Provider<ApiDataSource> dataSourceProvider;

  public LoginRepository_Factory(Provider<ApiDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public LoginRepository get() {
    return newInstance(dataSourceProvider.get());
  }

  public static LoginRepository_Factory create(Provider<ApiDataSource> dataSourceProvider) {
    return new LoginRepository_Factory(dataSourceProvider);
  }

  /**
   * Used by get() and callable directly when an ApiDataSource is already at hand.
   */
  public static LoginRepository newInstance(ApiDataSource apiDataSource) {
    return new LoginRepository(apiDataSource);
  }
}
