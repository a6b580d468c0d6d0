package api

import config.ApiConfig
import http.HttpModule
import retrofit2.Retrofit

/** The app's Retrofit, on the shared client, for the backend at [baseUrl]. */
class RetrofitBuilder {
    private var baseUrl = ApiConfig.baseUrl

    fun baseUrl(url: String) = apply { baseUrl = url }

    fun build(): Retrofit = HttpModule.retrofit(baseUrl)
}
