/*
 * Shows a dialog listing the user's friends so one can be made the current friend, with an
 * add-friend row at the end. onCreated attaches the adapter and observes FriendManager's friend
 * list. Each time that list is delivered, the observer rebuilds `items`: friends are sorted newest
 * first, non-positive ids are dropped, the main user is moved to the top, and the add row is
 * appended. onResume asks FriendManager for a refresh, and the result comes back through that same
 * observer. FriendListAdapter picks a layout from each item's itemType and binds the row; tapping
 * an unchecked friend switches to it and closes the dialog.
 */
package com.solnevik.watcher.pages.home.dialog

import app.change.EventReporter
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.utils.DistanceUtil
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.disableChangeAnimations
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.ext.spToPxRound2
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.databinding.DialogSwitchFriendBinding
import com.solnevik.watcher.databinding.ItemSwitchFriendBinding
import com.solnevik.watcher.ext.isValid
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.manager.LocationTracker
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.utils.CacheUtils
import app.util.ToastUtils

class SwitchFriendDialog(context: Context) :
    BaseFrameDialog<DialogSwitchFriendBinding, SwitchFriendDialog>(context) {
    /**
     * Passed to the adapter when it is built, and cleared and refilled in place by the friend-list
     * observer.
     */
    private val items = ArrayList<FriendItem>()
    private val adapter = FriendListAdapter(data = items)
    override fun onCreated() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.disableChangeAnimations()
        binding.recyclerView.adapter = adapter
        binding.ivClose.setDebouncedClick {
            dismiss()
        }
        // Only users with an id above zero are listed, so the add row's empty Info can never be
        // mistaken for a friend. isChecked marks whoever CacheUtils holds as the main user.
        FriendManager.getInstance().friendListData.observe(this) { list ->
            val userList = list.sortedByDescending { it.createAt }.filter { it.userId > 0 }
                .map {
                    FriendItem(info = it, isChecked = it.userId == CacheUtils.instance.mainUser)
                }.toMutableList()
            val mainUserIndex = userList.indexOfFirst {
                it.info.userId == CacheUtils.instance.mainUser
            }
            //主用户排到第一个
            if (mainUserIndex != -1) {
                // Example: a sorted list [A(createAt 30), B(20), C(10)] where C is the main user
                // gives index 2; C is removed and reinserted at the front, giving [C, A, B].
                val mainUser = userList.removeAt(mainUserIndex)
                userList.add(0, mainUser)
            }
            // A type-1 sentinel with an empty Info renders the add-friend row, and is always
            // placed last.
            userList.add(
                FriendItem(info = FriendList.Info(), isChecked = false, itemType = 1)
            )
            // The whole list is replaced and redrawn because positions can all shift when the main
            // user changes.
            items.clear()
            items.addAll(userList)
            adapter.notifyDataSetChanged()
        }

    }

    /**
     * Reports an analytics event on every resume, then requests a refresh whose result arrives
     * through the observer set up in onCreated.
     */
    override fun onResume() {
        EventReporter.trackEvent("守护Tab-好友切换弹窗")
        //刷新列表
        FriendManager.getInstance().refreshFriendList()
    }

    /**
     * itemType 0 is a friend row and 1 is the add-friend row; these values must match the keys
     * registered with addItemType in the adapter.
     */
    data class FriendItem(
        val info: FriendList.Info,
        val isChecked: Boolean = false,
        val itemType: Int = 0,
    ) {
        override fun toString(): String {
            return "DataBean(info=$info, isChecked=$isChecked, itemType=$itemType)"
        }
    }

    /**
     * Declared inner so the row handlers can use the dialog's context and call dismiss.
     */
    inner class FriendListAdapter(data: MutableList<FriendItem>) :
        BaseMultiItemAdapter<FriendItem>(data) {


        init {
            addItemType(0, object : OnMultiItemAdapterListener<FriendItem, QuickViewHolder> {

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): QuickViewHolder {
                    return QuickViewHolder(R.layout.item_switch_friend, parent)
                }

                override fun onBind(holder: QuickViewHolder, position: Int, item: FriendItem?) {
                    if (item == null) return
                    val binding = ItemSwitchFriendBinding.bind(holder.itemView)
                    binding.ivExperience.isVisible = item.info.userId == 0L
                    ImageLoader.load(binding.ivAvatar, item.info.avatar) {
                        placeholder(R.drawable.ic_avatar_male)
                    }
                    binding.tvName.text = item.info.name
                    // An unknown sex value passes resource id 0, which leaves the gender icon
                    // empty.
                    binding.ivGender.setImageResource(
                        when (item.info.sex) {
                            1 -> R.drawable.ic_friend_male
                            2 -> R.drawable.ic_friend_female
                            else -> 0
                        }
                    )
                    // Relation codes 1 to 3 map to named labels; any other value shows the generic
                    // "other" label.
                    binding.tvRelationShip.setText(
                        when (item.info.relation) {
                            1 -> R.string.lover
                            2 -> R.string.good_friend
                            3 -> R.string.relatives
                            else -> R.string.other
                        }
                    )
                    binding.ivChecked.isVisible = item.isChecked
                    //计算距离
                    val friendLatLng = item.info.location
                    // The distance is computed only when the friend's location is valid and the
                    // tracker has a current position; otherwise the unknown-distance text is
                    // shown. Both points are converted with latLng09 before the meter distance is
                    // measured.
                    if (friendLatLng?.latLng.isValid() && LocationTracker.getInstance().locationLiveData.value != null) {
                        val myLatLng = LocationTracker.getInstance().locationLiveData.value!!
                        val friend2MyDistance = DistanceUtil.getDistance(
                            friendLatLng!!.latLng09,
                            myLatLng.latLng09
                        )
                        // Example: 1500 m gives 1.5 km and shows "1.5" with the km unit; 2000 m
                        // gives 2.0, which passes the whole-number check and shows "2"; 350.7 m is
                        // truncated to "350" with the meter unit; 150 m shows the under-200 text.
                        val format = when {
                            friend2MyDistance >= 1000 -> {
                                val km = friend2MyDistance / 1000
                                val kmStr = if (km % 1 == 0.0) {
                                    km.toInt().toString()
                                } else {
                                    String.format("%.1f", km)
                                }
                                context.getString(
                                    R.string.format_distance,
                                    "$kmStr${context.getString(R.string.km_unit)}"
                                )
                            }

                            friend2MyDistance >= 200 -> {
                                context.getString(
                                    R.string.format_distance,
                                    "${friend2MyDistance.toInt()}${context.getString(R.string.m_unit)}"
                                )
                            }

                            else -> {
                                context.getString(R.string.distance_less_than_200)
                            }
                        }
                        binding.tvDistance.text = format
                    } else {
                        binding.tvDistance.setText(R.string.unknown_distance)
                    }
                    // Tapping the already-checked main user or an item with id 0 does nothing.
                    // Otherwise the switch is requested, a toast appears offset from the top, and
                    // the dialog closes.
                    holder.itemView.setDebouncedClick {
                        if (!item.isChecked && item.info.userId != 0L) {
                            FriendManager.getInstance().switchFriend(item.info.userId)
                            ToastUtils.showShort(
                                context.getString(R.string.switch_success),
                                ToastUtils.Config(
                                    gravity = Gravity.TOP,
                                    yOffset = 60.spToPxRound2()
                                )
                            )
                            dismiss()
                        }
                    }
                }

            })
            // The add-friend row opens AddFriendActivity with argument 1 and leaves this dialog
            // open.
            addItemType(1, object : OnMultiItemAdapterListener<FriendItem, QuickViewHolder> {

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): QuickViewHolder {
                    return QuickViewHolder(R.layout.item_switch_friend_add, parent)
                }

                override fun onBind(holder: QuickViewHolder, position: Int, item: FriendItem?) {
                    if (item == null) return
                    holder.itemView.setDebouncedClick {
                        AddFriendActivity.start(context, 1)
                    }
                }

            })
            // Routes each position to the listener registered under its itemType, so only 0 and 1
            // are valid values.
            onItemViewType { position, list ->
                list[position].itemType
            }
        }
    }
}
