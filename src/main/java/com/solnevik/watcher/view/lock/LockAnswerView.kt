/*
 * Question panel: setData fills a shared option list and the correct label, and the item click
 * handler compares the chosen option's label with it. A right pick plays an unlock animation and
 * reports the running wrong count to WindowHelper. A wrong pick reports the option text, raises
 * the count and calls reset() one second later. The close button only hides the panel.
 */
package com.solnevik.watcher.view.lock

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.widget.XDivider
import com.solnevik.watcher.bean.lock.QuestionBean
import com.solnevik.watcher.databinding.ViewLockAnswerBinding
import com.solnevik.watcher.ext.vibrateShort
import com.solnevik.watcher.utils.WindowHelper

class LockAnswerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = ViewLockAnswerBinding.inflate(LayoutInflater.from(context), this, true)

    private val options = mutableListOf<QuestionBean.Option>()

    private var selectedIndex = -1

    /**
     * Built lazily over the same options list that setData changes, so index lookups in the click
     * handler match the items the adapter shows.
     */
    private val listAdapter: QuestionAdapter by lazy {
        QuestionAdapter(options).apply {
            setOnItemClickListener { _, _, position ->
                if (!answered) {
                    updateSelection(true, position)
                    val answer = options[position]
                    if (answer.label == selectedLabel) {
                        //提交成功
                        showUnlockToast(wrongCount)
                        // Zeroed only after showUnlockToast has read the count.
                        wrongCount = 0
                    } else {
                        WindowHelper.instance.reportErrorAnswer(answer.content)
                        wrongCount += 1
                        binding.root.postDelayed({
                            reset()
                        }, 1000L)
                    }
                }
            }
        }
    }

    /**
     * Starts at 1, rises by one per wrong pick and drops to 0 after a right one; on a new view,
     * two wrong picks followed by the right one report 3.
     */
    private var wrongCount = 1

    init {
        binding.ivCloseAnswer.setDebouncedClick {
            visibility = View.GONE
        }
        binding.rvLockQuestion.run {
            layoutManager = LinearLayoutManager(context)
            // Spaces the rows with a transparent 16 dp divider.
            XDivider()
                .setColor(Color.TRANSPARENT)
                .setSizeDp(16f)
                .setOrientation(RecyclerView.HORIZONTAL)
                .attachTo(this)
            adapter = listAdapter
        }
    }

    fun showUnlockToast(wrongCount: Int) {
        binding.flToastLock.show()
        // 动画播放到 240~260ms 时震动
        binding.lottieToastUnlock.removeAllUpdateListeners()
        // Clearing the old listeners first stops repeated calls from stacking handlers and
        // vibrating more than once per play.
        binding.lottieToastUnlock.removeAllAnimatorListeners()
        var vibrated = false
        binding.lottieToastUnlock.addAnimatorUpdateListener {
            // Elapsed time is the animated value times the duration; with a 1000 ms duration, a
            // value of 0.25 gives 250 and vibrates.
            val time =
                ((it.animatedValue as Float) * it.duration).toLong()
            // Updates arrive once per frame, so the first one at or past 240 ms vibrates, once.
            if (!vibrated && time >= 240L) {
                vibrated = true
                vibrateShort(context)
            }
        }
        binding.lottieToastUnlock.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.flToastLock.setGone()
                WindowHelper.instance.resetOnMainThread()
            }
        })
        binding.lottieToastUnlock.playAnimation()
        // The unlock is reported as soon as playback starts, not when the animation ends.
        WindowHelper.instance.reportUnlock(wrongCount)
    }

    fun setData(data: QuestionBean) {
        options.clear()
        listAdapter.updateSelection(false, -1)
        options.addAll(data.options)
        listAdapter.selectedLabel = data.correctAnswer
        binding.tvAnswerQuestion.text = data.content
        // The adapter reads options directly, so this full refresh is what shows the cleared and
        // refilled list.
        listAdapter.notifyDataSetChanged()
    }
}
