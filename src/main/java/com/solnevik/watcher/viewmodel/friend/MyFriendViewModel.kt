/*
 * Fetches one page of friends from MineRepository2 on the IO dispatcher, moves entries whose
 * userId matches the cached main user to the front, and publishes the result through a LiveData
 * read via getFriendListLiveData. Failures, whether an unsuccessful response or a thrown
 * exception, still publish an ApiResponse, just with an empty list.
 */
package com.solnevik.watcher.viewmodel.friend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.ui.BaseViewModel
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.ext.ApiExceptionConverter
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.repository.mine.MineRepository2
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.NetworkErrorHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyFriendViewModel : BaseViewModel() {

    private val mineRepository = MineRepository2()

    /**
     * 加载列表
     */
    private var mutableFriendList: MutableLiveData<ApiResponse<List<FriendList.Info>>> =
        MutableLiveData()

    fun getFriendListLiveData(): LiveData<ApiResponse<List<FriendList.Info>>> =
        mutableFriendList

    fun loadFriendList(page: Int) {
        var isTip = false
        viewModelScope.launch {
            val friendResponse = try {
                withContext(Dispatchers.IO) {
                    mineRepository.fetchFriendList(page)
                }.apply {
                    // An unsuccessful response goes to NetworkErrorHelper first; a toast follows
                    // only if the helper did not handle it and isTip is set.
                    if (!isSuccess() && !NetworkErrorHelper.handleResponse(this) && isTip) showToast(
                        msg ?: ""
                    )
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                if (!NetworkErrorHelper.handleException(e) && isTip) showToast("\u8bf7\u68c0\u67e5\u7f51\u7edc\u72b6\u51b5!")
                // The throwable becomes a response, so both paths reach the same reordering and
                // posting code below.
                ApiExceptionConverter.from(e).toResponse()
            }
            val friendList = friendResponse.data?.list
            val myFriendInfoList = arrayListOf<FriendList.Info>()
            val myPkFriendList = arrayListOf<FriendList.Info>()
            // Example: page [A, M, B] with M as the main user gives [M, A, B]; each match is
            // inserted at index 0, so several matches end up in reverse order.
            if (friendResponse.isSuccess() && !friendList.isNullOrEmpty()) {
                // The main user's own entry is moved to the front of the list
                friendList.forEach {
                    if (it.userId == CacheUtils.user2.mainUser) {
                        myFriendInfoList.add(0, it)
                    } else {
                        myPkFriendList.add(it)
                    }
                }
                myFriendInfoList.addAll(myPkFriendList)
            }
            // Status and msg pass through unchanged, while the list is the reordered copy.
            mutableFriendList.postValue(
                ApiResponse(
                    friendResponse.status, friendResponse.msg, myFriendInfoList
                )
            )
        }
    }

}
