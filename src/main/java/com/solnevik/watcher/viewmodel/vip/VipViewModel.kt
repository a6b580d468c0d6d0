/*
 * Loads membership page data and starts payments. Each call launches a coroutine bound to the view
 * model's lifetime, awaits the repository and posts the returned ApiResponse to a read-only
 * LiveData. Repeated calls are not merged, so each one posts its own result.
 */
package com.solnevik.watcher.viewmodel.vip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnevik.watcher.bean.vip.Pay
import com.solnevik.watcher.bean.vip.VipData
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.repository.vip.VipRepository
import kotlinx.coroutines.launch

/**
 * 会员
 */
class VipViewModel: ViewModel() {

    private val repository = VipRepository()

    private var _vipData: MutableLiveData<ApiResponse<VipData>> = MutableLiveData()
    val vipData: LiveData<ApiResponse<VipData>> get() = _vipData

    fun getVipPageData() {
        viewModelScope.launch {
            val result = repository.getVipPageData()
            _vipData.postValue(result)
        }
    }

    private var _payResult: MutableLiveData<ApiResponse<Pay>> = MutableLiveData()
    val payResult: LiveData<ApiResponse<Pay>> get() = _payResult

    /**
     * Passes productId, fromScene, payType and gid to the repository unchanged; the outcome
     * arrives later on payResult rather than as a return value.
     */
    fun transaction(productId: String, fromScene: Int, payType: Int, gid: Int) {
        viewModelScope.launch {
            val result = repository.transaction(productId, fromScene, payType, gid)
            _payResult.postValue(result)
        }
    }

}
