package session

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solnevik.watcher.bean.CmdShareVipBean
import com.solnevik.watcher.bean.ReceivedRealtimeVoice
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * App-wide events: payment results, VIP changes, shared VIP, received realtime voice and the
 * current home status.
 */
object PayResultBus {

    /** Payment results: 0 paid, -1 failed or cancelled. */
    val resultFlow = MutableSharedFlow<Int>(extraBufferCapacity = 8)

    fun resultFlow(): MutableSharedFlow<Int> = resultFlow

    /** VIP state changes (1: the VIP state was refreshed). */
    val flow = MutableSharedFlow<Int>(extraBufferCapacity = 8)

    /** The status shown on the home screen now (e.g. "守护"), "" when none. */
    val current = MutableLiveData<String>()

    val resultLiveData: LiveData<String> get() = current

    fun flow(): LiveData<String> = current

    /** Realtime voice notifications; null clears the one shown. */
    val voiceFlow = MutableSharedFlow<ReceivedRealtimeVoice?>(replay = 1, extraBufferCapacity = 8)

    fun realtimeVoiceFlow(): MutableSharedFlow<ReceivedRealtimeVoice?> = voiceFlow

    private val shareVip = MutableLiveData<CmdShareVipBean?>()
    private val vipShared = MutableLiveData<CmdShareVipBean?>()

    /** A friend shared VIP with this user; null once handled. */
    fun shareVipLiveData(): MutableLiveData<CmdShareVipBean?> = shareVip

    /** This user's VIP share was accepted; null once handled. */
    fun vipSharedLiveData(): MutableLiveData<CmdShareVipBean?> = vipShared
}
