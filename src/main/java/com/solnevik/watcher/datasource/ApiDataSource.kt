/*
 * Funnels the app's network calls through one injected singleton. Each wrapped method switches to
 * Dispatchers.IO, calls the matching ApiService function and returns its ApiResponse, so ordinary
 * failures reach callers as a result object rather than an exception. On a failed response or a
 * thrown error, a local flag in the method decides whether a toast appears, and
 * HttpExceptionHandler is consulted first. Coroutine cancellation is rethrown rather than
 * converted. getWxToken, getWxUserInfo and uploadBytes are plain pass-throughs with no dispatcher
 * switch, catching or toasts, so their errors reach the caller.
 */
package com.solnevik.watcher.datasource

import com.mc.fastkit.ext.getApp
import com.mc.fastkit.ext.showToast
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.Anniversary
import com.solnevik.watcher.bean.AvatarList
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.bean.PermissionUpdateBean
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.bean.friend.ConfirmAdd
import com.solnevik.watcher.bean.friend.Friend
import com.solnevik.watcher.bean.friend.FriendApply
import com.solnevik.watcher.bean.friend.FriendInfo
import com.solnevik.watcher.bean.friend.Permission
import com.solnevik.watcher.bean.friend.PublicKey
import com.solnevik.watcher.bean.friend.SearchFriend
import com.solnevik.watcher.bean.login.Cut
import com.solnevik.watcher.bean.login.WxToken
import com.solnevik.watcher.bean.login.WxUserInfo
import com.solnevik.watcher.bean.privacy.PrivacyRes
import com.solnevik.watcher.bean.todo.TodoRsp
import com.solnevik.watcher.bean.vip.VipData
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.utils.TosUtils
import api.ApiService
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *<pre>
 *   desc   : 联网统一出口
 *</pre>
 */
@Singleton
class ApiDataSource @Inject constructor(val apiService: ApiService) {

