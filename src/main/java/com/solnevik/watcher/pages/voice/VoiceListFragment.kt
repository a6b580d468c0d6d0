/*
 * Shows the voice list in a vertical RecyclerView and turns taps into callbacks for the host. The
 * host must inject a RealtimeVoiceManager before initView runs, then register listeners and feed
 * data through submitVoiceList. Two fixed entries with ids 100 and 101 act as record and
 * local-upload actions rather than voices. Tapping them fires the record callback or opens an
 * audio picker. Tapping any other entry stores it as selectedVoice and reports it.
 */
package com.solnevik.watcher.pages.voice

import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.mc.fastkit.ext.disableChangeAnimations
import com.mc.fastkit.ext.toast
import com.mc.fastkit.log.LogUtils
import com.mc.fastkit.widget.XDivider
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.VoiceLinearAdapter
import com.solnevik.watcher.base.BaseFrameFragment
import com.solnevik.watcher.bean.Voice
import com.solnevik.watcher.bean.VoiceRsp
import com.solnevik.watcher.databinding.FragmentVoiceListBinding
import com.solnevik.watcher.manager.RealtimeVoiceManager
import com.solnevik.watcher.utils.AudioDurationReader
import com.solnevik.watcher.utils.FileUtil
import com.solnevik.watcher.utils.PermissionDescriptionInterceptor
import pictureselector.ext.pickAudio

/**
 * 显示语音列表的 Fragment
 */
class VoiceListFragment : BaseFrameFragment<FragmentVoiceListBinding>() {

    companion object {
        fun newInstance(): VoiceListFragment = VoiceListFragment()
    }

    private var voiceManager: RealtimeVoiceManager? = null
    /**
     * Must be called before initView. Without it the list is never set up, and because adapter
     * stays null, later submitVoiceList and resetItemAt calls do nothing.
     */
    fun setVoiceViewModel(manager: RealtimeVoiceManager) {
        this.voiceManager = manager
    }

    /**
     * Returns the item view and its top-left screen coordinates. Both are null when the position
     * has no view holder, for example when it is scrolled off screen.
     */
    fun getItemLocation(position: Int): Pair<View?, Point?> {
        var point:Point? = null
        var rvItem = binding.rvVoice.findViewHolderForAdapterPosition(position)?.itemView
        if(rvItem!=null){
            val location = IntArray(2)
            rvItem.getLocationOnScreen(location)
            val x = location[0]
            val y = location[1]
            point = Point(x, y)
        }
        return Pair(rvItem, point)
    }

    private var adapter: VoiceLinearAdapter? = null
    var selectedVoice: Voice? = null

