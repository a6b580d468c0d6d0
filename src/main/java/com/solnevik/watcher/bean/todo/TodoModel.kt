/*
 * Holds one to-do item with its author's details, its list category and whether it is finished.
 */
package com.solnevik.watcher.bean.todo

data class TodoModel(
    val id: Long = 0,
    val userId: Long = 0,
    val nickname:String = "",
    val avatar:String = "",
    val sex:Int = 0,
    val content: String,
    val listType: Int,
    var isFinish: Boolean,
)
