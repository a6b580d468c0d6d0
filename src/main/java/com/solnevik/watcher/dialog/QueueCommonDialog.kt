/*
 * Shows a dialog holding one image loaded from pop.image; a tap on it passes the tapped view to
 * the optional listener and then closes the dialog. The setter returns the dialog itself, so it
 * can be chained while building the dialog.
 */
package com.solnevik.watcher.dialog

import android.content.Context
import android.view.View
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.click
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.bean.Pop
import com.solnevik.watcher.databinding.DialogQueueCommonBinding

/**
 * 通用运营气泡
 *
 */
class QueueCommonDialog(context: Context, private val pop: Pop) :
    BindingDialog<DialogQueueCommonBinding, QueueCommonDialog>(context) {

    private var imageClickListener: ((View) -> Unit)? = null
    override fun onCreated() {
        val ivImage = binding.ivImage
        with(ImageLoader) {
            ivImage.load(pop.image)
        }

        ivImage.click {
            //点击时处理的动作
            imageClickListener?.invoke(
                it,
            )

            // The dialog is dismissed after the listener runs, and also when no listener was set,
            // so every tap on the image closes it.
            dismiss()
        }
    }

    /**
     * 点击时候调用
     */
    fun setOnImageClickListener(onImageClick: ((View) -> Unit)?): QueueCommonDialog {
        imageClickListener = onImageClick
        return this
    }
}
