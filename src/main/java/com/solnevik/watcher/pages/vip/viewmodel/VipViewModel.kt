/*
 * Loads VIP page data and runs purchase transactions through VipRepository in viewModelScope
 * coroutines. Each result, success or failure wrapped in ApiResponse, is posted to a private
 * mutable holder. Screens observe it through the matching read-only LiveData.
 */
package com.solnevik.watcher.pages.vip.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnevik.watcher.bean.vip.Pay
import com.solnevik.watcher.bean.vip.VipData
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.repository.VipRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class VipViewModel @Inject constructor(private val repository: VipRepository) : ViewModel() {

    private var vipData = MutableLiveData<ApiResponse<VipData>>()
    /**
     * Observers get a read-only view, so only this view model can change the value.
     */
    val vipLiveData: LiveData<ApiResponse<VipData>> get() = vipData

    private var payData = MutableLiveData<ApiResponse<Pay>>()
    val payLiveData: LiveData<ApiResponse<Pay>> get() = payData

    fun getVipPageData() {
        viewModelScope.launch {
            val response = repository.getVipPageData()
            // postValue hands the result to the main thread; if several posts land before it runs,
            // only the last reaches observers.
            vipData.postValue(response)
        }
    }

    /**
     * Arguments go to the repository unchanged and in order. Each call starts its own coroutine,
     * so results post in completion order.
     */
    fun transaction(productId: String, fromScene: Int, payType: Int, gid: Int) {
        viewModelScope.launch {
            val response =
                repository.startTransaction(
                    productId,
                    fromScene,
                    payType,
                    gid
                )
            payData.postValue(response)
        }
    }
}
