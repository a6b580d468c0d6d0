package com.solnevik.yftracker

import com.solnevik.yftracker.entity.StatusEntity

/**
 * The statuses the tracker reports, each with its code and default message.
 */
object YfStatusCode {
    val INIT_SUCCESS = StatusEntity(0, "init success")
    val INIT_ERROR = StatusEntity(1001, "init error")
    val INIT_ERROR_NO_APP_ID = StatusEntity(1002, "init error: no app id")
    val INIT_HANDLE_DATA_FAILED = StatusEntity(1003, "init error: handling data failed")
    val INIT_ERROR_REQUEST_STS_ERROR = StatusEntity(1004, "init error: STS request failed")
    val INIT_ERROR_REQUEST_STS_SERVER_ERROR_CODE = StatusEntity(1005, "init error: STS server returned an error")
    val INIT_ERROR_REQUEST_STS_SERVER_DATA_ERROR = StatusEntity(1006, "init error: STS server data invalid")
    val INIT_ERROR_RESP_DEAL_ERROR = StatusEntity(1007, "init error: handling the STS response failed")
    val SDK_CODE_ERROR = StatusEntity(2001, "sdk error")
    val API_EXCEPTION = StatusEntity(2002, "api exception")
    val HANDLE_DATA_FAILED = StatusEntity(2003, "handling data failed")
    val RECORD_ERROR = StatusEntity(2004, "record error")
    val PROPERTY_ERROR = StatusEntity(2005, "invalid property")
    val EVENT_LESS_THAN_INTERVAL = StatusEntity(2006, "event within the minimum interval")
    val ATTRIBUTE_API_ON_ERROR = StatusEntity(3001, "activation request failed")
}
