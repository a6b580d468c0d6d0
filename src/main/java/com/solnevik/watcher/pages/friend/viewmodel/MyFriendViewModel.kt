/*
 * Loads one page of the friend list and reorders it so that entries matching the cached user's
 * mainUser come first. The result is posted through a single LiveData. Failures and empty pages
 * post an empty list along with the server's status and message, so observers must look at the
 * status to tell an empty result from an error.
 */
package com.solnevik.watcher.pages.friend.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.repository.FriendRepository
import com.solnevik.watcher.utils.CacheUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MyFriendViewModel @Inject constructor(private val repository: FriendRepository) : ViewModel() {
    /**
     * Written only by getFriendList and read through friendListData.
     */
    private var friendListResult = MutableLiveData<ApiResponse<List<FriendList.Info>>>()

    val friendListData: LiveData<ApiResponse<List<FriendList.Info>>>
        get() = friendListResult

    /**
     * page is passed straight to the repository, and each call replaces the previously posted list
     * rather than adding to it.
     */
    fun getFriendList(page: Int) {
        viewModelScope.launch {
            val result = repository.getFriendList(page)
            val friendList = result.data?.list
            // Also doubles as the result list that gets posted.
            val mainFriends = ArrayList<FriendList.Info>()
            val otherFriends = ArrayList<FriendList.Info>()
            if (result.isSuccess()) {
                if (!friendList.isNullOrEmpty()) {
                    // The main user's entry goes to the front, the rest follow in order.
                    friendList.forEach { friend ->
                        if (friend.userId == CacheUtils.getUser().mainUser) {
                            // Inserting at index 0 means that if two entries match mainUser, the
                            // later one ends up first.
                            mainFriends.add(0, friend)
                        } else {
                            otherFriends.add(friend)
                        }
                    }
                    // For example, with [A, M, B] and M as the main user, the result is [M, A, B].
                    mainFriends.addAll(otherFriends)
                }
            }
            friendListResult.postValue(
                ApiResponse(result.status, result.msg, mainFriends)
            )
        }
    }
}
