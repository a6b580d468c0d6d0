/*
 * Wraps a dialog's content in a SheetLayout so that it behaves as a bottom drawer. Construction
 * anchors the sheet at bottom center and registers the slide and state listeners. setContentView
 * moves the content's margins onto the sheet and makes the sheet the dialog content, and the
 * chainable setters forward to that same SheetLayout. Slide offsets shrink a tracked remaining
 * height that drives the background animator, and reaching the Hidden state dismisses the dialog.
 */
package com.mc.fastkit.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.mc.fastkit.view.sheet.SheetLayout
import com.mc.fastkit.view.sheet.SheetState
import listener.SlideListener
import listener.StateListener

/**
 * BottomSheet弹窗，基于{@link XDialog}的扩展，
 * 可以实现BottomSheet样式，类似于底部抽屉
 */
abstract class BottomSheetDialog<T : BottomSheetDialog<T>>(
        context: Context
) : XDialog<T>(context) {

    /**
     * 布局的父布局，用于实现BottomSheet效果
     */
    private val sheetLayout = SheetLayout(context)

    /**
     * Stays null until the first slide callback, which seeds it with the collapsed height. After
     * that, onSlide keeps it between 0 and the collapsed height.
     */
    private var remainingHeight: Float? = null

    /**
     * Declaration order ensures sheetLayout is already set when this runs. An overriding
     * setUpSheet runs before the subclass's own properties are initialized.
     */
    init {
        setUpSheet()
    }

    /**
     * 加载布局并放入sheet布局中
     */
    override fun setContentView(layoutRes: Int) {
        // Inflating against the sheet layout without attaching makes that parent generate the
        // view's layout params, which the View overload then reads.
        val contentView = LayoutInflater.from(context).inflate(layoutRes, getSheetLayout(), false)
        setContentView(contentView)
    }

    override fun setContentView(contentView: View) {
        // The content view must carry MarginLayoutParams. Its size and margins are copied to the
        // sheet and then zeroed on the content, so they are not applied twice.
        val layoutParams = contentView.layoutParams as ViewGroup.MarginLayoutParams
        getSheetLayout().layoutParams = FrameLayout.LayoutParams(layoutParams)
        // 获取layoutParams的margin，并给sheetLayout设置，重置原布局的margin
        layoutParams.setMargins(0, 0, 0, 0)
        getSheetLayout().addView(contentView)
        // The base dialog receives the sheet rather than the content view, so the sheet is the
        // dialog's direct content.
        super.setContentView(getSheetLayout())
    }

    /**
     * 初始化sheet样式
     */
    open fun setUpSheet() {
        // The WRAP_CONTENT height and fitToContents off are defaults that the setters below can
        // change after construction.
        setContentGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        getSheetLayout()
                .setFitToContents(false)
                .setSheetHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .addSlideListener { slideOffset -> onSlide(this, slideOffset) }
                .addStateListener { previousState, newState -> onStateChanged(this, previousState, newState) }
    }

    open fun getSheetLayout(): SheetLayout {
        return sheetLayout
    }

    fun setFitToContents(fitsContent: Boolean): BottomSheetDialog<T> {
        getSheetLayout().setFitToContents(fitsContent)
        return this
    }

    /**
     * 设置半展开状态的比例
     */
    fun setHalfExpandedRatio(halfExpandedRatio: Float): BottomSheetDialog<T> {
        getSheetLayout().setHalfExpandedRatio(halfExpandedRatio)
        return this
    }

    /**
     * 设置sheet高度
     */
    fun setSheetHeight(sheetHeight: Int): BottomSheetDialog<T> {
        getSheetLayout().setSheetHeight(sheetHeight)
        return this
    }

    /**
     * 是否设置折叠状态
     */
    fun setCollapsible(collapsible: Boolean): BottomSheetDialog<T> {
        getSheetLayout().setCollapsible(collapsible)
        return this
    }

    /**
     * 设置动画时长
     */
    fun setAnimDuration(animDuration: Long): BottomSheetDialog<T> {
        getSheetLayout().setAnimDuration(animDuration)
        return this
    }

    /**
     * 设置是否启用背景变暗
     */
    fun setDimEnabled(dimEnabled: Boolean): BottomSheetDialog<T> {
        getSheetLayout().setDimEnabled(dimEnabled)
        return this
    }

    /**
     * 设置可支持拖动
     */
    fun setDraggable(draggable: Boolean): BottomSheetDialog<T> {
        getSheetLayout().setDraggable(draggable)
        return this
    }

    /**
     * 是否可以隐藏
     */
    fun setHideable(hideable: Boolean): BottomSheetDialog<T> {
        getSheetLayout().setHideable(hideable)
        return this
    }

    /**
     * 设置背景变暗程度
     */
    fun setDimAmount(dimAmount: Float): BottomSheetDialog<T> {
        getSheetLayout().setDimAmount(dimAmount)
        return this
    }

    /**
     * 用于检测sheet滑动状态
     */
    fun addStateListener(stateListener: StateListener): BottomSheetDialog<T> {
        getSheetLayout().addStateListener(stateListener)
        return this
    }

    fun removeStateListener(stateListener: StateListener): BottomSheetDialog<T> {
        getSheetLayout().removeStateListener(stateListener)
        return this
    }

    /**
     * 用于检测sheet过程中偏移量
     */
    fun addSlideListener(slideListener: SlideListener): BottomSheetDialog<T> {
        getSheetLayout().addSlideListener(slideListener)
        return this
    }

    fun removeSlideListener(slideListener: SlideListener): BottomSheetDialog<T> {
        getSheetLayout().removeSlideListener(slideListener)
        return this
    }

    /** =============

    内部回调

    ============== */

    companion object {

        /**
         * Subtracts each slide offset from remainingHeight and feeds the ratio of the result to
         * the collapsed height into the background animator.
         */
        private fun onSlide(dialog: BottomSheetDialog<*>, slideOffset: Float) {
            var newHeight = dialog.remainingHeight
            val collapsedHeight = dialog.getSheetLayout().collapsedHeight.toFloat()
            // The first callback only records the starting height and skips the animator update.
            if (newHeight == null) {
                dialog.remainingHeight = collapsedHeight
                return
            }
            // Example with a collapsed height of 400 and remaining 400: an offset of 50 gives 350
            // and a progress of 0.875. An offset of -100 would give 500, which is capped to 400.
            // Any result at or below 0 becomes 0, giving a progress of 0.
            newHeight = (if ((newHeight - slideOffset) >= collapsedHeight) collapsedHeight else newHeight - slideOffset).let {
                if (it <= 0) 0f else it
            }
            dialog.remainingHeight = newHeight
            // 根据剩余高度占折叠高度的比例更新背景动画
            dialog.getBgAnimator()!!.setProgress((newHeight!!.div(collapsedHeight)))
        }

        /**
         * Only the Hidden state is acted on, by dismissing with a delay; all other transitions are
         * ignored.
         */
        private fun onStateChanged(dialog: BottomSheetDialog<*>, previousState: SheetState, newState: SheetState) {
            if (newState == SheetState.Hidden) {
                dialog.dismissDelayed()
            }
        }

    }

}
