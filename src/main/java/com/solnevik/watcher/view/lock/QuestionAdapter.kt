/*
 * Binds the answer options of a question into rows and recolors them once an answer is given.
 * Callers set selectedLabel, then call updateSelection with the chosen index. notifyDataSetChanged
 * rebinds every row, and each row compares its own position and label against that shared state.
 * reset returns all rows to the unanswered look but leaves selectedLabel unchanged.
 */
package com.solnevik.watcher.view.lock

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.lock.QuestionBean
import com.solnevik.watcher.databinding.ItemLockQuestionBinding

class QuestionAdapter(list: MutableList<QuestionBean.Option>) :
    BaseQuickAdapter<QuestionBean.Option, QuickViewHolder>(list) {

    var answered: Boolean = false
    /**
     * -1 matches no adapter position, so no row is treated as chosen.
     */
    private var selectedIndex: Int = -1
    /**
     * reset does not clear this field, and assigning it alone does not redraw any rows; it only
     * takes effect on the next rebind.
     */
    var selectedLabel: String = ""

    fun reset() {
        answered = false
        selectedIndex = -1
        notifyDataSetChanged()
    }

    fun updateSelection(answered: Boolean, selectedIndex: Int) {
        this.answered = answered
        this.selectedIndex = selectedIndex
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: QuestionBean.Option?) {
        if (item == null) return
        val binding = ItemLockQuestionBinding.bind(holder.itemView)
        // Passes the answered state down to the row's parentQuestionItem view, so it can change
        // how it reacts to touches.
        binding.parentQuestionItem.setAnswer(answered)
        binding.tvQuestionContent.text = item.content
        binding.ivQuestionFlag.setGone()

        val defaultColor = ContextCompat.getColor(context, R.color.appPrimary)
        val selectedColor = ContextCompat.getColor(context, R.color.colorWarning)
        val selectedRightColor = ContextCompat.getColor(context, R.color.color_1f892b)

        // Text color and background start from the defaults and change only after answering.
        binding.tvQuestionContent.setTextColor(defaultColor)
        binding.ivQuestionBg.setImageResource(R.drawable.bg_lock_question)
        if (answered) {
            if (selectedIndex == position) {
                // The chosen row counts as right only when its label equals selectedLabel. For
                // example, with selectedLabel "B", choosing the row labeled "B" shows the flag
                // with the right color and background, while choosing "A" shows the warning color
                // and the wrong background.
                if (selectedLabel == item.label) {
                    binding.ivQuestionFlag.show()
                    binding.tvQuestionContent.setTextColor(selectedRightColor)
                    binding.ivQuestionBg.setImageResource(R.drawable.bg_lock_question_right)
                } else {
                    binding.tvQuestionContent.setTextColor(selectedColor)
                    binding.ivQuestionBg.setImageResource(R.drawable.bg_lock_question_wrong)
                }
            } else {
                binding.tvQuestionContent.setTextColor(defaultColor)
                binding.ivQuestionBg.setImageResource(R.drawable.bg_lock_question)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_lock_question, parent)
    }

}
