/*
 * Runs the friend-adding steps in coroutines and reports each outcome through its own LiveData. A
 * scanned code is pre-confirmed to fetch a Friend, then confirmed together with a relation.
 * Separately, the class draws the current user's id as a QR bitmap and saves a bitmap to storage.
 * All work runs in viewModelScope, so it is cancelled when the ViewModel is cleared, and results
 * are delivered with postValue.
 */
package com.solnevik.watcher.viewmodel.friend

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mc.fastkit.ext.dp
import com.solnevik.watcher.bean.friend.Friend
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.repository.friend.FriendRepository
import com.solnevik.watcher.utils.BitmapFileSaver
import com.solnevik.watcher.utils.CacheUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import qrcode.QrCodeEncoder

class AddFriendViewModel: ViewModel() {

    private val repository = FriendRepository()

    // 保存结果 LiveData
    private val saveResult = MutableLiveData<Boolean>()

    private val qrCodeBitmap = MutableLiveData<Bitmap>()

    private  val confirmAddResult= MutableLiveData<ApiResponse<Any?>>()
    public fun getConfirmAddLiveData(): LiveData<ApiResponse<Any?>> = confirmAddResult
    /**
     * Posts whatever ApiResponse the repository returns, success or not, for the observer to
     * inspect.
     */
    fun confirmAdd(code : Long, relation  : Int){
        viewModelScope.launch {
            val result=repository.confirmAdd(code,relation)
            confirmAddResult.postValue(result)
        }
    }


    private  val preConfirmResult=MutableLiveData<ApiResponse<Friend>>()
    public fun getPreConfirmLiveData():LiveData<ApiResponse<Friend>> = preConfirmResult

    fun preConfirmAdd (code: Long){
        viewModelScope.launch {
            val result=repository.preConfirmAdd(code)
            preConfirmResult.postValue(result)
        }
    }

    /**
     * 生成二维码
     */
    fun getQrCodeLiveData(): LiveData<Bitmap> =  qrCodeBitmap
    fun getMatchQRCode() {
        viewModelScope.launch(Dispatchers.IO) {
            // Encodes the user id as its decimal string, drawn in black at 120 dp converted to
            // pixels.
            val bitmap = QrCodeEncoder.createQrCode(CacheUtils.getUserId().toString(), 120f.dp, Color.BLACK, 0, null)
            qrCodeBitmap.postValue(bitmap)
        }
    }

    fun getSaveResultLiveData(): LiveData<Boolean> = saveResult
    /**
     * The bitmap may be null and is handed to BitmapFileSaver unchanged; only its Boolean result
     * is posted.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap?) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = BitmapFileSaver.save(context, bitmap)
            saveResult.postValue(result)
        }
    }
}
