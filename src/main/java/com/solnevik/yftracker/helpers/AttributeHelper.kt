/*
 * Sends a one-time app activation report and passes the outcome to an optional listener. activeApp
 * checks a stored flag and makes sure an oaid is available, fetching one asynchronously if needed,
 * before calling toActiveApp. toActiveApp collects common, device, user and fusion-attribution
 * data into an ActiveAppRequestDto, serializes it to JSON inside a protobuf ReportRequest, and
 * posts it asynchronously. The response handler stores the result in preferences and sets the
 * activation flag only on success. Build errors, network errors and response-handling errors each
 * reach the listener as an AttributeResult with a status code.
 */
package com.solnevik.yftracker.helpers

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.google.protobuf.Value
import com.solnevik.yftracker.Constant
import com.solnevik.yftracker.IdsManager
import com.solnevik.yftracker.YfSDKConfig
import com.solnevik.yftracker.YfStatusCode
import com.solnevik.yftracker.entity.AttributeResult
import com.solnevik.yftracker.interf.ITrackerListener
import com.solnevik.yftracker.protobuf.ActiveAppRequest
import com.solnevik.yftracker.protobuf.ActiveAppRequestDto
import com.solnevik.yftracker.protobuf.Common
import com.solnevik.yftracker.protobuf.DeviceData
import com.solnevik.yftracker.protobuf.FusionAttr
import com.solnevik.yftracker.protobuf.Response
import com.solnevik.yftracker.protobuf.User
import com.solnevik.yftracker.util.EncryptUtils
import com.solnevik.yftracker.util.PfKeys
import com.solnevik.yftracker.util.PreferenceUtil
import com.solnevik.yftracker.util.YfLogUtil
import okhttp3.Request

object AttributeHelper {
    val TAG = "ActiveAppHelper"
    /**
     * Fallback for every missing string field, so no null ever reaches the request objects.
     */
    val DEFAULT_EMPTY_VALUE: String = ""

