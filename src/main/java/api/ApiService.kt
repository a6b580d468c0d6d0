package api

import com.solnevik.watcher.bean.AddressTag
import com.solnevik.watcher.bean.Anniversary
import com.solnevik.watcher.bean.AutoReport
import com.solnevik.watcher.bean.AvatarList
import com.solnevik.watcher.bean.ChannelConfig
import com.solnevik.watcher.bean.ChatCollectionData
import com.solnevik.watcher.bean.CutConfigBean
import com.solnevik.watcher.bean.EvaluateRes
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.bean.HomeData
import com.solnevik.watcher.bean.ListBean
import com.solnevik.watcher.bean.Location
import com.solnevik.watcher.bean.LocationWidget
import com.solnevik.watcher.bean.PermissionUpdateBean
import com.solnevik.watcher.bean.PopListBean
import com.solnevik.watcher.bean.RealtimeVoiceListBean
import com.solnevik.watcher.bean.SensBean
import com.solnevik.watcher.bean.TrackWidget
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.bean.Voice
import com.solnevik.watcher.bean.VoiceRsp
import com.solnevik.watcher.bean.WeatherBean
import com.solnevik.watcher.bean.friend.ConfirmAdd
import com.solnevik.watcher.bean.friend.Friend
import com.solnevik.watcher.bean.friend.FriendApply
import com.solnevik.watcher.bean.friend.FriendInfo
import com.solnevik.watcher.bean.friend.FriendRequestList
import com.solnevik.watcher.bean.friend.Permission
import com.solnevik.watcher.bean.friend.PublicKey
import com.solnevik.watcher.bean.friend.SearchFriend
import com.solnevik.watcher.bean.im.ChatBackgroundList
import com.solnevik.watcher.bean.im.ChatGifData
import com.solnevik.watcher.bean.im.RiskConfig
import com.solnevik.watcher.bean.lock.LockImage
import com.solnevik.watcher.bean.lock.LockInfo
import com.solnevik.watcher.bean.lock.QuestionBean
import com.solnevik.watcher.bean.login.Cut
import com.solnevik.watcher.bean.login.WxToken
import com.solnevik.watcher.bean.login.WxUserInfo
import com.solnevik.watcher.bean.privacy.PrivacyRes
import com.solnevik.watcher.bean.privacy.PrivacySettingList
import com.solnevik.watcher.bean.todo.TodoRsp
import com.solnevik.watcher.bean.vip.OrderStatus
import com.solnevik.watcher.bean.vip.Pay
import com.solnevik.watcher.bean.vip.PayTypes
import com.solnevik.watcher.bean.vip.VipData
import com.solnevik.watcher.ext.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app's backend. Every answer is `{status, msg, data}` ([ApiResponse]); a missing or expired
 * token is answered with HTTP 401. Scalars go as query parameters (objects as JSON text), maps and
 * beans as a JSON body.
 */
@JvmSuppressWildcards
interface ApiService {

    // ---- account ----
    @POST("user/smsCode")
    suspend fun getSmsCode(@Query("phone") phone: String): ApiResponse<Unit>

    @POST("user/loginByPhone")
    suspend fun loginByPhone(
        @Query("loginType") loginType: Int, @Query("phone") phone: String?, @Query("pd") pd: String?,
        @Query("verifyCode") verifyCode: String?, @Query("wxOpenId") wxOpenId: String?,
        @Query("wxNickname") wxNickname: String?, @Query("wxAvatar") wxAvatar: String?,
        @Query("countryCode") countryCode: String, @Query("loginByCode") loginByCode: Boolean,
    ): ApiResponse<User>

    @POST("user/loginByClick")
    suspend fun loginByClick(@Body body: Map<String, Any?>): ApiResponse<User>

    @POST("user/changeBind")
    suspend fun changeBind(@Body body: Map<String, Any?>): ApiResponse<User>

    @POST("user/loginByThird")
    suspend fun loginByThird(
        @Query("code") code: String, @Query("type") type: Int, @Query("openId") openId: String?,
        @Query("nickName") nickName: String?, @Query("avatar") avatar: String?,
    ): ApiResponse<User>

