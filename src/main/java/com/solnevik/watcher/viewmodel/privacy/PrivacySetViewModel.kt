/*
 * Loads the sensitive-permission settings from PrivacyRepository and turns each recognised key
 * into a display entry with an icon, a title, a description, a padded user list and a selection
 * flag. It also sends a request that switches off one permission for one friend. Both calls run in
 * viewModelScope and deliver their outcome only through LiveData, which observers read via the two
 * getter methods. sensTypeToId is the shared key-to-id table, so the fetch mapping and the update
 * flags stay in step with it. On a successful update, the same request bean is also passed to the
 * chat permission manager.
 */
package com.solnevik.watcher.viewmodel.privacy

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.UpdatePermissionBean
import com.solnevik.watcher.bean.privacy.PrivacySetting
import com.solnevik.watcher.bean.privacy.PrivacySettingList
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.repository.pricacy.PrivacyRepository
import com.solnevik.watcher.utils.AnalyticsTracker
import com.solnevik.watcher.widget.im.ChatPermissionConfig
import kotlinx.coroutines.launch

class PrivacySetViewModel : ViewModel() {
    private val repository = PrivacyRepository()
    /**
     * Holds the latest mapped settings list; postValue lets it be updated from inside the
     * coroutine.
     */
    private var privacySettingResult =
        MutableLiveData<ApiResponse<List<PrivacySettingList>>>()
    private val permissionUpdateResult =
        MutableLiveData<ApiResponse<Unit>>()

    /**
     * The entry whose key equals selectItemKey gets its selected flag set to true, so a caller can
     * mark one row as selected when the list is refreshed.
     */
    fun getPrivacySetting(context: Context, selectItemKey: String = "") {
        viewModelScope.launch {
            val result = repository.fetchPrivacySettings()
            val list = mutableListOf<PrivacySettingList>()
            if (result.isSuccess()) {
                result.data?.list?.forEach {
                    // Keys that sensTypeToId maps to 0 match no branch and are dropped silently.
                    // Entries keep the order the server sent them in.
                    when (sensTypeToId(it.key)) {
                        1 -> {
                            list.add(
                                PrivacySettingList(
                                    R.mipmap.ic_sens_location,
                                    context.getString(R.string.sens_location_title),
                                    context.getString(R.string.sens_location_desc),
                                    it.key,
                                    buildUserList(it.userList),
                                    selectItemKey == it.key,
                                )
                            )
                        }

                        2 -> {
                            list.add(
                                PrivacySettingList(
                                    R.mipmap.ic_sens_track,
                                    context.getString(R.string.sens_track_title),
                                    context.getString(R.string.sens_track_desc),
                                    it.key,
                                    buildUserList(it.userList),
                                    selectItemKey == it.key,
                                )
                            )
                        }

                        3 -> {
                            list.add(
                                PrivacySettingList(
                                    R.mipmap.ic_sens_phone_use,
                                    context.getString(R.string.sens_phone_use_title),
                                    context.getString(R.string.sens_phone_use_desc),
                                    it.key,
                                    buildUserList(it.userList),
                                    selectItemKey == it.key,
                                )
                            )
                        }

                        4 -> {
                            list.add(
                                PrivacySettingList(
                                    R.mipmap.ic_sens_sensitive,
                                    context.getString(R.string.sens_sensitive_title),
                                    context.getString(R.string.sens_sensitive_desc),
                                    it.key,
                                    buildUserList(it.userList),
                                    selectItemKey == it.key,
                                )
                            )
                        }

                        5 -> {
                            list.add(
                                PrivacySettingList(
                                    R.mipmap.ic_sens_call,
                                    context.getString(R.string.sens_call_title),
                                    context.getString(R.string.sens_call_desc),
                                    it.key,
                                    buildUserList(it.userList),
                                    selectItemKey == it.key,
                                )
                            )
                        }

                        6 -> {
                            list.add(
                                PrivacySettingList(
                                    R.mipmap.ic_sens_phone_state,
                                    context.getString(R.string.sens_phone_state_title),
                                    context.getString(R.string.sens_phone_state_desc),
                                    it.key,
                                    buildUserList(it.userList),
                                    selectItemKey == it.key,
                                )
                            )
                        }
                    }
                }
                // Keeps the server's status and message on success, even when every key was
                // dropped and the list is empty.
                privacySettingResult.postValue(ApiResponse(result.status, result.msg, list))
            } else {
                // Replaces any server status with -1 on failure, keeps the message and sends null
                // data, so observers cannot see the original failure code.
                privacySettingResult.postValue(ApiResponse(-1, result.msg, null))
            }
        }
    }

    // An empty list gets a placeholder entry (id 0); a short list gets an extra entry (id -1) appended
    fun buildUserList(userList: MutableList<PrivacySetting.UserList>?): MutableList<PrivacySetting.UserList> {
        // A new list is always built, so the caller's list is never modified here.
        val list = mutableListOf<PrivacySetting.UserList>()
        if (userList.isNullOrEmpty()) {
            list.add(PrivacySetting.UserList(userId = 0))
        } else {
            // For example, two users become three entries ending in userId -1, while four or more
            // users are copied unchanged with nothing appended.
            if (userList.size < 4) {
                list.addAll(userList)
                list.add(PrivacySetting.UserList(userId = -1))
            } else {
                list.addAll(userList)
            }
        }
        return list
    }

    fun getPrivacySettingResult(): LiveData<ApiResponse<List<PrivacySettingList>>> =
        privacySettingResult

    fun getPermissionUpdateResult(): LiveData<ApiResponse<Unit>> = permissionUpdateResult

    fun updatePermissions(key: String, friendId: Long) {
        val paramsData = UpdatePermissionBean()
        val actionId = sensTypeToId(key)
        // The bean starts with default values, and only the flag for the given key is set to
        // false. An unknown key (id 0) sets no flag, yet the request is still sent with the friend
        // id.
        when (actionId) {
            1 -> paramsData.sensLocation = false
            2 -> paramsData.sensTrack = false
            3 -> paramsData.sensPhoneUse = false
            4 -> paramsData.sensSensitive = false
            5 -> paramsData.sensCall = false
            6 -> paramsData.sensPhoneState = false
        }
        // Each call targets exactly one friend.
        paramsData.friendIds = mutableListOf(friendId)

        viewModelScope.launch {
            val result = repository.updatePermission(paramsData)

            // 权限开启统计
            if (result.isSuccess()) {
                // Sends event 13 with the permission id as its only int-array entry, and only
                // after the server reports success.
                AnalyticsTracker.trackEvent(
                    13,
                    null,
                    null,
                    intArrayOf(actionId)
                )
            }

            // Passes the exact bean that was sent to the shared manager instance.
            if (result.isSuccess()) {
                ChatPermissionConfig.ChatAuthManager.getInstance()
                    .updatePermissionBean(paramsData)
            }
            // Posted on both success and failure with the server's own status, unlike the -1 that
            // the fetch uses on failure.
            permissionUpdateResult.postValue(
                ApiResponse(
                    result.status, result.msg
                )
            )
        }
    }

    /**
     * Maps each of the six permission keys to ids 1 to 6 and everything else to 0. This numbering
     * drives the display branches, the update flags and the analytics payload.
     */
    private fun sensTypeToId(type: String): Int = when (type) {
        "sensLocation" -> 1
        "sensTrack" -> 2
        "sensPhoneUse" -> 3
        "sensSensitive" -> 4
        "sensCall" -> 5
        "sensPhoneState" -> 6
        else -> 0
    }
}