    override fun initView(savedInstanceState: Bundle?) {
        val voiceManager = this.voiceManager
        if (voiceManager == null) {
            LogUtils.e("[实时语音]:VoiceListFragment - voiceManager 未注入")
            return
        }

        val voiceAdapter = VoiceLinearAdapter(0, voiceManager).apply { adapter = this }
        binding.rvVoice.apply {
            layoutManager = LinearLayoutManager(context)
            XDivider().setSizeRes(8).setColor(Color.TRANSPARENT).setOrientation(0)
                .attachTo(this)
            disableChangeAnimations()
            adapter = voiceAdapter
        }.also {
            voiceAdapter.addOnItemChildClickListener(R.id.iv_delete) { adapter, view, position ->
                val voice = adapter.getItem(position) ?: return@addOnItemChildClickListener
                // The record and upload entries (ids 100 and 101) cannot be deleted. Any other id
                // is handed to the host.
                if (voice.id != 100 && voice.id != 101) {
                    onDeleteListener?.invoke(voice.id)
                }
            }
            voiceAdapter.setSelectedListener(object : (Int) -> Unit {
                override fun invoke(position: Int) {
                    val voice = voiceAdapter.getItem(position)
                    when (voice?.id) {
                        // 录音项
                        100 -> {
                            onRecordListener?.invoke()
                        }

                        // 本地上传项
                        101 -> {
                            // Up to Android 10, READ_EXTERNAL_STORAGE is requested first, and the
                            // picker opens only if every requested permission is granted. If not,
                            // the tap does nothing.
                            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.Q) {
                                XXPermissions.with(voiceAdapter.context)
                                    .permission(
                                        Permission.READ_EXTERNAL_STORAGE
                                    )
                                    .interceptor(PermissionDescriptionInterceptor())
                                    .request { _, all ->
                                        if (all) {
                                            pickLocalAudio()
                                        }
                                    }
                            } else {
                                pickLocalAudio()
                            }
                        }

                        else -> {
                            // Rebinds every row so the new selection is drawn, then stores the
                            // voice and reports it with its position.
                            voiceAdapter.notifyDataSetChanged()
                            selectedVoice = voice
                            onSelectedVoiceChanged?.invoke(voice, position)
                        }
                    }
                }
            })
        }
    }

    /**
     * Only the first picked URI is used. Its duration in milliseconds is divided by 1000 with
     * integer division, so a 15.9 s file gives 15 and is accepted, while a 0.8 s file gives 0 and
     * is rejected with a toast.
     */
    private fun pickLocalAudio(){
        hostContext.pickAudio(hostContext, { toast(R.string.cannot_be_greater_than_15_seconds) }, { uriList ->
            val path = uriList.firstOrNull()?.let { fileStr -> Uri.parse(fileStr) }
            if (path != null) {
                val localPath =
                    FileUtil.getFilePath(hostContext, path, true)
                if (!localPath.isNullOrEmpty()) {
                    val duration = (AudioDurationReader.getFileDuration(localPath) / 1000)
                    if (duration in 1..15) {
                        onSelectedVoiceFromLocal?.invoke(duration, localPath)
                    } else {
                        toast(R.string.only_within_15_seconds)
                    }
                } else {
                    LogUtils.e("[实时语音]:选择音频地址无效。地址：$localPath")
                }
            }
        })
    }

    fun clearSelectedVoice() {
        selectedVoice = null
    }

    private var onDeleteListener: ((Int) -> Unit)? = null
    private var onRecordListener: (() -> Unit)? = null
    private var onSelectedVoiceChanged: ((Voice?, Int) -> Unit)? = null
    private var onSelectedVoiceFromLocal: ((second: Int,localPath: String) -> Unit)? = null
    fun setOnDeleteListener(onDeleteListener: (Int) -> Unit) {
        this.onDeleteListener = onDeleteListener
    }

    fun setOnRecordListener(onRecordListener: () -> Unit) {
        this.onRecordListener = onRecordListener
    }

    fun setOnSelectedVoiceListener(onSelectedVoiceChanged: (voice: Voice?, position: Int) -> Unit) {
        this.onSelectedVoiceChanged = onSelectedVoiceChanged
    }
    fun setOnSelectedVoiceFromLocalListener(onSelectedVoiceFromLocal: (second: Int, localPath: String) -> Unit) {
        this.onSelectedVoiceFromLocal = onSelectedVoiceFromLocal
    }

    /**
     * Own voices are marked custom. The record and upload entries lead the list only while there
     * are fewer than 8 own voices and hideAddItems is false. Own voices follow, then common voices
     * unless onlyMyList is set. For example, 3 own and 5 common voices give 2 + 3 + 5 = 10 rows.
     * The adapter selection resets to -1, but selectedVoice is kept.
     */
    fun submitVoiceList(data: VoiceRsp, onlyMyList: Boolean = false, hideAddItems: Boolean = false) {
        val realList = mutableListOf<Voice>()

        data.myList.forEach {
            it.isCustom = true
        }

        if (data.myList.size < 8 && !hideAddItems) {
            realList.add(0, Voice.addItem)
            realList.add(1, Voice.uploadItem)
        }
        if (onlyMyList) {
            realList.addAll(data.myList)
        } else {
            realList.addAll(data.myList)
            realList.addAll(data.commonList)
        }

        adapter?.selectedPosition = -1
        adapter?.submitList(realList)
    }

    /**
     * Clears the selection and rebinds one row with the adapter's isAnimating flag set.
     */
    fun resetItemAt(position: Int) {
        selectedVoice = null
        adapter?.isAnimating = true
        adapter?.notifyItemChanged(position)
    }

}