    @POST("user/loginByThird")
    suspend fun login(@Body body: Map<String, Any?>): ApiResponse<User>

    @GET("user/loginCut")
    suspend fun loginCut(): ApiResponse<Cut>

    @GET("user/loginCut")
    suspend fun getLoginCut(): ApiResponse<Cut>

    @GET("sns/oauth2/access_token")
    suspend fun getAccessToken(@Query("code") code: String): WxToken

    @GET("sns/userinfo")
    suspend fun getWxUserInfo(@Query("access_token") accessToken: String, @Query("openid") openId: String): WxUserInfo

    @GET("user/info")
    suspend fun getUserInfo(): ApiResponse<User>

    @POST("user/update")
    suspend fun updateUserInfo(
        @Query("avatar") avatar: String?, @Query("nickname") nickName: String?,
        @Query("sex") sex: Int?, @Query("stage") stage: Int?,
    ): ApiResponse<User>

    @POST("user/update")
    suspend fun updateUserInfo(@Body body: Map<String, Any?>): ApiResponse<User>

    @GET("user/avatars")
    suspend fun getAvatars(): ApiResponse<AvatarList>

    @GET("user/avatars")
    suspend fun getDefaultAvatars(): ApiResponse<AvatarList>

    @POST("user/logout")
    suspend fun logout(): ApiResponse<Unit>

    @POST("user/unregister")
    suspend fun unregister(): ApiResponse<Unit>

    @GET("user/publicKey")
    suspend fun getPublicKey(): ApiResponse<PublicKey>

    @POST("user/pushCid")
    suspend fun pushCid(@Body body: Map<String, Any?>): ApiResponse<Unit>

    @POST("user/pushCid")
    suspend fun pushGeTuiCid(@Body body: Map<String, Any?>): ApiResponse<Unit>

    @POST("user/pushCid")
    suspend fun updatePushToken(@Body body: Map<String, Any?>): ApiResponse<Unit>

    @POST("user/retryImRegister")
    suspend fun retryImRegister(@Body body: Map<String, Any?>): ApiResponse<HashMap<String, Any>>

    @POST("user/realNameAuth")
    suspend fun submitRealNameAuth(@Body body: Map<String, Any?>): ApiResponse<Unit>

    @POST("user/feedback")
    suspend fun submitFeedback(@Body body: Map<String, Any?>): ApiResponse<Unit>

    @GET("user/feedbackPop")
    suspend fun checkFeedbackPop(@Query("userId") userId: Long, @Query("deviceId") deviceId: String): ApiResponse<HashMap<String, Any>>

    // ---- friends ----
    @GET("friend/list")
    suspend fun getFriendList(@Query("type") type: Int, @Query("keyword") keyword: String?): ApiResponse<FriendList>

    @GET("friend/list")
    suspend fun getFriendList(@Query("page") page: Int, @Query("limit") limit: Int): ApiResponse<FriendList>

    @GET("friend/list")
    suspend fun getFriendList(@Query("page") page: Int, @Query("limit") limit: Int, @Query("keyword") keyword: String?): ApiResponse<FriendList>

    @GET("friend/list")
    suspend fun getFriendPermissions(@Query("page") page: Int, @Query("limit") limit: Int, @Query("key") key: String?): ApiResponse<FriendList>

    @GET("friend/info")
    suspend fun getFriendInfo(@Query("friendId") friendId: Long): ApiResponse<FriendInfo>

    @GET("friend/info")
    suspend fun fetchFriendInfo(@Query("friendId") friendId: Long): ApiResponse<FriendInfo>

    @GET("friend/search")
    suspend fun searchFriend(@Query("fastCode") fastCode: String, @Query("mobile") mobile: String): ApiResponse<SearchFriend>

    @POST("friend/search")
    suspend fun matchFriendByPhone(@Body body: Map<String, Any?>): ApiResponse<SearchFriend>

