/*
 * Shows or hides an update banner inside the IM extra-menu panel, which starts hidden. initData
 * stores the chat partner and returns early if the saved reminder value already equals 167 or the
 * id is "0". Otherwise it calls checkVersion on the IO dispatcher and shows the banner only for a
 * successful response not marked isLatest. Closing the banner saves 167, so later initData calls
 * stop checking. The update button posts a refresh event only when this panel's friend id is the
 * current chat.
 */
package com.solnevik.watcher.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.solnevik.watcher.databinding.ViewInputMenuExtendBinding
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.widget.LiveDataBus
import com.solnevik.watcher.widget.im.HxImHelper

import session.DataProvider

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.jvm.JvmOverloads

/**im输入更多面板*/
class InputMenuExtendView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
): ConstraintLayout(context,attrs,defStyleAttr,defStyleRes) {
    private val binding= ViewInputMenuExtendBinding.inflate(LayoutInflater.from(context),this,true)
    /**
     * Stays empty until initData runs, so the update button does nothing before then.
     */
    private var friendId:String = ""

    init {
        binding.updateLayout.setGone()
        binding.ivClose.setDebouncedClick {
            CacheUtils.imRemindUpdateVersion = 167L
            binding.updateLayout.setGone()
        }
        binding.ivUpdate.setDebouncedClick {
            if (friendId.length>0 && HxImHelper.instance.isCurrentChat(friendId)){
                LiveDataBus.getEvent<Int>("IM_REFRESH_TO_LATEST").postValue(0)
            }
        }
    }

    /**检查版本升级*/
    fun initData(lifecycleOwner: LifecycleOwner,friendId:String){
        this.friendId = friendId
        val lastVersionCode = CacheUtils.imRemindUpdateVersion
        if (lastVersionCode == 167L){//记录的版本和当前版本对比过就不再提醒
            return
        }
        if (friendId=="0") return
        lifecycleOwner.lifecycleScope.launch {
            // Failures other than cancellation become an error response, which hides the banner.
            // Cancellation is rethrown so the lifecycle scope can stop the coroutine.
            val response = try {
                withContext(Dispatchers.IO) {
                    DataProvider.getAccountDao().checkVersion(friendId)
                }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                HttpExceptionHandler.handleThrowable(e)
                ApiException.fromThrowable(e).toResponse()
            }
            if (response.isSuccess){
                val data = response.data
                // A null data map, a missing key or any non-true value counts as outdated and
                // shows the banner.
                if (data?.get("isLatest") == true){//是最新版本
                    binding.updateLayout.setGone()
                }else {//不是最新版本
                    binding.updateLayout.show()
                }
            }else {
                binding.updateLayout.setGone()
            }
        }
    }
}
