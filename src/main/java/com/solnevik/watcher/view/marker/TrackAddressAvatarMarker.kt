/*
 * A map marker view that inflates its layout into itself on construction and, through the suspend
 * show(), fills an avatar image and an address label from a friend's info and a track. The avatar
 * comes from Glide as a bitmap when the info holds an http URL, otherwise from a built-in
 * drawable. The view calls after withContext run on the calling coroutine's dispatcher.
 */
package com.solnevik.watcher.view.marker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mc.fastkit.ext.gone
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.bean.Track
import com.solnevik.watcher.databinding.ViewTrackAddressAvatarMarkerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmOverloads

class TrackAddressAvatarMarker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    val binding = ViewTrackAddressAvatarMarkerBinding.inflate(LayoutInflater.from(context), this, true)

    suspend fun show(info: FriendList.Info?, track: Track) {
        binding.ivAvatarFriend.apply {
            // Only a non-empty avatar starting with "http" is fetched; a null info, an empty
            // avatar or any other scheme falls to the default drawable.
            if (!info?.avatar.isNullOrEmpty() && info!!.avatar.startsWith("http")) {
                val options = RequestOptions()
                val builder = Glide.with(this@TrackAddressAvatarMarker.context).asBitmap()
                // Load the avatar off the main thread; a failed load yields a null bitmap
                val bmp = withContext(Dispatchers.IO) {
                    runCatching {
                        // submit().get() blocks until Glide finishes, which is why it sits inside
                        // the IO context.
                        builder.load(info.avatar).apply(options).submit().get()
                    }.getOrNull()
                }
                // A failed load passes null here, which leaves the avatar blank rather than
                // showing the default drawable.
                setImageBitmap(bmp)
            } else {
                // Only sex 1 picks the male drawable; any other value, or a null info, gives the
                // female one.
                if (info?.sex == 1) {
                    setImageResource(R.drawable.ic_avatar_male)
                } else {
                    setImageResource(R.drawable.ic_avatar_female)
                }
            }
        }
        binding.ivAdd.gone()
        binding.viewAddHolder.gone()
        // The label prefers poiName, then street, then an empty string; a track with a null
        // address throws here.
        binding.tvStatus.setLabelText(track.address!!.poiName ?: track.address.street ?: "")
    }
}