    @POST("friend/apply")
    suspend fun applyAddFriend(
        @Query("friendId") friendId: Long, @Query("relation") relationType: Int, @Query("sensSetting") permissions: Permission?,
    ): ApiResponse<FriendApply>

    @POST("friend/apply")
    suspend fun applyFriend(@Body body: Map<String, Any?>): ApiResponse<FriendApply>

    @GET("friend/preConfirm")
    suspend fun preConfirmAdd(@Query("friendId") friendId: Long): ApiResponse<Friend>

    @GET("friend/preConfirm")
    suspend fun getPreConfirmFriend(@Query("friendId") friendId: Long): ApiResponse<Friend>

    @POST("friend/confirm")
    suspend fun confirmAdd(
        @Query("friendId") friendId: Long, @Query("relation") relationType: Int, @Query("sensSetting") permissions: Permission?,
    ): ApiResponse<ConfirmAdd>

    @POST("friend/confirm")
    suspend fun confirmRelation(@Query("friendId") friendId: Long, @Body body: Map<String, Any?>): ApiResponse<ConfirmAdd>

    @GET("friend/requests")
    suspend fun getFriendRequests(@Query("page") page: Int, @Query("limit") limit: Int): ApiResponse<FriendRequestList>

    @POST("friend/permissions")
    suspend fun updatePermissions(@Body permission: PermissionUpdateBean): ApiResponse<Unit>

    @POST("friend/permissions")
    suspend fun updateFriendPermission(@Body permission: PermissionUpdateBean): ApiResponse<Unit>

    @POST("friend/relation")
    suspend fun updateRelation(@Query("friendId") friendId: Long, @Query("relation") relationType: Int): ApiResponse<Unit>

    @POST("friend/relation")
    suspend fun updateRelation(@Body body: Map<String, Any?>): ApiResponse<Unit>

    @POST("friend/remark")
    suspend fun updateRemark(@Query("friendId") friendId: Long, @Query("remark") remark: String): ApiResponse<Unit>

    @POST("friend/remark")
    suspend fun updateRemark(@Body body: Map<String, Any?>): ApiResponse<Unit>

    @POST("friend/main")
    suspend fun setMainUser(@Query("friendId") friendId: Long): ApiResponse<Unit>

    @POST("friend/main")
    suspend fun setMainUser(@Body body: Map<String, Any?>): ApiResponse<Unit>

    @POST("friend/delete")
    suspend fun deleteFriend(@Query("friendId") friendId: Long): ApiResponse<Unit>

    @POST("friend/delete")
    suspend fun deleteRelation(@Body body: Map<String, Any?>): ApiResponse<Unit>

    @GET("friend/phoneState")
    suspend fun getTalkPhoneState(@Query("friendId") friendId: Long): ApiResponse<HashMap<String, Any>>

    @GET("friend/checkVersion")
    suspend fun checkVersion(@Query("friendId") friendId: String): ApiResponse<HashMap<String, Any>>

    // ---- anniversaries ----
    @POST("anniversary/choose")
    suspend fun chooseAnniversary(
        @Query("userId") userId: Long, @Query("friendId") friendId: Long, @Query("avatar") avatar: String,
    ): ApiResponse<Anniversary>

    @POST("anniversary/save")
    suspend fun createOrEditAnniversary(@Body anniversary: Anniversary): ApiResponse<Anniversary>

    @POST("anniversary/save")
    suspend fun saveAnniversary(@Body body: Map<String, Any?>): ApiResponse<Anniversary>

    // ---- home, locations, tracks, tags ----
    @GET("home/data")
    suspend fun getHomeData(): ApiResponse<HomeData>

    @GET("home/locationWidget")
    suspend fun getLocationWidget(): ApiResponse<LocationWidget>

    @GET("home/trackWidget")
    suspend fun getTrackWidget(): ApiResponse<TrackWidget>

    @GET("track/days")
    suspend fun getLocationDays(@Query("friendId") friendId: Long): ApiResponse<List<String>>

    @GET("track/record")
    suspend fun getTrackRecord(@Query("friendId") friendId: Long, @Query("date") date: String): ApiResponse<com.solnevik.watcher.bean.TrackRecordBean>

