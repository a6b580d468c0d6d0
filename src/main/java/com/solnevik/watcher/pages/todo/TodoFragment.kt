package com.solnevik.watcher.pages.todo

import app.change.EventReporter
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.daimajia.swipe.SwipeLayout
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.toast
import com.mc.fastkit.ext.toastRes
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.TodoListAdapter
import com.solnevik.watcher.bean.todo.TodoModel
import com.solnevik.watcher.databinding.FragmentTodoBinding
import com.solnevik.watcher.pages.todo.dialog.EditTodoDialog
import com.solnevik.watcher.pages.todo.viewmodel.TodoViewModel
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.ClickRateLimiter
import com.solnevik.watcher.view.decoration.TodoListDecoration
import dagger.hilt.android.AndroidEntryPoint

/**
 * 待办页 TodoFragment
 */
@AndroidEntryPoint
class TodoFragment : Hilt_TodoFragment<FragmentTodoBinding>(){

    /**
     * Scoped to this fragment through viewModels(); its three LiveData results are observed in
     * onAfterInit.
     */
    private val viewModel by viewModels<TodoViewModel>()

    /**
     * Holds the row last passed to toggleFinish, so the finishResult observer can flip isFinish
     * back if the request fails; startDelete leaves it unchanged.
     */
    private var todoModel : TodoModel ?= null
    /**
     * Row index captured by toggleFinish or startDelete; the observers use it with listType to
     * pick the adapter and the row to refresh or remove.
     */
    private var position : Int = 0
    /**
     * The row whose delete button is currently swiped open; edit and toggle close it first, and
     * onDeleteShowListener replaces it.
     */
    private var swipeLayout : SwipeLayout ?= null

    // 重要且紧急
    private val importantAndUrgentAdapter = TodoListAdapter()

    // 重要不紧急
    private val importantNotUrgentAdapter = TodoListAdapter()

    // 非重要但紧急
    private val notImportantButUrgentAdapter = TodoListAdapter()

    // 非重要非紧急
    private val notImportantNotUrgentAdapter = TodoListAdapter()

    /**
     * 事项列表类型：“1”重要且紧急，“2”重要不紧急，“3”非重要却紧急，“4”非重要不紧急"
     */
    private var listType = 1

    /**
     * Runs once, whereas onResume reloads the lists on every resume.
     */
    override fun onFirstResume() {
        EventReporter.report("四象限清单")
    }

    /**
     * The type is handed to the dialog as listType so a new item starts in that quadrant; the
     * callback ignores its arguments and reloads without a list type.
     */
    private fun showCreateDialog(type: Int) {
        EditTodoDialog.newInstance(listType = type) { _, _ ->
            viewModel.getTodoList()
        }.showWithTag(childFragmentManager)
    }

    /**
     * Any open swiped row is closed before the ownership check, even when editing is refused.
     */
    private fun showEditDialog(todoModel: TodoModel, position: Int) {
        swipeLayout?.close()
        if(todoModel.userId != CacheUtils.currentUserId){
            toastRes(R.string.friend_todo_not_clickable)
            return
        }
        // Callback cases: a null old item with a new one reloads the new item's list; the same
        // list on both sides reloads that list; a changed list reloads the destination and removes
        // the row from the source. A null new item does nothing.
        EditTodoDialog.newInstance(todoModel){ oldTodo , newTodo ->
            if(oldTodo == null && newTodo != null ){
                viewModel.getTodoList(newTodo.listType)
            }else if(oldTodo != null && newTodo != null ){
                // Example: moving the item at position 2 from list 1 to list 3 reloads list 3 and
                // removes position 2 from importantAndUrgentAdapter, using the position captured
                // when the dialog opened.
                if(oldTodo.listType != newTodo.listType){
                    viewModel.getTodoList(newTodo.listType)
                    // An old listType outside 1 to 4 matches no branch, so no local row is
                    // removed.
                    when (oldTodo.listType) {
                        1 -> {
                            importantAndUrgentAdapter.removeAt(position)
                            // After the removal, every row of the source list is rebound, not just
                            // the one that left.
                            importantAndUrgentAdapter.notifyDataSetChanged()
                        }
                        2 -> {
                            importantNotUrgentAdapter.removeAt(position)
                            importantNotUrgentAdapter.notifyDataSetChanged()
                        }
                        3 -> {
                            notImportantButUrgentAdapter.removeAt(position)
                            notImportantButUrgentAdapter.notifyDataSetChanged()
                        }
                        4 -> {
                            notImportantNotUrgentAdapter.removeAt(position)
                            notImportantNotUrgentAdapter.notifyDataSetChanged()
                        }
                    }
                }else{
                    viewModel.getTodoList(newTodo.listType)
                }
            }
        }.showWithTag(childFragmentManager)
    }

