/*
 * Lock-screen quiz view that shows a random question from WindowHelper's default list, with its
 * options in a vertical RecyclerView spaced 16dp apart. A tap checks the option's label against
 * the correct answer stored on the adapter. A right answer plays a Lottie unlock toast that
 * vibrates once and reports the attempt count, and the window is reset when the animation ends. A
 * wrong answer is reported and the selection is cleared a second later. The options list is shared
 * with the adapter, so setData refills it in place before notifying.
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
import com.mc.fastkit.ext.click
import com.mc.fastkit.ext.gone
import com.mc.fastkit.ext.visible
import com.mc.fastkit.widget.XDivider
import com.solnevik.watcher.bean.lock.QuestionBean
import com.solnevik.watcher.databinding.ViewLockAnswerHorizontalBinding
import com.solnevik.watcher.ext.vibrate
import com.solnevik.watcher.utils.WindowHelper

class LockAnswerViewH @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
	defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
	private val binding =
		ViewLockAnswerHorizontalBinding.inflate(LayoutInflater.from(context), this, true)

	//当前问题有几个选项
	private val options = arrayListOf<QuestionBean.Option>()

	//存储上次出题的问题,不能出相同的题目
	private var lastIndex = -1
	/**
	 * Built on the same options list, so setData's clear and addAll change what the adapter shows
	 * once it is notified.
	 */
	private val listAdapter: QuestionAdapter by lazy {
		QuestionAdapter(options)
	}

	//记录答错次数
	private var wrongCount = 1

	init{
		binding.ivCloseAnswer.click {
			this.visibility = View.GONE
		}
		listAdapter.setOnItemClickListener{ adapter, view, position ->
			if(listAdapter.answered){
				return@setOnItemClickListener
			}
			listAdapter.updateSelection(true,position)
			val answer = options[position]
			if(answer.label==listAdapter.selectedLabel){
				showUnlockToast(wrongCount)
				wrongCount=0
			}else{
				//展示错误状态
				WindowHelper.instance.reportErrorAnswer(answer.content)
				wrongCount+=1
				// The wrong state stays visible for 1000 ms before the adapter clears it.
				binding.root.postDelayed({
					listAdapter.reset()
				}, 1000L)
			}
		}
		binding.rvLockQuestion.layoutManager = LinearLayoutManager(context)
		val divider = XDivider().setColor(Color.TRANSPARENT).setSizeDp(16f)
		divider.attachTo(binding.rvLockQuestion)
		binding.rvLockQuestion.adapter = listAdapter
	}

	fun showRandomQuestion() {
		if(WindowHelper.instance.getDefaultQuestions().isEmpty()){
			return
		}
		// Index in [0, size): with 3 questions, a random value of 0.7 gives 2.
		var nextIndex = (Math.random() *  WindowHelper.instance.getDefaultQuestions().size).toInt()
		// 只有一道题时无法换题，避免无限递归
		if(nextIndex == lastIndex && WindowHelper.instance.getDefaultQuestions().size > 1){
			showRandomQuestion()
			return
		}
		setData(WindowHelper.instance.getDefaultQuestions()[nextIndex])
		lastIndex = nextIndex
	}
	fun showUnlockToast(answerCount:Int){
		//展示部分解锁提示
		binding.flToastLock.visible()
		// Clears the listeners from an earlier toast so they don't stack on replay.
		binding.lottieToastUnlock.removeAllUpdateListeners()
		binding.lottieToastUnlock.removeAllAnimatorListeners()
		var vibrated = false
		binding.lottieToastUnlock.addAnimatorUpdateListener {
			it?.let {
				// Progress fraction times duration gives elapsed ms, e.g. 0.25 × 1000 = 250; the
				// first update at or past 240 ms vibrates, once.
				var animVal = (it.animatedValue as Float * it.duration).toLong()
				if (!vibrated && animVal >= 240) {
					vibrated = true
					context.vibrate()
				}
			}

		}
		binding.lottieToastUnlock.addAnimatorListener(object : AnimatorListenerAdapter() {
			override fun onAnimationEnd(animation: Animator) {
				super.onAnimationEnd(animation)
				binding.flToastLock.gone()
				WindowHelper.instance.resetOnMainThread()
			}
		})
		binding.lottieToastUnlock.playAnimation()
		// The count is reported when playback starts, not when the animation ends.
		WindowHelper.instance.reportUnlock(answerCount)
	}
	fun setData(data: QuestionBean){
		options.clear()
		// Clears the previous selection before the new options are loaded.
		listAdapter.updateSelection(false, -1)
		options.addAll(data.options)
		listAdapter.selectedLabel = data.correctAnswer
		binding.tvAnswerQuestion.text = data.content
		listAdapter.notifyDataSetChanged()
	}
}