    @GET("tag/list")
    suspend fun getAddressTags(): ApiResponse<List<AddressTag>>

    @POST("tag/save")
    suspend fun saveAddressTag(@Body tag: AddressTag): ApiResponse<AddressTag>

    @GET("weather")
    suspend fun getWeather(@Query("type") type: String, @Query("location") location: String): ApiResponse<WeatherBean>

    @GET("weather")
    suspend fun getWeatherInfo(@Query("type") type: String, @Query("location") location: String): ApiResponse<WeatherBean>

    // ---- sensitive records, auto report ----
    @GET("sens/dates")
    suspend fun querySensitiveDates(): ApiResponse<List<String>>

    @GET("sens/records")
    suspend fun getSensitiveUserData(@Query("date") date: String, @Query("friendId") friendId: Long): ApiResponse<List<SensBean>>

    @GET("sens/autoReport")
    suspend fun getServerTimer(@Query("since") since: Long): ApiResponse<ListBean<SensBean>>

    @GET("settings/autoReport")
    suspend fun getAutoReport(): ApiResponse<AutoReport>

    @GET("settings/autoReport")
    suspend fun getAutoReportSetting(): ApiResponse<AutoReport>

    @POST("settings/update")
    suspend fun updateSettings(@Body body: Map<String, Any?>): ApiResponse<Unit>

    // ---- privacy ----
    @GET("privacy/settings")
    suspend fun getPrivacySettings(): ApiResponse<PrivacyRes>

    @GET("privacy/permissions")
    suspend fun getPrivacyPermissions(): ApiResponse<PrivacySettingList>

    // ---- what this device reports ----
    @POST("location/report")
    suspend fun reportLocation(@Body location: Location): ApiResponse<Unit>

    @POST("sens/report")
    suspend fun reportSens(@Body bean: SensBean): ApiResponse<Unit>

    // ---- to-dos ----
    @GET("todo/list")
    suspend fun getTodoList(@Query("listType") page: Int): ApiResponse<TodoRsp>

    @POST("todo/delete")
    suspend fun deleteTodo(@Query("id") todoId: Long): ApiResponse<Unit>

    @POST("todo/delete")
    suspend fun deleteTodo(@Body body: Map<String, Any?>): ApiResponse<Unit>

    @POST("todo/edit")
    suspend fun editTodo(
        @Query("id") todoId: Long?, @Query("isFinish") isDone: Boolean, @Query("content") content: String,
        @Query("listType") expireTime: Int,
    ): ApiResponse<Unit>

    @POST("todo/edit")
    suspend fun editTodo(@Body body: Map<String, Any?>): ApiResponse<Unit>

    // ---- voice clips ----
    @GET("voice/list")
    suspend fun getVoiceList(): ApiResponse<VoiceRsp>

    @GET("voice/list")
    suspend fun getVoiceFriends(): ApiResponse<VoiceRsp>

    @GET("voice/list")
    suspend fun getRealtimeVoices(): ApiResponse<RealtimeVoiceListBean>

    @POST("voice/upload")
    suspend fun uploadVoice(@Body body: Map<String, Any?>): ApiResponse<Voice>

    @POST("voice/send")
    suspend fun sendVoice(@Body body: Map<String, Any?>): ApiResponse<Unit>

    @POST("voice/delete")
    suspend fun deleteVoice(@Body body: Map<String, Any?>): ApiResponse<Unit>

    // ---- lock ----
    @GET("lock/list")
    suspend fun getLockList(): ApiResponse<ListBean<LockInfo>>

    @GET("lock/images")
    suspend fun getLockImages(): ApiResponse<ListBean<LockImage>>

    @GET("lock/questions")
    suspend fun getLockQuestions(): ApiResponse<ListBean<QuestionBean>>

    @GET("lock/covers")
    suspend fun getLockCovers(): ApiResponse<ListBean<LockImage>>

    @POST("lock/covers/delete")
    suspend fun deleteLockCover(): ApiResponse<Unit>

