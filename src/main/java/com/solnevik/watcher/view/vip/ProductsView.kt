/*
 * Shows three VIP product cards side by side and tracks which one is selected. bindVipData fills
 * each card from the first three products of a VipData through bindProductLayout, which sets the
 * price parts, the origin price, the description pair and the red tag, then wires clicks and
 * selects the middle card. Selection changes report the product through onSelectedProduct.
 * inductionType decides the price style: 1 shows a per-month or per-week price, 2 shows a per-day
 * price, and other values show the raw price. Yearly products may run a countdown collector and a
 * flip animation, so setLifecycleOwner must come before binding, and detaching cancels all flips.
 */
package com.solnevik.watcher.view.vip

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mc.fastkit.ext.addStrikeThrough
import com.mc.fastkit.ext.formatRoundedByFlag
import com.mc.fastkit.ext.setCompoundDrawableRes
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.toPlainText
import com.mc.fastkit.view.shape.ShapedFrameLayout
import com.mc.fastkit.view.shape.ShapedTextView
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.vip.Product
import com.solnevik.watcher.bean.vip.VipData
import com.solnevik.watcher.databinding.LayoutProductBinding
import com.solnevik.watcher.databinding.ViewProductsBinding
import com.solnevik.watcher.manager.ProductManager
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.FlipAnimationHelper
import com.solnevik.watcher.utils.VipPeriod
import kotlinx.coroutines.launch
import java.util.Locale

class ProductsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Groups one card's views: the inner product layout, the outer frame whose stroke colour marks
     * selection, and the red tag label.
     */
    data class ProductLayout(
        val layout: LayoutProductBinding,
        val frame: ShapedFrameLayout,
        val redTag: ShapedTextView
    )

    private val binding = ViewProductsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The order left, middle, right maps to productList indexes 0, 1, 2, and both bindVipData and
     * selectProduct index into this list by that position.
     */
    private val productLayouts by lazy {
        listOf(
            ProductLayout(binding.layoutLeft, binding.flLeft, binding.tvLeftRed),
            ProductLayout(binding.layoutMiddle, binding.flMiddle, binding.tvMiddleRed),
            ProductLayout(binding.layoutRight, binding.flRight, binding.tvRightRed)
        )
    }
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Starts at 0 so that the first bindVipData, which selects index 1, is not skipped by the
     * same-index check and fires onSelectedProduct.
     */
    private var selectedIndex = 0
    /**
     * Receives the chosen product and the inductionType passed at bind time, and fires only when
     * selectProduct changes the index.
     */
    var onSelectedProduct: ((Product, Int) -> Unit)? = null

    /**
     * Must be set before bindVipData, or the year card's countdown collector is never launched.
     */
    fun setLifecycleOwner(owner: LifecycleOwner) {
        lifecycleOwner = owner
    }

    /**
     * Hours are not wrapped at 24. For example, 90061000 ms is 90061 s, which gives h = 25, m = 1,
     * s = 1 and the text "25:01:01".
     */
    private fun formatDuration(ms: Long): String {
        val totalSec = ms / 1000
        val h = totalSec / 3600
        val m = (totalSec % 3600) / 60
        val s = totalSec % 60
        return "%02d:%02d:%02d".format(Locale.CHINA, h, m, s)
    }

    /**
     * Type 1 always shows the total paid. Type 2 shows the total for yearly products and the
     * origin price for others. Other types show the origin string for yearly products, and for
     * other products show the origin price only when it is above zero, otherwise an empty line.
     */
    private fun buildOriginPriceText(product: Product, inductionType: Int): String {
        return when (inductionType) {
            1 -> context.getString(R.string.vip_pay_total, product.priceValue)
            2 -> {
                if (product.add == VipPeriod.YEAR.type) {
                    context.getString(R.string.vip_pay_total, product.priceValue)
                } else {
                    context.getString(R.string.symbol_price, product.originPriceValue)
                }
            }

            else -> {
                if (product.add == VipPeriod.YEAR.type) {
                    context.getString(R.string.origin_symbol_price, product.originPriceValue)
                } else {
                    if (product.originPriceValue > 0) {
                        context.getString(R.string.symbol_price, product.originPriceValue)
                    } else {
                        ""
                    }
                }
            }
        }
    }

    /**
     * Returns the large price text and its unit suffix. Types other than 1 and 2, and periods not
     * matched below, keep the raw price with an empty unit.
     */
    private fun buildPriceParts(product: Product, inductionType: Int): Pair<String, String> {
        val priceValue = product.priceValue
        var priceText = priceValue.toString()
        var unit = ""

        if (inductionType == 1) {
            val unitMonth = context.getString(R.string.unit_month)
            when (product.add) {
                VipPeriod.YEAR.type -> {
                    // Yearly and quarterly prices become a monthly average rounded to one decimal
                    // place. For example, 300 for a year gives 300 / 12f = 25.0 before formatting.
                    priceText = (priceValue / 12f).formatRoundedByFlag(1, true)
                        .toPlainText()
                    unit = unitMonth
                }

                VipPeriod.QUARTER.type -> {
                    priceText = (priceValue / 3f).formatRoundedByFlag(1, true)
                        .toPlainText()
                    unit = unitMonth
                }

                VipPeriod.MONTH.type -> {
                    priceText = priceValue.toString()
                    unit = unitMonth
                }

                VipPeriod.WEEK.type -> {
                    priceText = priceValue.toString()
                    unit = context.getString(R.string.unit_week)
                }
            }
        } else if (inductionType == 2) {
            val unitDay = context.getString(R.string.unit_day)
            when (product.add) {
                VipPeriod.MONTH.type -> {
                    // Divides by the period's own type value and labels the result per day,
                    // rounded to two decimal places.
                    priceText =
                        (priceValue.toFloat() / VipPeriod.MONTH.type).formatRoundedByFlag(2, true)
                            .toPlainText()
                    unit = unitDay
                }

                VipPeriod.QUARTER.type -> {
                    priceText =
                        (priceValue.toFloat() / VipPeriod.QUARTER.type).formatRoundedByFlag(2, true)
                            .toPlainText()
                    unit = unitDay
                }

                VipPeriod.YEAR.type -> {
                    priceText =
                        (priceValue.toFloat() / VipPeriod.YEAR.type).formatRoundedByFlag(2, true)
                            .toPlainText()
                    unit = unitDay
                }
            }
        }

        return priceText to unit
    }

    /**
     * Null data, or fewer than three products, leaves the cards unchanged. Products after the
     * third are ignored.
     */
    fun bindVipData(data: VipData?) {
        if (data == null) return
        val list = data.productList
        if (list.isNullOrEmpty()||list.size<3) return

        val inductionType = data.inductionType
        productLayouts.forEachIndexed { i, pair ->
            val product = list[i]
            bindProductLayout(
                pair.layout,
                pair.redTag,
                product,
                i,
                data.retainCountdown,
                inductionType
            )
            // Each click handler captures this bind's list and inductionType, so a later bind
            // replaces the handlers with fresh ones.
            pair.layout.root.setDebouncedClick {
                selectProduct(i, list, inductionType)
            }
        }

        // The middle card is the default choice. It only triggers the callback if the current
        // index is not already 1.
        selectProduct(1, list, inductionType)
    }

    fun selectProduct(index: Int, productList: List<Product>, inductionType: Int) {
        // An out-of-range index or the already-selected index returns without invoking the
        // callback or restyling the cards.
        if (index < 0 || index >= productLayouts.size) return
        if (selectedIndex == index) return
        selectedIndex = index
        onSelectedProduct?.invoke(productList[index], inductionType)
        productLayouts.forEachIndexed { i, pair ->
            val isSel = i == index
            val colorRes = if (isSel) R.color.appPrimary else R.color.color_eff0f1
            pair.frame.getSelectedAttrs().setStrokeColor(context.getColor(colorRes)).build()
            pair.redTag.visibility = if (isSel) View.VISIBLE else View.INVISIBLE
            // The middle card's description stays visible at all times, while the side cards show
            // theirs only when selected.
            if (i == 1) {
                pair.layout.flDesc.visibility = View.VISIBLE
            } else {
                pair.layout.flDesc.visibility = if (isSel) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * 更新描述文字
     */
    private fun updateDescView(
        tvDesc: TextView,
        tvDesc2: TextView,
        product: Product,
        itemIndex: Int,
        retainCountdown: Long,
        inductionType: Int
    ) {
        // Built once and reused as the struck-through second line in every branch that shows it.
        val origin = context.getString(R.string.origin_symbol_price, product.originPriceValue)
        val isYear = product.add == VipPeriod.YEAR.type

        if (isYear) {
            // 计算固定的最新值（不会变化）
            val total = context.getString(
                R.string.format_total_offer,
                product.originPriceValue - product.priceValue
            )
            // Both a positive retainCountdown from the server and a current time before the cached
            // end time are needed to use the countdown.
            val isFlipActive = retainCountdown > 0
                    && System.currentTimeMillis() < CacheUtils.vipRetainEndMills
            if (isFlipActive) {
                // With no lifecycleOwner set, this call is skipped but the flip below still
                // starts. The collector runs until the owner's scope is cancelled.
                lifecycleOwner?.lifecycleScope?.launch {
                    ProductManager.getInstance().retainCountdownFlow.collect { millis ->
                        if (millis > 0) {
                            tvDesc.text = context.getString(
                                R.string.format_ended,
                                formatDuration(millis)
                            )
                            tvDesc.setCompoundDrawableRes(
                                Gravity.START,
                                R.drawable.ic_vip_countdown
                            )
                            // When inductionType is positive, the second line shows the struck
                            // origin price. When it is zero or below, the second line shows the
                            // saving with the decline icon instead.
                            if (inductionType > 0) {
                                tvDesc2.text = origin
                                tvDesc2.addStrikeThrough()
                            } else {
                                tvDesc2.text = total
                                tvDesc2.setCompoundDrawableRes(
                                    Gravity.START,
                                    R.drawable.ic_vip_decline
                                )
                            }
                        } else {
                            tvDesc.text = total
                            tvDesc.setCompoundDrawableRes(Gravity.START, R.drawable.ic_vip_decline)
                            if (inductionType > 0) {
                                tvDesc2.text = origin
                                tvDesc2.addStrikeThrough()
                            }
                        }
                    }
                }

                // The flip starts in the countdown case no matter which text the collector later
                // writes.
                FlipAnimationHelper.startFlip(tvDesc, tvDesc2, itemIndex)
            } else {
                tvDesc.text = total
                tvDesc.setCompoundDrawableRes(Gravity.START, R.drawable.ic_vip_decline)
                // Without a countdown, the flip runs only when there is a second line to flip to.
                if (inductionType > 0) {
                    tvDesc2.text = origin
                    tvDesc2.addStrikeThrough()
                    FlipAnimationHelper.startFlip(tvDesc, tvDesc2, itemIndex)
                }
            }
        } else {
            // Non-yearly products show the amount reduced after discount. Only type 1 adds the
            // struck origin price and starts the flip.
            val down = context.getString(
                R.string.directly_down_yuan2,
                product.reducedAfterDiscount.toString()
            )
            tvDesc.text = down
            if (inductionType == 1) {
                tvDesc2.text = origin
                tvDesc2.addStrikeThrough()
                FlipAnimationHelper.startFlip(tvDesc, tvDesc2, itemIndex)
            }
        }
    }

    /**
     * 更新红色标签
     */
    private fun updateRedTag(
        redTag: ShapedTextView,
        product: Product,
        inductionType: Int
    ) {
        // The same cached discount feeds every tag's text in this bind.
        val discount = CacheUtils.vipPageDiscount
        val isYear = product.add == VipPeriod.YEAR.type

        if (isYear) {
            // A yearly product under type 2 gets a fixed purchase-limit label instead of the
            // discount text.
            if (inductionType == 2) {
                // 限购类型
                redTag.setCompoundDrawableRes(
                    Gravity.START,
                    R.drawable.ic_product_limit_buy_once
                )
                redTag.text = "每人限购一次"
            } else {
                redTag.setCompoundDrawableRes(
                    Gravity.START,
                    R.drawable.ic_vip_flash
                )
                // Other yearly tags combine the cached discount with the product's packet price.
                redTag.text = context.getString(
                    R.string.vip_red_no_countdown,
                    discount,
                    product.packetPriceValue
                )
            }
        } else {
            redTag.setCompoundDrawableRes(
                Gravity.START,
                R.drawable.ic_vip_flash
            )
            // Non-yearly tags show only the cached discount.
            redTag.text = context.getString(R.string.vip_red_normal, discount)
        }
    }


    private fun bindProductLayout(
        itemBinding: LayoutProductBinding,
        redTag: ShapedTextView,
        product: Product,
        itemIndex: Int,
        retainCountdown: Long,
        inductionType: Int
    ) {
        itemBinding.tvName.text = product.productName
        val pair = buildPriceParts(product, inductionType)
        itemBinding.tvPrice.text = pair.first
        itemBinding.tvUnit.text = pair.second
        // The currency symbol is made visible on every bind, whatever the price style.
        itemBinding.tvRmb.visibility = View.VISIBLE
        val originText = buildOriginPriceText(product, inductionType)
        itemBinding.tvOriginPrice.text = originText

        // Because && binds tighter than ||, strike-through applies to non-yearly products under
        // type 2, or to any product under type 0. Type 1 and types above 2 are never struck here.
        if (inductionType == 2 && product.add != VipPeriod.YEAR.type || inductionType == 0) {
            itemBinding.tvOriginPrice.addStrikeThrough()
        }

        updateDescView(
            itemBinding.tvDesc,
            itemBinding.tvDesc2,
            product,
            itemIndex,
            retainCountdown,
            inductionType
        )
        // The red tag is filled on every bind, but selectProduct alone decides whether it is
        // visible.
        updateRedTag(redTag, product, inductionType)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops flip animations started by updateDescView once the view leaves the window.
        FlipAnimationHelper.cancelAll()
    }
}
