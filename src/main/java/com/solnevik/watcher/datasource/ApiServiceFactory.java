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
public final class ApiServiceFactory implements Factory<ApiDataSource> {
  public final Provider<ApiService> apiServiceProvider;

  public ApiServiceFactory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ApiDataSource get() {
    // The provider is resolved on every call, so each get() wraps the ApiService it returns in a
    // new ApiDataSource instance.
    return provideApiService(apiServiceProvider.get());
  }

  public static ApiServiceFactory create(Provider<ApiService> apiServiceProvider) {
    return new ApiServiceFactory(apiServiceProvider);
  }

  public static ApiDataSource provideApiService(ApiService apiService) {
    return new ApiDataSource(apiService);
  }
}
