/*
 * Binds a list of VIP products into cards and highlights the card at selectedPosition with a
 * primary border, a visible description panel and a red-packet label. onBindViewHolder first
 * clears any flip runnable, animation or countdown collector left on the recycled views. It then
 * fills the card by the item's add value: 365 gets a red-packet countdown fed by a shared flow
 * and, when selected, a repeating description flip on the main-thread handler, while every other
 * value gets a static discount label. pendingTasks and the view tags hold those runnables and the
 * coroutine Job so a later bind or cancelPending can stop them.
 */
package com.solnevik.watcher.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.dp
import com.mc.fastkit.ext.setCompoundDrawableAt
import com.mc.fastkit.ext.setCompoundDrawableRes
import com.mc.fastkit.view.shape.ShapedTextView
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.vip.Product
import com.solnevik.watcher.databinding.ItemProductNewBinding
import com.solnevik.watcher.manager.ProductManager
import com.solnevik.watcher.utils.CacheUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VipProductsNewAdapter(
    private val lifecycleOwner: LifecycleOwner
) : BaseQuickAdapter<Product, QuickViewHolder>() {
    /**
     * Only read during binding, so changing it moves the highlight only after the affected items
     * are rebound.
     */
    var selectedPosition = 0
    /**
     * Keyed by adapter position, with one flip runnable per position; entries stay until
     * cancelPending clears them.
     */
    private val pendingTasks = mutableMapOf<Int, Runnable>()
    /**
     * Main looper, so flip runnables that touch views run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())


    /**
     * Each flip runnable reposts itself, so removing its callbacks is what ends the loop.
     * Countdown Jobs held in view tags are not touched here.
     */
    fun cancelPending() {
        pendingTasks.values.forEach { handler.removeCallbacks(it) }
        pendingTasks.clear()
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Product?) {
        // A null item leaves the holder showing whatever it was last bound to.
        item ?: return
        val binding = ItemProductNewBinding.bind(holder.itemView)
        val isSelected = position == selectedPosition

        binding.tvName.text = item.productName
        binding.tvPrice.text = item.priceValue.toString()
        // For 365 items the price uses origin_symbol_price, and for others symbol_price; both
        // format originPriceValue.
        binding.tvOriginPrice.text =
            context.getString(
                if (item.add == 365) {
                    R.string.origin_symbol_price
                } else {
                    R.string.symbol_price
                },
                item.originPriceValue
            )
        // INVISIBLE rather than GONE keeps the row's space, so cards do not shift when there is no
        // original price.
        if (item.originPriceValue > 0)
            binding.tvOriginPrice.visibility = View.VISIBLE
        else
            binding.tvOriginPrice.visibility = View.INVISIBLE

        binding.tvOriginPrice.paint.run {
            isStrikeThruText = true
        }
        binding.flDesc.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE

        // Read once per bind and captured by the countdown collector, so a changed cached value
        // shows only after a rebind.
        val discountText = CacheUtils.getVipDiscount()

        // 边框颜色
        binding.rlFrame.shapeBuilder().setStrokeColor(
            if (isSelected)
                context.getColor(R.color.appPrimary)
            else
                context.getColor(R.color.color_eff0f1)
        ).commit()

        // 取消该 position 之前的动画
        pendingTasks[position]?.let { handler.removeCallbacks(it) }
        (binding.tvDesc.tag as? Runnable)?.let { handler.removeCallbacks(it) }
        // A half-finished flip can leave tvDesc moved or faded on a recycled holder, so its state
        // is reset before new text is set. Both the runnable for this position and the one on the
        // view's tag are removed, because a recycled view may carry a runnable scheduled for
        // another position.
        binding.tvDesc.animate().cancel()
        binding.tvDesc.translationY = 0f
        binding.tvDesc.alpha = 1f
        (binding.tvRedCountDown.tag as? Job)?.cancel()

        when (item.add) {
            365 -> {
                // The red-packet label and countdown collector appear only when the packet price
                // is positive.
                if (item.packetPriceValue > 0) {
                    // 红包
                    binding.tvRedCountDown.text =
                        binding.tvRedCountDown.context.getString(
                            R.string.vip_red_no_countdown,
                            discountText,
                            item.packetPriceValue
                        )
                    binding.tvRedCountDown.setCompoundDrawableRes(Gravity.START, R.drawable.ic_vip_red_packet)
                    centerViewIn(binding.tvRedCountDown, binding.rlContent)

                    // Each emission rewrites the label. A remaining time of zero or less falls
                    // back to the text without a countdown. The collector runs in lifecycleOwner's
                    // scope and is cancelled when this holder is bound again.
                    binding.tvRedCountDown.tag = lifecycleOwner.lifecycleScope.launch {
                        ProductManager.getInstance().retainCountdownFlow.collect { remainingMs ->
                            if (remainingMs <= 0) {
                                binding.tvRedCountDown.text =
                                    binding.tvRedCountDown.context.getString(
                                        R.string.vip_red_no_countdown,
                                        discountText,
                                        item.packetPriceValue
                                    )
                                binding.tvRedCountDown.setCompoundDrawableRes(Gravity.START, R.drawable.ic_vip_red_packet)
                                centerViewIn(binding.tvRedCountDown, binding.rlContent)
                            } else {
                                // For example, 3,725,000 ms becomes "01:02:05".
                                val countdown = formatCountdown(remainingMs)
                                binding.tvRedCountDown.text = binding.tvRedCountDown.context.getString(
                                    R.string.vip_red_countdown,
                                    discountText,
                                    item.packetPriceValue,
                                    countdown
                                )
                                binding.tvRedCountDown.setCompoundDrawableRes(Gravity.START, R.drawable.ic_vip_red_packet)
                                centerViewIn(binding.tvRedCountDown, binding.rlContent)
                            }
                        }
                    }

                    // Only the selected card shows the label and arrow, but the collector keeps
                    // updating the text on unselected cards too.
                    binding.tvRedCountDown.visibility = visibilityOf(isSelected)
                    binding.ivRedArrow.visibility = visibilityOf(isSelected)
                }
                // 年
                binding.tvDesc.text =
                    context.getString(
                        R.string.as_low_as_a_month,
                        formatPrice((item.price / 100.0) / 12.0)
                    )
                // Only the selected yearly card flips its text. For example, a price of 36000
                // gives 360.0 / 12 = 30.0, shown as "30" per month.
                if (isSelected) {
                    scheduleFlip(binding.tvDesc, item, position)
                }
            }

            // The 90 branch and the else branch set the same label and description.
            90 -> {
                // 季度
                binding.tvRedCountDown.visibility = visibilityOf(isSelected)
                binding.ivRedArrow.visibility = visibilityOf(isSelected)
                binding.tvRedCountDown.text =
                    context.getString(R.string.vip_red_normal, discountText)
                // Clears the red-packet icon that a holder reused from a 365 item may still show.
                binding.tvRedCountDown.setCompoundDrawableAt(Gravity.START, null)
                centerViewIn(binding.tvRedCountDown, binding.rlContent)
                // For example, originPriceValue 120 and priceValue 45 give 120 / 2 - 45, a value
                // of 15. Without an original price, the packet price is shown instead.
                binding.tvDesc.text = if (item.originPriceValue > 0) {
                    context.getString(
                        R.string.directly_down_yuan2,
                        (item.originPriceValue / 2 - item.priceValue).toString()
                    )
                } else {
                    context.getString(
                        R.string.directly_down_yuan2,
                        item.packetPriceValue.toString()
                    )
                }
            }

            else -> {
                // Same handling as the 90 branch. The null drawable removes a leftover red-packet
                // icon.
                binding.tvRedCountDown.visibility = visibilityOf(isSelected)
                binding.ivRedArrow.visibility = visibilityOf(isSelected)
                binding.tvRedCountDown.text =
                    context.getString(R.string.vip_red_normal, discountText)
                binding.tvRedCountDown.setCompoundDrawableAt(Gravity.START, null)
                centerViewIn(binding.tvRedCountDown, binding.rlContent)
                binding.tvDesc.text = if (item.originPriceValue > 0) {
                    context.getString(
                        R.string.directly_down_yuan2,
                        (item.originPriceValue / 2 - item.priceValue).toString()
                    )
                } else {
                    context.getString(
                        R.string.directly_down_yuan2,
                        item.packetPriceValue.toString()
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        // Inflates item_product_new. onBindViewHolder then binds ItemProductNewBinding to this
        // view on each bind.
        return QuickViewHolder(R.layout.item_product_new, parent)
    }

    /**
     * Returns INVISIBLE, not GONE, so hidden labels still hold their layout space.
     */
    fun visibilityOf(visible: Boolean) = if (visible) View.VISIBLE else View.INVISIBLE

    @SuppressLint("DefaultLocale")
    private fun formatCountdown(milliseconds: Long): String {
        // Hours are not capped at 24, so 90,000,000 ms prints "25:00:00".
        val totalSeconds = milliseconds / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    @SuppressLint("DefaultLocale")
    private fun formatPrice(value: Double): String {
        // Whole values print with no decimals and others print with one rounded decimal: 30.0
        // gives "30" and 29.916 gives "29.9". The decimal separator follows the device's default
        // locale.
        return if (value == value.toInt().toDouble()) String.format("%.0f", value)
        else String.format("%.1f", value)
    }

    // Alternates the description text every 2.5s with a slide/fade animation
    fun scheduleFlip(textView: TextView, item: Product, position: Int) {
        // The object keeps showDiscount between runs, so each run shows the text the previous run
        // did not.
        val task = object : Runnable {
            var showDiscount = true
            override fun run() {
                // The first run, 2.5 s after scheduling, swaps in the discount text.
                if (showDiscount) {
                    // Slides up and fades out over 300 ms. The end action swaps the text, then
                    // slides the view in from one height below.
                    textView.animate().translationY(-textView.height.toFloat()).alpha(0f)
                        .setDuration(300)
                        .withEndAction {
                            // For example, origin 198, price 128 and packet 20 give "50 + 20".
                            textView.text =
                                context.getString(R.string.directly_down_yuan,
                                    (item.originPriceValue - item.priceValue - item.packetPriceValue).toString() + " + " + item.packetPriceValue
                                )
                            textView.translationY = textView.height.toFloat()
                            textView.alpha = 0f
                            textView.animate().translationY(0f).alpha(1f)
                                .setDuration(300).start()
                        }
                        .start()
                } else {
                    textView.animate().translationY(-textView.height.toFloat()).alpha(0f)
                        .setDuration(300)
                        .withEndAction {
                            textView.text =
                                context.getString(
                                    R.string.as_low_as_a_month,
                                    formatPrice(item.price / 100.0 / 12)
                                )
                            textView.translationY = textView.height.toFloat()
                            textView.alpha = 0f
                            textView.animate().translationY(0f).alpha(1f)
                                .setDuration(300).start()
                        }
                        .start()
                }
                // Toggled as soon as the animation starts, not when it ends, so the next run
                // alternates even if this animation is cancelled.
                showDiscount = !showDiscount
                // Reposts itself and keeps looping until its callbacks are removed by a rebind or
                // by cancelPending.
                handler.postDelayed(this, 2500)
            }
        }
        // onBindViewHolder removes the old runnable for this position before calling here, so
        // overwriting the entry leaves no loop running.
        pendingTasks[position] = task
        // The tag lets the next bind of this same view find the runnable, even when that bind is
        // for a different position.
        textView.tag = task
        handler.postDelayed(task, 2500)
    }

    private fun centerViewIn(
        view: ShapedTextView,
        container: ConstraintLayout
    ) {
        // Posted so the container has been measured by the time the width is read.
        view.post {
            val containerWidth = container.measuredWidth
            // UNSPECIFIED specs give the label's natural single-pass width, which is not clipped
            // by its parent.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val contentWidth = view.measuredWidth

            // 需要偏移的差值 = 内容宽 - 容器宽
            if (containerWidth > 0 && contentWidth > 0) {
                // For example, a 200 px container and a 240 px label give an offset of 40, an
                // extra of 20, and a margin of -(3dp + 20) on each side.
                val offset = contentWidth - containerWidth
                // Margins change only when the label is wider than the container.
                if (offset > 0) {
                    val extra = (offset / 2).coerceAtLeast(0)
                    val margin = (3.dp + extra)

                    val lp = view.layoutParams as ViewGroup.MarginLayoutParams
                    lp.leftMargin = -margin
                    lp.rightMargin = -margin
                    view.layoutParams = lp
                }
            }
        }
    }
}
