/*
 * Binds each friend request row: the first row gets rounded top corners and the last row gets
 * rounded bottom corners with its divider hidden, so the rows read as one card. It then fills in
 * the name, relation icon and avatar, switches the risk warning on or off, and shows one of the
 * expired, added or agree views depending on status and age. Every visual property is set in both
 * branches because holders are recycled and would otherwise keep an earlier row's state.
 */
package com.solnevik.watcher.pages.friend

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.millisToDate
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.setInvisible
import com.mc.fastkit.ext.show
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.friend.FriendRequest
import com.solnevik.watcher.databinding.ItemFriendRequestBinding
import com.solnevik.watcher.ext.dpToPxInt
import app.util.DateUtils2
import java.util.Date
import kotlin.math.abs

/**
 * 好友请求列表适配器
 *
 */
class FriendRequestAdapter(data: List<FriendRequest>) :
    BaseQuickAdapter<FriendRequest, QuickViewHolder>(data) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_friend_request, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FriendRequest?) {
        item ?: return

        // The binding is rebuilt from the recycled itemView on every bind instead of being cached
        // on the holder.
        val vb = ItemFriendRequestBinding.bind(holder.itemView)
        val radius = 28.dpToPxInt().toFloat()
        // 设置圆角
        // 第一项上半部分设置圆角
        if (position == 0) {
            // Both branches reset the radii, so a recycled former first row does not keep rounded
            // top corners. A single-item list matches both position checks and gets all four
            // corners rounded.
            vb.root.shapeBuilder().topLeftRadius(radius).topRightRadius(radius).commit()
        } else {
            vb.root.shapeBuilder().topLeftRadius(0f).topRightRadius(0f).commit()
        }
        // 最后一项下半部分设置圆角,并且分割线隐藏
        if (position == itemCount - 1) {
            vb.root.shapeBuilder().bottomLeftRadius(radius).bottomRightRadius(radius).commit()
            vb.viewDivider.visibility = View.INVISIBLE
        } else {
            vb.root.shapeBuilder().bottomLeftRadius(0f).bottomRightRadius(0f).commit()
            vb.viewDivider.visibility = View.VISIBLE
        }


        // 设置基本信息
        vb.tvName.text = item.nickname
        // Relation codes other than 1, 2 and 3 fall back to the generic icon.
        vb.ivRelation.setImageResource(when(item.relation){
            1 -> R.drawable.ic_common_relation_lover
            2 -> R.drawable.ic_common_relation_friend
            3 -> R.drawable.ic_common_relation_family
            else -> R.drawable.ic_common_relation_other
        })

        // 加载头像
        ImageLoader.load(vb.ivAvatar, item.avatar)

        // 高风险用户显示警告，并且对方添加多个好友
        if(item.riskLevel == 3){
            vb.llWarning.visibility = View.VISIBLE
        }else{
            vb.llWarning.visibility = View.GONE
        }

        val isHigh = item.isHighRisk()
        vb.llWarning.visibility = if (isHigh) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if(isHigh){
            // The first time a high-risk item binds to this view, the layout's default tips text
            // is saved in the tag. A recycled holder can then restore it after showing the
            // multiple-friends text.
            if (vb.tvWarningTips.tag == null) vb.tvWarningTips.tag = vb.tvWarningTips.text
            if(item.addMultipleFriends()){
                vb.tvWarningTips.text = context.getString(R.string.add_multiple_friends_recently)
            }else{
                vb.tvWarningTips.text = vb.tvWarningTips.tag as CharSequence
            }
        }

        // 根据状态显示不同的 Action
        when (item.status) {
            // The expired view is made invisible rather than gone, so it keeps its space and the
            // layout does not shift.
            1,4 -> {
                vb.tvExpired.setInvisible()
                vb.tvAdded.show()
                vb.tvAgree.setGone()
            }
            else -> {
                if(item.status == 0){
                    // createAt is multiplied by 1000 before conversion to a date, so it is handled
                    // as seconds. The absolute day gap reported by DateUtils2.daysBetween must be
                    // at least 30 to count as expired: a request 30 days old shows expired, one 29
                    // days old shows agree.
                    val expired = abs(DateUtils2.daysBetween((item.createAt * 1000).millisToDate(), Date())) >= 30
                    if(expired){
                        vb.tvExpired.show()
                        vb.tvAdded.setInvisible()
                        vb.tvAgree.setInvisible()
                    }else{
                        vb.tvExpired.setInvisible()
                        vb.tvAdded.setInvisible()
                        vb.tvAgree.show()
                    }
                }else{
                    // Statuses other than 0, 1 and 4 show the agree action without any age check.
                    vb.tvExpired.setInvisible()
                    vb.tvAdded.setInvisible()
                    vb.tvAgree.show()
                }

            }
        }
    }

}
