package com.solnevik.watcher.datasource;

import android.content.Context;

import hj.e;
import hj.h_2;
import hj.w_2;
import hj.x_2;

import javax.inject.Provider;

@e
@w_2("dagger.hilt.android.qualifiers.ApplicationContext")
@x_2("javax.inject.Singleton")
public final class ContextFactory implements h_2<LocalDataSource> {
  public final Provider<Context> contextProvider;

  public ContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalDataSource get() {
    // The provider is resolved on every call, so each get() wraps the Context it returns in a new
    // LocalDataSource instance.
    return provideContext(contextProvider.get());
  }

  public static ContextFactory create(Provider<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }

  public static LocalDataSource provideContext(Context context) {
    return new LocalDataSource(context);
  }
}
