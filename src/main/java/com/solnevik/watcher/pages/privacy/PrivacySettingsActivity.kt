/*
 * Shows a horizontally paged list of users and, below it, the selected user's privacy settings,
 * grouped into two headed sections that can be toggled one by one. The snap helper treats the
 * centred user as the selection, and a change of selection rebuilds the settings rows. Each toggle
 * sends an update through the view model, and a successful save triggers a reload. The reload
 * either fills the user list (first time) or patches only the changed rows of the selected user.
 * The scroll listener, the response handlers and the row builder share selectedUserId,
 * selectedIndex and the updatingSens flag.
 */
package com.solnevik.watcher.pages.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.privacy.PrivacySettingsSensAdapter
import com.solnevik.watcher.adapter.privacy.PrivacySettingsUserAdapter
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.privacy.PrivacyList
import com.solnevik.watcher.bean.privacy.PrivacyRes
import com.solnevik.watcher.bean.privacy.SensItem
import com.solnevik.watcher.bean.privacy.SensSettings
import com.solnevik.watcher.databinding.ActivityPrivacySettingsBinding
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.pages.privacy.viewmodel.PrivacySettingsViewModel
import com.solnevik.watcher.view.decoration.PrivacySettingsSensDecoration
import com.solnevik.watcher.view.decoration.VoiceFriendsDecoration
import dagger.hilt.android.AndroidEntryPoint
import sensitivity.SensitiveType

@AndroidEntryPoint
class PrivacySettingsActivity : Hilt_PrivacySettingsActivity<ActivityPrivacySettingsBinding>() {

    private val viewModel: PrivacySettingsViewModel by viewModels()

    // 用户列表适配器
    private val userAdapter = PrivacySettingsUserAdapter()

    // 隐私设置适配器
    private val sensAdapter = PrivacySettingsSensAdapter()

    /**
     * A value of 0 means no user is selected yet, and the toggle listener ignores changes while it
     * is 0 or negative; selectedIndex is the adapter position that showSensItems falls back to
     * when no user is passed.
     */
    private var selectedUserId: Long = 0L
    private var selectedIndex: Int = 0

    // 更新用户数据期间忽略用户列表的滚动回调
    private var updatingSens: Boolean = false

    companion object {
        /**
         * A null context makes this return without starting anything.
         */
        fun start(context: Context?) {
            val ctx = context ?: return
            val intent = Intent(ctx, PrivacySettingsActivity::class.java)
            ctx.startActivity(intent)
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {

        // 返回
        binding.ivBack.setDebouncedClick {
            finish()
        }

        // 配置用户列表
        binding.rvUser.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(VoiceFriendsDecoration())
            adapter = userAdapter
        }
        val helper = PagerSnapHelper()
        helper.attachToRecyclerView(binding.rvUser)
        // This fires on every scroll change, but rows are rebuilt only when the snapped user
        // differs from selectedUserId, so repeated events over the same user do nothing.
        binding.rvUser.setOnScrollChangeListener { v: View?, _: Int, _: Int, _: Int, _: Int ->
            if (updatingSens) return@setOnScrollChangeListener
            val layoutManager =
                (binding.rvUser.layoutManager as? LinearLayoutManager) ?: return@setOnScrollChangeListener
            // findSnapView gives null when there is no view to snap to, for example while the list
            // is still empty.
            val snapView = helper.findSnapView(layoutManager) ?: return@setOnScrollChangeListener
            val position = layoutManager.getPosition(snapView)
            val item = userAdapter.getItem(position)
            if (item != null && item.user.userId != selectedUserId) {
                selectedIndex = position
                selectedUserId = item.user.userId
                showSensItems()
            }
        }


        // 配置隐私设置列表
        sensAdapter.checkedChangeListener = setCheckedChangeListener@{ key, isChecked ->
            val userId = selectedUserId
            if (userId <= 0L) return@setCheckedChangeListener
            // The loading view is hidden again by handleUserListResponse after a reload, or by
            // showSensItems when the save fails.
            showLoading()
            viewModel.updatePermission(key, userId, isChecked)
        }
        binding.rvSens.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(PrivacySettingsSensDecoration())
            adapter = sensAdapter
        }
        // The mask shows only while the settings list is scrolled away from its top, i.e. when its
        // offset is above 0.
        binding.rvSens.setOnScrollChangeListener { v: View?, _: Int, _: Int, _: Int, _: Int ->
            binding.ivMask.visibility =
                if (binding.rvSens.computeVerticalScrollOffset() > 0) View.VISIBLE else View.GONE
        }


        // 首次加载数据
        viewModel.loadPrivacySettings()
    }

    override fun onSetupComplete() {
        // Both streams are observed for this activity's lifecycle, so responses arrive only while
        // it is active.
        viewModel.getPrivacySettings().observe(this) { response ->
            handleUserListResponse(response)
        }
        viewModel.getUpdateResult().observe(this) { response ->
            handleSaveResponse(response)
        }
    }

