/*
 * Renders a user's profile header in one of two layouts chosen by setData. With no linked
 * anniversary partner it shows a single avatar, the nickname and a copyable match code. With a
 * partner it shows the user's and the partner's avatars side by side and a count of days together.
 * Each call sets the visibility of both groups of views, so calling setData again with a different
 * user switches modes cleanly.
 */
package com.solnevik.watcher.view.mine

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.DateUtils2
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.toast
import com.mc.fastkit.widget.ImageLoader.loadImage
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.databinding.ViewUserInfoBinding
import com.solnevik.watcher.ext.toSpanned
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.ClipboardUtils

class UserInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var binding: ViewUserInfoBinding = ViewUserInfoBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(user: User) {
        val anniversary = user.anniversary
        // A missing anniversary and one whose userId is 0 are treated the same way: no partner is
        // shown.
        if (anniversary == null || anniversary.userId == 0L) {
            binding.flMineAvatarBg.setGone()
            binding.flFriendAvatarBg.setGone()
            binding.flAvatarBg.show()
            binding.ivAvatar.loadImage(user.avatar)
            binding.ivVipLabel.setVisibility(if (user.isVip()) View.VISIBLE else View.GONE)
            binding.llTogetherDay.setGone()
            binding.llNickname.show()
            binding.tvUsername.text = user.nickname
            // The match code comes from user.userId, formatted into the string resource and then
            // converted to styled text.
            val text = context.getString(R.string.mine_match_code, user.userId)
            binding.tvMatchCode.text = text.toSpanned()
            binding.tvMatchCode.setDebouncedClick {
                if (ClipboardUtils.copyToClipboard(context, CacheUtils.userId.toString())) {
                    toast(R.string.copy_success)
                }
            }
        } else {
            binding.flAvatarBg.setGone()
            binding.flMineAvatarBg.show()
            binding.flFriendAvatarBg.show()
            binding.ivMineAvatar.loadImage(user.avatar)
            binding.ivFriendAvatar.loadImage(anniversary.avatar)
            binding.ivMineVipLabel.setVisibility(if (user.isVip()) View.VISIBLE else View.GONE)
            binding.llNickname.setGone()
            binding.llTogetherDay.show()
            // A null anniversaryTime falls back to 0 before it is passed to daysSince.
            val days = DateUtils2.daysSince(anniversary.anniversaryTime ?: 0L);
            binding.tvTogetherNum.text = days.toString()
            // A non-empty title is shown as is. Only a null or empty title triggers the friend
            // lookup below, and the fallback text depends on whether that friend exists with
            // relation 1.
            var content: CharSequence? = anniversary.title
            if (content.isNullOrEmpty()) {
                val friend = FriendManager.instance.getFriendById(anniversary.userId.toString())
                content = if (friend != null && friend.relation == 1) {
                    context.getString(R.string.format_together_time_2)
                } else {
                    context.getString(R.string.set_your_anniversary)
                }
            }
            binding.tvTogether.text = content
        }

    }

}
