/*
 * Shows the user's address tags in a list and lets them toggle push, edit, clear or add tags. The
 * tags are loaded once when the screen is created, into a mutable list that the adapter shares.
 * Changes go to DataProvider.accountDao.saveAddressTag, and the rows are redrawn before the save
 * returns. New tags and location edits are handed to AddressTagMapActivity rather than saved here.
 * The Add and VIP buttons swap visibility based on VIP status and whether a saved custom tag
 * exists.
 */
package com.solnevik.watcher.pages.track

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.mc.fastkit.ext.onClick
import com.mc.fastkit.ext.toast
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.AddressTagListAdapter
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.AddressTag
import com.solnevik.watcher.databinding.ActivityAddressTagListBinding
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.apiCall
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.ext.defaultLocation
import com.solnevik.watcher.ext.openVipPage
import com.solnevik.watcher.ext.toLatLng
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.pages.track.dialog.AddressTagCustomDialog
import com.solnevik.watcher.pages.track.dialog.AddressTagDeleteDialog
import com.solnevik.watcher.pages.track.dialog.AddressTagEditDialog
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.LiveDataBus
import kotlinx.coroutines.launch
import session.DataProvider

class AddressTagListActivity : BaseFrameActivity<ActivityAddressTagListBinding>() {

    companion object {
        /**
         * Starts this screen and passes the caller's path under the "from_path" extra.
         */
        fun launch(context: Context, fromPath: String) {
            val intent = Intent(context, AddressTagListActivity::class.java)
            intent.putExtra("from_path", fromPath)
            context.startActivity(intent)
        }
    }

    /**
     * 地址标签列表
     */
    private val tags = mutableListOf<AddressTag>()

    /**
     * The adapter wraps the same tags instance, so changing that list and then calling a notify
     * method is enough to refresh rows.
     */
    private val adapter = AddressTagListAdapter(tags).apply {
        addOnItemChildClickListener(R.id.iv_selected) { adapter, _, position ->
            val tag = tags[position]
            // The push flag is flipped before the save and the row is redrawn at once; if the save
            // fails, the coroutine flips it back and redraws that row again.
            tag.push = !tag.push
            lifecycleScope.launch {
                if (!updateTag(tag).isSuccess) {
                    tag.push = !tag.push
                    adapter.notifyItemChanged(position)
                }
            }
            adapter.notifyItemChanged(position)
        }
        addOnItemChildClickListener(R.id.view_menu_click) { _, _, position ->
            AddressTagEditDialog(this@AddressTagListActivity) { type ->
                if (type == 0) {
                    // Type 0 opens the map editor with a copy, so edits there do not change the
                    // listed item. Any other type asks to clear the tag.
                    AddressTagMapActivity.start(this@AddressTagListActivity, tags[position].copy())
                } else {
                    showDeleteDialog(position, tags[position])
                }
            }.show()
        }
        setOnItemClickListener { _, _, position ->
            //标签未设置位置时，以自己当前位置打开地图选择页面
            if (tags[position].lat == 0.0 || tags[position].lng == 0.0) {
                // Uses the current user's entry in the friend list, matched by CacheUtils.userId,
                // and falls back to defaultLocation when that entry or its location is missing.
                val latLng = FriendManager.instance.friendList().value
                    ?.firstOrNull { it.userId == CacheUtils.userId }
                    ?.location?.latLng
                    ?: defaultLocation().toLatLng()
                AddressTagMapActivity.start(this@AddressTagListActivity, tags[position].copy().apply {
                    lat = latLng.latitude
                    lng = latLng.longitude
                })
            }
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {

        with(binding) {
            recyclerView.run {
                layoutManager = LinearLayoutManager(this@AddressTagListActivity, LinearLayoutManager.VERTICAL, false)
                adapter = this@AddressTagListActivity.adapter
            }
            ivClose.onClick {
                finish()
            }
            btnAdd.debounceClick {
                showAddDialog()
            }
            btnVip.debounceClick {
                context.openVipPage()
            }
        }

        //加载数据
        initData()

    }

    private fun initData() {
        lifecycleScope.launch {
            val tagsResp = apiCall {
                DataProvider.accountDao.getAddressTags()
            }
            if (tagsResp.isSuccess) {
                if (!tagsResp.data.isNullOrEmpty()) {
                    // Appends to the list without clearing it; an empty or null result leaves the
                    // list and the buttons' initial visibility as they are.
                    tags.addAll(tagsResp.data!!)
                    adapter.notifyDataSetChanged()
                    updateButtonVisibility()
                }
            }
        }

    }


    private fun showAddDialog() {
        AddressTagCustomDialog(this) { tagName, dialog ->
            //添加自己的标签
            if (tags.firstOrNull { it.tag == tagName } != null) {
                toast(getString(R.string.same_address_tag_tips))
                return@AddressTagCustomDialog
            }
            dialog.dismiss()
            toast(getString(R.string.create_success))
            val latLng = FriendManager.instance.friendList().value
                ?.firstOrNull { it.userId == CacheUtils.userId }
                ?.location?.latLng
                ?: defaultLocation().toLatLng()
            // An id of 0 marks the tag as unsaved, so updateButtonVisibility does not count it as
            // an added custom tag.
            val tag = AddressTag(
                id = 0L,
                tag = tagName,
                tagType = 0,
                lat = latLng.latitude,
                lng = latLng.longitude
            )
            AddressTagMapActivity.start(context, tag)
        }.show()
    }


    //删除标签入口
    private fun showDeleteDialog(position: Int, tag: AddressTag) {
        // Clearing keeps the tag in the list and blanks its address and coordinates, then saves
        // that state.
        AddressTagDeleteDialog(this) {
            tag.address = null
            tag.lat = 0.0
            tag.lng = 0.0
            adapter.notifyItemChanged(position)
            lifecycleScope.launch {
                val resp = updateTag(tag)
                if (resp.isSuccess) {
                    // On success, removes the tag with the same id from a copy of the cache,
                    // writes the copy back and posts 0 so listeners reload. If there is no cache,
                    // nothing is posted.
                    CacheUtils.addressTags?.toMutableList()?.let { list ->
                        list.firstOrNull { it.id == tag.id }?.let { list.remove(it) }
                        CacheUtils.addressTags = list
                        LiveDataBus.with<Int>("ADDRESS_TAG_CHANGED").post(0)
                    }
                }
            }
        }.show()
    }

    /**
     * Used by both the push toggle and the clear action; saveAddressTag sends the whole tag.
     */
    private suspend fun updateTag(tag: AddressTag): ApiResponse<Any?> {
        return apiCall {
            DataProvider.accountDao.saveAddressTag(tag)
        }
    }

    private fun updateButtonVisibility() {
        // A custom tag is one with tagType 0 and id above 0. For example, a non-VIP user with one
        // saved custom tag sees VIP and not Add, while a VIP user always sees Add.
        val hasCustomAddedTags = tags.firstOrNull { it.tagType == 0 && it.id!! > 0 } != null
        //非会员已有自定义标签时显示会员按钮，隐藏添加按钮
        binding.btnVip.isVisible = !CacheUtils.isVip() && hasCustomAddedTags
        binding.btnAdd.isVisible = CacheUtils.isVip() || !hasCustomAddedTags
    }
}
