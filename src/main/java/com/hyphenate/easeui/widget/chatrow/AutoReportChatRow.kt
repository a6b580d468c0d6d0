/*
 * Renders an automatic report message as a chat row. The message's "extra" JSON attribute is
 * parsed into a SensBean, and AutoReportUtils turns it into a format string plus the words to fill
 * in. The bean's type then decides the icon, the colour of the highlighted words, and whether a
 * trailing arrow or the ivVip badge appears. onInflateView must run before onSetUpView, because
 * the binding is lateinit and every branch writes through it. onSetUpView resets all views to one
 * default layout, lets a single type branch change only what differs, and finally hands the
 * message to the quote view.
 */
package com.hyphenate.easeui.widget.chatrow

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import app.change.UnstableMessages
import privacy.PrivacyManager
import com.bumptech.glide.Glide
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.databinding.ChatRowAutoReportBinding
import com.hyphenate.easeui.utils.AutoReportUtils
import com.hyphenate.easeui.widget.EaseChatQuoteView
import com.hyphenate.util.EMLog
import com.mc.fastkit.ext.resolveColorFromView
import com.mc.fastkit.ext.setCompoundDrawableAt
import com.mc.fastkit.ext.setCompoundDrawableRes
import com.mc.fastkit.ext.setCompoundDrawableTint
import com.mc.fastkit.ext.setForegroundColor
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.solnevik.common.bean.SensBean

