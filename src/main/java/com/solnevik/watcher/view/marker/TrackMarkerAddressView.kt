/*
 * Marker view that shows an address line and can show a center-point image; the binding is touched
 * only in setAddress, so the layout is inflated into this view on its first call.
 */
package com.solnevik.watcher.view.marker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.solnevik.watcher.databinding.ViewMarkerAddressTrackBinding

open class TrackMarkerAddressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : MarkerAvatarView(context, attrs, defStyleAttr, defStyleRes) {

    private val binding by lazy {
        ViewMarkerAddressTrackBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * showCenter switches ivPoint between VISIBLE and GONE; the address text is set exactly as
     * given.
     */
    fun setAddress(address: String, showCenter: Boolean) {
        binding.apply {
            tvAddress.text = address
            ivPoint.isVisible = showCenter
        }
    }
}
