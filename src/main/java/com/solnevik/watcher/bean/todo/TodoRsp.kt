/*
 * Groups to-do items into four importance and urgency lists, any of which may be null, plus a
 * notify type.
 */
package com.solnevik.watcher.bean.todo

data class TodoRsp(
    //重要且紧急列表
    var importantAndUrgent: List<TodoModel>? = null,
    //重要但不紧急列表
    var importantButNutAndUrgent: List<TodoModel>? = null,
    //不重要 但紧急列表
    var notImportantButUrgent: List<TodoModel>? = null,
    //不重要也不紧急列表
    var notImportantNotUrgent: List<TodoModel>? = null,
) {
    var notifyType = 0
}
