/*
 * Wraps the user-related API calls and, when a response succeeds and carries data, pushes the
 * returned user or anniversary into UserDataManager so local state follows the server. Failures
 * come back as a new ApiResponse with code -1 and the server's message. Unregister logs out on
 * success. The third-party avatar path downloads an image over a lazily built OkHttp client, then
 * re-uploads it through TosUtils under a per-user prefix.
 */
package com.solnevik.watcher.repository

import com.solnevik.watcher.App
import com.solnevik.watcher.bean.Anniversary
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.datasource.ApiDataSource
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.manager.LoginManager
import com.solnevik.watcher.manager.RiskManager
import com.solnevik.watcher.manager.UserDataManager
import com.solnevik.watcher.service.widget.WidgetUpdateService
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.TosUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

@Singleton
class UserRepository @Inject constructor(
    private val dataSource: ApiDataSource
) {
    /**
     * Built on the first call to uploadThirdAvatarToTos and reused by every later call.
     */
    private val httpClient by lazy { createHttpClient() }
    suspend fun uploadAvatar(bu: ByteArray, fileName: String): String? {
        return dataSource.uploadBytes(bu, fileName)
    }

    suspend fun updateUserInfo(
        nickname: String?,
        signature: String?,
        gender: Int?,
        age: Int?,
    ): ApiResponse<User> {
        val result = dataSource.updateUserInfo(nickname, signature, gender, age)
        // A success flag with null data still counts as a failure here.
        return if (result.isSuccess && result.data != null) {
            UserDataManager.getInstance().updateUser(result.data)
            RiskManager.getInstance().refreshRiskConfig()
            result
        } else {
            // The server's code is replaced by -1, but its message is kept.
            ApiResponse(-1, result.msg)
        }
    }


    /**
     * 获取用户信息
     */
    suspend fun fetchUserInfo(): ApiResponse<User> {
        val result = dataSource.getUserInfo()
        return if (result.isSuccess && result.data != null) {
            UserDataManager.getInstance().updateUser(result.data)
            result
        } else {
            ApiResponse(-1, result.msg)
        }
    }

    suspend fun unregister(): ApiResponse<Unit> {
        val result = dataSource.unregister()
        if (result.isSuccess) {
            // Logout runs only after the server confirms; unlike the other methods, the result is
            // returned unchanged, so failures keep their own code.
            LoginManager.getInstance().logout(false)
        }
        return result
    }





    /**
     * 新建或者编辑纪念日
     */
    suspend fun createOrEditAnniversary(anniversary: Anniversary): ApiResponse<Anniversary?> {
        val result = dataSource.createOrEditAnniversary(anniversary)
        return if (result.isSuccess && result.data != null) {
            val user = CacheUtils.user
            // The widget is refreshed when the time differs from the cached one, including when
            // the cached user had no anniversary yet (null versus a value).
            if (result.data.anniversaryTime!= user.anniversary?.anniversaryTime) {
                WidgetUpdateService.refreshWidget(App.getContext(),8)
            }
            // The cached user is changed in place, then handed to updateUser.
            user.anniversary = result.data
            UserDataManager.getInstance().updateUser(user)
            result
        } else {
            ApiResponse(-1, result.msg)
        }
    }

    /**
     * 选择纪念日
     */
    suspend fun chooseAnniversary(
        userId: Long,
        meetingDiarkId: Long,
        dynamicKey: String
    ): ApiResponse<Anniversary?> {
        val result = dataSource.chooseAnniversary(userId, meetingDiarkId, dynamicKey)
        return if (result.isSuccess && result.data != null) {
            // Unlike createOrEditAnniversary, this path never refreshes the widget, even if the
            // time changes.
            val user = CacheUtils.user

            user.anniversary = result.data

            UserDataManager.getInstance().updateUser(user)
            result
        } else {
            ApiResponse(-1, result.msg)
        }
    }

    suspend fun uploadThirdAvatarToTos(avatarUrl: String): String? {
        if (avatarUrl.isEmpty()) return null

        // An exception, a non-2xx status or a missing body all yield null, so the method returns
        // null without uploading.
        val bytes = withContext(Dispatchers.IO) {
            runCatching {
                val request = Request.Builder().url(avatarUrl).build()
                // use closes the response on every path.
                httpClient.newCall(request).execute().use { response ->
                    if (response.isSuccessful) response.body?.bytes() else null
                }
            }.getOrNull()
        } ?: return null

        val currentUser = App.getCurrentUser()
        // For example, userId 42 gives the prefix "watcher/42".
        val targetPrefix = "watcher/${currentUser.userId}"
        return TosUtils.uploadFile(bytes, "avatar.jpg", targetPrefix)
    }

    /**
     * Connect and read each time out after 15 seconds.
     */
    private fun createHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
    }

}
