package com.solnevik.watcher.datasource;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
public final class ContextFactory implements Factory<LocalDataSource> {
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
