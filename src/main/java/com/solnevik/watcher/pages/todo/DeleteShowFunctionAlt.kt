package com.solnevik.watcher.pages.todo

import com.daimajia.swipe.SwipeLayout
import com.solnevik.watcher.adapter.TodoListAdapter

/**
 * Same forwarding as DeleteShowFunction, to the receiver's onDeleteShowListener.
 */
class DeleteShowFunctionAlt  (private val receiver: TodoFragment) : kotlin.jvm.functions.Function2<TodoListAdapter, SwipeLayout, Unit> {

  override operator fun invoke(p1: TodoListAdapter, p2: SwipeLayout) {
    receiver.onDeleteShowListener(p1, p2)
  }
}