class AutoReportChatRow @JvmOverloads constructor(context: Context, isSender: Boolean = false)
    : EaseChatRow(context, isSender) {

    /**
     * Set by onInflateView; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ChatRowAutoReportBinding
    /**
     * Stays null until onFindViewById finds the view; while it is null, onSetUpQuoteView only logs
     * and returns.
     */
    private var quoteView: EaseChatQuoteView? = null

    /**
     * Highlights only the first occurrence of each target, one target at a time, each pass working
     * on the text built by the pass before. For content "Battery at 15%" and target "15%", indexOf
     * gives 11 and endIndex is 14, so IntRange(11, 14) is passed with the resolved colour. A
     * target that is absent makes indexOf return -1. Any exception thrown while applying a range
     * is caught and printed, and the text keeps the highlights applied so far.
     */
    private fun setContent(
        view: TextView,
        content: String,
        @ColorRes color: Int,
        vararg target: String
    ) {
        var text: CharSequence = content
        for (s in target) {
            val startIndex = text.indexOf(s)
            val endIndex: Int = startIndex + s.length
            try {
                text = text.setForegroundColor(
                    IntRange(startIndex, endIndex), view.resolveColorFromView(color)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The view receives the text only after every target has been processed, so a target that
        // throws never leaves the view blank.
        view.text = text
    }

    override fun onFindViewById() {
        // Typed as nullable so that a layout without chat_quote_view leaves the field null instead
        // of failing here.
        quoteView = findViewById<EaseChatQuoteView?>(R.id.chat_quote_view)
    }

    override fun onInflateView() {
        // Inflates with attachToParent set to true, so the layout becomes a child of this row.
        binding = ChatRowAutoReportBinding.inflate(inflater, this@AutoReportChatRow, true)
    }

    fun onSetUpQuoteView(message: EMMessage) {
        // Copied into a local so Kotlin can smart-cast it to non-null, which it cannot do for the
        // mutable nullable field.
        val quoteView = quoteView
        if (quoteView == null) {
            EMLog.e(TAG, "view is null, don't setup quote view")
            return
        }
        // Hidden and cleared before updateMessageInfo, so whatever the quote view showed for an
        // earlier message is gone before the new message is applied.
        quoteView.visibility = View.GONE
        quoteView.clear()
        quoteView.updateMessageInfo(message, itemClickListener)
    }

    /**
     * Works in three steps: reset the views, build the text, then style the row by report type.
     * The quote view is set up last, after whichever branch ran.
     */
    override fun onSetUpView() {
        // Every view is first put back to one default: receipt views, badge, stay layout and
        // unstable layout hidden; common layout and text shown; end drawable removed; any pending
        // Glide load into the image cancelled. The branches below set only what differs, so
        // without these resets one message's badge, arrow or layout could show on the next.
        ackedView?.setGone()
        deliveredView?.setGone()
        binding.ivVip.setGone()
        binding.commonLayout.show()
        binding.stayLayout.setGone()
        binding.unstableTextLayout.setGone()
        binding.tvCommonText.show()
        binding.tvCommonText.setCompoundDrawableAt(Gravity.END, null)
        Glide.with(context).clear(binding.ivCommonImage)
        binding.commonLayout.gravity = Gravity.CENTER
        binding.tvCommonText.gravity = Gravity.START
        // Read once here and shared by every branch below.
        val isPrivacyEnable = PrivacyManager.get().isEnabled
        // The !! throws NullPointerException if Gson returns null for the attribute's JSON.
        val sensBean = AutoReportUtils.gson.fromJson(
            message.getJSONObjectAttribute("extra").toString(),
            SensBean::class.java
        )!!
        // pair.first is the text, possibly a format string, and pair.second holds the values that
        // fill it and are later highlighted.
        val pair = AutoReportUtils.getAutoReportContent(
            sensBean,
            PrivacyManager.get().isEnabled,
            1
        )
        var content = pair.first
        var targets : Array<String> = arrayOf()
        // For a first of "Charged to %s" and a second of ["80%"], content becomes "Charged to 80%"
        // and targets holds "80%". With an empty second, the text is used unformatted. If
        // formatting throws, for example with fewer values than specifiers, content becomes empty
        // while targets keeps the values already converted.
        try {
            targets = pair.second.toTypedArray()
            content = if (pair.second.isNotEmpty()) String.format(content, *targets) else content
        } catch (e: Exception) {
            e.printStackTrace()
            content = ""
        }
        // Each report type picks its icon and highlight colour
        when (sensBean.type) {
            // With privacy enabled, a tinted arrow follows the text. With it disabled, the end
            // drawable is cleared again and the badge is shown instead. The highlight colour is
            // the same in both cases.
            10 -> {
                if (isPrivacyEnable) {
                    binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_disable_privacy)
                    binding.tvCommonText.setCompoundDrawableRes(
                        Gravity.END, R.drawable.ic_arrow_right_008df3
                    )
                    binding.tvCommonText.setCompoundDrawableTint(
                        resolveColorFromView(R.color.color_fe6a6a)
                    )
                } else {
                    binding.tvCommonText.setCompoundDrawableAt(Gravity.END, null)
                    binding.ivVip.show()
                    binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_unknown_89c1cb)
                }
                setContent(binding.tvCommonText, content, R.color.color_fe6a6a, *targets)
            }
            13 -> {
                binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_disable_privacy)
                setContent(binding.tvCommonText, content, R.color.color_fe6a6a, *targets)
            }
            12 -> {
                binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_enable_privacy)
                setContent(binding.tvCommonText, content, R.color.color_35a500, *targets)
            }
            3 -> {
                binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_enable_location)
                setContent(binding.tvCommonText, content, R.color.color_35a500, *targets)
            }
            4 -> {
                binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_disable_location)
                setContent(binding.tvCommonText, content, R.color.color_fe6a6a, *targets)
            }

            17 -> {
                // A null duration counts as 0 and selects the second icon and colour. The arrow is
                // added either way, tinted to match whichever highlight colour was chosen.
                if ((sensBean.duration ?: 0L) != 0L) {
                    binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_incoming)
                    setContent(binding.tvCommonText, content, R.color.color_5bbe70, *targets)
                    binding.tvCommonText.setCompoundDrawableRes(
                        Gravity.END, R.drawable.ic_arrow_right_008df3
                    )
                    binding.tvCommonText.setCompoundDrawableTint(
                        resolveColorFromView(R.color.color_5bbe70)
                    )
                } else {
                    binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_incoming_missed)
                    setContent(binding.tvCommonText, content, R.color.color_ec736f, *targets)
                    binding.tvCommonText.setCompoundDrawableRes(
                        Gravity.END, R.drawable.ic_arrow_right_008df3
                    )
                    binding.tvCommonText.setCompoundDrawableTint(
                        resolveColorFromView(R.color.color_ec736f)
                    )
                }
            }

            18 -> {
                // Same split as type 17: a non-zero duration or not, with the arrow tint following
                // the chosen colour.
                if ((sensBean.duration ?: 0L) != 0L) {
                    setContent(binding.tvCommonText, content, R.color.color_f19b38, *targets)
                    binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_outgoing)
                    binding.tvCommonText.setCompoundDrawableRes(
                        Gravity.END, R.drawable.ic_arrow_right_008df3
                    )
                    binding.tvCommonText.setCompoundDrawableTint(
                        resolveColorFromView(R.color.color_f19b38)
                    )
                } else {
                    setContent(binding.tvCommonText, content, R.color.color_ec736f, *targets)
                    binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_outgoing_missed)
                    binding.tvCommonText.setCompoundDrawableRes(
                        Gravity.END, R.drawable.ic_arrow_right_008df3
                    )
                    binding.tvCommonText.setCompoundDrawableTint(
                        resolveColorFromView(R.color.color_ec736f)
                    )
                }
            }

            -29 -> {
                // A null or empty errorAnswer picks the first icon and colour pair; any other
                // value picks the second pair.
                if ((sensBean.errorAnswer.isNullOrEmpty())) {
                    binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_unlock)
                    setContent(binding.tvCommonText, content, R.color.color_35a500, *targets)
                } else {
                    binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_unlock_failed)
                    setContent(binding.tvCommonText, content, R.color.color_ec736f, *targets)
                }
            }

            -27 -> {
                binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_lock)
                setContent(binding.tvCommonText, content, R.color.color_ec736f, *targets)
            }

            -28 -> {
                binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_lock_cancel)
                setContent(binding.tvCommonText, content, R.color.color_35a500, *targets)
            }

            16 -> {
                // A null count is treated as 0 and selects the no_statistics icon.
                if ((sensBean.count ?: 0) == 0) {
                    binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_screen_on_no_statistics)
                } else {
                    binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_screen_on)
                }
                setContent(binding.tvCommonText, content, R.color.color_008df3, *targets)
                // The arrow is added only with privacy enabled; otherwise the end drawable is
                // cleared again and the badge is shown.
                if (isPrivacyEnable) {
                    binding.tvCommonText.setCompoundDrawableRes(
                        Gravity.END, R.drawable.ic_arrow_right_008df3
                    )
                    binding.tvCommonText.setCompoundDrawableTint(
                        resolveColorFromView(R.color.color_008df3)
                    )
                } else {
                    binding.tvCommonText.setCompoundDrawableAt(Gravity.END, null)
                    binding.ivVip.show()
                }
            }

            11 -> {
                // Set as plain text, so no target is highlighted in this branch.
                binding.tvCommonText.text = content
                if (isPrivacyEnable) {
                    binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_screen_on)
                } else {
                    binding.ivVip.show()
                    binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_unknown_89c1cb)
                }
            }

            //屏幕截图我
            -31 -> {
                binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_screenshot_me)
                setContent(binding.tvCommonText, content, R.color.color_57a32f, *targets)
            }

            //实时语音
            -30 -> {
                binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_real_time_voice)
                setContent(binding.tvCommonText, content, R.color.color_57a32f, *targets)
            }

            //屏幕截图Ta
            -32 -> {
                binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_screenshot_ta)
                setContent(binding.tvCommonText, content, R.color.color_ec736f, *targets)
            }

            6 -> {
                binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_wifi)
                setContent(binding.tvCommonText, content, R.color.color_6271ff, *targets)
            }

            14 -> {
                binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_cellular)
                binding.tvCommonText.text = content
            }

            7 -> {
                binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_charging)
                setContent(binding.tvCommonText, content, R.color.color_1bc167, *targets)
            }

            8 -> {
                binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_discharging)
                setContent(binding.tvCommonText, content, R.color.color_8965d5, *targets)
            }

            //低电量
            9 -> {
                binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_low_power)
                setContent(binding.tvCommonText, content, R.color.color_fe6a6a, *targets)
            }

            1 -> {
                binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_login)
                binding.tvCommonText.text = content
            }

            //退出登录
            2 -> {
                binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_logout)
                binding.tvCommonText.text = content
            }

            5 -> {
                binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_view_sens)
                binding.tvCommonText.text = content
            }

            19 -> {
                binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_todo)
                binding.tvCommonText.text = content
            }

            20 -> {
                binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_todo_complete)
                binding.tvCommonText.text = content
            }

            21 -> {
                setContent(binding.tvCommonText, content, R.color.color_008df3, *targets)
                if (isPrivacyEnable) {
                    // The icon is loaded by Glide from sensBean.appIcon; the reset at the top has
                    // already cancelled any earlier load into this view.
                    Glide.with(context).load(sensBean.appIcon).into(binding.ivCommonImage)
                    binding.tvCommonText.setCompoundDrawableRes(
                        Gravity.END, R.drawable.ic_arrow_right_008df3
                    )
                    binding.tvCommonText.setCompoundDrawableTint(
                        resolveColorFromView(R.color.color_008df3)
                    )
                } else {
                    binding.ivVip.show()
                    binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_unknown_89c1cb)
                }
            }

            22 -> {
                // As with types 16 and 25, a null count counts as 0 and picks the no_statistics
                // icon.
                if ((sensBean.count ?: 0) == 0) {
                    binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_app_use_no_statistics)
                } else {
                    binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_app_use_statistics)
                }
                setContent(binding.tvCommonText, content, R.color.color_008df3, *targets)
                if (isPrivacyEnable) {
                    binding.tvCommonText.setCompoundDrawableRes(
                        Gravity.END, R.drawable.ic_arrow_right_008df3
                    )
                    binding.tvCommonText.setCompoundDrawableTint(
                        resolveColorFromView(R.color.color_008df3)
                    )
                } else {
                    binding.ivVip.show()
                }
            }

            27 -> {
                // The arrow is added here regardless of the privacy flag, tinted with the same
                // colour as the highlight.
                setContent(binding.tvCommonText, content, R.color.color_9d7aff, *targets)
                binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_location)
                binding.tvCommonText.setCompoundDrawableRes(
                    Gravity.END, R.drawable.ic_arrow_right_008df3
                )
                binding.tvCommonText.setCompoundDrawableTint(
                    resolveColorFromView(R.color.color_9d7aff)
                )
            }

            25 -> {
                // A null count counts as 0. The arrow and badge then follow the privacy flag, as
                // in type 22.
                if ((sensBean.count ?: 0) == 0) {
                    binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_location_no_statistics)
                } else {
                    binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_location)
                }
                setContent(binding.tvCommonText, content, R.color.color_9d7aff, *targets)
                if (isPrivacyEnable) {
                    binding.tvCommonText.setCompoundDrawableRes(
                        Gravity.END, R.drawable.ic_arrow_right_008df3
                    )
                    binding.tvCommonText.setCompoundDrawableTint(
                        resolveColorFromView(R.color.color_9d7aff)
                    )
                } else {
                    binding.ivVip.show()
                }
            }

            // Address and stay time are separated by "&"
            26 -> {
                // Swaps the common layout for stayLayout. content must contain "&" and targets
                // must hold at least two entries, because list[1] and targets[1] are read
                // directly. For "Street A&2h", the address line gets "Street A" and the time line
                // gets "2h", each highlighting its own target.
                binding.commonLayout.setGone()
                binding.stayLayout.show()
                binding.ivImageStay.setImageResource(R.drawable.ic_auto_report_location)
                val list = content.split("&")
                setContent(binding.tvAddressStay, list[0].replace("&", ""), R.color.color_9d7aff, targets[0])
                setContent(binding.tvTimeStay, list[1].replace("&", ""), R.color.color_9d7aff, targets[1])
                // The arrow is placed on the time line, and the tint is applied to the same
                // line.
                if (isPrivacyEnable) {
                    binding.tvTimeStay.setCompoundDrawableRes(
                        Gravity.END, R.drawable.ic_arrow_right_008df3
                    )
                    binding.tvTimeStay.setCompoundDrawableTint(
                        resolveColorFromView(R.color.color_9d7aff)
                    )
                } else {
                    // The end drawable is cleared on tvTimeStay here, because the reset at the top
                    // only clears it on tvCommonText.
                    binding.tvTimeStay.setCompoundDrawableAt(Gravity.END, null)
                    binding.ivVip.show()
                }
            }

            15 -> {
                // Plain text with no highlights; only the icon is specific to this type.
                binding.tvCommonText.text = content
                binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_enter_app)
            }

            30, 31 -> {
                if (isPrivacyEnable) {
                    // ifBlank turns a blank icon string into null, so Glide shows the fallback
                    // drawable instead of attempting a load. The placeholder covers the time while
                    // loading, and error covers a failed load.
                    Glide.with(context)
                        .load(sensBean.extInfo?.appIcon?.ifBlank { null })
                        .placeholder(R.drawable.ic_auto_report_unknown_89c1cb)
                        .error(R.drawable.ic_auto_report_unknown_89c1cb)
                        .fallback(R.drawable.ic_auto_report_unknown_89c1cb)
                        .into(binding.ivCommonImage)
                } else {
                    binding.ivCommonImage.setImageResource(R.drawable.ic_auto_report_app)
                }
                binding.tvCommonText.text = content
                // The arrow is tinted with appPrimary rather than a highlight colour, since this
                // branch sets plain text.
                if (isPrivacyEnable) {
                    binding.tvCommonText.setCompoundDrawableRes(
                        Gravity.END, R.drawable.ic_arrow_right_008df3
                    )
                    binding.tvCommonText.setCompoundDrawableTint(
                        resolveColorFromView(R.color.appPrimary)
                    )
                }
                // Without privacy enabled, the badge replaces the arrow, matching the other
                // privacy-split branches.
                if (!isPrivacyEnable) binding.ivVip.show()
            }
            28,
            29 -> {
                // Shows the two-line unstable layout instead of tvCommonText, aligned to the top.
                // The content built above is not used here: both lines come from UnstableMessages
                // for this bean. Type 28 picks the first icon and type 29 picks the second.
                binding.commonLayout.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                binding.tvCommonText.setGone()
                binding.unstableTextLayout.show()
                val isInsecure = sensBean.type == 28
                binding.ivCommonImage.setImageResource(
                    if (isInsecure) R.drawable.ic_auto_report_unstable
                    else R.drawable.ic_auto_report_charging_unstable
                )
                binding.tvUnstableTitle.text = context.getString(
                    com.solnevik.common.R.string.unstable_state_chat_title,
                    UnstableMessages.buildTitle(context, sensBean)
                )
                binding.tvUnstableStatus.text = UnstableMessages.buildStatusLine(context, sensBean)
            }
        }
        // Runs for every type, including values that match no branch and so keep only the resets
        // from the top of this method.
        onSetUpQuoteView(message)
    }
}
