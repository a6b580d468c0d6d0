/*
 * Runs a first-launch guide as a swipeable pager of pages and then hands off to the login screen.
 * onCreateContent sets up the pager adapter, the indicator, a page-change callback that saves
 * progress and restyles the footer and background, the skip and next buttons, and a back-press
 * blocker. The fromH5 flag and the match code come in as intent extras through start. Both exits
 * pass them unchanged to LoginActivity.
 */
package com.solnevik.watcher.pages.guide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.change.EventReporter
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.GuidePageData
import com.solnevik.watcher.databinding.ActivityGuideBinding
import com.solnevik.watcher.pages.login.LoginActivity
import com.solnevik.watcher.utils.CacheUtils

class GuideActivity : BaseFrameActivity<ActivityGuideBinding>() {

    /**
     * Loaded once, on first access. Its size sets the pager's item count, and its order maps each
     * pager position to a page.
     */
    private val pages: List<GuidePageData> by lazy { GuidePageData.getData() }

    override var navigationBarColor: Int = R.color.colorWhite

    override var transparentStatus: Boolean = false

    override fun onCreateContent(savedInstanceState: Bundle?) {
        val fromH5 = intent.getBooleanExtra(EXTRA_FROM_H5, false)
        val matchCode = intent.getLongExtra(EXTRA_MATCH_CODE, 0L)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pages.size
            // Every position builds a GuideFragment from that page's id, and the fragment looks
            // its own data up again from that id.
            override fun createFragment(position: Int): Fragment {
                val pageId = pages[position].id
                return when (position) {
                    0 -> GuideFragment.newInstance(pageId) // P1
                    1 -> GuideFragment.newInstance(pageId) // P2
                    2 -> GuideFragment.newInstance(pageId) // P3
                    else -> GuideFragment.newInstance(pageId) // P4
                }
            }
        }

        // 绑定到 ViewPager
        binding.indicator.setupWithViewPager(binding.viewPager)

        // 切页时记录进度、更新按钮文案和背景渐变色
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position >= 0 && position < pages.size) {
                    // Progress is stored one-based, so selecting the first page saves 1 and the
                    // third saves 3.
                    CacheUtils.guideIndex = position + 1

                    // Posted to the main thread, so the label is updated after this selection
                    // callback returns rather than inside it.
                    binding.indicator.post {
                        updateNextLabel(position)
                    }
                    val page = pages[position]
                    // The page's start color becomes the text color and its end color becomes the
                    // gradient center. The attributes are then applied back to the same view.
                    binding.flBg.getSelectedAttrs().apply {
                        setTextColor(ContextCompat.getColor(this@GuideActivity.context, page.startColor))
                        setGradientCenterColor(ContextCompat.getColor(this@GuideActivity.context, page.endColor))
                        applyTo(binding.flBg)
                    }
                }
            }

            /**
             * 最后一页显示开启文案并隐藏箭头，否则显示下一页的标题。
             */
            private fun updateNextLabel(position: Int) {
                // Example with four pages: position 3 shows the closing label and hides the arrow,
                // while position 1 shows page 2's title as the hint for what comes next.
                if (position == pages.size - 1) {
                    binding.tvNext.text = getString(R.string.start_your_linkup_journey)
                    binding.ivArrow.visibility = View.GONE
                } else {
                    val nextIndex = position + 1
                    binding.tvNext.text = context.getString(pages[nextIndex].titleRes)
                    binding.ivArrow.visibility = View.VISIBLE
                }
            }
        })

        binding.tvSkip.setDebouncedClick {
            EventReporter.trackEvent("跳过")
            // Skipping stores the fixed value 4 whatever page is showing. finish then removes the
            // guide, so returning from login does not show it again.
            CacheUtils.guideIndex = 4
            LoginActivity.start(this,fromH5,matchCode)
            finish()
        }

        binding.llNext.setDebouncedClick {
            // On the last page this button leaves the guide exactly as skip does. On any other
            // page it only advances one page, which in turn fires onPageSelected.
            if (binding.viewPager.currentItem == pages.lastIndex) {
                EventReporter.trackEvent("开启LinkUp之旅")
                CacheUtils.guideIndex = 4
                LoginActivity.start(this,fromH5,matchCode)
                finish()
            } else {
                binding.viewPager.currentItem += 1
            }
        }

        // 禁止返回键退出引导页
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 拦截返回键，不执行任何操作
            }
        })
    }

    companion object {
        const val EXTRA_FROM_H5 = "from_h5"
        const val EXTRA_MATCH_CODE = "match_code"

        /**
         * A null context returns without launching anything. When omitted, the extras default to
         * false and 0.
         */
        fun start(context: Context?, fromH5: Boolean = false, matchCode: Long = 0L, ) {
            context ?: return
            val intent = Intent(context, GuideActivity::class.java)
            intent.putExtra(EXTRA_FROM_H5, fromH5)
            intent.putExtra(EXTRA_MATCH_CODE, matchCode)
            context.startActivity(intent)
        }
    }
}
