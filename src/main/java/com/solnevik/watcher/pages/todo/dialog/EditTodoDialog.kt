package com.solnevik.watcher.pages.todo.dialog

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.change.EventReporter
import com.mc.fastkit.ext.getDrawable
import com.mc.fastkit.ext.setCompoundDrawableAt
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.ext.showToastRes
import com.mc.fastkit.ext.spToPx
import com.mc.fastkit.utils.KeyboardUtils
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseDialogFragment
import com.solnevik.watcher.bean.todo.TodoModel
import com.solnevik.watcher.databinding.DialogEditTodoBinding
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.pages.todo.viewmodel.EditTodoViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class EditTodoDialog: Hilt_EditTodoDialog() {
    /**
     * Inflated with no parent and handed out by createContentView. NONE means the lazy value has
     * no locking, so it must only be touched from the main thread.
     */
    private val binding: DialogEditTodoBinding by lazy(LazyThreadSafetyMode.NONE) {
        DialogEditTodoBinding.inflate(layoutInflater, null, false)
    }
    private val viewModel: EditTodoViewModel by viewModels()

    /**
     * Null means create mode. Its id goes to editTodo, and the same object is returned as the
     * first callback argument.
     */
    private var model: TodoModel? = null
    private var finished: Boolean = false
    /**
     * Holds 1 to 4, matching the radio buttons. It is replaced by the model's type in onViewInit
     * and by updateTopBarColor on every selection change.
     */
    private var listType: Int = 1
    /**
     * Gates onCompleteClicked. At start it is also true for a finished item with empty text. After
     * any edit it only reflects whether the text is non-empty.
     */
    private var hasContent = false

    /**
     * Called only after a successful save, with the stored model (or null) and the model from the
     * response.
     */
    private var onComplete: ((editedModel: TodoModel?, newModel: TodoModel?) -> Unit)? = null

    companion object {
        fun newInstance(
            model: TodoModel? = null,
            listType: Int = 1,
            onComplete: (editedModel: TodoModel?, newModel: TodoModel?) -> Unit
        ): EditTodoDialog {
            return EditTodoDialog().apply {
                this.model = model?.copy()
                this.listType = listType
                this.onComplete = onComplete
            }
        }
    }

    /**
     * The text watcher and type listener are attached after the initial setText and check calls,
     * so those calls do not re-run the listeners and do not overwrite the hasContent value
     * computed here.
     */
    override fun onViewInit(savedInstanceState: Bundle?) {
        model?.let {
            this.listType = it.listType
        }

        finished = model?.isFinish ?: false

        val content = model?.content ?: ""

        binding.tvTitle.setText(
            if (model != null) R.string.edit_todo_dialog_title_edit else R.string.edit_todo_dialog_title
        )

        updateTopBarColor(listType)
        // Example: a finished item with content "" gives hasContent true, so it can be saved with
        // empty text.
        hasContent = finished || content.isNotEmpty()
        if (hasContent) binding.ivComplete.setImageResource(R.drawable.ic_common_right_black)

        binding.etContent.apply {
            setText(content)
            setSelection(content.length)
        }
        binding.tvContentCount.text =
            requireContext().getString(R.string.input_todo_content_count, content.length)

        updateFinishButton(finished, listType)

        binding.ivBack.setDebouncedClick {
            onBackClicked()
        }

        binding.ivComplete.setDebouncedClick {
            onCompleteClicked()
        }

        // With any other listType no button is checked, and a save then falls through to type 4.
        when (listType) {
            1 -> binding.rgType.check(R.id.rb_important_and_urgent)
            2 -> binding.rgType.check(R.id.rb_important_not_urgent)
            3 -> binding.rgType.check(R.id.rb_not_important_but_urgent)
            4 -> binding.rgType.check(R.id.rb_not_important_not_urgent)
        }

        binding.etContent.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {
                hasContent = s != null && s.isNotEmpty()
                binding.ivComplete.setImageResource(
                    if (hasContent) R.drawable.ic_common_right_black
                    else R.drawable.ic_common_right_variant
                )
                binding.tvContentCount.text =
                    requireContext().getString(R.string.input_todo_content_count, s?.length ?: 0)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.tvFinish.setDebouncedClick { onFinishClicked() }

        binding.rgType.setOnCheckedChangeListener { _, checkedId ->
            onTypeChecked(checkedId)
        }

        // 延迟后弹出软键盘
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                delay(200L)
            }
            KeyboardUtils.showSoftInput(binding.etContent)
        }
    }

    /**
     * 隐藏软键盘并关闭弹窗。
     */
    override fun dismissAllowingStateLoss() {
        // Runs before super so the dialog window still exists when the keyboard is hidden.
        dialog?.window?.let { KeyboardUtils.hideSoftInput(it) }
        super.dismissAllowingStateLoss()
    }

    /**
     * 返回按钮点击，关闭弹窗。
     */
    private fun onBackClicked() {
        dismissAllowingStateLoss()
    }

    /**
     * 完成按钮点击，保存或编辑清单项。
     */
    private fun onCompleteClicked() {
        // Stops silently until the field has text, or until the item was finished with empty text.
        if (!hasContent) return
        EventReporter.trackClick("确认添加清单")
        val id = model?.id
        // Text of only spaces passes the hasContent check (length 1) but is saved as "".
        val content = binding.etContent.text?.toString()?.trim() ?: ""
        // When no button is checked, checkedRadioButtonId is -1 and lands in the else branch as
        // type 4.
        val selectedType = when (binding.rgType.checkedRadioButtonId) {
            R.id.rb_important_and_urgent -> 1
            R.id.rb_important_not_urgent -> 2
            R.id.rb_not_important_but_urgent -> 3
            else -> 4
        }
        // 隐藏软键盘并显示加载
        dialog?.window?.let { KeyboardUtils.hideSoftInput(it) }
        showLoading()
        // The outcome arrives through viewModel.result, which onContentReady observes and routes
        // to onSaveResult.
        viewModel.editTodo(
            id = id,
            isFinish = finished,
            content = content,
            listType = selectedType
        )
    }

    /**
     * 完成/未完成按钮点击，切换完成状态。
     */
    private fun onFinishClicked() {
        // Only the local flag and the button change here. The new state reaches the server on the
        // next save.
        finished = !finished
        updateFinishButton(finished, listType)
    }

    /**
     * 类型选择变化，切换顶部栏颜色。
     */
    private fun onTypeChecked(checkedId: Int) {
        // Each branch also stores the type in listType and redraws the finish button icon in that
        // type's color.
        when (checkedId) {
            R.id.rb_important_and_urgent -> updateTopBarColor(1)
            R.id.rb_important_not_urgent -> updateTopBarColor(2)
            R.id.rb_not_important_but_urgent -> updateTopBarColor(3)
            R.id.rb_not_important_not_urgent -> updateTopBarColor(4)
        }
    }

    /**
     * Unknown types fall back to red, the same fallback updateTopBarColor uses.
     */
    private fun getTypeIcon(type: Int): Int {
        return when (type) {
            1 -> R.drawable.ic_todo_red_unchecked
            2 -> R.drawable.ic_todo_yellow_unchecked
            3 -> R.drawable.ic_todo_blue_unchecked
            4 -> R.drawable.ic_todo_green_unchecked
            else -> R.drawable.ic_todo_red_unchecked
        }
    }

    /**
     * 监听保存结果。
     */
    override fun onContentReady() {
        // The fragment itself is the lifecycle owner, so updates stop once the fragment is
        // destroyed.
        viewModel.result.observe(this){
            onSaveResult(it)
        }
    }

    /**
     * 保存结果回调，成功时提示并回调，失败时提示错误。
     */
    private fun onSaveResult(result: ApiResponse<TodoModel>) {
        // Loading is cleared on both success and failure.
        dismissLoading()
        if (result.isSuccess()) {
            showToastRes(R.string.save_success)
            // The dialog is closed before the callback runs. In create mode the first argument is
            // null.
            dismissAllowingStateLoss()
            onComplete?.invoke(model, result.data)
        } else {
            // A null or empty message shows nothing, and the dialog stays open so the user can
            // retry.
            val msg = result.msg
            if (!msg.isNullOrEmpty()) {
                showToast(msg)
            }
        }
    }

    /**
     * A finished item shows the checked icon in the secondary color. An unfinished one shows its
     * type's unchecked icon in the primary color.
     */
    private fun updateFinishButton(finished: Boolean, type: Int) {
        binding.tvFinish.setText(
            if (finished) R.string.todo_complete else R.string.todo_incomplete
        )

        binding.tvFinish.setCompoundDrawableAt(
            Gravity.START, getDrawable(
                if (finished)
                    R.drawable.ic_todo_checked
                else
                    getTypeIcon(type)
            )
        )
        binding.tvFinish.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (finished) R.color.appSecondary else R.color.appPrimary
            )
        )
    }

    /**
     * Paints a top-to-bottom gradient from the type's tint to the end color. Types outside 1 to 4
     * use the type 1 tint.
     */
    private fun updateTopBarColor(tab: Int) {
        val gradientStartColor = when (tab) {
            1 -> ContextCompat.getColor(requireContext(), R.color.color_ffe2e2)
            2 -> ContextCompat.getColor(requireContext(), R.color.color_ffecb9)
            3 -> ContextCompat.getColor(requireContext(), R.color.color_e7f2ff)
            4 -> ContextCompat.getColor(requireContext(), R.color.color_dffddc)
            else -> ContextCompat.getColor(requireContext(), R.color.color_ffe2e2)
        }

        val gradientEndColor = ContextCompat.getColor(requireContext(), R.color.color_00ffe2e2)

        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(gradientStartColor, gradientEndColor)
        ).apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT

            val radius = spToPx(32)
            // The pairs run top-left, top-right, bottom-right, bottom-left. Only the two top
            // corners get the 32 sp radius.
            cornerRadii = floatArrayOf(
                radius, radius, radius, radius,
                0f, 0f, 0f, 0f
            )
        }
        binding.rlTopBar.background = gradientDrawable
        // Storing the type here means a later onFinishClicked redraws the icon with the newly
        // selected type.
        listType = tab

        updateFinishButton(finished, tab)
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, not only the first show.
        EventReporter.trackShow("添加清单弹窗")
    }

    override fun createContentView(): View {
        return binding.root
    }

    /**
     * Holds touchOutsideCancelable, which reads and writes it directly. It starts as false.
     */
    private var loading: Boolean = false
    override var touchOutsideCancelable: Boolean
        get() = loading
        set(cancelable) {
            this.loading = cancelable
        }
}
