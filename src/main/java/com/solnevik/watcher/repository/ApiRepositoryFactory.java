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
public final class ApiRepositoryFactory implements h_2<TodoRepository> {
  public final Provider<ApiDataSource> apiDataSourceProvider;

  public ApiRepositoryFactory(Provider<ApiDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public TodoRepository get() {
    return newInstance(apiDataSourceProvider.get());
  }

  public static ApiRepositoryFactory create(Provider<ApiDataSource> apiDataSourceProvider) {
    return new ApiRepositoryFactory(apiDataSourceProvider);
  }

  /**
   * Static so the repository can be built without a factory instance.
   */
  public static TodoRepository newInstance(ApiDataSource apiDataSource) {
    return new TodoRepository(apiDataSource);
  }
}
