package http

import api.ApiService
import com.google.gson.Gson
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.ConfigUtils
import config.ApiConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class HttpModule {

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = client

    @Provides
    @Singleton
    fun provideApiService(okHttpClient: OkHttpClient): ApiService =
        retrofit(ApiConfig.baseUrl, okHttpClient).create(ApiService::class.java)

    companion object {
        private val gson = Gson()

        /** The app's version, as its common parameters give it (`av`). */
        private val appVersion: String by lazy { ConfigUtils.ConfigSetupCallback().getCommonParams().appVersion }

        /**
         * Each request carries the signed-in user's token (the backend answers 401 without a valid one)
         * and the app's version and platform (`client`, as its web pages and ad requests name it).
         */
        val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    val token = CacheUtils.token
                    val request = chain.request().let { it.newBuilder().url(it.url.newBuilder().addQueryParameter("av", appVersion).addQueryParameter("client", "android").build()).build() }
                    chain.proceed(if (token.isEmpty()) request else request.newBuilder().header("token", token).build())
                }
                .build()
        }

        /** Query values that are beans go as their JSON text. */
        private val jsonQueryConverter = object : Converter.Factory() {
            override fun stringConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, String>? =
                if (type is Class<*> && (type.isPrimitive || type == String::class.java || Number::class.java.isAssignableFrom(type) ||
                        type == java.lang.Boolean::class.java)) null
                else Converter<Any, String> { gson.toJson(it) }
        }

        fun retrofit(baseUrl: String, okHttpClient: OkHttpClient = client): Retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(jsonQueryConverter)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
}
