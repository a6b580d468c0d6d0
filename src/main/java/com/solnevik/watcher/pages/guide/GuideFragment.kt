/*
 * Shows one guide page as an illustration plus a Lottie animation that plays once in full and then
 * loops its later part forever. initView reads the page type written by newInstance and resolves
 * GuidePageData from it. If the page has a background resource, the composition is loaded
 * asynchronously and its images are replaced with that background. Otherwise the animation file is
 * set directly. onResume reports a page view with the resolved title.
 */
package com.solnevik.watcher.pages.guide

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import app.change.EventReporter
import com.airbnb.lottie.LottieCompositionFactory
import com.mc.fastkit.ext.resize
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameFragment
import com.solnevik.watcher.bean.GuidePageData
import com.solnevik.watcher.databinding.FragmentGuideBinding

class GuideFragment : BaseFrameFragment<FragmentGuideBinding>() {

    /**
     * Null until initView resolves it. It stays null if the lookup finds nothing, and then neither
     * the image nor the animation is set.
     */
    var pageData: GuidePageData? = null

    override fun onResume() {
        super.onResume()
        // Falls back to the unknown string while pageData is null.
        EventReporter.trackKeyValues(
            "ui_launch",
            "ui_path",
            "引导页",
            "page",
            getString(pageData?.titleRes ?: R.string.unknown))
    }

    override fun initView(savedInstanceState: Bundle?) {
        val type = requireArguments().getInt("type",0)
        //获取对应引导页数据
        pageData = GuidePageData.getData(type)
            pageData?.let {
                //插画图片
                binding.ivGuideDesc.setImageResource(it.descImage)
            }

        // 首次播放结束后转为区间循环
        val animListener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The listener is removed first, so this loop setup runs only after the first full
                // playback and not on later ends.
                binding.animateView.removeAnimatorListener(this)
                // 启动循环：从 0.2 到 1.0 区间循环
                binding.animateView.apply {
                    // Later passes restart at 20% of the timeline, so the opening fifth is seen
                    // only once.
                    setMinAndMaxProgress(0.2f, 1.0f)
                    repeatCount = 0xFFFFFFFFu.toInt() // 即 -1，无限循环
                    playAnimation()
                }
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        }

        val data = pageData
        if (data != null) {
            if (data.animaBac != null) {

                val result = LottieCompositionFactory.fromAsset(mContext, data.fileName)
                // Runs only once loading finishes, so the view shows no animation until then.
                result.addListener { composition ->
                    // 设置图片：动画中的每张图片都替换为缩放后的背景图
                    composition.images.forEach { (key, asset) ->
                        val targetBitmap: Bitmap? = BitmapFactory.decodeResource(mContext.resources, data.animaBac!!)
                        asset.bitmap = targetBitmap?.resize(asset.width, asset.height)
                    }

                    binding.animateView.apply {
                        setComposition(composition)
                        addAnimatorListener(animListener)
                        playAnimation()
                    }
                }
            }else  // 设置并播放
                binding.animateView.apply {
                    setAnimation(data.fileName)
                    addAnimatorListener(animListener)
                    playAnimation()
                }
        }
    }

    companion object {
        /**
         * The type is kept in the arguments under "type", which initView reads back with 0 as the
         * default.
         */
        fun newInstance(type: Int): GuideFragment = GuideFragment().apply {
            arguments = Bundle().apply { putInt("type",type) }
        }
    }
}
