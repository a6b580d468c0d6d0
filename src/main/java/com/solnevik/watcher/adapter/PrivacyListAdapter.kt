/*
 * Shows one expandable card per privacy setting key, with an icon, title and description looked up
 * from the key's SensitiveType code. Each bind builds a fresh horizontal PrivacyUserListAdapter
 * for the card's users. That adapter's clicks are turned into the onSettings or onDelete callbacks
 * the owner supplied. A mask over the right edge of the user strip, plus extra right padding,
 * appears only when the card is expanded and the list holds more entries than fit.
 */
package com.solnevik.watcher.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.setPaddingRight
import com.mc.fastkit.ext.spToPxRound
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.privacy.PrivacySettingList
import com.solnevik.watcher.databinding.ItemRlvPrivacyListBinding
import sensitivity.SensitiveType

/**
 * 隐私设置列表Adapter
 */
class PrivacyListAdapter(
    private val onDelete: (sensitivityKey: String, userId: Long) -> Unit,
    private val onSettings: (key: String) -> Unit,
) : BaseQuickAdapter<PrivacySettingList, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PrivacySettingList?) {
        // A null item leaves the recycled view's previous content in place.
        item ?: return
        ItemRlvPrivacyListBinding.bind(holder.itemView).run {
            val key = item.key

            // 设置对应敏感项的icon、desc
            ivTitle.setImageResource(getSensIcon(key))
            tvDesc.text = getSensTitle(key)
            tvSubDesc.text = getSensDesc(key)
            cbExpand.isChecked = item.expand

            // 根据展开状态判断展示与否
            rlvUserList.isVisible = item.expand

            // 初始化用户列表展示的adapter
            val userListAdapter = PrivacyUserListAdapter()
            // The layout manager, the inner adapter and its click listener are all replaced on
            // every bind, so a recycled row never keeps the previous item's listener or data.
            rlvUserList.apply {
                this.layoutManager = LinearLayoutManager(rlvUserList.context, RecyclerView.HORIZONTAL, false)

                adapter = userListAdapter

                userListAdapter.setOnItemClickListener { adapter, _, position ->
                    // 处理点击逻辑
                    val clickUserItem = adapter.getItem(position) ?: return@setOnItemClickListener
                    // userId 0 (the add entry) and -1 (the settings entry) both open settings for
                    // this key. Any other id asks the owner to remove that user from the key.
                    if (clickUserItem.userId == 0L || clickUserItem.userId == -1L) {
                        // “+” 或 “设置” 项
                        onSettings.invoke(key)
                    } else {
                        // 删除
                        onDelete.invoke(key, clickUserItem.userId)
                    }
                }
            }

            // 数据更新
            val userList = item.userList
            // A null userList is passed straight to submitList; the counting below treats it as
            // zero entries.
            userListAdapter.submitList(userList)

            // 根据数据的数量决定是否显示遮罩
            val userListCount = userList?.size ?: 0
            // This is true for an empty or null list as well, because a null userId compares
            // unequal to -1.
            val isLastAddItem = userList?.getOrNull(userList.lastIndex)?.userId != -1L  // 判断最后一个是否不是设置按钮
            // Worked cases: four entries ending with a real user gives true, and four ending with
            // the settings entry (-1) gives false. Five or more gives true, and three or fewer
            // gives false.
            val show = if (userListCount == 4) {
                isLastAddItem  // 4个刚好，最后一个不是设置按钮就显示，是的话就不显示
            } else {
                userListCount > 4   // 大于4个，显示
            }

            rlFriendListMask.isVisible = show && item.expand
            // When the mask shows, the strip gets 60 sp of right padding, converted to pixels, so
            // its contents end before the masked edge. Otherwise the padding is reset to zero,
            // because recycled views keep the old padding.
            if (rlFriendListMask.isVisible) {
                // 显示遮罩时增加列表右侧padding
                rlvUserList.setPaddingRight(60.spToPxRound())
            } else {
                rlvUserList.setPaddingRight(0)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_rlv_privacy_list, parent)
    }

    /**
     * Codes 1 to 9 from SensitiveType.codeOf each map to one drawable; any other code yields
     * resource id 0.
     */
    fun getSensIcon(key: String): Int {
        return when (SensitiveType.codeOf(key)) {
            1 -> R.drawable.ic_privacy_settings_sens_location
            2 -> R.drawable.ic_privacy_settings_sens_track
            3 -> R.drawable.ic_privacy_settings_sens_phone_use
            4 -> R.drawable.ic_privacy_settings_sens_sensitive
            5 -> R.drawable.ic_privacy_settings_sens_call
            6 -> R.drawable.ic_privacy_settings_sens_phone_state
            7 -> R.drawable.ic_privacy_settings_sens_app_use
            8 -> R.drawable.ic_privacy_settings_sens_lock_phone
            9 -> R.drawable.ic_privacy_settings_sens_real_time_voice
            else -> 0
        }
    }

    /**
     * Resolves through the adapter's context; unknown codes give an empty title.
     */
    fun getSensTitle(key: String): String {
        return when (SensitiveType.codeOf(key)) {
            1 -> context.getString(R.string.sens_location_title)
            2 -> context.getString(R.string.sens_track_title)
            3 -> context.getString(R.string.sens_phone_use_title)
            4 -> context.getString(R.string.sens_sensitive_title)
            5 -> context.getString(R.string.sens_call_title)
            6 -> context.getString(R.string.sens_phone_state_title)
            7 -> context.getString(R.string.sens_app_use_title)
            8 -> context.getString(R.string.sens_lock_phone_title)
            9 -> context.getString(R.string.sens_real_time_voice_title)
            else -> ""
        }
    }

    /**
     * Uses the same code table as getSensTitle; unknown codes give an empty description.
     */
    fun getSensDesc(key: String): String {
        return when (SensitiveType.codeOf(key)) {
            1 -> context.getString(R.string.sens_location_desc)
            2 -> context.getString(R.string.sens_track_desc)
            3 -> context.getString(R.string.sens_phone_use_desc)
            4 -> context.getString(R.string.sens_sensitive_desc)
            5 -> context.getString(R.string.sens_call_desc)
            6 -> context.getString(R.string.sens_phone_state_desc)
            7 -> context.getString(R.string.sens_app_use_desc)
            8 -> context.getString(R.string.sens_lock_phone_desc)
            9 -> context.getString(R.string.sens_real_time_voice_desc)
            else -> ""
        }
    }
}
