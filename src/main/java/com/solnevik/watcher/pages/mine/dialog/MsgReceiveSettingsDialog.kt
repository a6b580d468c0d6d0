/*
 * Lets the user pick one of two receive types. Type 1 is tied to tvAll and type 2 to tvOnlyMsg.
 * Each tap marks its choice, stores it in type and dismisses the dialog, so a caller reads the
 * result with getType after dismissal.
 */
package com.solnevik.watcher.pages.mine.dialog

import android.content.Context
import com.mc.fastkit.dialog.BindingDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogMsgReceiveSettingsBinding
import com.solnevik.watcher.ext.debounceClick

class MsgReceiveSettingsDialog(context: Context, private var type: Int) :
    BindingDialog<DialogMsgReceiveSettingsBinding, MsgReceiveSettingsDialog>(context) {
    override var navigationBarColor: Int = context.getColor(R.color.colorCard)

    /** 导航栏前景图标使用亮色 */
    override var isNavigationBarLight: Boolean? = true

    fun getType(): Int {
        return type
    }

    override fun onCreated() {
        // Restores the highlight for whatever type was passed in or set before showing.
        selectType(type)
        binding.tvAll.debounceClick {
            selectType(1)
            dismissImmediately()
        }
        binding.tvOnlyMsg.debounceClick {
            selectType(2)
            dismissImmediately()
        }
    }


    /**
     * Only stores the value and touches no views. It reaches the screen when onCreated calls
     * selectType.
     */
    fun setType(type: Int) {
        this.type = type
    }

    /**
     * Needs the binding, so it must run after creation. A value other than 1 or 2 leaves both
     * options unselected.
     */
    fun selectType(type: Int) {
        this.type = type
        binding.tvAll.isSelected = type == 1
        binding.tvOnlyMsg.isSelected = type == 2
    }

}
