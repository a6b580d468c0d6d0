/*
 * Builds tracking events into flat maps on a dedicated HandlerThread and passes each map to
 * ASDKManager.INSTANCE.addLog. Callers obtain the per-application instance through getInstance and
 * call addLog, which wraps the DataDescription in an ENQUEUE_EVENTS message. On the worker thread,
 * handleMessage switches on descriptionType. Track, pre-track and auto-track events go through
 * trackEventBase, which adds time, ids, duration and the merged "properties" JSON object, while
 * user events go through addUserEventCommon. Exceptions during building are caught and reported to
 * YfTrackerSDKImpl.mITrackerListener with HANDLE_DATA_FAILED instead of leaving the handler.
 */
package com.solnevik.yftracker.helpers

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.SystemClock

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.solnevik.yftracker.AutoTrackEvent
import com.solnevik.yftracker.DataType
import com.solnevik.yftracker.IdsManager
import com.solnevik.yftracker.YfStatusCode
import com.solnevik.yftracker.YfTrackerSDKImpl
import com.solnevik.yftracker.asdk.ASDKManager
import com.solnevik.yftracker.entity.StatusEntity
import com.solnevik.yftracker.util.FormatJson
import com.solnevik.yftracker.util.PreferenceUtil
import com.solnevik.yftracker.util.YfLogUtil

import org.json.JSONObject

/**
 * 埋点数据处理事件
 */
class DataHandle private constructor() {

    private var TAG = "YfTrackerSDK.DataHandle"
    private var mContext: Context? = null
    private var mSaveMessageWorker: SaveMessageWorker? = null
    private var mHandler: Handler? = null
    private val mHandlerLock = Any()

    /**
     * Written as the #is_reception value by addCommonProperty: 0 here and 1 for FOREGROUND_TYPE
     * below.
     */
    private var BACKGROUND_TYPE = 0
    private val FOREGROUND_TYPE = 1

    companion object {
        /**
         * 每个进程仅存在一个存储对象
         */
        private val sInstances = mutableMapOf<Context, DataHandle>()
        private const val THREAD_NAME_SAVE_WORKER =
            "com.solnevik.yftracker.helpers.saveMessageWorker"

        /**
         * Locking on sInstances stops two threads from each creating an instance, and with it a
         * worker thread, for the same context. The first call constructs and stores the instance,
         * and later calls return the stored one.
         */
        fun getInstance(messageContext: Context): DataHandle? {
            var instance: DataHandle? = null
            synchronized(sInstances) {
                val context = messageContext.applicationContext
                if (!sInstances.containsKey(context)) {
                    instance = DataHandle(context)
                    sInstances[context] = instance!!
                } else {
                    instance = sInstances[context]
                }
            }

            return instance
        }


        /**
         * 事件入队
         */
        private const val ENQUEUE_EVENTS = 0

        /**
         * 队列为空
         */
        private const val EMPTY_QUEUE = 1

        /**
         * 触发数据存储
         */
        private const val TRIGGER_FLUSH = 2

        /**
         * 空队列，数据存储结束
         */
        private const val EMPTY_QUEUE_END = 3

    }


    /**
     * Creating SaveMessageWorker starts the worker thread and assigns mHandler as a side effect,
     * so mHandler is set once this constructor returns.
     */
    constructor(context: Context) : this() {
        mContext = context.applicationContext
        mSaveMessageWorker = SaveMessageWorker()
    }

