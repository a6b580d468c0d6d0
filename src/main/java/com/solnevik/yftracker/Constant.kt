package com.solnevik.yftracker

import com.blankj.utilcode.util.i1_2

object Constant {
    //基础网络数据
    var BASE_URL = "https://dmp.example"
    val STS_METHOD = "/api/app/sls/sts"
    val ACTIVE_APP = "/api/app/data/report/protobuf"

    /**
     * Falls back to BASE_URL when i1_2.g(hostUrl) holds or the configured host is null; otherwise
     * the configured host is used.
     */
    fun getBaseUrl(): String {
       val hostUrl = YfTrackerSDKImpl.MYfSDKConfig?.getHostUrl()
        return if (i1_2.g(hostUrl)){
            BASE_URL
        }else{
            hostUrl ?: BASE_URL
        }
    }

}