    // 新的条目滑出删除按钮时，收起之前滑开的条目
    fun onDeleteShowListener(adapter: TodoListAdapter, swipeLayout: SwipeLayout) {
        // Closes the previously opened row so that only one row across all four lists shows its
        // delete button.
        if(this.swipeLayout != null){
            this.swipeLayout?.close(true, false)
        }
        // The newly opened row becomes the one that later edits, toggles and swipes will close.
        this.swipeLayout = swipeLayout
    }

    /**
     * 待办：“1”重要且紧急，“2”重要不紧急，“3”非重要却紧急，“4”非重要不紧急"
     */
    private fun startDelete(todoModel: TodoModel, position: Int, type: Int){
        // Loading stays visible until the deleteResult observer dismisses it.
        showLoading()
        // Type and position are stored rather than passed, because the delete result arrives later
        // through LiveData with no reference to the row.
        this.listType = type
        this.position = position
        viewModel.deleteTodo(todoModel)
    }

    /**
     * Closes any open swiped row before changing the item.
     */
    private fun toggleFinish(adapter: BaseQuickAdapter<TodoModel, *>, position: Int, type: Int) {
        swipeLayout?.close()
        // An invalid position returns here, before any state changes and before loading is shown.
        val todoModel = adapter.getItem(position) ?: return
        // Flips the adapter's own item before the request is made. Example: false becomes true and
        // true is sent; if the request fails, the observer sets it back to false.
        todoModel.isFinish = !todoModel.isFinish
        this.todoModel = todoModel
        this.listType = type
        this.position = position
        showLoading()
        viewModel.setTodoFinish(todoModel, todoModel.isFinish)
    }

    /**
     * Reloads on every resume, including the return from another screen.
     */
    override fun onResume() {
        super.onResume()
        //每次可见时都需要刷新列表数据
        viewModel.getTodoList()
    }