    /**
     * 请求appActive接口
     */
    private fun toActiveApp(context: Context, config: YfSDKConfig, listener: ITrackerListener?) {
        // This only catches failures while the request is being built and queued; failures inside
        // the async callbacks are handled in those callbacks.
        runCatching {

            //common 数据
            val appId = CommonPropertyHelper.appId
            val currentTimeMillis = System.currentTimeMillis()
            val mCompanyId = CommonPropertyHelper.bundleId ?: DEFAULT_EMPTY_VALUE
            val common = Common(appid = appId, report_time = currentTimeMillis, pkg = mCompanyId)
            //deviceData 数据
            val devicesList = mutableListOf<DeviceData>()

            // The MD5 is taken only for a non-empty mImei; the elvis fallback after the check is
            // reached only if the property changes between the two reads.
            val androidId = if (CommonPropertyHelper.mImei.isNullOrEmpty()) DEFAULT_EMPTY_VALUE
            else EncryptUtils.md5(CommonPropertyHelper.mImei ?: DEFAULT_EMPTY_VALUE)

            val oaid = if (config.oaid.isNullOrEmpty()) DEFAULT_EMPTY_VALUE
            else EncryptUtils.md5(config.oaid ?: DEFAULT_EMPTY_VALUE)//oaid过md5加密

            // The idfa slot gets the MD5 of deviceId, while FusionAttr below gets the same
            // deviceId unhashed.
            val idfa = if (CommonPropertyHelper.deviceId.isNullOrEmpty()) DEFAULT_EMPTY_VALUE
            else EncryptUtils.md5(CommonPropertyHelper.deviceId ?: DEFAULT_EMPTY_VALUE)

            val userAgent = CommonPropertyHelper.getUserAgent(context) ?: DEFAULT_EMPTY_VALUE

            // The first seven arguments are positional and must keep the DeviceData constructor
            // order; "android" is sent as a fixed literal.
            val deviceData = DeviceData(
                androidId,
                oaid,
                idfa,
                userAgent,
                CommonPropertyHelper.mDeviceModel ?: DEFAULT_EMPTY_VALUE,
                CommonPropertyHelper.mOsName ?: DEFAULT_EMPTY_VALUE,
                "android",

                //系统版本取默认值
                distinct_id = IdsManager.mDistinctId,
                solnevik_did = config.tdDistinctId ?: DEFAULT_EMPTY_VALUE,
                brand = CommonPropertyHelper.mBrand ?: DEFAULT_EMPTY_VALUE,
            )
            // The list always holds exactly this one entry.
            devicesList.add(deviceData)

            //user 数据
            val user = User(
                create_time = System.currentTimeMillis(),
            )

            val fusionAttr = FusionAttr(
                android_id = CommonPropertyHelper.deviceId ?: DEFAULT_EMPTY_VALUE,
                attribution = config.enableFusionAttr //是否开启归因
            )

            val activeAppRequestDto =
                ActiveAppRequestDto(common, devicesList, user, fusionAttr)
            // The DTO travels as a JSON string inside the protobuf message's req field, not as
            // protobuf fields of its own.
            val req = ActiveAppRequest.ReportRequest.newBuilder()
                .setReq(GsonUtils.toJson(activeAppRequestDto))
                .build()
                .toByteArray()

            OkHttpManager.postProtoAsync(
                Constant.ACTIVE_APP,
                req,
                null,
                object : ResultCallback<Response.ResponseDto>() {
                    // Network or transport failure leaves HAVE_ACTIVE_APP unset, so activation is
                    // attempted again later.
                    override fun onError(request: Request, exception: Exception) {
                        YfLogUtil.w(TAG, "request sdk ACTIVE_APP onError, response: ${exception.message}")
                        listener?.onActiveCallBack(
                            AttributeResult(
                                YfStatusCode.ATTRIBUTE_API_ON_ERROR,
                                exception.message ?: "",
                                null
                            )
                        )
                    }

                    override fun onResponse(response: Response.ResponseDto) {
                        val ret = runCatching {
                            // A missing "rsp" key yields the default Value, whose string is empty,
                            // so logging is skipped but a result is still stored and delivered.
                            val dataValue = response.data.getFieldsOrDefault("rsp", Value.getDefaultInstance())
                            val dataJson = dataValue.stringValue
                            if (dataJson.isNotEmpty()) {
                                YfLogUtil.w(
                                    TAG,
                                    "request sdk ACTIVE_APP onResponse, response: ${GsonUtils.toJson(dataJson)}"
                                )
                            }
                            val activeAppResult =
                                AttributeResult(response.code, response.msg, dataJson)
                            // Only a success code marks activation as done, so a server-side
                            // failure is tried again later.
                            if (response.code == 200) PreferenceUtil.put(PfKeys.HAVE_ACTIVE_APP, true)
                            // ACTIVE_INFO is overwritten for every response code, unlike the
                            // success-only flag above it.
                            PreferenceUtil.put(PfKeys.ACTIVE_INFO, GsonUtils.toJson(activeAppResult))
                            listener?.onActiveCallBack(activeAppResult)
                        }
                        // Any exception thrown in the block, including from preference writes or
                        // the listener, is reported as SDK_CODE_ERROR.
                        ret.onFailure {
                            listener?.onActiveCallBack(
                                AttributeResult(
                                    YfStatusCode.SDK_CODE_ERROR,
                                    "toActiveApp 处理接口返回数据是出错, ${it.message ?: ""}",
                                    null
                                )
                            )
                        }
                    }
                }
            )
        }.onFailure {
            // Reached when building the payload or queuing the post throws; nothing was sent.
            listener?.onActiveCallBack(
                AttributeResult(
                    YfStatusCode.SDK_CODE_ERROR,
                    "toActiveApp create request failed, ${it.message ?: ""}",
                    null
                )
            )
        }
    }

    /**
     * Activation runs at most once per install. The flag is written only in onResponse with a
     * success code, so a network or server error leaves it unset and a later call tries again.
     */
    fun activeApp(context: Context, yfConfig: YfSDKConfig, listener: ITrackerListener?) {
        // The flag is read once at call time, so each call made before a successful response still
        // sends a request.
        val haveActiveApp = PreferenceUtil.getBoolean(PfKeys.HAVE_ACTIVE_APP, false)
        if (!haveActiveApp) {
            if (yfConfig.oaid.isNullOrEmpty()) {
                // The request is sent only from inside this callback; a null oaid becomes an empty
                // string, so activation still goes ahead without one.
                IdsManager.getOAID(context) { oaId ->
                    yfConfig.oaid = oaId ?: DEFAULT_EMPTY_VALUE
                    toActiveApp(context, yfConfig, listener)
                }
            } else {
                // The oaid is saved under this key only when the caller supplied it; an oaid
                // fetched in the other branch is not saved here.
                PreferenceUtil.put("key_oaid_util", yfConfig.oaid)
                toActiveApp(context, yfConfig, listener)
            }
        }
    }
}
