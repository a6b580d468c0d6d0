/*
 * Lists the given friends in a vertical RecyclerView, hands the first tapped friend to callback
 * and then dismisses itself. maxSelectCount goes to the adapter, and a nonzero selectedUserId is
 * preset on it before the list is submitted.
 */
package com.solnevik.watcher.pages.camera.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.getStatusBarHeight
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setPaddingTop
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.FriendListVAdapter
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.databinding.DialogSelectFriendBinding

class SelectFriendDialog(
    context: Context,
    val friendList: List<FriendList.Info>,
    val maxSelectCount: Int,
    val selectedUserId: Long = 0L,
    val title: String? = null,
    val callback: (FriendList.Info) -> Unit,
) :
    BindingDialog<DialogSelectFriendBinding, SelectFriendDialog>(context) {

    override var isDismissOnTouchOutside: Boolean = true

    override var navigationBarColor: Int = context.getColor(R.color.colorCard)

    override var isNavigationBarLight: Boolean? = true

    override fun onCreated() {
        // Top padding equal to the status bar height keeps the content clear of the status bar.
        binding.root.setPaddingTop(context.getStatusBarHeight())
        // A null title leaves the layout's own title text in place.
        if (title != null) {
            binding.tvTitle.text = title
        }
        val friendAdapter = FriendListVAdapter(maxSelectCount)
        binding.rvFriendList.layoutManager = LinearLayoutManager(binding.rvFriendList.context)
        binding.rvFriendList.adapter = friendAdapter
        if (selectedUserId != 0L) {
            friendAdapter.selectedUserId = selectedUserId
        }
        friendAdapter.submitList(friendList)
        friendAdapter.setOnItemClickListener { adapter, view, position ->
            val info = adapter.getItem(position)
            // Taps on positions that have no item are ignored, and the dialog stays open.
            if (info != null) {
                callback(info)
                dismiss()
            }
        }
        binding.ivDown.setDebouncedClick {
            dismiss()
        }
    }
}
