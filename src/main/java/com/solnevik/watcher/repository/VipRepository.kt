package com.solnevik.watcher.repository

import com.solnevik.watcher.bean.vip.Pay
import com.solnevik.watcher.bean.vip.VipData
import com.solnevik.watcher.datasource.ApiDataSource
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.apiCall
import javax.inject.Inject
import javax.inject.Singleton

/** The VIP page and its orders (the backend leaves every order unpaid). */
@Singleton
class VipRepository @Inject constructor(private val dataSource: ApiDataSource) {

    suspend fun getVipPageData(): ApiResponse<VipData> = dataSource.getVipPageData()

    suspend fun startTransaction(productId: String, from: Int, payType: Int, id: Int): ApiResponse<Pay> =
        apiCall(showToast = true) { dataSource.apiService.createTransaction(productId, from, payType, id, 0L) }
}
