/*
 * Loads lock-relation entries and lock images from the account API into LiveData for a settings
 * screen, and removes a relation on request. queryAll fetches both lists concurrently, while
 * queryLockList refreshes only the entries. Both sort entries by createAt, newest first, then move
 * the entry whose userId equals CacheUtils.mainUser to the front. unlock calls the API, sends a
 * command message, sets lockTime to 0 locally, then starts queryLockList.
 */
package com.solnevik.watcher.pages.lock.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mc.fastkit.ext.app
import com.mc.fastkit.ext.indexOfFirstMatch
import com.mc.fastkit.ext.toast
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.ListBean
import com.solnevik.watcher.bean.lock.LockImage
import com.solnevik.watcher.bean.lock.LockInfo
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.apiCall
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.im.CmdMsgManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import session.DataProvider

class LockSettingsViewModel : ViewModel() {
    /**
     * Holds the ordered entries; an empty list is posted whenever the response carries no list or
     * an empty one, including failed calls.
     */
    val lockInfos = MutableLiveData<MutableList<LockInfo>>()

    val lockImages = MutableLiveData<List<LockImage>>()


    /**获取锁定用户列表及图片*/
    fun queryAll() {
        viewModelScope.launch {
            // Both requests start before either is awaited, so they run in parallel.
            val job1 = async { apiCall { DataProvider.accountDao.getLockList() } }
            val job2 = async { apiCall { DataProvider.accountDao.getLockImages() } }
            val listResult: ApiResponse<ListBean<LockInfo>> = job1.await()
            val lockImagesResult: ApiResponse<ListBean<LockImage>> = job2.await()
            // Null data, a null list and an empty list all take this branch.
            if (listResult.data?.list.isNullOrEmpty()) {
                listResult.showErrorToast()
                // 当前无其他绑定用户，直接删除所有
                lockInfos.postValue(arrayListOf())
            } else {
                listResult.data?.list?.let { list ->
                    //对请求到的数据做排序
                    val sortCopyList: MutableList<LockInfo> = list.sortedByDescending {
                        it.createAt
                    }.toMutableList()
                    //获取与本地用户相同的index
                    val index: Int = sortCopyList.indexOfFirst { it.userId == CacheUtils.mainUser }
                    // Example: entries created at 1, 3 and 2, with mainUser on the one created at
                    // 1, sort to [3, 2, 1] and then become [1, 3, 2].
                    if (index != -1) {
                        //取出相同的最新对象
                        val removeAt: LockInfo = sortCopyList.removeAt(index)
                        //将相同的用户放到列表首位
                        sortCopyList.add(0, removeAt)
                    }
                    lockInfos.postValue(sortCopyList)
                }
            }
            // Images are only replaced on success; on failure lockImages keeps its previous value.
            if (lockImagesResult.isSuccess) {
                val imageKeyList = lockImagesResult.data?.list ?: emptyList()
                lockImages.postValue(imageKeyList)
            }
        }
    }


    fun queryLockList() : Job = viewModelScope.launch {
        val lockInfoResult : ApiResponse<ListBean<LockInfo>> = apiCall { DataProvider.accountDao.getLockList() }
        if (lockInfoResult.data?.list.isNullOrEmpty()) {
            // Falls back to the generic network error text when the response has no msg.
            toast(lockInfoResult.msg ?: app.getString(R.string.tips_net_err))
            // 当前无其他绑定用户，直接删除所有
            lockInfos.postValue(arrayListOf())
        } else {
            //对请求到的数据做排序
            val sortCopyList: MutableList<LockInfo> = lockInfoResult.data?.list?.sortedByDescending {
                it.createAt
            }?.toMutableList() ?: return@launch
            //获取与本地用户相同的index
            val index: Int = sortCopyList.indexOfFirst { it.userId == CacheUtils.mainUser }
            if (index != -1) {
                //取出相同的最新对象
                val removeAt: LockInfo = sortCopyList.removeAt(index)
                //将相同的用户放到列表首位
                sortCopyList.add(0, removeAt)
            }
            lockInfos.postValue(sortCopyList)
        }
    }

    /**解除绑定关系*/
    suspend fun unlock(info: LockInfo) {
        val result = apiCall(showToast = true) {
            DataProvider.accountDao.unlockRelation(mapOf("friendId" to info.userId, "bySelf" to false))
        }
        if (result.isSuccess) {
            CmdMsgManager.instance.sendLockInfo(info)
            // Matches by userId; the index is null when lockInfos has no value.
            val index = lockInfos.value?.indexOfFirstMatch { it.userId == info.userId }
            if (index != null) {
                lockInfos.value!!.let { currentList ->
                    currentList[index] = info.copy(lockTime = 0)
                    // Edits the current list in place and sets it again with value rather than
                    // postValue, so unlock must run on the main thread.
                    lockInfos.value = currentList
                }
            }
            // Starts the refresh without waiting for it, so unlock returns before the refreshed
            // list is posted.
            queryLockList()
        }

    }
}
