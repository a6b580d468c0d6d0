/*
 * Lets a user add friends: it looks people up by phone number or code, sends friend requests,
 * updates their permissions, and makes and saves a QR-code image. Each action starts a coroutine
 * in viewModelScope and posts its result to a LiveData that the screen observes. A contact search
 * first fetches an RSA public key, then builds a fresh AES key and sends the payload to the server
 * in encrypted form. A lookup of one short number goes through a direct friend query instead. If
 * the key is missing or any step throws, the code posts an ApiResponse with status 10086 and
 * sslCertificateError set.
 */
package com.solnevik.watcher.pages.friend.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mc.fastkit.ext.base64Encode
import com.mc.fastkit.ext.encodeToString
import com.mc.fastkit.ext.spToPxRound
import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.bean.friend.Friend
import com.solnevik.watcher.bean.friend.FriendApply
import com.solnevik.watcher.bean.friend.Permission
import com.solnevik.watcher.bean.friend.SearchFriend
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.repository.FriendRepository
import com.solnevik.watcher.repository.PrivacyRepository
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.GalleryUtil
import com.solnevik.watcher.utils.QrCodeGenerator
import dagger.hilt.android.lifecycle.HiltViewModel
import app.util.CryptoUtils
import app.util.CryptoUtils2
import java.security.SecureRandom
import javax.crypto.spec.IvParameterSpec
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

