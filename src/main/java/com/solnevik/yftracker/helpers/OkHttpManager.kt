/*
 * Sends GET, form POST and protobuf POST requests through one lazily built OkHttp client and hands
 * the results back on the main thread. The GET and protobuf senders build a Request, add a
 * Signature header, and resolve relative paths against Constant.getBaseUrl() before passing the
 * request to deliverResult. The form POST resolves its path the same way but adds no common
 * headers. deliverResult enqueues the call and parses any body as a Response.ResponseDto. Success,
 * network errors, a missing body and parse failures are all posted through the main-looper
 * handler, so callers never see OkHttp's worker thread.
 */
package com.solnevik.yftracker.helpers

import android.os.Handler
import android.os.Looper
import com.solnevik.yftracker.Constant
import com.solnevik.yftracker.protobuf.Response
import com.solnevik.yftracker.util.EncryptUtils
import com.solnevik.yftracker.util.YfLogUtil
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

object OkHttpManager {
    val TAG: String = "YfTrackerSDK.OkHttpManager"
    /**
     * Built on first use and shared by every request, with 20-second connect, read and write
     * timeouts.
     */
    private val mOkHttpClient: OkHttpClient by lazy {
        val builder = OkHttpClient()
            .newBuilder()
        builder.connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
        builder.build()
    }
    /**
     * Bound to the main looper, so posted callback tasks run on the UI thread.
     */
    private val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Uses addHeader, so a caller headMap entry named Signature or origin adds a second value
     * instead of replacing this one.
     */
    private fun addCommonHeader(source: String, builder: Request.Builder) {
        builder.apply {
            addHeader("Signature", signatureGet(source))
            addHeader("origin", "ANDROID_SDK")
        }
    }

    /**
     * Any string starting with "http" is kept as is, which covers https too; "/track" becomes the
     * base URL followed by "/track".
     */
    private fun appendUrl(url: String) = if (url.startsWith("http")) {
        url
    } else {
        Constant.getBaseUrl() + url
    }

    /**
     * Any exception while encrypting or hashing yields an empty signature instead of aborting the
     * request.
     */
    private fun signatureGet(text: String): String {
        return kotlin.runCatching {
            EncryptUtils.md5(EncryptUtils.aes128Encrypt(text))
        }.getOrElse { "" }
    }

    private fun deliverResult(callback: ResultCallback<*>, request: Request) {

        mOkHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                YfLogUtil.d(TAG, e.toString())
                sendFailureStringCallback(request, e, callback)
            }

            override fun onResponse(call: Call, response: okhttp3.Response) {
                try {
                    // A missing body is reported as a failure, and the return skips parsing.
                    val bodyResult = response.body ?: run {
                        sendFailureStringCallback(
                            request,
                            IOException("request:" + request.url + "==>response is null"),
                            callback
                        )
                        return
                    }
                    // Reads the whole body and parses it whatever the HTTP status code is. A read
                    // or parse exception falls through to the catch below.
                    sendSuccessResultCallback(
                        Response.ResponseDto.parseFrom(bodyResult.bytes()),
                        callback as ResultCallback<Any>
                    )
                } catch (e: Exception) {
                    sendFailureStringCallback(
                        request,
                        IOException("request:" + request.url + "==>" + e.message),
                        callback
                    )
                    e.printStackTrace()
                }
            }
        })
    }


    /**
     * For example, {a=1, b=null} gives "?a=1&b=" after the trailing '&' is trimmed; an empty map
     * gives just "?".
     */
    private fun mapToGet(map: Map<String, Any?>): String {
        val builder = StringBuffer()
        builder.append("?")
        for ((k, v) in map) {
            builder.append(k).append("=").append(v ?: "").append("&")
        }
        return if (builder.endsWith("&")) {
            builder.substring(0, builder.toString().length - 1)
        } else {
            builder.toString()
        }
    }

    /**
     * Encodes keys and non-null values in UTF-8 before joining, so a value "a b" is sent as "a+b";
     * null values still become empty.
     */
    private fun mapToGetEncoded(map: Map<String, Any?>): String =
        mapToGet(map.entries.associate {
            URLEncoder.encode(it.key, "UTF-8") to it.value?.let { v -> URLEncoder.encode(v.toString(), "UTF-8") }
        })

    fun getAsync(
        url: String,
        map: Map<String, Any?>,
        headMap: Map<String, String>? = null,
        callback: ResultCallback<*>
    ) {
        // Swallows any exception thrown while building the request, such as an invalid URL; the
        // callback is then never invoked.
        kotlin.runCatching {
            val builder = Request.Builder().header("Accept", "application/x-protobuf")
            // The signature covers the unencoded path and query, while the URL actually sent uses
            // the encoded query.
            addCommonHeader(url + mapToGet(map), builder)
            headMap?.forEach {
                builder.addHeader(it.key, it.value)
            }
            deliverResult(
                callback,
                builder.url(appendUrl(url + mapToGetEncoded(map))).build()
            )
        }
    }


    fun postAsync(url: String, paramsMap: Map<String, String>, callback: ResultCallback<*>) {
        val builder = FormBody.Builder()
        paramsMap.keys.forEach {
            paramsMap[it]?.let { value ->
                builder.add(it, value)
            }
        }
        val req = Request.Builder()
            .url(appendUrl(url))
            .post(builder.build())
            .build()
        deliverResult(callback, req)
    }

    fun postProtoAsync(
        url: String,
        paramsByteArray: ByteArray,
        headMap: Map<String, String>? = null,
        callback: ResultCallback<*>
    ) {
        // The MD5 of the body bytes appears both in this log line and in the signature source
        // below.
        YfLogUtil.d(TAG, url + EncryptUtils.md5(paramsByteArray))
        val code = RequestBody.create("application/x-protobuf".toMediaTypeOrNull(), paramsByteArray)
        val builder = Request.Builder()
        addCommonHeader(url + EncryptUtils.md5(paramsByteArray), builder)

        headMap?.forEach {
            builder.addHeader(it.key, it.value)
        }
        builder.url(appendUrl(url))
        deliverResult(callback, builder.post(code).build())
    }

    /**
     * Reports every kind of failure: network errors, a missing body and read or parse errors.
     */
    fun sendFailureStringCallback(
        request: Request,
        exception: Exception,
        callback: ResultCallback<*>
    ) {

        mHandler.post(FailureStringCallbackTask(callback, request, exception))

    }

    fun sendSuccessResultCallback(mObject: Response.ResponseDto, callback: ResultCallback<Any>) {

        mHandler.post(SuccessResultCallbackTask(callback, mObject))

    }
}
