/*
 * Lays out the home screen's feature cards, followed by one trailing card that forwards clicks to
 * onMoreClick. While masked, each feature card is drawn as a static image of its type instead of
 * the live card view. The view type carries that choice: the card's type, that type plus
 * TYPE_ICON_OFFSET, or TYPE_EDIT for the last row. Click handling is decided at bind time from
 * CacheUtils.mainUser, not from masked.
 */
package com.solnevik.watcher.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setSize
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.FeatureCard
import com.solnevik.watcher.manager.UserDataManager
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.view.home.CardAppUsageView
import com.solnevik.watcher.view.home.CardCallLogView
import com.solnevik.watcher.view.home.CardDistanceView
import com.solnevik.watcher.view.home.CardPhoneStatusView
import com.solnevik.watcher.view.home.CardScreenUsageView
import com.solnevik.watcher.view.home.CardSensRecordView
import com.solnevik.watcher.view.home.CardTrackView
import com.solnevik.watcher.view.home.TrackCardCallbacks

class HomeAdapter(private val cards: List<FeatureCard>) : RecyclerView.Adapter<QuickViewHolder>() {
    /**
     * Starts from whether the main user is missing. Assigning a different value refreshes every
     * row because every card's view type changes.
     */
    var masked: Boolean = UserDataManager.getInstance().isMainUserMissing()
        set(value) {
            if (field == value) return
            field = value
            notifyDataSetChanged()
        }
    var onMoreClick: (() -> Unit)? = null

    override fun getItemCount(): Int =
        cards.size + 1  //+1 代表最后的更多操作卡片

    /**
     * With an empty card list the range 0..-1 is empty, so position 0 becomes the edit card. For
     * example, a card of type 3 gives 103 when masked and 3 otherwise.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        //最后一张卡片为更多卡片（可编辑）
        in 0..cards.lastIndex -> {
            val card = cards[position]
            if (masked) {
                TYPE_ICON_OFFSET + card.type
            } else {
                card.type
            }
        }

        else -> TYPE_EDIT
    }

    override fun onBindViewHolder(viewHolder: QuickViewHolder, position: Int) {
        // Masked rows are plain ImageViews rather than TrackCardCallbacks, so init is skipped for
        // them.
        if (position <= cards.lastIndex) {
            (viewHolder.itemView as? TrackCardCallbacks)?.init()

            //未绑定主用户时，除距离卡片外点击进入添加好友
            if (CacheUtils.mainUser == 0L) {
                //距离卡片不响应点击
                if (cards[position].type == 0) {
                    // Cleared explicitly because a recycled holder could still carry the
                    // add-friend click from an earlier bind.
                    viewHolder.itemView.setOnClickListener(null)
                } else {
                    viewHolder.itemView.setDebouncedClick {
                        AddFriendActivity.start(
                            it.context,
                            3
                        )
                    }
                }
            } else {
                //已绑定主用户，卡片不响应点击
                viewHolder.itemView.setOnClickListener(null)
            }
        } else {
            viewHolder.itemView.setDebouncedClick {
                onMoreClick?.invoke()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickViewHolder {
        val context = parent.context
        return when {
            // Checked before the offset test. TYPE_EDIT is negative, so without this branch it
            // would fall through to the live-card branch and become a distance card.
            viewType == TYPE_EDIT ->
                QuickViewHolder(R.layout.item_map_card_edit, parent)

            // For example, 103 loads the placeholder image for type 3. A masked type outside 0..6
            // throws from getCardDrawableRes.
            viewType >= TYPE_ICON_OFFSET ->
                QuickViewHolder(ImageView(context).apply {
                    adjustViewBounds = true
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setImageResource(getCardDrawableRes(viewType - TYPE_ICON_OFFSET))
                    // Width -1 and height -2 are the values of Android's MATCH_PARENT and
                    // WRAP_CONTENT. With adjustViewBounds on, the image can keep its aspect ratio.
                    setSize(-1, -2)
                })

            else -> {
                // Any type not listed falls back to the distance card instead of failing.
                val card: FrameLayout = when (viewType) {
                    0 -> CardDistanceView(context)
                    1 -> CardTrackView(context)
                    2 -> CardSensRecordView(context)
                    3 -> CardScreenUsageView(context)
                    4 -> CardAppUsageView(context)
                    5 -> CardPhoneStatusView(context)
                    6 -> CardCallLogView(context)
                    else -> CardDistanceView(context)
                }
                card.setSize(-1, -2)
                QuickViewHolder(card)
            }
        }
    }

    /**
     * Maps a card type 0..6 to the placeholder image shown while masked. Any other value throws
     * IllegalStateException through error.
     */
    fun getCardDrawableRes(type: Int): Int {
        return when (type) {
            0 -> R.drawable.img_unmatched_card_distance
            1 -> R.drawable.img_unmatched_card_track
            2 -> R.drawable.img_unmatched_card_sens_record
            3 -> R.drawable.img_unmatched_card_screen_usage
            4 -> R.drawable.img_unmatched_card_app_usage
            5 -> R.drawable.img_unmatched_card_phone_status
            6 -> R.drawable.img_unmatched_card_call_log
            else -> error("Unsupported home card type: $type")
        }
    }

    companion object {
        //最后一张卡片为编辑
        const val TYPE_EDIT = -1

        //未匹配状态下，卡片图片类型偏移值
        const val TYPE_ICON_OFFSET = 100
    }
}
