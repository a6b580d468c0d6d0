/*
 * Maps failures thrown during network calls to a fixed set of integer error codes wrapped in a
 * RuntimeException. fromThrowable picks the code from the thrown type, and toResponse turns the
 * stored code into an ApiResponse.
 */
package com.solnevik.watcher.ext

import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 自定义运行时异常类，用于封装网络请求相关的异常信息
 * @property code 错误码
 * @property message 错误信息
 * @property cause 异常原因
 */

class ApiException(
    val code: Int,
    override val message: String? = null,
    override val cause: Throwable? = null
) : RuntimeException(message, cause) {

    companion object {
        // 错误码常量定义
        const val ERROR = 10000           // 错误码
        const val ERROR_HTTP = 10001      // 网络错误
        const val ERROR_UNKNOWN_HOST = 10002    // 网络未知主机错误
        const val ERROR_TIMEOUT = 10003
        const val ERROR_IO = 10004         // 网络IO错误
        const val ERROR_JSON = 10005       // 数据解析错误

        /**
         * 从Throwable转换为ApiException
         * @param e 任意异常
         * @return 封装后的ApiException对象
         */
        fun fromThrowable(e: Throwable): ApiException {
            e.printStackTrace()
            // Order matters: UnknownHostException and SocketTimeoutException are IOException
            // subclasses, so they must be tested first. A timeout maps to 10003; if the
            // IOException branch came first, it would map to 10004.
            return when {
                // The new exception gets no message or cause, so only the printed stack trace
                // keeps the original details.
                e is HttpException -> ApiException(ERROR_HTTP)
                e is UnknownHostException -> ApiException(ERROR_UNKNOWN_HOST)
                e is SocketTimeoutException -> ApiException(ERROR_TIMEOUT)
                e is IOException -> ApiException(ERROR_IO)
                e is JsonParseException || e is JSONException -> ApiException(ERROR_JSON)
                else -> ApiException(ERROR)
            }
        }
    }

    /**
     * 将异常转换为统一的API响应格式
     * @param T 响应数据的泛型类型
     * @return 封装的ApiResponse对象
     */
    fun <T> toResponse(): ApiResponse<T> {
        // Only the code is carried over, and the message is left empty.
        return ApiResponse<T>(this.code, "")
    }
}
