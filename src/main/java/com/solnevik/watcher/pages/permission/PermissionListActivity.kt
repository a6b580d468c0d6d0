/*
 * Shows the list of required permissions, reads the launch source from the intent, and sends each
 * tapped row to the first or second permission request screen based on its type and completion
 * state. Every resume rebuilds the list from PermissionItem.getItems, refreshes motion and sensor
 * state, focuses the first incomplete row and records whether any necessary permission is still
 * missing. That record, firstIncomplete, decides in finish whether leaving closes the page
 * directly or goes through PermissionRemindDialog first. A change in the type-10 item's completion
 * between resumes is posted on the "sys_permission_changed" bus.
 */
package com.solnevik.watcher.pages.permission

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.autoreport.PermissionCode
import app.change.EventReporter
import com.example.locationtracking.sdk.LocationTrackingSdk
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.adapter.PermissionGroupListAdapter
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.permission.PermissionItem
import com.solnevik.watcher.databinding.ActivityPermissionListBinding
import com.solnevik.watcher.manager.location.LocationEnginePolicy
import com.solnevik.watcher.pages.mine.DataSecurityActivity
import com.solnevik.watcher.pages.permission.dialog.PermissionRemindDialog
import com.solnevik.watcher.view.decoration.PermissionsDecoration
import com.solnevik.watcher.widget.LiveDataBus
import motion.MotionStateDetector

class PermissionListActivity : BaseFrameActivity<ActivityPermissionListBinding>() {
    private var source: Int = 0
    /**
     * Null until onResume runs; it is then set to the first row that is necessary, not a title and
     * not completed, and finish reads it to decide whether to show the reminder dialog.
     */
    private var firstIncomplete: PermissionItem?=null

    private val adapter = PermissionGroupListAdapter()

    override fun onCreateContent(savedInstanceState: Bundle?) {
        source = intent.getIntExtra("source",0)
        val sourceStr = getSourceTitle()
        EventReporter.trackUiLaunch("必要权限设置页",sourceStr)

        binding.nsvContainer.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
             binding.ivMask.visibility = if (scrollY>0) View.VISIBLE else View.GONE
        })
        binding.rlvPermissionList.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(PermissionsDecoration())
            adapter = this@PermissionListActivity.adapter
        }
        // Only source values 1 and 2 show the go-setup control; 0, 3, 4 and any other value hide
        // it.
        adapter.showGoSetup = source==1 || source==2

        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as? PermissionItem ?: return@setOnItemClickListener
            val type = item.type
            EventReporter.trackEvent(PermissionCode.DEFAULT_CODE.forType(type))
            // The order of branches matters: type 10 always opens the second screen, completed
            // rows other than type 6 also open it, and only incomplete rows or type 6 reach the
            // inner choice by type.
            when {
                type==10 -> {
                    RequestPermissionSecondActivity.start(this, type)
                }
                item.completed && type!= 6 -> {
                    RequestPermissionSecondActivity.start(this, type)
                }
                else -> {
                    when (type) {
                        1,
                        8,
                        PermissionType.NOTIFICATION_PERMISSION,
                        PermissionType.FOREGROUND_PERMISSION -> RequestPermissionSecondActivity.start(this, type)
                        else -> RequestPermissionFirstActivity.start(this, type)
                    }
                }
            }
        }

        binding.ivBack.setDebouncedClick{finish()}

        binding.lvHint.setDebouncedClick {
            DataSecurityActivity.start(this)
        }
    }

    fun getSourceTitle() = when(source){
        1 -> "我的Tab"
        2 -> "守护Tab提示"
        3 -> "im离线提醒消息"
        4 -> "一键锁机"
        else -> ""
    }

    companion object{
        fun start(context: Context?,source:Int){
            context?:return
            context.startActivity(Intent(context,PermissionListActivity::class.java).apply {
                putExtra("source",source)
            })
        }
    }

    override fun finish() {
        if (firstIncomplete != null) {
            // Only the dialog's cancel callback closes the page, so confirming just dismisses the
            // dialog and keeps the user here, and the close broadcast below is not posted on this
            // path.
            PermissionRemindDialog(context, source, {
                super.finish()
            }).show()
        } else {
            LiveDataBus.get("CLOSE_PERMISSION_REMIND").postValue(0L)
            super.finish()
        }
    }

    override fun onResume() {
        super.onResume()

        //刷新权限状态
        MotionStateDetector.getInstance().refreshPermission()
        // 刷新定位 SDK 的传感器状态
        if (LocationEnginePolicy.isSdkReady) {
            LocationTrackingSdk.refreshMotionSensors()
        }
        val items = PermissionItem.getItems(context)
        // The previous type-10 item is read from the adapter before submitList replaces the list;
        // if either the old or the new list lacks a type-10 item, nothing is posted.
        val oldUsageStateItem = adapter.items.firstOrNull {
            it.type == 10
        }
        val newUsageStateItem = items.firstOrNull {
            it.type== 10
        }
        if(oldUsageStateItem!=null && newUsageStateItem!=null){
            if (oldUsageStateItem.completed!=newUsageStateItem.completed){
                LiveDataBus.get("sys_permission_changed").postValue(10)
            }
        }
        adapter.submitList(items)
        // The focus is set only after the new list is submitted, so the index refers to the
        // current items, and that row is then redrawn.
        adapter.focusedPosition = adapter.findFirstIncompleteIndex()
        adapter.notifyItemChanged(adapter.focusedPosition)

        firstIncomplete = items.firstOrNull { !it.completed && it.isNecessary && !it.isTitle }
        if (firstIncomplete==null){
            EventReporter.trackKeyValues("permission_open_all","name","权限已全部开启")
        }
    }
}
