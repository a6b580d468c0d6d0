/*
 * Shows a dialog that lists friends with a per-friend permission flag for the privacy setting
 * named by key, and saves the flags on confirm. On creation it loads the friend list off the main
 * thread and gives it to the adapter. Any error there becomes a failed response, so the list
 * simply gets no data. Confirm splits the adapter's items by their flag into two id lists and
 * sends up to two update requests behind a loading dialog. Both the requests and the analytics
 * events take their permission code from key through permissionCodeOf.
 */
package com.solnevik.watcher.dialog.privacy

import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import session.DataProvider
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.onClick
import com.mc.fastkit.ext.toast
import com.solnevik.watcher.adapter.FriendListVAdapter
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.bean.UpdatePermissionBean
import com.solnevik.watcher.databinding.DialogFriendPermissionsSetBinding
import com.solnevik.watcher.dialog.LoadingDialog
import com.solnevik.watcher.ext.ApiExceptionConverter
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.utils.AnalyticsTracker
import com.solnevik.watcher.utils.NetworkErrorHelper
import com.solnevik.watcher.widget.im.ChatPermissionConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FriendPrivacySettingsDialog(
    context: Context,
    private val key:String,
    private val  onConfirm:()->Unit
) : BindingDialog<DialogFriendPermissionsSetBinding, FriendPrivacySettingsDialog>(context) {
    override var enabled = true
    override var selectedIndex = -1
    /**
     * The adapter's items are both what the list shows and the source that confirm reads back when
     * building the update requests.
     */
    private val adapter = FriendListVAdapter(1)
    override fun onCreated() {
        //初始化recyclerview
        vb.rlvFriendList.apply {
            layoutManager =
                LinearLayoutManager(
                    context
                )
            adapter = this@FriendPrivacySettingsDialog.adapter
        }

        //加载数据
        lifecycleScope.launch {
            // failures are not shown to the user here
            val showToast = false
            // Exceptions are caught and converted by ApiExceptionConverter, so response is always
            // assigned and the coroutine does not fail here.
            val response: ApiResponse<FriendList> = try {
                val result = withContext(Dispatchers.IO) {
                    DataProvider.accountDao.getFriendPermissions(1, 100, key)
                }
                if (!result.isSuccess && !NetworkErrorHelper.ResponseChecks.handleResponse(result) && showToast) {
                    toast(result.msg ?: "")
                }
                result
            } catch (e: Throwable) {
                e.printStackTrace()
                if (!NetworkErrorHelper.ResponseChecks.handleError(e) && showToast) {
                    toast("\u8bf7\u68c0\u67e5\u7f51\u7edc\u72b6\u51b5!")
                }
                ApiExceptionConverter.convert(e).toResponse()
            }
            // When the request failed, the response is expected to carry no data, so the adapter
            // receives null.
            adapter.submitList(response.data?.list)
        }

        vb.ivClose.onClick {
            dismiss()
        }

        vb.tvConfirm.onClick {
            //修改权限
            val selectedTrue =ArrayList<Long>()
            val selectedFalse =ArrayList<Long>()
            // Items are read at confirm time, so their current flag values decide the requests,
            // and each friend goes into exactly one of the two lists.
            adapter.items.forEach {
                if (it.permissionValue) {
                    selectedTrue.add(it.userId)
                }else{
                    selectedFalse.add(it.userId)
                }
            }
            lifecycleScope.launch {
                val loading = LoadingDialog(dialogContext)
                loading.showDialog()
                // The two updates run one after another inside this child job. An empty list skips
                // its request, so with no friends nothing is sent.
                val joinJob = launch {
                    if (selectedTrue.isNotEmpty()) {
                        updatePermission(selectedTrue,true)
                    }
                    if (selectedFalse.isNotEmpty()) {
                        updatePermission(selectedFalse,false)
                    }
                }
                // Joining keeps the loading dialog up until both requests have finished. Because
                // updatePermission catches its own errors, onConfirm is also called after a failed
                // update.
                joinJob.join()
                loading.dismiss()
                dismiss()
                onConfirm()
            }
        }
    }

    private suspend fun updatePermission(selected:List<Long>,value:Boolean){

        val updatePrivacy = UpdatePermissionBean()
        val code = permissionCodeOf(key)
        // Only the field matching key is set. For example, key "sensCall" gives code 5, which sets
        // sensCall = value. An unknown key gives 0, which matches no branch, so the request
        // carries only friendIds.
        when (code) {
            1 -> updatePrivacy.sensLocation = value
            2 -> updatePrivacy.sensTrack = value
            3 -> updatePrivacy.sensPhoneUse = value
            4 -> updatePrivacy.sensSensitive = value
            5 -> updatePrivacy.sensCall = value
            6 -> updatePrivacy.sensPhoneState = value
        }
        updatePrivacy.friendIds = selected

        // failures are not shown to the user here
        val showToast = false
        val req: ApiResponse<Unit> = try {
            val response = withContext(Dispatchers.IO) {
                DataProvider.accountDao.updateFriendPermission(updatePrivacy)
            }
            if (!response.isSuccess && !NetworkErrorHelper.ResponseChecks.handleResponse(response) && showToast) {
                toast(response.msg ?: "")
            }
            response
        } catch (e: Throwable) {
            e.printStackTrace()
            if (!NetworkErrorHelper.ResponseChecks.handleError(e) && showToast) {
                toast("\u8bf7\u68c0\u67e5\u7f51\u7edc\u72b6\u51b5!")
            }
            ApiExceptionConverter.convert(e).toResponse()
        }
        // Tracking and the local applyPermission call happen only when the server reports success.
        if (req.isSuccess) {
            //埋点
            val checkId =permissionCodeOf(key)
            // The loop body does not use the id, so it records event 12 when value is true and 13
            // otherwise once per selected friend, and it passes the same bean to applyPermission
            // each time.
            selected.forEach {
                AnalyticsTracker.trackEvent(if (value) 12 else 13, permission = intArrayOf(checkId))
                ChatPermissionConfig.ChatAuthManager.getInstance().applyPermission(updatePrivacy)
            }
        }
    }

    /**
     * Maps a setting key to the numeric code that both selects the request field and is sent as
     * the tracked permission id. Any unrecognised key maps to 0.
     */
    fun permissionCodeOf(k: String): Int = when (k) {
        "sensLocation" -> 1
        "sensTrack" -> 2
        "sensPhoneUse" -> 3
        "sensSensitive" -> 4
        "sensCall" -> 5
        "sensPhoneState" -> 6
        else -> 0
    }

}
