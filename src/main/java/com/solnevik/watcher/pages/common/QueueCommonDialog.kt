/*
 * Shows a popup dialog for a Pop entry, with the Pop's image loaded by Glide. The close icon's
 * visibility is set only once the image is ready, using the closeVisible flag stored by
 * withCloseVisible. Tapping the image runs the optional callback stored by withImageClickListener
 * and then dismisses. Tapping close just dismisses.
 */
package com.solnevik.watcher.pages.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.common.bean.Pop
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogQueueCommonBinding

/**
 * 队列的通用弹窗
 */
class QueueCommonDialog(context: Context, private val pop: Pop): BaseFrameDialog<DialogQueueCommonBinding, QueueCommonDialog> (context) {

    private var imageClickListener: ((View) -> Unit)? = null
    /**
     * The default is false, so the close icon is set to GONE after a successful load unless
     * withCloseVisible(true) was called first.
     */
    private var closeVisible: Boolean = false

    override var navigationBarColor: Int = context.getColor(R.color.color_7f000000)
    override var isNavigationBarLight: Boolean? = true
    override var isImmersiveNavigationBar: Boolean = true

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onImageClicked(view: View) {
        imageClickListener?.invoke(view)
        dismiss()
    }

    override fun onCreated() {
        Glide.with(context).load(pop.image).listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // This runs only on success. If the load fails, the close icon keeps the
                // visibility the layout gives it.
                binding.ivClose.setVisibility(if (closeVisible) View.VISIBLE else View.GONE)
                // Returning false lets Glide go on and put the drawable into ivImage.
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false leaves the failure to Glide's normal handling for the target.
                return false
            }
        }).into(binding.ivImage)
        binding.ivClose.setDebouncedClick { onCloseClicked(it) }
        // The image view is clickable whether or not its image has loaded.
        binding.ivImage.setDebouncedClick { onImageClicked(it) }
    }

    fun withImageClickListener(listener: ((View) -> Unit)?): QueueCommonDialog {
        this.imageClickListener = listener
        return this
    }

    fun withCloseVisible(visible: Boolean): QueueCommonDialog {
        this.closeVisible = visible
        return this
    }

}
