/*
 * Holds a multiple-choice unlock question as parcelable data: the question text, labelled options,
 * and the label of the correct option.
 */
package com.solnevik.watcher.bean.lock

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 简单的选择题
 * 1、A.xxx  B:xxx C.xxx D.xxx
 * 2、答案 A
 */
@Parcelize
data class QuestionBean(var content: String, val options: List<Option>, var correctAnswer: String) : Parcelable {
    @Parcelize
    data class Option(var label: String, var content: String) : Parcelable

    companion object {
        /**
         * Being a getter, it builds a new instance on each read, so callers never share its
         * mutable fields.
         */
        val emptyQuestion
            get() = QuestionBean("", arrayListOf(), "A")
    }
}