@HiltViewModel
class AddFriendViewModel @Inject constructor(
    private val repository: FriendRepository,
    private val privacyRepository: PrivacyRepository,
) : ViewModel() {

    /**
     * Receives single-friend lookups from preConfirmAdd and from the one-number branch of
     * searchFriendInfo, including the fallback error response.
     */
    private val _friendResult = MutableLiveData<ApiResponse<Friend>>()
    val friendResult: LiveData<ApiResponse<Friend>> get() = _friendResult

    private val _applyResult = MutableLiveData<ApiResponse<FriendApply>>()
    val applyResult: LiveData<ApiResponse<FriendApply>> get() = _applyResult

    /**
     * Receives results for multi-number or other-length searches, including the fallback error
     * response.
     */
    private val _searchResult = MutableLiveData<ApiResponse<SearchFriend>>()
    val searchResult: LiveData<ApiResponse<SearchFriend>> get() = _searchResult


    fun applyAddFriend(friend: Friend, relation: Int, sensSetting: Permission? = null) {
        viewModelScope.launch {
            val response = repository.applyAddFriend(friend, relation, sensSetting)
            if (response.isSuccess()){
                // A null data or a null applyStatus also counts as not 1. The map is read, changed
                // and assigned back so the update goes through the CacheUtils property setter.
                if (response.data?.applyStatus != 1){
                    val friendShowMap = CacheUtils.friendAddAnimationShown
                    friendShowMap[friend.userId] = false
                    CacheUtils.friendAddAnimationShown = friendShowMap
                }
            }
            // friendId is set even when the call failed, as long as data is present, so observers
            // can tell which friend the response belongs to.
            response.data?.friendId = friend.userId
            _applyResult.postValue(response)
        }
    }

    fun getContactInfoList() {
        viewModelScope.launch {
            val contactList = repository.getLocalFriends()
            val phoneList = contactList.map {
                // For example, "+86 138 0000 0000" loses "+86 " and then every remaining space,
                // giving "13800000000". A null number becomes "". The pattern removes a plus sign
                // followed by digits anywhere in the string, not only at its start.
                it.phoneNumber?.replace("(\\+\\d{1,3}\\s*)|(\\s+)".toRegex(), "")?.trim() ?: ""
            }
            searchFriendInfo(phoneList)
        }
    }

    fun searchFriendInfo(phoneList: List<String>) {
        // Catches any exception in the launch below, from network, parsing, crypto or toLong. It
        // posts the fallback to the LiveData that the success path would have used, chosen by the
        // same one-number, length 8 or 6 rule.
        val exceptionHandler = CoroutineExceptionHandler { _, e ->
            LogUtils.d(e.stackTraceToString())
            if (phoneList.size == 1 && (phoneList[0].length == 8 || phoneList[0].length == 6)) {
                _friendResult.postValue(
                    ApiResponse(
                        status = 10086,
                        data = Friend(sslCertificateError = true)
                    ),
                )
            } else {
                _searchResult.postValue(
                    ApiResponse(
                        status = 10086,
                        data = SearchFriend(sslCertificateError = true)
                    ),
                )
            }
        }
        viewModelScope.launch(exceptionHandler) {
            // ------ 获取 公钥 ------
            val json = JSONObject()
            val jsonArr = JSONArray(phoneList)
            json.put("phoneList", jsonArr)
            val data = json.toString()
            // This is only base64 of the JSON. The AES step below encrypts it inside the envelope.
            val desContent = data.base64Encode()
            val publicKeyResponse = repository.getPublicKey()
            // Removes the PEM header, footer and all whitespace, leaving bare base64 for
            // decodeBase64.
            var publicKey =
                publicKeyResponse.data?.publicKey?.replace("-----BEGIN PUBLIC KEY-----", "")
            publicKey = publicKey?.replace("-----END PUBLIC KEY-----", "")
            publicKey = if (publicKeyResponse.data == null || publicKey == null) {
                null
            } else {
                publicKey.replace("\\s+".toRegex(), "")
            }
            // In this branch only a single number of length 8 goes to friendResult. A length of 6
            // goes to searchResult.
            if (publicKeyResponse.data == null || publicKey.isNullOrEmpty()) {
                LogUtils.d("#searchFriendInfo->getPublicKey() is empty")
                if (phoneList.size == 1 && phoneList[0].length == 8) {
                    _friendResult.postValue(
                        ApiResponse(
                            status = 10086,
                            data = Friend(sslCertificateError = true)
                        ),
                    )
                } else {
                    _searchResult.postValue(
                        ApiResponse(
                            status = 10086,
                            data = SearchFriend(sslCertificateError = true)
                        ),
                    )
                }
                return@launch
            }

            val pubK = CryptoUtils2.decodePublicKey(CryptoUtils.decodeBase64(publicKey))

            // A new random 16-byte AES key is made on every call. It travels to the server
            // encrypted with RSA-OAEP, so only the holder of the matching private key can recover
            // it.
            val secretKey = ByteArray(16)
            SecureRandom().nextBytes(secretKey)

            // AES密钥使用RSA加密
            val rsaCipherData =
                CryptoUtils2.encryptRsa(secretKey, pubK, "RSA/ECB/OAEPWithSHA-256AndMGF1Padding")

            // 加密处理过程 start
            // 明文数据内容 使用AES加密  ->转为base64
            // 构建加密数据说明
            val jsonResult = JSONObject().apply {
                // The timestamp is in whole seconds, for example 1700000000123 ms becomes
                // 1700000000.
                put("keyID", CacheUtils.getKeyId())
                put("ciphertext", desContent)
                put("timestamp", System.currentTimeMillis() / 1000)
            }.toString()
            // The same 16 bytes serve as both the AES key and the IV, so decryption needs the key
            // for both.
            val aesCipherData = CryptoUtils2.encryptWithParams(
                jsonResult.toByteArray(),
                secretKey,
                "AES",
                "AES/CBC/PKCS7PADDING",
                IvParameterSpec(secretKey)
            )
            // 加密处理过程 end

            if (phoneList.size == 1 && (phoneList[0].length == 8 || phoneList[0].length == 6)) {
                // For example, ["12345678"] calls getFriend(12345678) and skips the encrypted
                // payload. A non-digit string makes toLong throw, which ends in the exception
                // handler.
                val response = repository.getFriend(phoneList[0].toLong())
                _friendResult.postValue(response)
            } else {
                val response = repository.searchFriend(
                    aesCipherData.encodeToString(), rsaCipherData.encodeToString()
                )
                _searchResult.postValue(response)
            }
        }
    }


    fun preConfirmAdd(code: Long) {
        viewModelScope.launch {
            // A direct lookup by code, with no key fetch or encryption.
            _friendResult.postValue(repository.getFriend(code))
        }
    }

    fun updatePermissions(update: Permission, friendId: Long) {
        viewModelScope.launch {
            // The result is not posted anywhere, so callers get no success or failure signal.
            privacyRepository.updatePermissions(null, update, friendId)
        }
    }

    private val _qrBitmap = MutableLiveData<Bitmap>()
    val qrBitmap: LiveData<Bitmap> get() = _qrBitmap

    private val _saveResult = MutableLiveData<Boolean>()
    val saveResult: LiveData<Boolean> get() = _saveResult


    fun saveBitmap(context: Context, bitmap: Bitmap?) {
        // Runs on IO because saving writes to storage. postValue is needed because this is off the
        // main thread.
        viewModelScope.launch(Dispatchers.IO) {
            _saveResult.postValue(GalleryUtil.saveBitmap(context, bitmap))
        }
    }

    /** 生成二维码 */
    fun getMatchQRCode(shareUrl: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Sizing in sp makes the square QR image grow with the user's font-size setting.
            val qrSize = spToPxRound(115)
            val bitmap = QrCodeGenerator.createStyledQrBitmap(
                shareUrl,
                1f,
                intArrayOf(qrSize, qrSize),
                intArrayOf(Color.BLACK, Color.TRANSPARENT),
                0,
                2,
                0,
                1f,
                1f,
                null
            )
            _qrBitmap.postValue(bitmap)
        }
    }



    fun uploadAvatarForH5(byteArray: ByteArray) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.encryptData(byteArray, "match_qr_code.png")
            // A null or empty response counts as failure. Either way the outcome is only logged
            // and never posted.
            if (response.isNullOrEmpty()) {
                LogUtils.d("uploadAvatar to H5 error")
                return@launch
            }
            LogUtils.d("uploadAvatar to H5 success")
        }
    }
}
