/*
 * Dagger factory that builds an ApiDataSource from an ApiService taken from a provider. get()
 * reads the provider and calls newInstance on every call, and create() wraps a provider so the
 * graph can hold the factory. The singleton scope is recorded only as metadata, and nothing here
 * caches an instance.
 */
package com.solnevik.watcher.datasource;

import api.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ApiDataSource_Factory implements Factory<ApiDataSource> {
  public final Provider<ApiService> apiServiceProvider;

  public ApiDataSource_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ApiDataSource get() {
    return newInstance(apiServiceProvider.get());
  }

  public static ApiDataSource_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ApiDataSource_Factory(apiServiceProvider);
  }

  public static ApiDataSource newInstance(ApiService apiService) {
    return new ApiDataSource(apiService);
  }
}
