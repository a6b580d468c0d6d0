package com.solnevik.watcher.repository;

import com.solnevik.watcher.datasource.ApiDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TodoRepository_Factory implements Factory<TodoRepository> {
  public final Provider<ApiDataSource> apiDataSourceProvider;

  public TodoRepository_Factory(Provider<ApiDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public TodoRepository get() {
    return newInstance(apiDataSourceProvider.get());
  }

  public static TodoRepository_Factory create(Provider<ApiDataSource> apiDataSourceProvider) {
    return new TodoRepository_Factory(apiDataSourceProvider);
  }

  /**
   * Shared by get() and by callers that already hold an ApiDataSource.
   */
  public static TodoRepository newInstance(ApiDataSource apiDataSource) {
    return new TodoRepository(apiDataSource);
  }
}
