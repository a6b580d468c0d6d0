/*
 * Dagger Factory for PrivacyRepository, built from the single ApiDataSource supplied by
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
 * The Singleton scope is metadata only; get() constructs a new PrivacyRepository each time it is
 * called, so sharing one instance depends on the holder of this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PrivacyRepository_Factory implements Factory<PrivacyRepository> {
  public final Provider<ApiDataSource> dataSourceProvider;

  public PrivacyRepository_Factory(Provider<ApiDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public PrivacyRepository get() {
    return newInstance(dataSourceProvider.get());
  }

  public static PrivacyRepository_Factory create(Provider<ApiDataSource> dataSourceProvider) {
    return new PrivacyRepository_Factory(dataSourceProvider);
  }

  /**
   * The path get() goes through, and also usable without any provider.
   */
  public static PrivacyRepository newInstance(ApiDataSource apiDataSource) {
    return new PrivacyRepository(apiDataSource);
  }
}
