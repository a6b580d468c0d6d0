package com.solnevik.yftracker

import com.blankj.utilcode.util.StringUtils

object Constant {
    //基础网络数据
    var BASE_URL = "https://dmp.example"
    val STS_METHOD = "/api/app/sls/sts"
    val ACTIVE_APP = "/api/app/data/report/protobuf"

    /**
     * Falls back to BASE_URL when hostUrl is empty or the configured host is null; otherwise
     * the configured host is used.
     */
    fun getBaseUrl(): String {
       val hostUrl = YfTrackerSDKImpl.mYfSDKConfig?.getHostUrl()
        return if (StringUtils.isEmpty(hostUrl)){
            BASE_URL
        }else{
            hostUrl ?: BASE_URL
        }
    }

}
