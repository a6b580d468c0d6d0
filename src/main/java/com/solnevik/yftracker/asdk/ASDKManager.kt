/*
 * Sets up a log upload client, queues tracking records on it and renews its temporary upload
 * credentials from the tracker's server. initAliSDK builds the shared producer config and the
 * client. The client's send callback calls resetAkToken whenever a send comes back as
 * parameters-invalid or unauthorized. resetAkToken posts a protobuf request, decrypts the AES
 * payload into a StsAuthResponseDto, and then either passes it to bindToken, which writes
 * credentials and destination into the shared config, or turns reporting off. The config, the
 * needRequestWholeAuth flag and the isRequesting guard are shared by these paths, and initAliSDK
 * must run first for refresh or upload to do anything.
 */
package com.solnevik.yftracker.asdk

import android.content.Context
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerException
import com.aliyun.sls.android.producer.LogProducerResult
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.protobuf.Value
import com.solnevik.yftracker.Constant
import com.solnevik.yftracker.IdsManager
import com.solnevik.yftracker.YfSDKConfig
import com.solnevik.yftracker.YfStatusCode
import com.solnevik.yftracker.YfTrackerSDKImpl
import com.solnevik.yftracker.entity.ASDKState
import com.solnevik.yftracker.entity.StatusEntity
import com.solnevik.yftracker.helpers.AttributeHelper
import com.solnevik.yftracker.helpers.CommonPropertyHelper
import com.solnevik.yftracker.helpers.OkHttpManager
import com.solnevik.yftracker.helpers.ResultCallback
import com.solnevik.yftracker.interf.ITrackerListener
import com.solnevik.yftracker.protobuf.Response
import com.solnevik.yftracker.protobuf.SlsSdkNew
import com.solnevik.yftracker.protobuf.StsAuthResponseDto
import com.solnevik.yftracker.util.EncryptUtils
import com.solnevik.yftracker.util.FileUtil
import com.solnevik.yftracker.util.YfLogUtil
import kotlin.LazyThreadSafetyMode
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

/**
 * The constructor is private, so every caller goes through INSTANCE and shares one config, one
 * client and one refresh state.
 */
class ASDKManager private constructor() {