    suspend fun getTodoList(page:Int): ApiResponse<TodoRsp> {
        // 失败时是否提示
        val toast = true
        // The try expression's value is the method's result. It is either the service response
        // from the try block or the converted error from the catch block, and nothing but
        // cancellation is thrown out of the method.
        return try {
            // withContext suspends the caller until the IO-dispatched call finishes, then resumes
            // on the caller's dispatcher, so this can be invoked from a main-thread scope. Any
            // exception thrown inside the block is rethrown here and lands in the catch below.
            val response = withContext(Dispatchers.IO){ apiService.getTodoList(page) }
            // A toast needs all three conditions: the response reports failure,
            // HttpExceptionHandler.isHandling() returns false, and the flag is on. Because &&
            // short-circuits, isHandling() is only evaluated for failed responses.
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                // showErrorToast is an extension on the response, so the message comes from the
                // response itself rather than the generic network string used in the catch block.
                response.showErrorToast()
            }
            // Failed responses are returned as well as successful ones. The toast is only a side
            // effect, so callers still have to check isSuccess() before using the data.
            response
        } catch (e: Throwable) {
            // CancellationException must escape. If it were converted into a response, a cancelled
            // coroutine, for example one whose scope was closed, would carry on as if the request
            // had merely failed, and cancellation would stop propagating through the job
            // hierarchy.
            if (e is CancellationException) throw e
            // Every non-cancellation error is printed to standard error, whatever the flag says.
            e.printStackTrace()
            // handle(e) is the left operand, so it runs for every caught error and the flag gates
            // only the generic toast. Swapping the operands would skip handle(e) in every method
            // whose flag is false. When handle returns true, the generic message is suppressed.
            if (!HttpExceptionHandler.handle(e) && toast) {
                // tips_net_err is read through the application context from getApp(), so no
                // Activity is needed to build the message.
                showToast(getApp().getString(R.string.tips_net_err))
            }
            // ApiException turns the caught error into a response of the same type as the success
            // path, so callers need no try/catch around this method.
            ApiException.fromThrowable(e).toResponse()
        }
    }

    suspend fun deleteTodo(todoId:Long): ApiResponse<Unit> {
        val toast = false
        return try {
            val response = withContext(Dispatchers.IO){ apiService.deleteTodo(todoId) }
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handle(e) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            // This conversion is the same in every wrapped method. The response's type argument
            // follows from the declared return type, here ApiResponse<Unit>.
            ApiException.fromThrowable(e).toResponse()
        }
    }

    suspend fun editTodo(todoId:Long? = null,isDone:Boolean,content:String,expireTime:Int): ApiResponse<Unit> {
        val toast = true
        return try {
            val response = withContext(Dispatchers.IO){ apiService.editTodo(todoId,isDone,content,expireTime) }
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handle(e) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(e).toResponse()
        }
    }

    /**
     * Takes no arguments and returns a Cut result. It is quiet on failure, so the caller sees
     * errors only through the returned response.
     */
    suspend fun loginCut(): ApiResponse<Cut> {
        val toast = false
        return try {
            val response = withContext(Dispatchers.IO){ apiService.loginCut() }
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handle(e) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(e).toResponse()
        }
    }

    /**
     * Not wrapped: there is no try/catch, no withContext and no toast. The result is a bare
     * WxToken rather than an ApiResponse, so any network or parsing error propagates and the
     * caller must catch it. The code argument is passed by name.
     */
    suspend fun getWxToken(code: String): WxToken {
        return apiService.getAccessToken(code = code)
    }

    /**
     * Uses the same unwrapped style as getWxToken. The named arguments keep the token and the open
     * id from being swapped, even though both are Strings.
     */
    suspend fun getWxUserInfo(token: String, openId:String): WxUserInfo {
        return apiService.getWxUserInfo(accessToken = token, openId = openId)
    }

    /**
     * Defaults let callers send only what a given loginType needs: countryCode is "+86" and
     * loginByCode is false unless given, and the remaining parameters are null. All nine values
     * are passed positionally to ApiService, so reordering the parameters in either signature
     * would silently misroute the strings.
     */
    suspend fun loginByPhone(loginType:Int, phone: String? = null, pd:String?=null, verifyCode: String? = null,wxOpenId:String? = null, wxNickname:String? = null, wxAvatar:String? = null, countryCode: String = "+86", loginByCode:Boolean = false): ApiResponse<User> {
        val toast = false
        return try {
            val response = withContext(Dispatchers.IO){ apiService.loginByPhone(loginType,phone,pd,verifyCode,wxOpenId,wxNickname,wxAvatar,countryCode,loginByCode) }
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handle(e) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(e).toResponse()
        }
    }

    /**
     * The three nullable profile fields are forwarded as given, and nothing here checks them
     * against type. The flag is off, so a failed login shows no toast from this method.
     */
    suspend fun loginByThird(code:String,type:Int,openId:String?,nickName:String?,avatar:String?): ApiResponse<User> {
        val toast = false
        return try {
            val response = withContext(Dispatchers.IO){ apiService.loginByThird(code,type,openId,nickName,avatar) }
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handle(e) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(e).toResponse()
        }
    }

    /**
     * Read-only list fetch that is quiet on failure; an empty or failed result is only visible
     * through the returned response.
     */
    suspend fun getAvatars(): ApiResponse<AvatarList> {
        val toast = false
        return try {
            val response = withContext(Dispatchers.IO){ apiService.getAvatars() }
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handle(e) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(e).toResponse()
        }
    }

    /**
     * The flag is off, so this method shows no toast of its own when fetching user info fails. The
     * returned response still carries the failure.
     */
    suspend fun getUserInfo(): ApiResponse<User> {
        val toast = false
        return try {
            val response = withContext(Dispatchers.IO){ apiService.getUserInfo() }
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handle(e) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(e).toResponse()
        }
    }

    /**
     * Requests an SMS code for phone. The response is Unit-typed, so callers can only inspect
     * success or failure.
     */
    suspend fun getSmsCode(phone:String): ApiResponse<Unit> {
        val toast = false
        return try {
            val response = withContext(Dispatchers.IO){ apiService.getSmsCode(phone) }
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handle(e) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(e).toResponse()
        }
    }

    /**
     * All four fields are nullable and forwarded as given. The flag is on, so a failed update
     * shows the response's own error as a toast while the caller still receives the response.
     */
    suspend fun updateUserInfo(nickName: String?,avatar: String?,sex:Int?,age:Int?): ApiResponse<User> {
        val toast = true
        return try {
            val response = withContext(Dispatchers.IO){ apiService.updateUserInfo(nickName,avatar,sex,age) }
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handle(e) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(e).toResponse()
        }
    }

    /**
     * Quiet on failure. Returns the Anniversary the service reports for this friend id,
     * anniversary id and relation title.
     */
    suspend fun chooseAnniversary(friendId: Long, anniversaryId: Long,relationTitle:String): ApiResponse<Anniversary> {
        val toast = false
        return try {
            val response = withContext(Dispatchers.IO){ apiService.chooseAnniversary(friendId,anniversaryId,relationTitle) }
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handle(e) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(e).toResponse()
        }
    }

    /**
     * keyword may be null and is forwarded unchanged along with type.
     */
    suspend fun getFriendList(type:Int,keyword:String?): ApiResponse<FriendList> {
        val toast = false
        return try {
            val response = withContext(Dispatchers.IO){ apiService.getFriendList(type,keyword) }
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handle(e) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(e).toResponse()
        }
    }

    /**
     * Single-friend lookup by id, quiet on failure like the rest of the friend calls below.
     */
    suspend fun getFriendInfo(friendId: Long): ApiResponse<FriendInfo> {
        val toast = false
        return try {
            val response = withContext(Dispatchers.IO){ apiService.getFriendInfo(friendId) }
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handle(e) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(e).toResponse()
        }
    }

    /**
     * Takes no arguments. A failure here is silent apart from whatever HttpExceptionHandler does,
     * so the caller must handle the failed response itself.
     */
    suspend fun getVipPageData(): ApiResponse<VipData> {
        val toast = false
        return try {
            val response = withContext(Dispatchers.IO){ apiService.getVipPageData() }
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handle(e) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(e).toResponse()
        }
    }

    //file上传
    suspend fun uploadBytes(bs:ByteArray,prefix:String): String {
        // Delegates straight to TosUtils.uploadFile with no catching, no dispatcher switch and no
        // toast. Upload failures therefore propagate, and the returned String comes from TosUtils
        // unchanged.
        return TosUtils.uploadFile(bs,prefix)
    }

    //隐私设置
    suspend fun getPrivacySettings(): ApiResponse<PrivacyRes> {
        // Same wrapper as the other calls, with the flag off.
        val toast = false
        return try {
            val response = withContext(Dispatchers.IO){ apiService.getPrivacySettings() }
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handle(e) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(e).toResponse()
        }
    }

    /**
     * permissions defaults to null, so callers can leave it out. confirmAdd below takes the same
     * three values but requires the permissions argument to be written.
     */
    suspend fun applyAddFriend(friendId: Long, relationType: Int, permissions: Permission? = null): ApiResponse<FriendApply> {
        val toast = false
        return try {
            val response = withContext(Dispatchers.IO){ apiService.applyAddFriend(friendId,relationType,permissions) }
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handle(e) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(e).toResponse()
        }
    }

    /**
     * Takes only the friend id and returns a Friend. It is quiet on failure.
     */
    suspend fun preConfirmAdd(friendId: Long): ApiResponse<Friend> {
        val toast = false
        return try {
            val response = withContext(Dispatchers.IO){ apiService.preConfirmAdd(friendId) }
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handle(e) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(e).toResponse()
        }
    }

    /**
     * Takes the same arguments as applyAddFriend, but permissions has no default, so every caller
     * must pass it, possibly as null.
     */
    suspend fun confirmAdd(friendId: Long, relationType: Int, permissions: Permission?): ApiResponse<ConfirmAdd> {
        val toast = false
        return try {
            val response = withContext(Dispatchers.IO){ apiService.confirmAdd(friendId,relationType,permissions) }
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handle(e) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(e).toResponse()
        }
    }

    /**
     * fastCode and mobile are both non-null Strings and are sent together in one call.
     */
    suspend fun searchFriend(fastCode: String, mobile:String): ApiResponse<SearchFriend> {
        val toast = false
        return try {
            val response = withContext(Dispatchers.IO){ apiService.searchFriend(fastCode,mobile) }
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handle(e) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(e).toResponse()
        }
    }

    /**
     * Sends a whole PermissionUpdateBean in one call and returns Unit, so callers learn only
     * whether the update succeeded.
     */
    suspend fun updatePermissions(permission: PermissionUpdateBean): ApiResponse<Unit> {
        val toast = false
        return try {
            val response = withContext(Dispatchers.IO){ apiService.updatePermissions(permission) }
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handle(e) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(e).toResponse()
        }
    }

    /**
     * friendId and relationType are forwarded positionally. The result is Unit.
     */
    suspend fun updateRelation(friendId: Long, relationType: Int): ApiResponse<Unit> {
        val toast = false
        return try {
            val response = withContext(Dispatchers.IO){ apiService.updateRelation(friendId,relationType) }
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handle(e) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(e).toResponse()
        }
    }

    /**
     * remark is non-null and is forwarded unchanged with the friend id.
     */
    suspend fun updateRemark(friendId: Long, remark:String): ApiResponse<Unit> {
        val toast = false
        return try {
            val response = withContext(Dispatchers.IO){ apiService.updateRemark(friendId,remark) }
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handle(e) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(e).toResponse()
        }
    }

    /**
     * Quiet on failure. Callers must check isSuccess() before treating this friend as set.
     */
    suspend fun setMainUser(friendId: Long): ApiResponse<Unit> {
        val toast = false
        return try {
            val response = withContext(Dispatchers.IO){ apiService.setMainUser(friendId) }
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handle(e) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(e).toResponse()
        }
    }

    /**
     * Returns Unit. A failed delete is only reported through the response and
     * HttpExceptionHandler.
     */
    suspend fun deleteFriend(friendId: Long): ApiResponse<Unit> {
        val toast = false
        return try {
            val response = withContext(Dispatchers.IO){ apiService.deleteFriend(friendId) }
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handle(e) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(e).toResponse()
        }
    }

    /**
     * The same Anniversary type is both sent and returned, so callers get back the service's view
     * of the saved record.
     */
    suspend fun createOrEditAnniversary(anniversary: Anniversary): ApiResponse<Anniversary> {
        val toast = false
        return try {
            val response = withContext(Dispatchers.IO){ apiService.createOrEditAnniversary(anniversary) }
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handle(e) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(e).toResponse()
        }
    }

    /**
     * Quiet on failure, so callers must read the returned response to learn that logout did not
     * succeed.
     */
    suspend fun logout(): ApiResponse<Unit> {
        val toast = false
        return try {
            val response = withContext(Dispatchers.IO){ apiService.logout() }
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handle(e) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(e).toResponse()
        }
    }

    /**
     * Behaves the same way as logout: the flag is off, so no toast comes from this method and the
     * response carries any failure.
     */
    suspend fun unregister(): ApiResponse<Unit> {
        val toast = false
        return try {
            val response = withContext(Dispatchers.IO){ apiService.unregister() }
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handle(e) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(e).toResponse()
        }
    }

    /**
     * Last wrapped call. As with most others, the flag is false, so a failure is visible only
     * through the returned response and HttpExceptionHandler.
     */
    suspend fun getPublicKey(): ApiResponse<PublicKey> {
        val toast = false
        return try {
            val response = withContext(Dispatchers.IO){ apiService.getPublicKey() }
            if (!response.isSuccess() && !HttpExceptionHandler.isHandling() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handle(e) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(e).toResponse()
        }
    }
}
