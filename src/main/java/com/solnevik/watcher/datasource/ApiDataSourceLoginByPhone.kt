/*
 * Sends a phone-login request to one of two endpoints, wrapped in apiCall; both calls carry the
 * same eight fields.
 */
package com.solnevik.watcher.datasource

import com.solnevik.watcher.ext.apiCall

suspend fun ApiDataSource.loginByPhone(
    bindingPhone: Boolean,
    typeId: Int,
    phone: String,
    smsCode: String,
    token: String,
    gyuId: String,
    opToken: String,
    operator: String,
    region: String
) = apiCall {
    // When bindingPhone is true the fields go to changeBind, otherwise to loginByClick; the two
    // maps are built separately, so any added field must be added to both.
    if (bindingPhone) {
        apiService.changeBind(
            mapOf(
                "typeId" to typeId,
                "phone" to phone,
                "smsCode" to smsCode,
                "token" to token,
                "gyuId" to gyuId,
                "opToken" to opToken,
                "operator" to operator,
                "region" to region
            )
        )
    } else {
        apiService.loginByClick(
            mapOf(
                "typeId" to typeId,
                "phone" to phone,
                "smsCode" to smsCode,
                "token" to token,
                "gyuId" to gyuId,
                "opToken" to opToken,
                "operator" to operator,
                "region" to region
            )
        )
    }
}
