/*
 * Runs a multiple-choice quiz inside a dialog. Questions load lazily from string resources, and
 * nextQuestion moves to the next one and hands its options to the inner adapter. The adapter
 * colors the chosen row green when it is right and with the warning color when it is wrong. It
 * shares currentIndex and selectedIndex with the dialog and posts delayed steps on a main-thread
 * handler. After the last question is answered correctly, the dialog closes and shows the success
 * dialog, and onComplete runs only when that dialog is dismissed.
 */
package com.solnevik.watcher.pages.risk

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.dpToPxRound
import com.mc.fastkit.ext.resolveColor
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.view.shape.ShapedTextView
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogAntiScamAnswerBinding

class AntiScamAnswerDialog(context: Context, private val onComplete:()->Unit) :
    BaseFrameDialog<DialogAntiScamAnswerBinding, AntiScamAnswerDialog>(context) {

    /**
     * Back press and outside touch do not close the quiz; shown code closes it only after the last
     * correct answer.
     */
    override var isDismissOnBackPressed: Boolean = false
    override var isDismissOnTouchOutside: Boolean = false

    private val questions by lazy {
        buildQuestions()
    }
    private val adapter by lazy { AnswerAdapter() }
    /**
     * Stays -1 until onCreated calls nextQuestion, which raises it to 0 before anything reads
     * questions[currentIndex].
     */
    private var currentIndex = -1
    /**
     * -1 means no row is highlighted; otherwise it holds the adapter position of the tapped
     * option.
     */
    private var selectedIndex = -1
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    override fun onCreated() {
        binding.apply {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@AntiScamAnswerDialog.adapter
            }
        }
        // Runs after the adapter is attached, so the first submitList has a RecyclerView to show.
        nextQuestion()
    }

    /**
     * Depends on currentIndex being at least 0, so read it only after the first nextQuestion.
     */
    private val correctAnswer: Int
        get() = questions[currentIndex].answerIndex

    @SuppressLint("SetTextI18n")
    private fun nextQuestion(){
      // With three questions lastIndex is 2, so a correct tap while currentIndex is 2 ends the
      // quiz.
      if(currentIndex == questions.lastIndex){
          dismiss()
          AntiScamAnswerSuccessDialog(context).addOnDismissListener { onComplete() }.showDialog()
          return
      }
      currentIndex++
      selectedIndex = -1
      adapter.submitList(questions[currentIndex].answerList)
      binding.tvCount.text = "${questions.size}"
      // Shown 1-based: currentIndex 0 displays as 1 of 3.
      binding.tvIndex.text = "${currentIndex + 1}"
      binding.tvQuestion.text = questions[currentIndex].question
    }

    inner class AnswerAdapter : BaseQuickAdapter<String, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup, viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_dialog_anit_scam_answer, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder, position: Int, item: String?
        ) {
            if (item == null) return
            val view = holder.itemView as ShapedTextView
            view.text = item
            // The row is bound in one of three styles: selected and correct, selected and wrong,
            // or unselected.
            if (selectedIndex == position) {
                if (position == correctAnswer) {
                    view.normalAttrs.setStrokeColor2("#7CCF85").setStrokeWidth(2.dpToPxRound()).setContentColor2("#4D7CCF85").commit()
                    view.setTextColor("#438738".toColorInt())
                } else {
                    view.normalAttrs.setStrokeColor(context.resolveColor(R.color.colorWarning))
                        .setStrokeWidth(2.dpToPxRound())
                        .setContentColor(Color.TRANSPARENT)
                        .commit()
                    view.setTextColor(context.resolveColor(R.color.colorWarning))
                }
            } else {
                view.normalAttrs.setStrokeWidth(0).setContentColor2("#08000000").commit()
                view.setTextColor(
                    context.resolveColor(
                        R.color.appPrimary
                    )
                )
            }
            // The listener keeps the position from bind time; notifyDataSetChanged rebinds every
            // row, so each row gets a fresh listener.
            view.setDebouncedClick {
                selectedIndex = position
                notifyDataSetChanged()
                // Drops any pending advance or reset so that only the action for the latest tap
                // runs, even after rapid taps within 500 ms.
                handler.removeCallbacksAndMessages(null)
                if(position == correctAnswer){
                    handler.postDelayed({
                        nextQuestion()
                    }, 500)
                } else {
                    handler.postDelayed({
                        // A wrong pick is highlighted for 500 ms and then cleared, leaving the
                        // same question open for another try.
                        selectedIndex = -1
                        notifyDataSetChanged()
                    }, 500)
                }
            }
        }
    }

    /**
     * answerIndex is a 0-based position in answerList and is compared with the adapter position.
     */
    data class QuestionBean(
        val question: String,
        val answerList: List<String>,
        val answerIndex: Int,
    )

    /**
     * Every question uses answerIndex 3, the fourth option, so each answer array needs at least
     * four entries for the right answer to be selectable.
     */
    fun buildQuestions(): List<QuestionBean> {
        return mutableListOf<QuestionBean>().apply {
            add(QuestionBean(context.getString(R.string.anti_scam_answer_question1),
                context.resources.getStringArray(R.array.anti_scam_answer_question1_answer)
                    .toList(),
                3))
            add(QuestionBean(context.getString(R.string.anti_scam_answer_question2),
                context.resources.getStringArray(R.array.anti_scam_answer_question2_answer)
                    .toList(),
                3))
            add(QuestionBean(context.getString(R.string.anti_scam_answer_question3),
                context.resources.getStringArray(R.array.anti_scam_answer_question3_answer)
                    .toList(),
                3))
        }

    }

}