    @POST("lock/relation")
    suspend fun lockRelation(@Body body: Map<String, Any?>): ApiResponse<Unit>

    @POST("lock/unrelation")
    suspend fun unlockRelation(@Body body: Map<String, Any?>): ApiResponse<Unit>

    @POST("lock/phone")
    suspend fun lockPhone(@Body body: Map<String, Any?>): ApiResponse<Unit>

    @POST("lock/phone")
    suspend fun lockFriendPhone(@Body body: Map<String, Any?>): ApiResponse<Unit>

    // ---- chat ----
    @GET("chat/backgrounds")
    suspend fun getChatBackgroundList(): ApiResponse<ChatBackgroundList>

    @GET("chat/gifs")
    suspend fun getChatGifs(@Query("page") page: Int): ApiResponse<ChatGifData>

    @POST("chat/collect")
    suspend fun collectEmoji(@Query("url") url: String, @Query("time") time: Long, @Query("md5") md5: String): ApiResponse<ChatCollectionData>

    @POST("chat/collect")
    suspend fun saveChatCollection(@Query("url") url: String, @Query("userId") userId: Long, @Query("md5") md5: String): ApiResponse<ChatCollectionData>

    @GET("chat/collections")
    suspend fun getChatCollections(): ApiResponse<ChatCollectionData>

    @GET("chat/collections")
    suspend fun chatCollections(): ApiResponse<ChatCollectionData>

    @POST("chat/collections/top")
    suspend fun topChatCollection(@Body body: Map<String, Any?>): ApiResponse<ChatCollectionData>

    @POST("chat/collections/delete")
    suspend fun deleteChatCollection(@Body body: Map<String, Any?>): ApiResponse<ChatCollectionData>

    @GET("risk/config")
    suspend fun getRiskConfig(): ApiResponse<RiskConfig>

    @POST("risk/report")
    suspend fun reportRisk(@Body body: Map<String, Any?>): ApiResponse<Unit>

    // ---- VIP and orders (stay unpaid) ----
    @GET("vip/data")
    suspend fun getVipPageData(): ApiResponse<VipData>

    @GET("vip/data")
    suspend fun getVipData(): ApiResponse<VipData>

    @GET("vip/payTypes")
    suspend fun getPayTypes(): ApiResponse<PayTypes>

    @POST("vip/order")
    suspend fun createTransaction(
        @Query("productId") productId: String, @Query("from") from: Int, @Query("payType") payType: Int,
        @Query("id") id: Int, @Query("giftUserId") giftUserId: Long,
    ): ApiResponse<Pay>

    @GET("vip/orderStatus")
    suspend fun getOrderStatus(@Query("orderId") orderId: String): ApiResponse<OrderStatus>

    @POST("vip/share")
    suspend fun shareVipToFriend(@Body body: Map<String, Any?>): ApiResponse<Unit>

    // ---- app config ----
    @GET("config/channel")
    suspend fun getChannelConfig(): ApiResponse<ChannelConfig>

    @POST("config/channel")
    suspend fun uploadChannel(@Body body: Map<String, Any?>): ApiResponse<Unit>

    @POST("config/channel")
    suspend fun chooseChannel(@Body body: Map<String, Any?>): ApiResponse<Unit>

    @GET("config/devices")
    suspend fun getDeviceMapping(): ApiResponse<Map<String, String>>

    @GET("config/devices")
    suspend fun getAllDevices(): ApiResponse<Map<String, String>>

    @GET("config/cut")
    suspend fun fetchCutConfig(): ApiResponse<CutConfigBean>

    @GET("config/evaluate")
    suspend fun fetchEvaluate(@Query("userId") userId: Long): ApiResponse<EvaluateRes>

    @GET("config/popList")
    suspend fun getPopList(): ApiResponse<PopListBean>

    @POST("config/businessShown")
    suspend fun reportBusinessShown(@Body body: Map<String, Any?>): ApiResponse<Unit>

    @GET("config/checkUpdate")
    suspend fun checkUpdate(@Query("versionCode") versionCode: String): ApiResponse<HashMap<String, Any>>
}