    override fun initView(savedInstanceState: Bundle?) {

        binding.rlvImportantAndUrgent.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(TodoListDecoration())
            adapter = importantAndUrgentAdapter
        }
        binding.rlvImportantNotUrgent.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(TodoListDecoration())
            adapter = importantNotUrgentAdapter
        }
        binding.rlvNotImportantButUrgent.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(TodoListDecoration())
            adapter = notImportantButUrgentAdapter
        }
        binding.rlvNotImportantNotUrgent.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(TodoListDecoration())
            adapter = notImportantNotUrgentAdapter
        }

        // Enables the empty-state view from view_todo_list_empty; tapping it opens the create
        // dialog for this quadrant.
        importantAndUrgentAdapter.isStateViewEnable = true
        importantAndUrgentAdapter.setStateViewLayout(importantAndUrgentAdapter.context, R.layout.view_todo_list_empty)
        // Content taps are throttled through ClickRateLimiter. The item is read inside the
        // throttled block and skipped if the position no longer holds one.
        importantAndUrgentAdapter.addOnItemChildClickListener(R.id.rl_content) { adapter, _, position ->
            //点击item，弹出编辑弹窗
            ClickRateLimiter.INSTANCE.throttle(500L, 1, null) {
                val todoModel = adapter.getItem(position) ?: return@throttle
                showEditDialog(todoModel, position)
            }
        }
        //完成
        importantAndUrgentAdapter.addOnItemChildClickListener(R.id.iv_finish) { adapter, _, position ->
            toggleFinish(adapter, position, 1)
        }
        //删除
        importantAndUrgentAdapter.addOnItemChildClickListener(R.id.tv_delete) { adapter, _, position ->
            val todoModel = adapter.getItem(position) ?: return@addOnItemChildClickListener
            startDelete(todoModel, position, 1)
        }
        // All four adapters share this one callback, which is why an open row in one list closes
        // when a row in another list opens.
        importantAndUrgentAdapter.setOnDeleteShowListener(::onDeleteShowListener)
        // If the adapter has no state view yet, the safe call skips it and no create handler is
        // attached.
        importantAndUrgentAdapter.stateView?.setDebouncedClick {
            showCreateDialog(1)
        }

        // Same wiring as list 1, with type 2; this number must match the 2 branch in the
        // observers.
        importantNotUrgentAdapter.isStateViewEnable = true
        importantNotUrgentAdapter.setStateViewLayout(importantNotUrgentAdapter.context, R.layout.view_todo_list_empty)
        importantNotUrgentAdapter.addOnItemChildClickListener(R.id.rl_content) { adapter, _, position ->
            //点击item，弹出编辑弹窗
            ClickRateLimiter.INSTANCE.throttle(500L, 1, null) {
                val todoModel = adapter.getItem(position) ?: return@throttle
                showEditDialog(todoModel, position)
            }
        }
        //完成
        importantNotUrgentAdapter.addOnItemChildClickListener(R.id.iv_finish) { adapter, _, position ->
            toggleFinish(adapter, position, 2)
        }
        //删除
        importantNotUrgentAdapter.addOnItemChildClickListener(R.id.tv_delete) { adapter, _, position ->
            val todoModel = adapter.getItem(position) ?: return@addOnItemChildClickListener
            startDelete(todoModel, position, 2)
        }
        importantNotUrgentAdapter.setOnDeleteShowListener(::onDeleteShowListener)
        importantNotUrgentAdapter.stateView?.setDebouncedClick {
            showCreateDialog(2)
        }

        // Same wiring with type 3, matching the notImportantButUrgent branches.
        notImportantButUrgentAdapter.isStateViewEnable = true
        notImportantButUrgentAdapter.setStateViewLayout(notImportantButUrgentAdapter.context, R.layout.view_todo_list_empty)
        notImportantButUrgentAdapter.addOnItemChildClickListener(R.id.rl_content) { adapter, _, position ->
            //点击item，弹出编辑弹窗
            ClickRateLimiter.INSTANCE.throttle(500L, 1, null) {
                val todoModel = adapter.getItem(position) ?: return@throttle
                showEditDialog(todoModel, position)
            }
        }
        //完成
        notImportantButUrgentAdapter.addOnItemChildClickListener(R.id.iv_finish) { adapter, _, position ->
            toggleFinish(adapter, position, 3)
        }
        //删除
        notImportantButUrgentAdapter.addOnItemChildClickListener(R.id.tv_delete) { adapter, _, position ->
            val todoModel = adapter.getItem(position) ?: return@addOnItemChildClickListener
            startDelete(todoModel, position, 3)
        }
        notImportantButUrgentAdapter.setOnDeleteShowListener(::onDeleteShowListener)
        notImportantButUrgentAdapter.stateView?.setDebouncedClick {
            showCreateDialog(3)
        }

        // Same wiring with type 4, matching the notImportantNotUrgent branches.
        notImportantNotUrgentAdapter.isStateViewEnable = true
        notImportantNotUrgentAdapter.setStateViewLayout(notImportantNotUrgentAdapter.context, R.layout.view_todo_list_empty)
        notImportantNotUrgentAdapter.addOnItemChildClickListener(R.id.rl_content) { adapter, _, position ->
            //点击item，弹出编辑弹窗
            ClickRateLimiter.INSTANCE.throttle(500L, 1, null) {
                val todoModel = adapter.getItem(position) ?: return@throttle
                showEditDialog(todoModel, position)
            }
        }
        //完成
        notImportantNotUrgentAdapter.addOnItemChildClickListener(R.id.iv_finish) { adapter, _, position ->
            toggleFinish(adapter, position, 4)
        }
        //删除
        notImportantNotUrgentAdapter.addOnItemChildClickListener(R.id.tv_delete) { adapter, _, position ->
            val todoModel = adapter.getItem(position) ?: return@addOnItemChildClickListener
            startDelete(todoModel, position, 4)
        }
        notImportantNotUrgentAdapter.setOnDeleteShowListener(::onDeleteShowListener)
        notImportantNotUrgentAdapter.stateView?.setDebouncedClick {
            showCreateDialog(4)
        }

        binding.ivBack.setDebouncedClick {
            // Back closes the whole host activity, not just this fragment.
            hostActivity.finish()
        }

        // The add button always creates in the important-and-urgent list, type 1.
        binding.ivAdd.setDebouncedClick {
            showCreateDialog(1)
        }
    }

    /**
     * Observers are registered with the fragment as owner.
     */
    override fun onAfterInit() {
        viewModel.todoListResult.observe(this) {
            // A notifyType of 1 to 4 refreshes only that quadrant's adapter; any other value
            // refreshes all four.
            when(it.notifyType){
                1 -> {
                    importantAndUrgentAdapter.submitList(it.importantAndUrgent)
                }
                2 -> {
                    importantNotUrgentAdapter.submitList(it.importantButNutAndUrgent)
                }
                3 -> {
                    notImportantButUrgentAdapter.submitList(it.notImportantButUrgent)
                }
                4 -> {
                    notImportantNotUrgentAdapter.submitList(it.notImportantNotUrgent)
                }
                else -> {
                    importantAndUrgentAdapter.submitList(it.importantAndUrgent)
                    importantNotUrgentAdapter.submitList(it.importantButNutAndUrgent)
                    notImportantButUrgentAdapter.submitList(it.notImportantButUrgent)
                    notImportantNotUrgentAdapter.submitList(it.notImportantNotUrgent)
                }
            }
        }
        // Dismisses loading first, so it hides whether the result is a success or a failure.
        viewModel.finishResult.observe(this) {
            dismissLoading()
            if(it.isSuccess){
                if(todoModel != null){
                    when(listType) {
                        1 -> importantAndUrgentAdapter.notifyItemChanged(position)
                        2 -> importantNotUrgentAdapter.notifyItemChanged(position)
                        3 -> notImportantButUrgentAdapter.notifyItemChanged(position)
                        4 -> notImportantNotUrgentAdapter.notifyItemChanged(position)
                    }
                }
            }else{
                // Failure undoes the local flip made in toggleFinish; the message is shown only
                // when it is not null or empty.
                todoModel?.let { model -> model.isFinish = !model.isFinish }
                val msg = it.msg
                if(!msg.isNullOrEmpty()) toast(msg)
            }
        }
        // Uses the listType and position stored by startDelete.
        viewModel.deleteResult.observe(this) {
            dismissLoading()
            if(it.isSuccess){
                // On success, the row is removed from the adapter chosen by listType; a value
                // outside 1 to 4 removes nothing but still shows the success toast.
                when(listType) {
                    1 -> importantAndUrgentAdapter.removeAt(position)
                    2 -> importantNotUrgentAdapter.removeAt(position)
                    3 -> notImportantButUrgentAdapter.removeAt(position)
                    4 -> notImportantNotUrgentAdapter.removeAt(position)
                }
                toastRes(R.string.delete_success)
            }else {
                // Failure shows the server message after a fixed prefix.
                toast("删除失败：" + it.msg)
            }

        }
    }
}