    /**
     * 保存结果回调，成功后重新加载
     */
    private fun handleSaveResponse(response: ApiResponse<Unit>) {
        if (response.isSuccess()) {
            // The reload comes back through handleUserListResponse, which patches the selected
            // user via updateUserSens.
            viewModel.loadPrivacySettings()
        } else {
            // On failure, the rows are rebuilt from the stored values and the loading view is hidden.
            showSensItems()
        }
    }

    /**
     * 加载用户列表
     */
    private fun handleUserListResponse(response: ApiResponse<PrivacyRes>) {
        // Hiding first means the loading view disappears even when data is null or the request
        // failed.
        hideLoading()
        val data = response.data ?: return
        if (response.isSuccess()) {
            val userList = data.list
            if (userList.isNotEmpty()) {
                // An empty adapter marks the first load, where the first user becomes the
                // selection; later responses never replace the user list, and only the entry
                // matching selectedUserId is used.
                if (userAdapter.items.isEmpty()) {
                    userAdapter.submitList(userList)
                    selectedUserId = userList.first().user.userId
                    showSensItems()
                } else {
                    val selectedUser =
                        userList.find { it.user.userId == selectedUserId } ?: return
                    updateUserSens(selectedUser)
                }
            }
        }
    }

    private fun updateUserSens(user: PrivacyList) {
        // 更新用户列表
        val position = userAdapter.items.indexOfFirst { it.user.userId == selectedUserId }
        // A position of -1 leaves both adapters and the loading view untouched.
        if (position >= 0) {
            val oldUser = userAdapter.getItem(position)
            val oldSens = oldUser?.sensSettings ?: return
            val newSens = user.sensSettings
            // userAdapter.set can trigger scroll callbacks, and the flag makes the scroll listener
            // skip them so the selection is not recomputed mid-update.
            updatingSens = true
            userAdapter.set(
                position,
                userAdapter.getItem(position)!!.copy(sensSettings = newSens)
            )
            selectedIndex = position
            // Rows are matched by key, and only changed values are replaced; with old A=true,
            // B=false and new A=true, B=true, only B's row is set. Keys present only in newSens
            // get no row here.
            oldSens.forEach { oldSetting ->
                val newSetting = newSens.find { it.key == oldSetting.key }
                if (newSetting != null && oldSetting.value != newSetting.value) {
                    val sensIndex = findSensIndex(oldSetting.key)
                    if (sensIndex >= 0) {
                        sensAdapter.set(sensIndex, SensItem.Data(newSetting))
                        sensAdapter.notifyItemChanged(sensIndex)
                    }
                }
            }
            updatingSens = false
            hideLoading()
        }
    }

    /**
     * 查找权限项位置（在 SensItem 列表中过滤出 SensItem.Data 再比对）
     */
    private fun findSensIndex(key: String): Int {
        // The index counts header rows too, so it is the adapter position; the first data row
        // under a header is 1.
        sensAdapter.items.forEachIndexed { index, item ->
            if (item is SensItem.Data && item.sensSettings.key == key) {
                return index
            }
        }
        return -1
    }

    /**
     * 更新隐私设置, 按照 [SensitiveType] 中定义的顺序升序排列，先排数据范围再排功能权限
     */
    private fun showSensItems(user: PrivacyList? = null) {
        // With no argument this uses the user at selectedIndex; a missing user gives an empty
        // list, so both sections disappear.
        val sensList = (user ?: userAdapter.getItem(selectedIndex))?.sensSettings
            ?.sortedWith(SensSettingsComparator()) ?: emptyList()
        val standardSens = arrayListOf<SensSettings>()
        val advancedSens = arrayListOf<SensSettings>()
        sensList.forEach { sens ->
            when {
                // Keys in neither set are dropped, and a key in both goes to the standard section
                // because it is checked first.
                sens.key in SensitiveType.standardKeys -> standardSens.add(sens)
                sens.key in SensitiveType.advancedKeys -> advancedSens.add(sens)
            }
        }
        val sectionList = arrayListOf<SensItem>()
        // A header is added only when its section has entries; 2 standard and 0 advanced settings
        // give Header, Data, Data.
        if (standardSens.isNotEmpty()) {
            sectionList.add(SensItem.Header(getString(R.string.privacy_section_data_range)))
            standardSens.forEach { sectionList.add(SensItem.Data(it)) }
        }
        if (advancedSens.isNotEmpty()) {
            sectionList.add(SensItem.Header(getString(R.string.privacy_section_function_perm)))
            advancedSens.forEach { sectionList.add(SensItem.Data(it)) }
        }
        sensAdapter.submitList(sectionList)
        hideLoading()
    }

    private class SensSettingsComparator : Comparator<SensSettings> {
        override fun compare(o1: SensSettings, o2: SensSettings): Int {
            // Keys missing from codeByKey get Int.MAX_VALUE, so they sort after all known keys.
            // sortedWith is stable, so they keep their incoming order.
            val p1 = SensitiveType.codeByKey[o1.key] ?: Int.MAX_VALUE
            val p2 = SensitiveType.codeByKey[o2.key] ?: Int.MAX_VALUE
            // compareValues avoids the overflow that subtracting Int.MAX_VALUE from a negative
            // code would cause.
            return compareValues(p1, p2)
        }
    }
}
