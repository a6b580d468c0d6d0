package http;

import api.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class HttpModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final HttpModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public HttpModule_ProvideApiServiceFactory(HttpModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(module, okHttpClientProvider.get());
  }

  public static ApiService provideApiService(HttpModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiService(okHttpClient));
  }
}
