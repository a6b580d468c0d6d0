/*
 * Shows the cached user's avatar, using a default image as placeholder and as error image. The
 * caller-supplied onCallBack runs once loading settles, after a success or after a failure.
 */
package com.solnevik.watcher.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.ViewShareQrCodeAvatarBinding
import com.solnevik.watcher.ext.loadImageWithTransform
import com.solnevik.watcher.utils.CacheUtils
import image.ImageLoadTarget

/**
 * onCallBack comes after the defaulted parameters and has no default itself, so the view has no
 * constructor that layout inflation could call. It must be built in code.
 */
@SuppressLint("ViewConstructor")
class QRAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    onCallBack: () -> Unit
) : RelativeLayout(context, attrs, defStyleAttr) {
    private var binding: ViewShareQrCodeAvatarBinding

    init {
        binding = ViewShareQrCodeAvatarBinding.inflate(LayoutInflater.from(context), this, true)

        val user = CacheUtils.getUser()
        binding.ivAvatar.loadImageWithTransform(user.avatar,
            R.drawable.ic_common_default_avatar,
            R.drawable.ic_common_default_avatar,
            false,
            object : ImageLoadTarget {
                override fun onLoadSuccess(result: Drawable) {
                    super.onLoadSuccess(result)
                    binding.ivAvatar.setImageDrawable(result)
                    // The callback fires on success and on failure alike, so the caller can go on
                    // once the image view holds its final drawable.
                    onCallBack()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    binding.ivAvatar.setImageDrawable(errorDrawable)
                    onCallBack()
                }
            })
    }
}
