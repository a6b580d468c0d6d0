/*
 * Shows the profile VIP card in one of three states: the user's own VIP, VIP shared to the user by
 * someone else, or a prompt for non-VIP users. Construction binds the cached user, wires the click
 * handlers, starts a looping banner and subscribes to marketing copy. setData picks the state and
 * starts the crown animation if it is idle. The shared-VIP path falls back to the normal state
 * when no shared entry maps to a nonzero VIP category. Clicks on the normal panel, the VIP panel
 * and the banner all go through openAddFriend.
 */
package com.solnevik.watcher.view.mine

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import app.util.DateUtils2
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.VipCardBannerAdapter
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.databinding.ViewVipCardBinding
import com.solnevik.watcher.ext.startIfVip
import com.solnevik.watcher.helper.ConfigureHelper
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.pages.vip.dialog.VipShareDialog
import com.solnevik.watcher.utils.CacheUtils

class VipCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewVipCardBinding.inflate(LayoutInflater.from(context), this, true)
    
    companion object {

        private const val crownAnimationPath = "ic_mine_vip_crown.json"
        
    }

    /**
     * Binds once from the cached user at construction; later changes need an explicit setData
     * call.
     */
    init {
        setData(CacheUtils.getUser())

        binding.clNormal.setDebouncedClick { openAddFriend() }

        binding.clVip.setDebouncedClick { openAddFriend() }

        // Reads the cached user again at click time instead of using the user bound at
        // construction. Category 0 opens no dialog, and share-list entries with a null userId are
        // passed as 0.
        binding.clMultiVip.setDebouncedClick {
            val user = CacheUtils.getUser()
            if (user.getVipCategory() == 0) return@setDebouncedClick
            VipShareDialog(
                context,
                user.getVipCategory(),
                user.shareList?.map { it.userId ?: 0L },
                null,
                pageSource = 1
            ).show()
        }

        // The cast requires the hosting context to be a LifecycleOwner. Banner pages rotate every
        // 4000 ms and loop automatically.
        binding.animate.addBannerLifecycleObserver(context as LifecycleOwner)
            .setAdapter(VipCardBannerAdapter(getBannerImages()))
            .setLoopTime(4000)
            .isAutoLoop(true)
            .setOnBannerListener { data, position ->
                openAddFriend()
            }

        // Each emitted marketing string rewrites the normal-state description.
        ConfigureHelper.vipCopy.observeForever(::onMarketingTextChanged)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ConfigureHelper.vipCopy.removeObserver(::onMarketingTextChanged)
    }

    private fun getBannerImages(): List<String> = listOf(
        "vip_card_track.json",
        "vip_card_phone.json",
        "vip_card_app.json",
        "vip_card_report.json",
        "vip_card_friends.json"
    )

    private fun formatExpireDate(timestamp: Long?): String {
        // Converts seconds to milliseconds, so 86400 becomes 86_400_000. A null timestamp becomes
        // 0.
        val expireTimeMs = (timestamp ?: 0L) * 1000
        return DateUtils2.formatTime(expireTimeMs, "yyyy-MM-dd")
    }

    private fun showNormalState() {
        binding.clNormal.visibility = View.VISIBLE
        binding.llVip.visibility = View.GONE
    }

    private fun showVipState(user: User) {
        binding.clNormal.visibility = View.GONE
        binding.llVip.visibility = View.VISIBLE

        // 设置皇冠动画
        binding.lottieVipAnimation.setAnimation(crownAnimationPath)

        // 设置VIP信息
        binding.tvVipName.text = user.getVipTypeString(context)
        binding.tvVipExpireTime.text = context.getString(
            R.string.vip_expiration_date,
            formatExpireDate(user.vipExpireTime)
        )

        // 根据VIP类别设置不同的状态
        when (user.getVipCategory()) {
            // Category 0 hides all sharing controls and shows only the full-features text.
            0 -> {
                binding.avatarsView.visibility = View.GONE
                binding.llShareButton.visibility = View.GONE
                binding.ivMultiVipForward.visibility = View.GONE
                binding.tvMultiVipDesc.text =
                    context.getString(R.string.full_features_unlocked)
            }

            else -> {
                // For any other category, the share button appears while nothing is shared yet.
                // Once something is shared, the friends' avatars and count are shown instead.
                val shareList = user.shareList
                if (shareList.isNullOrEmpty()) {
                    // 尚未分享时显示分享按钮
                    binding.llShareButton.visibility = View.VISIBLE
                    binding.avatarsView.visibility = View.GONE
                    binding.ivMultiVipForward.visibility = View.GONE
                    binding.tvMultiVipDesc.text = context.getString(R.string.can_choose_to_share)
                } else {
                    binding.llShareButton.visibility = View.GONE
                    binding.avatarsView.visibility = View.VISIBLE
                    binding.ivMultiVipForward.visibility = View.VISIBLE
                    binding.tvMultiVipDesc.text = context.getString(
                        R.string.sharing_vip_with_friends,
                        shareList.size
                    )
                    // Null avatars are still mapped to an entry, so the list holds exactly one
                    // item per shared friend.
                    binding.avatarsView.setAvatars(shareList.map { it.avatar ?: "" })
                }
            }
        }
    }

    private fun showShareToMeState(user: User) {
        binding.clNormal.visibility = View.GONE
        binding.llVip.visibility = View.VISIBLE

        val shareToMeList = user.shareToMeList
        // Only the first entry whose vipSubType maps to a nonzero category is displayed, and later
        // entries are ignored.
        val shareToMeVip =
            shareToMeList?.firstOrNull { user.getVipCategory(it.vipSubType) != 0 }

        if (shareToMeVip == null) {
            showNormalState()
            return
        }

        // 设置皇冠动画
        binding.lottieVipAnimation.setAnimation(crownAnimationPath)

        // 显示被分享的VIP信息
        binding.tvVipName.text = context.getString(
            R.string.shared_vip_rights,
            user.getVipTypeString(context, shareToMeVip.vipSubType ?: 0)
        )
        binding.tvVipExpireTime.text = context.getString(
            R.string.vip_expiration_date,
            formatExpireDate(shareToMeVip.expireTime)
        )
        binding.clMultiVip.visibility = View.VISIBLE
        binding.avatarsView.visibility = View.GONE
        binding.ivMultiVipForward.visibility = View.GONE
        binding.llShareButton.visibility = View.GONE
        binding.tvMultiVipDesc.text = context.getString(R.string.accept_vip_desc)
    }

    private fun onMarketingTextChanged(marketingText: String) {
        // The string resource is reloaded on each change, and a fixed literal phrase inside it is
        // replaced with the marketing text. If that phrase is absent, the text is shown unchanged.
        binding.tvNormalDesc.text = context.getString(R.string.vip_card_normal_user_desc)
            .replace("新年", marketingText)
    }

    fun setData(user: User) {
        // 根据用户VIP状态显示不同界面
        when {
            // The user's own VIP takes precedence, so a user with vipSubType above 0 never reaches
            // the shared-VIP state, even when shareToMeList is non-empty.
            user.vipSubType > 0 -> showVipState(user)
            !user.shareToMeList.isNullOrEmpty() -> showShareToMeState(user)
            else -> showNormalState()
        }

        // 启动动画
        if (!binding.lottieVipAnimation.isAnimating) {
            // Skipped while the animation is already playing, so repeated setData calls do not
            // restart it.
            binding.lottieVipAnimation.playAnimation()
        }
    }

    private fun openAddFriend() {
        // Entries with userId 0 are dropped before deciding. With at least one remaining friend
        // the VIP-gated start is used; otherwise the add-friend page opens.
        val friendList = CacheUtils.friendList?.filter { it.userId != 0L }
        if (!friendList.isNullOrEmpty()) {
            context.startIfVip(14)
        } else {
            AddFriendActivity.start(context, 13)
        }
    }
}
