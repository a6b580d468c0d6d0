/*
 * Fills a map-marker view with a friend's avatar and address text. The constructor inflates the
 * layout into the view, and show must then be called from a coroutine to update both the image and
 * the label. The avatar comes from a remote bitmap request or a bundled placeholder, and the label
 * falls back to a shared unknown-location string.
 */
package com.solnevik.watcher.view.marker

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.request.RequestOptions
import com.mc.fastkit.widget.ImageRequest
import com.solnevik.common.bean.Address
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.databinding.ViewTrackAvatarMarkerBinding

class TrackAvatarMarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflating with attachToParent true adds the layout as this view's children, so the binding's
     * views exist once construction ends.
     */
    val binding: ViewTrackAvatarMarkerBinding =
        ViewTrackAvatarMarkerBinding.inflate(LayoutInflater.from(context), this, true)

    suspend fun show(info: FriendList.Info?, address: Address?) {
        // Remote avatars are loaded as bitmaps; anything else falls back to a gender placeholder
        info?.avatar?.takeIf { it.isNotEmpty() && it.startsWith("http") }?.let {
            // Since let yields the non-null result of setImageBitmap, the run fallback runs only
            // when the URL check fails.
            binding.ivAvatarFriend.setImageBitmap(
                ImageRequest.execute<Bitmap>(
                    context,
                    it,
                    RequestOptions()
                )
            )
        } ?: run {
            // Only sex 1 picks the male placeholder; every other value, including a null info,
            // gets the female one.
            if (info?.sex == 1) {
                binding.ivAvatarFriend.setImageResource(R.drawable.ic_avatar_male)
            } else {
                binding.ivAvatarFriend.setImageResource(R.drawable.ic_avatar_female)
            }
        }
        // A missing or empty address string shows the unknown-location text rather than a blank
        // label.
        binding.tvAddress.text =
            address?.addressStr?.takeIf { it.isNotEmpty() }
                ?: context.getString(com.solnevik.common.R.string.unknown_location)
    }
}
