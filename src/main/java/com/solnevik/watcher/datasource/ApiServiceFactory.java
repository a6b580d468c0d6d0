package com.solnevik.watcher.datasource;

import api.ApiService;

import hj.e;
import hj.h_2;
import hj.w_2;
import hj.x_2;

import javax.inject.Provider;

@e
@w_2
@x_2("javax.inject.Singleton")
public final class ApiServiceFactory implements h_2<ApiDataSource> {
  public final Provider<ApiService> contextFactoryProvider;

  public ApiServiceFactory(Provider<ApiService> apiServiceProvider) {
    this.contextFactoryProvider = apiServiceProvider;
  }

  @Override
  public ApiDataSource get() {
    // The provider is resolved on every call, so each get() wraps the ApiService it returns in a
    // new ApiDataSource instance.
    return provideApiService(contextFactoryProvider.get());
  }

  public static ApiServiceFactory create(Provider<ApiService> apiServiceProvider) {
    return new ApiServiceFactory(apiServiceProvider);
  }

  public static ApiDataSource provideApiService(ApiService apiService) {
    return new ApiDataSource(apiService);
  }
}