    companion object {

        /**
         * Synchronized lazy initialization builds exactly one instance, even when the first
         * accesses race on several threads.
         */
        val INSTANCE: ASDKManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ASDKManager()
        }
    }

    private val TAG = "YfTrackerSDK.ASDKManager"

    /**
     * Starts true and is cleared by bindToken once credentials are applied. It is set back to true
     * when processing a credential response throws. Its negation is reported to callers as whether
     * a token has been bound.
     */
    internal var needRequestWholeAuth = true

    /**
     * Assigned only in initAliSDK; resetAkToken checks isInitialized, so a refresh attempted
     * before initialization returns without doing anything.
     */
    internal lateinit var mLogProducerConfig: LogProducerConfig
    internal var mTrackerCallback: ITrackerListener? = null
    /**
     * Null until initAliSDK runs, so the safe calls in addLog do nothing before then.
     */
    private var client: LogProducerClient? = null

    private var mASDKConfigRsp: StsAuthResponseDto? = null
    /**
     * Read and written from network callback threads. It is set under the lock in resetAkToken but
     * cleared without it, so volatile keeps the cleared value visible to the next check.
     */
    @Volatile
    var isRequesting: Boolean = false
    /**
     * Applies a decoded credential response to the shared config. Credentials are required; the
     * project, logstore and endpoint only replace the current ones when all three are present.
     */
    internal fun bindToken(authRsp: StsAuthResponseDto, strAuthRsp: String) {
        val project = authRsp.project
        val logStore = authRsp.log_store
        val endpoint = authRsp.endpoint
        // If any of the three credential fields is missing, the error is reported and the method
        // returns, leaving the config, the flag and the stored response unchanged.
        if (authRsp.sts_access_key_id.isNullOrEmpty()
            || authRsp.sts_access_key_secret.isNullOrEmpty()
            || authRsp.sts_token.isNullOrEmpty()
        ) {
            mTrackerCallback?.onTrackCallBack(
                StatusEntity(
                    YfStatusCode.INIT_ERROR_REQUEST_STS_SERVER_DATA_ERROR,
                    "stsAuthRsp:$strAuthRsp"
                )
            )
            return
        }
        // Credentials are applied before the destination check, so new keys take effect even when
        // the destination fields are incomplete.
        mLogProducerConfig.resetSecurityToken(
            authRsp.sts_access_key_id,
            authRsp.sts_access_key_secret,
            authRsp.sts_token
        )
        // An incomplete destination keeps the previous project, logstore and endpoint. The error
        // is reported only while no token has been bound yet, and execution still falls through to
        // clear the flag and report success.
        if (project.isNullOrEmpty() || logStore.isNullOrEmpty() || endpoint.isNullOrEmpty()) {
            if (needRequestWholeAuth) {
                mTrackerCallback?.onTrackCallBack(
                    StatusEntity(
                        YfStatusCode.INIT_ERROR_REQUEST_STS_SERVER_DATA_ERROR,
                        "needRequestWholeAuth = " + needRequestWholeAuth + ",but have empty params stsAuthRsp:$strAuthRsp"

                    )
                )
            }
        } else {
            mLogProducerConfig.setProject(authRsp.project)
            mLogProducerConfig.setLogstore(authRsp.log_store)
            mLogProducerConfig.setEndpoint(authRsp.endpoint)
        }
        needRequestWholeAuth = false
        mASDKConfigRsp = authRsp
        mTrackerCallback?.onTrackCallBack(YfStatusCode.INIT_SUCCESS)

    }

    /**
     * Adds the full config as JSON to the message only for a parameters-invalid result after a
     * token has been bound. Any other code, or any exception thrown while serializing, returns the
     * message unchanged.
     */
    private fun createErrorMsgByResultCode(resultCode: Int, errorMessage: String): String {
        try {
            if (resultCode == LogProducerResult.LOG_PRODUCER_PARAMETERS_INVALID.ordinal) {
                if (!needRequestWholeAuth) {
                    return "errorMessage:$errorMessage,config:" + GsonUtils.toJson(mLogProducerConfig)
                }
            }
            return errorMessage
        } catch (e: Throwable) {
            return errorMessage
        }
    }

    /**
     * mLogProducerConfig 已初始化且当前没有进行中的请求时，重新请求 sts 临时凭证
     */
    private fun resetAkToken(context: Context, need_request_whole_auth: Boolean) {
        // Check and set happen under one lock, so when two failed sends arrive together only one
        // request starts. The second returns at once, as does any call made before the config
        // exists.
        synchronized(this) {
            if (!this::mLogProducerConfig.isInitialized|| isRequesting){
                return
            }
            isRequesting = true
        }
        // Building or posting the request can throw. The matching onFailure below clears the
        // guard, so later refreshes are not blocked.
        kotlin.runCatching {
            //请求sts临时token凭证
            val request = SlsSdkNew.SlsSdkNewAuthRequestDto.newBuilder().setAppid(
                CommonPropertyHelper.appId
            ).setGetWhole(
                true
            ).setClient("android")
                .setImeiMd5(
                    EncryptUtils.md5(CommonPropertyHelper.mImei ?: AttributeHelper.DEFAULT_EMPTY_VALUE)
                ).setAndroidMd5(
                    if (CommonPropertyHelper.deviceId.isNullOrEmpty()) AttributeHelper.DEFAULT_EMPTY_VALUE else EncryptUtils.md5(
                        CommonPropertyHelper.deviceId ?: AttributeHelper.DEFAULT_EMPTY_VALUE
                    )
                ).setOaidMd5(
                    if (IdsManager.getOAIDSync().isNullOrEmpty()) AttributeHelper.DEFAULT_EMPTY_VALUE else EncryptUtils.md5(
                        (IdsManager.getOAIDSync())
                    )
                )
                .setUserAgent(CommonPropertyHelper.getUserAgent(context) ?: AttributeHelper.DEFAULT_EMPTY_VALUE)
                .setModel(CommonPropertyHelper.mDeviceModel ?: AttributeHelper.DEFAULT_EMPTY_VALUE).build()
            // The call is asynchronous, so the guard is released in the callbacks and not when
            // this call returns.
            OkHttpManager.postProtoAsync(
                Constant.STS_METHOD,
                request.toByteArray(),
                null,
                object : ResultCallback<Response.ResponseDto>() {


                    override fun onError(request: Request, exception: Exception) {
                        kotlin.runCatching {

                            // Cleared first, so that a later send failure can start another
                            // request.
                            isRequesting = false
                            YfLogUtil.w(
                                YfTrackerSDKImpl.TAG,
                                "request sdk sts_method onError, response: " + exception.message
                            )
                            YfTrackerSDKImpl.activeApp(context)
                            // The local network is checked asynchronously, and its result is
                            // included in the reported error message.
                            NetworkUtils.isAvailableAsync { isAvailable ->
                                mTrackerCallback?.onTrackCallBack(
                                    StatusEntity(
                                        YfStatusCode.INIT_ERROR_REQUEST_STS_ERROR,
                                        "本地网络连接，NetworkUtils.isAvailable()= " + isAvailable + "，" + exception.message
                                    )
                                )
                            }
                        }


                    }

                    override fun onResponse(response: Response.ResponseDto) {
                        kotlin.runCatching {
                            if (response.code == 200) {
                                // A missing aes_data field falls back to the default Value. Any
                                // decrypt or JSON failure that follows lands in the onFailure
                                // handler below.
                                val aesData =
                                    response.data.getFieldsOrDefault(
                                        "aes_data",
                                        Value.getDefaultInstance()
                                    ).stringValue
                                // AES encrypted data from sts server
                                val strAuthRsp = EncryptUtils.decryptAes128Hex(aesData)
                                val sts_auth_data = GsonUtils.fromJson<StsAuthResponseDto>(
                                    strAuthRsp,
                                    StsAuthResponseDto::class.java
                                )
                                YfLogUtil.d(YfTrackerSDKImpl.TAG, sts_auth_data.toString())
                                YfLogUtil.w(YfTrackerSDKImpl.TAG, "后台上报日志开关：getEventEnable = " + sts_auth_data.eventEnable)
                                // The app activation call receives the server's activeEnable
                                // setting, while the error paths call the single-argument form.
                                YfTrackerSDKImpl.activeApp(context, sts_auth_data.activeEnable)
                                // When the server disables events, no credentials are bound and
                                // reporting is turned off, which makes addLog and the send
                                // callback stop.
                                if (sts_auth_data.eventEnable) {
                                    bindToken(sts_auth_data, strAuthRsp)
                                } else {
                                    YfTrackerSDKImpl.closeReport()
                                }
                            } else {
                                YfLogUtil.w(
                                    YfTrackerSDKImpl.TAG,
                                    "request sdk sts_method onError, response: code != 200}"
                                )
                                YfTrackerSDKImpl.activeApp(context)
                                mTrackerCallback?.onTrackCallBack(
                                    StatusEntity(
                                        YfStatusCode.INIT_ERROR_REQUEST_STS_SERVER_ERROR_CODE,
                                        "code:" + response.code + ", msg:" + response.msg
                                    )
                                )
                            }

                        }.onFailure {
                            YfLogUtil.w(YfTrackerSDKImpl.TAG, "处理sts鉴权返回值出现异常")
                            // A response that cannot be processed counts as no token bound, which
                            // also changes the last field of later ASDKState callbacks.
                            needRequestWholeAuth = true
                            YfTrackerSDKImpl.activeApp(context)
                            mTrackerCallback?.onTrackCallBack(
                                StatusEntity(
                                    YfStatusCode.INIT_ERROR_RESP_DEAL_ERROR, it.message ?: ""
                                )
                            )
                        }
                        // Reached after the success branch and after any caught failure, because
                        // runCatching absorbs exceptions from the block above.
                        isRequesting = false
                    }
                })
        }.onFailure {

            isRequesting = false
            mTrackerCallback?.onTrackCallBack(
                StatusEntity(
                    YfStatusCode.SDK_CODE_ERROR,
                    "resetAkToken create request failed, " + (it.message ?: " +")
                )
            )
        }
    }

    /**
     * Does nothing in DEBUG_ONLY mode. Otherwise it copies each map entry into a log record and
     * queues the record, unless reporting has been turned off.
     */
    fun addLog(logParams: Map<String, Any?>) {
        if (YfTrackerSDKImpl.mYfSDKConfig?.mode == YfSDKConfig.ModeEnum.DEBUG_ONLY) {
            YfLogUtil.d(
                TAG,
                "[ASDKManager] addLog, YfTrackerSDK mode is DEBUG_ONLY, data just print,have not add to db"
            )
            return
        }
        try {
            val log = Log()

            logParams.forEach {
                val key = it.key
                val value = it.value
                // Each value is stored according to its runtime type. For example, {"count": 3,
                // "name": "x"} becomes an Int content and a String content.
                when (value) {
                    is Int -> log.putContent(key, value)
                    is Float -> {
                        log.putContent(key, value!!.toFloat())
                    }
                    is Boolean -> log.putContent(key, value)
                    is Long -> log.putContent(key, value)
                    is Double -> log.putContent(key, value!!.toDouble())
                    is JSONObject -> log.putContent(key, value)
                    is JSONArray -> log.putContent(key, value)
                    else -> {
                        // Every type not matched above is cast to String. A null value or another
                        // type fails this cast, the catch below logs the error, and the whole
                        // record is dropped.
                        log.putContent(key, value as String)
                    }
                }
            }
            if (!YfTrackerSDKImpl.closeReport) {
                if (YfTrackerSDKImpl.enableFlushRightNow) {
                    // The extra argument 1 is the library's flush flag, used when immediate
                    // flushing is enabled.
                    client?.addLog(log, 1)
                } else {
                    client?.addLog(log)
                }
            } else {
                // While reporting is off, records are neither stored nor sent, and each attempt
                // produces an API_EXCEPTION status.
                YfLogUtil.w(TAG, "阿里云日志SDK未初始化或因配置参数不上报")
                mTrackerCallback?.onTrackCallBack(
                    StatusEntity(
                        YfStatusCode.API_EXCEPTION,
                        "closeReport==true, 日志上报被关闭，不记录不上传"
                    )
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
            YfLogUtil.w(TAG, "addLog failed", e)
        }
    }


    /**
     * 初始化阿里云sdk
     */
    @Throws(LogProducerException::class)
    fun initAliSDK(
        context: Context,
        config: ASDKConfig,
        callback: ITrackerListener? = null
    ) {
        // The steps run in order: the callback first, then the config, then the client that reads
        // the config, so the send callback can rely on both.
        mTrackerCallback = callback

        // Replaces any earlier config, so calling this again starts over with fresh settings and a
        // new client.
        mLogProducerConfig = LogProducerConfig(
            context,
            config.endpoint,
            config.project,
            config.logStore
        )

        if (config.topic.isNotEmpty()) {
            mLogProducerConfig.setTopic(config.topic)
        }

        val tag = config.tag
        // Every entry of the tag map is added to the config as a key and value pair.
        if (!tag.isNullOrEmpty()) {
            config.tag?.let {
                it.forEach {
                    mLogProducerConfig.addTag(it.key, it.value)
                }
            }

        }

        /**
         * 初始化验证ak，默认先用传入的参数，后续联网请求token覆盖
         */
        if (config.appId.isNotEmpty() && config.appKey.isNotEmpty()) {
            // The caller's key pair is used only until a credential refresh replaces it through
            // resetSecurityToken.
            mLogProducerConfig.setAccessKeyId(config.appId)
            mLogProducerConfig.setAccessKeySecret(config.appKey)
        }

        mLogProducerConfig.logProducerDebug()

        mLogProducerConfig.setDropDelayLog(config.dropDelayLog)
        mLogProducerConfig.setDropUnauthorizedLog(config.dropUnauthorizedLog)

        // 单位s, 控制连接超时时长
        mLogProducerConfig.setConnectTimeoutSec(config.connectTimeoutSec)
        // 单位s, 数据的写入超时时长
        mLogProducerConfig.setSendTimeoutSec(config.sendTimeoutSec)

        // 定义日志来源字段，帮助用户定位日志来源
        if (config.source.isNotEmpty()) {
            mLogProducerConfig.setSource(config.source)
        }

        // 把日志保存到本地文件
        mLogProducerConfig.setPersistent(1)

        // 日志本地路径
        val mPath = FileUtil.getPersistentFilePath(context)
        // Local persistence is always on, and its files go to the path returned by FileUtil.
        mLogProducerConfig.setPersistentFilePath(mPath)

        // 本地日志最大文件数量
        mLogProducerConfig.setPersistentMaxFileCount(config.persistentMaxFileCount)

        // 单个文件最大字节数, 配置单位为MB
        mLogProducerConfig.setPersistentMaxFileSize(config.persistentMaxFileSize * 1024 * 1024)

        // 日志本地最大存储log数量
        mLogProducerConfig.setPersistentMaxLogCount(config.persistentMaxLogCount)

        // Runs after each send attempt with the library's result code, request id, message and
        // byte counts.
        client = LogProducerClient(mLogProducerConfig) { resultCode, reqId, errorMessage, logBytes, compressedBytes ->

            if (YfTrackerSDKImpl.closeReport) {
                // Once reporting is off, the callback stops here: it starts no refresh and
                // notifies no listener.
                YfLogUtil.w(TAG, "YfTrackerSDKImpl.closeReport == true,关闭日志输出")
                return@LogProducerClient
            }
            // 参数无效或未授权时重新获取sts凭证
            val logProducerResult = LogProducerResult.fromInt(resultCode)
            // Only parameters-invalid and unauthorized results trigger a credential refresh. All
            // other results just go on to the listener.
            if ((logProducerResult == LogProducerResult.LOG_PRODUCER_PARAMETERS_INVALID || logProducerResult == LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED)) {
                runCatching {
                    // Repeated failures call this many times, but the isRequesting guard lets at
                    // most one request run at a time.
                    resetAkToken(context, needRequestWholeAuth)
                }.onFailure {
                    YfLogUtil.w(TAG, "resetAkToken failed", it)
                }

            }
            // The last argument is true once a token has been bound, so the listener can tell
            // failures before binding from failures after it.
            callback?.onASDKCallBack(
                ASDKState(
                    resultCode,
                    reqId,
                    createErrorMsgByResultCode(resultCode, errorMessage),
                    logBytes,
                    compressedBytes,
                    !needRequestWholeAuth
                )
            )

            YfLogUtil.d(
                TAG, "onLogSdkCallBack: resultCode=$resultCode\n"
                        + "reqId=$reqId\n"
                        + "errorMessage=$errorMessage\n"
                        + "logBytes=$logBytes\n"
                        + "compressedBytes=$compressedBytes"
            )
        }
    }


}
