/*
 * Works as a Checkable agreement row. Its checked state lives entirely in the inner CheckBox, and
 * tapping anywhere on the row flips it. Tapping the agreement text opens the member purchase web
 * page instead.
 */
package com.solnevik.watcher.view.vip

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.LinearLayout
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.databinding.ViewVipPolicyBinding
import com.solnevik.watcher.utils.DeviceCodeHelper
import com.solnevik.watcher.web.CommonWebActivity
import kotlin.jvm.JvmOverloads

class VipPolicyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Checkable {

    private val binding = ViewVipPolicyBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        // 禁用 CheckBox 自身点击，由父布局统一处理
        binding.cbReadVipPolicy.isClickable = false
        binding.cbReadVipPolicy.isFocusable = false

        // 默认状态：非AltCode3301 为选中；编辑模式保持CheckBox默认状态
        if (!isInEditMode) {
            // Goes through setChecked, so the initial value is stored on the CheckBox just like
            // any later change.
            isChecked = !DeviceCodeHelper.isAltCode3301()
        }

        // 父布局点击整体：切换选中
        setOnClickListener {
            toggle()
        }

        // 会员协议点击：打开网页
        binding.tvVipAgreement.setDebouncedClick {
            CommonWebActivity.openMemberPurchase(context)
        }
    }

    override fun isChecked(): Boolean = binding.cbReadVipPolicy.isChecked

    override fun setChecked(checked: Boolean) {
        binding.cbReadVipPolicy.isChecked = checked
    }

    override fun toggle() {
        isChecked = !isChecked
    }
}
