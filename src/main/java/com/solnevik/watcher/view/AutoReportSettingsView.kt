/*
 * Shows one titled group of auto-report switches and a row for the message receive mode, and
 * writes changes to the account settings. The caller fills it through bind with a settings key, a
 * receive mode and the switch items. Flipping a switch sends one key-to-boolean update on the IO
 * dispatcher. On success it stores the new state, sends an auto-report command and rebinds the
 * row. Tapping the title opens a mode dialog, and a changed mode is posted and then copied into
 * the cached AutoReportSettings. Both updates run in the view tree's lifecycle owner's scope, so
 * they only run while that owner can be found.
 */
package com.solnevik.watcher.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.autoreport.AutoReportType
import app.change.EventReporter
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.app
import com.mc.fastkit.ext.cast
import com.mc.fastkit.ext.disableChangeAnimations
import com.mc.fastkit.ext.setCompoundDrawableAt
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setSize
import com.mc.fastkit.ext.spToPxRound2
import com.mc.fastkit.ext.toast
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.AutoReportSettings
import com.solnevik.watcher.databinding.ViewAutoReportSettingsBinding
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.manager.HomeManager
import com.solnevik.watcher.pages.common.LoadingDialog
import com.solnevik.watcher.pages.mine.dialog.MsgReceiveSettingsDialog
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.widget.im.CmdMsgManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.DataProvider

class AutoReportSettingsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Inflating with attachToParent true adds the layout root as a child of this FrameLayout, so
     * no addView call is needed.
     */
    private val binding = ViewAutoReportSettingsBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = Adapter()

    /**
     * Serves both as the server settings key and as the field name looked up in
     * AutoReportSettings; it stays empty until bind is called.
     */
    private var settingsType = ""
    /**
     * 1 is shown as receive-all; every other value is shown as receive-only-message.
     */
    private var receiveType = 0

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.AutoReportSettingsView)
        val title = array.getString(R.styleable.AutoReportSettingsView_yl_title)
        val img = array.getDrawable(R.styleable.AutoReportSettingsView_yl_image)
        // Both values are read before recycling; a missing title or image comes back as null.
        array.recycle()

        binding.tvTitle.setText(title)
        binding.tvTitle.setCompoundDrawableAt(Gravity.START, img)

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            disableChangeAnimations()
            adapter = this@AutoReportSettingsView.adapter
        }

        // The dialog opens on the current mode, and a request is made only when the mode picked on
        // dismiss differs from it.
        binding.titleLayout.setDebouncedClick {
            MsgReceiveSettingsDialog(context, receiveType).addOnDismissListener {
                val dialog = it.cast<MsgReceiveSettingsDialog>()
                if (dialog.getType() != receiveType) {
                    updateMsgReceiveType(dialog.getType())
                }
            }.show()
        }
    }


    /**
     * 绑定数据
     */
    fun bind(type: String, receiveType: Int, list: List<Bean>): AutoReportSettingsView {
        // bind returns this so it can be chained after the view is found.
        this.settingsType = type
        setReceiveType(receiveType)
        adapter.submitList(list)
        return this
    }

    private fun setReceiveType(receiveType: Int) {
        this.receiveType = receiveType
        binding.lvReceiveMode.setTextRes(if (receiveType == 1) R.string.receive_all else R.string.receive_only_msg)
    }

    /**
     * 修改后台开关
     */
    private fun updateItemSettings(index: Int, isChecked: Boolean) {
        // Without a lifecycle owner this returns with no request and no rebind.
        val owner = this.findViewTreeLifecycleOwner() ?: return
        owner.lifecycleScope.launch {
            // index is the adapter position captured when the row was last bound.
            val item = adapter.items[index]
            // Both branches yield a response, so the code below handles network failures and
            // server errors the same way.
            val result = try {
                val response = withContext(Dispatchers.IO) {
                    DataProvider.accountDao.updateSettings(mapOf(item.type.key to isChecked))
                }
                if (!response.isSuccess && !HttpExceptionHandler.isErrorToastSuppressed()) {
                    response.showErrorToast()
                }
                response
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine still stops when the owner's scope
                // ends.
                if (e is CancellationException) throw e
                e.printStackTrace()
                // When handleThrowable returns false, a generic network error toast is shown.
                if (!HttpExceptionHandler.handleThrowable(e)) {
                    toast(app.getString(R.string.tips_net_err))
                }
                ApiException.fromThrowable(e).toResponse()
            }
            if (result.isSuccess) {
                item.checked = isChecked
                CmdMsgManager.getInstance().sendAutoReportSettings()
            }
            // The row is rebound even on failure, so the switch returns to the stored state: for
            // example, an item at false that is toggled on and fails is shown as off again.
            adapter.notifyItemChanged(index)
        }
    }


    private fun updateMsgReceiveType(type: Int) {
        // The event is tracked before the owner check, so it is sent even when no request follows.
        EventReporter.trackKeyValues("message_change", "name", binding.tvTitle.text.toString())
        val owner = this.findViewTreeLifecycleOwner() ?: return
        owner.lifecycleScope.launch {
            // The loading dialog is closed on both paths: just before cancellation is rethrown, or
            // after the try block.
            val loading = LoadingDialog(context).show()
            val result = try {
                val response = withContext(Dispatchers.IO) {
                    DataProvider.accountDao.updateSettings(mapOf(settingsType to type))
                }
                if (!response.isSuccess && !HttpExceptionHandler.isErrorToastSuppressed()) {
                    response.showErrorToast()
                }
                response
            } catch (e: Throwable) {
                if (e is CancellationException) { loading.dismiss(); throw e }
                e.printStackTrace()
                if (!HttpExceptionHandler.handleThrowable(e)) {
                    toast(app.getString(R.string.tips_net_err))
                }
                ApiException.fromThrowable(e).toResponse()
            }
            loading.dismiss()
            if (result.isSuccess) {
                setReceiveType(type)
                // This is the cached settings object that the reflection below changes in place.
                val autoReportData = HomeManager.getInstance().autoReportSettingsLiveData.value

                //手动给本地设置加上
                runCatching {
                    if (autoReportData != null) {
                        // The field named by settingsType is set through reflection; if it is
                        // missing or its type does not match, runCatching swallows the error and
                        // the cache keeps its old value.
                        val field = AutoReportSettings::class.java.getDeclaredField(settingsType).apply {
                            isAccessible = true
                        }
                        field.set(autoReportData, type)
                    }
                }


                //发送指令
                CmdMsgManager.getInstance().sendAutoReportSettings()
                // The cached object is republished even when it was null.
                HomeManager.getInstance().updateAutoReportSettings(autoReportData)
            }
        }
    }


    /**
     * 列表数据项
     */
    data class Bean(val type: AutoReportType, var checked: Boolean)

    /**
     * RecyclerView 适配器
     */
    private inner class Adapter : BaseQuickAdapter<Bean, QuickViewHolder>() {
        /**
         * A null item leaves the holder as it is.
         */
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Bean?) {
            item ?: return
            holder.itemView.cast<SwitchItemView>().apply {
                bindData(item.type.getTitle(), item.type.getDescription(), item.checked)
                // The listener is replaced on every bind, so it always sends the position from the
                // latest bind.
                setOnCheckedChangeListener {
                    EventReporter.trackKeyValues("push_change", "name", item.type.getTitle())
                    updateItemSettings(position, it)
                }
            }
        }

        /**
         * Each row is full width, wraps its height and has the same 16-unit spToPxRound2 padding
         * on all four sides.
         */
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) = QuickViewHolder(SwitchItemView(context).apply {
            setSize(width = ViewGroup.LayoutParams.MATCH_PARENT, height = ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = spToPxRound2(16)
            setPadding(padding, padding, padding, padding)
        })

    }
}
