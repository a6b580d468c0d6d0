/*
 * Builds a share card from the cached user's nickname, the match-code label followed by the user
 * id, and the QR bitmap it is given. Because qrCode is a required constructor argument, the view
 * is created from code rather than from XML.
 */
package com.solnevik.watcher.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.ViewShareMatchCodeNewBinding
import com.solnevik.watcher.utils.CacheUtils

@SuppressLint("ViewConstructor")
class ShareMatchCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    qrCode: Bitmap,
) : RelativeLayout(context, attrs, defStyleAttr) {

    lateinit var binding: ViewShareMatchCodeNewBinding

    init {
        // attachToRoot = true adds the inflated layout directly as a child of this RelativeLayout.
        binding = ViewShareMatchCodeNewBinding.inflate(LayoutInflater.from(context), this, true)
        val user = CacheUtils.instance.getUser()
        binding.tvName.text = user.nickname
        binding.tvMatchCode.text = context.getString(R.string.match_code) + " " + user.userId
        binding.ivCode.setImageBitmap(qrCode)
    }
}
