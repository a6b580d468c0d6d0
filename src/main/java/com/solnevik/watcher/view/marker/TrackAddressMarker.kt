/*
 * A map marker view that inflates its location layout into itself and shows a track's address as a
 * label, hiding the add button and its holder.
 */
package com.solnevik.watcher.view.marker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.mc.fastkit.ext.gone
import com.solnevik.watcher.bean.Track
import com.solnevik.watcher.databinding.ViewLocationMarkerBinding
import kotlin.jvm.JvmOverloads

class TrackAddressMarker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    val binding = ViewLocationMarkerBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindTrack(track: Track) {
        binding.ivAdd.gone()
        binding.viewAddHolder.gone()
        // The label falls back from poiName to street to an empty string; a null address on the
        // track throws.
        binding.tvStatus.setLabelText(track.address!!.poiName ?: track.address.street ?: "")
    }
}
