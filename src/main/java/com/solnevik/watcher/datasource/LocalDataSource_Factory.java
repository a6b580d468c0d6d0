/*
 * Dagger factory that builds a LocalDataSource from a Context provider, which the qualifier
 * metadata marks as the application context. get() reads the provider and calls newInstance on
 * every call, and create() wraps a provider for the graph. The singleton scope is only metadata,
 * and no instance is cached here.
 */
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
public final class LocalDataSource_Factory implements Factory<LocalDataSource> {
  public final Provider<Context> contextProvider;

  public LocalDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalDataSource get() {
    return newInstance(contextProvider.get());
  }

  public static LocalDataSource_Factory create(Provider<Context> contextProvider) {
    return new LocalDataSource_Factory(contextProvider);
  }

  public static LocalDataSource newInstance(Context context) {
    return new LocalDataSource(context);
  }
}