    inner class SaveMessageWorker {
        init {
            val ht = HandlerThread(
                THREAD_NAME_SAVE_WORKER, 1
            )
            // The thread must be started before ht.looper is read, because a HandlerThread only
            // creates its Looper once it is running.
            ht.start()
            // All messages run serially on this single looper, so events are built in the order
            // addLog was called.
            mHandler = AnalyticsSaveMessageHandler(ht.looper)
        }

        /* 传递一个打点数据请求给后台队列
       *
       * @param dataDescription 最终存储的数据参数
       */
        fun addLog(
            dataDescription: DataDescription
        ) {

            // Message.obtain takes a message from the platform's recycled pool instead of
            // allocating a new one.
            val message = Message.obtain()
            message.what = ENQUEUE_EVENTS
            message.obj = dataDescription
            if (mHandler != null)
                mHandler?.sendMessage(message)

        }

        inner class AnalyticsSaveMessageHandler(looper: Looper) : Handler(looper) {

            /**
             * Only ENQUEUE_EVENTS is acted on; any other what value falls through without effect.
             */
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                try {
                    when (msg.what) {
                        ENQUEUE_EVENTS -> {
                            // Used only by the DT_USER_EVENT branch; the other branches build
                            // their own map inside trackEventBase.
                            val logParams: MutableMap<String, Any> = HashMap()
                            val dataDescription = msg.obj as DataDescription
                            // A descriptionType matching none of the four constants records
                            // nothing.
                            when (dataDescription.descriptionType) {
                                DataDescription.DT_TRACK -> {
                                    // If either check returns false, this branch logs nothing for
                                    // the event.
                                    if (YfTrackerSDKImpl.checkEventName(dataDescription.eventName) &&
                                            YfTrackerSDKImpl.checkProperty(dataDescription.mRecordParams)
                                    )
                                        // Custom properties go in as properties, so they end up
                                        // nested inside the "properties" JSON object.
                                        trackEventBase(
                                            dataDescription.eventName!!,
                                            DataType.TRACK.type,
                                            CommonPropertyHelper.EVEN_TYPE_CUSTOM,
                                            dataDescription.mRecordParams,
                                            null,
                                            dataDescription
                                        )

                                }
                                // User events bypass trackEventBase, so they get #time instead of
                                // #event_time and carry no session id, duration or common
                                // properties.
                                DataDescription.DT_USER_EVENT -> {
                                    // This inner catch reports failures tagged with dt_user_event,
                                    // so the outer catch is not reached for them.
                                    try {
                                        if (YfTrackerSDKImpl.checkProperty(dataDescription.mRecordParams)) {
                                            addUserEventCommon(
                                                dataDescription.dataType,
                                                logParams,
                                                dataDescription
                                            )
                                            // A null or empty map still yields an empty
                                            // JSONObject, so the "properties" key is always
                                            // present.
                                            if (dataDescription.mRecordParams != null && dataDescription.mRecordParams!!.isNotEmpty())
                                                logParams["properties"] =
                                                    JSONObject(dataDescription.mRecordParams!!)
                                            else
                                                logParams["properties"] = JSONObject()
                                            printLog(logParams)
                                            ASDKManager.INSTANCE.addLog(logParams)
                                        }
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                        // runCatching keeps an exception from the listener or from
                                        // GsonUtils.toJson from propagating out of handleMessage.
                                        kotlin.runCatching {
                                            YfTrackerSDKImpl.mITrackerListener?.onTrackCallBack(
                                                StatusEntity(
                                                    YfStatusCode.HANDLE_DATA_FAILED,
                                                    YfStatusCode.HANDLE_DATA_FAILED.msg + ",dt_user_event,errMsg=" + e.message + ",data=" + GsonUtils.toJson(
                                                        dataDescription
                                                    )
                                                ))
                                        }
                                    }
                                }
                                // Only the properties are validated here. A null eventName makes
                                // the !! throw, and the outer catch reports it.
                                DataDescription.DT_PRE_TRACK -> {
                                    if (YfTrackerSDKImpl.checkProperty(dataDescription.mRecordParams))
                                        trackEventBase(
                                            dataDescription.eventName!!,
                                            DataType.TRACK.type,
                                            CommonPropertyHelper.EVEN_TYPE_PRE,
                                            dataDescription.mRecordParams,
                                            null,
                                            dataDescription
                                        )
                                }
                                // No validation is done here. mRecordParams are passed as
                                // propertiesPre, so they are merged at the top level of logParams
                                // rather than inside "properties". For example, {"page":"Home"}
                                // becomes logParams["page"] = "Home".
                                DataDescription.DT_AUTO_TRACK -> {
                                    trackEventBase(
                                        dataDescription.eventName!!,
                                        DataType.TRACK.type,
                                        CommonPropertyHelper.EVEN_TYPE_PRE,
                                        null,
                                        dataDescription.mRecordParams,
                                        dataDescription
                                    )
                                }
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    kotlin.runCatching {
                        // The cast of msg.obj can itself throw here, but runCatching swallows that
                        // too.
                        YfTrackerSDKImpl.mITrackerListener?.onTrackCallBack(
                            StatusEntity(
                                YfStatusCode.HANDLE_DATA_FAILED,
                                YfStatusCode.HANDLE_DATA_FAILED.msg + ",errMsg=" + e.message + ",data=" + GsonUtils.toJson(
                                    msg.obj as DataDescription
                                )
                            ))
                    }

                }
            }

            /**
             * Order matters because later puts overwrite earlier keys. Ids come first, then
             * "properties", then the common base properties, and propertiesPre last, so an
             * auto-track key such as "#is_reception" would replace the computed one.
             */
            fun trackEventBase(
                eventName: String,
                type: String,
                eventType: Int,
                properties: MutableMap<String, Any>?,
                propertiesPre: MutableMap<String, Any>?,
                dataDescription: DataDescription
            ) {
                // A LinkedHashMap keeps iteration in insertion order, so the map is traversed in
                // the order fields were added.
                val logParams: MutableMap<String, Any> = LinkedHashMap()
                //事件名
                logParams["#event_name"] = eventName
                // Uses the time the DataDescription was created, not the time it is processed, so
                // queue delay does not shift the event time.
                logParams["#event_time"] =
                    dataDescription.timeCreate
                //Key
                logParams["#app_key"] = PreferenceUtil.getString("#app_key")

                //事件时长
                handleDuration(eventName, logParams)

                //事件类型
                logParams["#type"] = type
                logParams["#event_type"] = eventType

                addIdProperty(dataDescription, logParams, eventName)

                //添加自定义属性
                handleInProperty(properties, logParams)
                //预置属性
                addCommonProperty(eventName, logParams)
                //页面浏览属性
                if (propertiesPre != null && propertiesPre.isNotEmpty())
                    logParams.putAll(propertiesPre)
                printLog(logParams)
                ASDKManager.INSTANCE.addLog(logParams)
            }

            /**
             * If getEventDuration returns 0 for the duration, no #event_duration key is added.
             * #background_duration is only added for the YF_APP_END event. A failure is logged,
             * and the event is still sent without these keys.
             */
            private fun handleDuration(eventName: String, logParams: MutableMap<String, Any>) {
                kotlin.runCatching {
                    // elapsedRealtime is monotonic and counts time in sleep, so wall-clock changes
                    // don't affect the measured duration.
                    val (record, recordTime) = YfTrackerSDKImpl.getEventDuration(
                        eventName,
                        SystemClock.elapsedRealtime()
                    )
                    if (record > 0) {
                        logParams["#event_duration"] = record
                    }
                    if (recordTime > 0 && eventName == AutoTrackEvent.YF_APP_END.eventName)
                        logParams["#background_duration"] = recordTime
                }.onFailure {
                    YfLogUtil.e(TAG, "[DataHandle] trackEventBase, getEventDuration 获取时长异常", it)
                }
            }

            private fun addCommonProperty(eventName: String?, logParams: MutableMap<String, Any>) {
                // App start is always tagged 0 and app end always 1. Every other event queries
                // AppUtils.isAppForeground when the worker handles it, so the value reflects the
                // state at processing time, not at tracking time.
                logParams["#is_reception"] = when (eventName) {
                    AutoTrackEvent.YF_APP_START.eventName -> {
                        BACKGROUND_TYPE
                    }
                    AutoTrackEvent.YF_APP_END.eventName -> {
                        FOREGROUND_TYPE
                    }
                    else -> {
                        if (AppUtils.isAppForeground()) {
                            FOREGROUND_TYPE
                        } else {
                            BACKGROUND_TYPE
                        }
                    }
                }

                // Base properties are merged after #is_reception and overwrite any earlier key
                // with the same name.
                logParams.putAll(CommonPropertyHelper.currentBaseProperties())

            }

            /**
             * Precedence rises in merge order: customProperties, then dynamic super properties,
             * then the event's own properties. For example, a custom {"a":1} and an event {"a":2}
             * give "a":2.
             */
            private fun handleInProperty(
                properties: MutableMap<String, Any>?,
                logParams: MutableMap<String, Any>
            ) {
                //添加公共属性与自定义属性
                val logPropertiesParams = HashMap<String, Any>()

                CommonPropertyHelper.customProperties?.let {
                    if (it.isNotEmpty())
                        logPropertiesParams.putAll(it)
                }
                // A failure in the user-supplied tracker is reported as API_EXCEPTION, and the
                // event continues without dynamic properties.
                kotlin.runCatching {
                    //添加动态参数
                    YfTrackerSDKImpl.getDynamicSuperPropertiesTracker()?.let {

                        val dynamicSuperProperties = it.dynamicSuperProperties()
                        if (!dynamicSuperProperties.isNullOrEmpty()) {
                            //验证
                            if (YfTrackerSDKImpl.checkProperty(dynamicSuperProperties)) {
                                logPropertiesParams.putAll(dynamicSuperProperties)
                            }
                        }
                    }
                }.onFailure {
                    YfTrackerSDKImpl.mITrackerListener?.onTrackCallBack(
                        StatusEntity(
                            YfStatusCode.API_EXCEPTION,
                            "动态设置dynamicSuperProperties出错," + it.message
                        )
                    )
                }

                if (!properties.isNullOrEmpty()) {
                    logPropertiesParams.putAll(properties)
                }
                logParams["properties"] = JSONObject(logPropertiesParams)
            }

            /**
             * Optional ids are added only when non-empty. Each call also sets #session_id from its
             * own IdsManager.generateUUId() call.
             */
            private fun addIdProperty(
                data: DataDescription,
                logParams: MutableMap<String, Any>,
                eventName: String?
            ) {
                logParams["#uuid"] = data.uuidForEvent
                val accountId = PreferenceUtil.getString("#account_id")
                if (accountId.isNotEmpty()) {
                    logParams["#account_id"] = accountId
                }
                if (IdsManager.mDistinctId.isNotEmpty()) {
                    logParams["#solnevik_did"] = IdsManager.mDistinctId
                }

                if (!CommonPropertyHelper.mUserId.isNullOrEmpty()) {
                    logParams["#solnevik_userid"] = CommonPropertyHelper.mUserId!!
                }

                //Session id
                logParams["#session_id"] = IdsManager.generateUUId()
            }

            /**
             * Adds the same optional ids as addIdProperty, but the time goes under #time and the
             * type comes from the caller. handleMessage passes dataDescription.dataType, which
             * defaults to DataType.TRACK.type.
             */
            fun addUserEventCommon(
                type: String,
                totalProperties: MutableMap<String, Any>,
                dataDescription: DataDescription
            ) {
                //uuid
                totalProperties["#uuid"] = dataDescription.uuidForEvent

                //type
                totalProperties["#type"] = type

                //time
                totalProperties["#time"] =
                    dataDescription.timeCreate

                val accountId = PreferenceUtil.getString("#account_id")
                if (accountId.isNotEmpty()) {
                    totalProperties["#account_id"] = accountId
                }
                if (IdsManager.mDistinctId.isNotEmpty()) {
                    totalProperties["#solnevik_did"] = IdsManager.mDistinctId
                }

                if (!CommonPropertyHelper.mUserId.isNullOrEmpty()) {
                    totalProperties["#solnevik_userid"] = CommonPropertyHelper.mUserId!!
                }

            }

            /**
             * Both callers run this before ASDKManager.INSTANCE.addLog. Catching here keeps a JSON
             * or formatting error in logging from stopping the event being sent.
             */
            private fun printLog(logParams: MutableMap<String, Any>) {
                try {
                    YfLogUtil.v(TAG, "事件名称，eventName = ${logParams["#event_name"]}")
                    YfLogUtil.v(TAG, FormatJson.format(JSONObject(logParams).toString()))
                } catch (e: Exception) {
                    e.printStackTrace()
                    YfLogUtil.w(TAG, "FormatJson.format(Gson().toJson(logParams))", e)
                }
            }

        }
    }

    /**
     * mSaveMessageWorker is set only by the Context constructor, which getInstance always uses;
     * otherwise the event is dropped and an error is logged.
     */
    fun addLog(dataDescription: DataDescription) {
        mSaveMessageWorker?.addLog(dataDescription)
            ?: YfLogUtil.e(TAG, "DataHandle addLog mSaveMessageWorker==null")
    }

}
