package com.solnevik.watcher.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.view.shape.ShapedFrameLayout
import com.mc.fastkit.widget.ImageLoader.load
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.Voice
import com.solnevik.watcher.databinding.ItemVoiceLinearBinding
import com.solnevik.watcher.manager.RealtimeVoiceManager
import com.solnevik.watcher.utils.AudioDurationHelper

/**
 * Adapter for a list of Voice rows in which ids 100 and 101 are fixed action rows and every other
 * id is a playable voice. The selection and the playback state live in adapter fields. A click
 * changes those fields and then calls notifyItemChanged, so the rebind draws the new highlight and
 * the right indicator. A mode of 1 hides the delete button on custom voices.
 */
class VoiceLinearAdapter(val mode: Int, private val voiceManager: RealtimeVoiceManager) :
    BaseQuickAdapter<Voice, QuickViewHolder>() {

    /**
     * A value of -1 means no row is selected. Otherwise it holds the adapter position whose row
     * shows the highlight and the playback indicators.
     */
    var selectedPosition: Int = -1
    /**
     * When true, the next bind of the selected row fades that row out and clears the selection.
     * Only the end of the fade's second step sets it back to false.
     */
    var isAnimating: Boolean = false
    private var selectedListener: ((Int) -> Unit)? = null
    /**
     * Describes only the row at selectedPosition. It starts as PlaybackComplete, so a newly
     * selected row shows the pause icon until playVoice reports a new state.
     */
    var playState: RealtimeVoiceManager.PlaybackState =
        RealtimeVoiceManager.PlaybackState.PlaybackComplete

    /**
     * The listener gets the clicked position for the action rows and for a voice row that just
     * became selected. Tapping the row that is already selected does not call it.
     */
    fun setSelectedListener(onSelectedListener: (Int) -> Unit) {
        selectedListener = onSelectedListener
    }

    /**
     * The stroke uses appPrimary when selected and colorWindow otherwise. The change is written
     * through getSelectedAttrs and only applies after commit.
     */
    private fun ShapedFrameLayout.setStrokeHighlight(selected: Boolean) {
        this.getSelectedAttrs()
            .setStrokeColor(this@VoiceLinearAdapter.context.getColor(if (selected) R.color.appPrimary else R.color.colorWindow))
            .commit()
    }

    fun fadeOutItem(binding: com.solnevik.watcher.databinding.ItemVoiceLinearBinding) {
        // 同时图标也淡出
        binding.ivIcon.alpha = 0f
        // The fade runs 500 ms down to alpha 0 and then 100 ms back to 1, so the row is away for
        // about 600 ms in total.
        binding.clItem.animate()
            .alpha(0f)
            .setDuration(500)
            .withEndAction {
                binding.clItem.animate().alpha(1f)
                    .setDuration(100)
                    .withEndAction {
                        // 动画结束后，恢复图标alpha
                        binding.ivIcon.alpha = 1f
                        isAnimating = false
                    }
                    .start()
            }
            .start()
    }

    /**
     * Used when a voice has no stored duration. The duration comes from the voice string and the
     * manager's cached file for that voice.
     */
    fun loadDuration(
        item: Voice,
        binding: ItemVoiceLinearBinding,
        holder: QuickViewHolder
    ) {
        // Hidden first so a recycled holder does not show the previous item's duration while the
        // lookup is pending.
        binding.tvTime.setGone()
        AudioDurationHelper.loadDuration(
            item.voice,
            voiceManager.getCachedFile(item.voice)
        ) { seconds ->
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) {
                return@loadDuration
            }
            // The label is written only if the holder still shows the same voice string. A null
            // result leaves the label hidden.
            val currentItem = getItem(position)
            if (currentItem?.voice == item.voice && seconds != null) {
                binding.apply {
                    tvTime.text = seconds
                    tvTime.show()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Voice?) {
        item?.let { voice ->
            val binding = ItemVoiceLinearBinding.bind(holder.itemView)
            val voiceId = voice.id
            // Ids 100 and 101 are the record and pick-from-file rows. They never get the highlight
            // or a duration, and they hide all playback views.
            when (voiceId) {
                100 -> {
                    binding.apply {
                        tvTitle.text = context.getString(R.string.record_one_voice_label)
                        ivIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        ivIcon.load(R.drawable.ic_voice_record_small)
                        ivPause.setGone()
                        lottiePlaying.setGone()
                        tvTime.setGone()
                        ivDelete.setGone()
                        flStroke.setStrokeHighlight(false)
                    }
                }

                101 -> {
                    binding.apply {
                        tvTitle.text = context.getString(R.string.select_from_file_label)
                        ivIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        ivIcon.load(R.drawable.ic_voice_from_file_small)
                        ivPause.setGone()
                        lottiePlaying.setGone()
                        tvTime.setGone()
                        ivDelete.setGone()
                        flStroke.setStrokeHighlight(false)
                    }
                }

                else -> {
                    binding.apply {
                        tvTitle.text = voice.title
                        // CENTER_CROP fits the cover image. The action rows use CENTER_INSIDE for
                        // their small icons.
                        ivIcon.scaleType = ImageView.ScaleType.CENTER_CROP
                        ivIcon.load(voice.cover)
                        ivPause.show()
                        ivDelete.isVisible = voice.isCustom && mode != 1
                        flStroke.setStrokeHighlight(selectedPosition == position)
                        // A duration of null or 0 means it is unknown, so it is loaded in the
                        // background. A stored value such as 75 is formatted right away by
                        // formatDurationSeconds.
                        if (voice.duration != null && voice.duration != 0) {
                            tvTime.text = AudioDurationHelper.formatDurationSeconds(voice.duration ?: 0)
                            tvTime.show()
                        } else {
                            loadDuration(voice, binding, holder)
                        }
                    }
                }
            }

            // Rows that are not selected always hide and cancel both animations, so a recycled
            // view cannot keep the animation of another row.
            if (selectedPosition == position) {
                when (playState) {
                    // PlaybackDownloading is matched as a single value, while PlaybackPlaying is
                    // matched by type with is. Every other state falls to the else branch and
                    // shows the pause icon.
                    RealtimeVoiceManager.PlaybackState.PlaybackDownloading -> {
                        binding.ivPause.setGone()
                        binding.lottieDownloading.show()
                        binding.lottieDownloading.playAnimation()
                    }

                    is RealtimeVoiceManager.PlaybackState.PlaybackPlaying -> {
                        binding.ivPause.setGone()
                        binding.lottieDownloading.setGone()
                        binding.lottieDownloading.cancelAnimation()
                        binding.lottiePlaying.show()
                        binding.lottiePlaying.playAnimation()
                    }

                    else -> {
                        binding.ivPause.show()
                        binding.lottieDownloading.setGone()
                        binding.lottieDownloading.cancelAnimation()
                        binding.lottiePlaying.setGone()
                        binding.lottiePlaying.cancelAnimation()
                    }
                }
            } else {
                binding.lottieDownloading.setGone()
                binding.lottieDownloading.cancelAnimation()
                binding.lottiePlaying.setGone()
                binding.lottiePlaying.cancelAnimation()
            }

            // The click handler captures the position and voice from this bind and is replaced on
            // every rebind.
            binding.root.setDebouncedClick {
                when (voiceId) {
                    100, 101 -> {
                        selectedListener?.invoke(position)
                    }

                    else -> {
                        // Tapping the selected row toggles playback. While playing, it releases
                        // the player and marks the state complete. In any other state, it starts
                        // playVoice again.
                        if (selectedPosition == position) {
                            if (playState is RealtimeVoiceManager.PlaybackState.PlaybackPlaying) {
                                voiceManager.releasePlayer()
                                playState = RealtimeVoiceManager.PlaybackState.PlaybackComplete
                                notifyItemChanged(position)
                            } else {
                                // Each state that playVoice reports is stored and then redrawn by
                                // rebinding this row.
                                voiceManager.playVoice(voice.voice) { state ->
                                    playState = state
                                    notifyItemChanged(position)
                                }
                            }
                        } else {
                            // Moving to a new row first clears the animation views of the tapped
                            // row and releases the player. It then rebinds the old row so that row
                            // drops its highlight and indicators.
                            if (selectedPosition >= 0) {
                                binding.lottiePlaying.cancelAnimation()
                                binding.lottieDownloading.cancelAnimation()
                                binding.lottiePlaying.setGone()
                                binding.lottieDownloading.setGone()

                                voiceManager.releasePlayer()
                                notifyItemChanged(selectedPosition)
                            }
                            // The state is reset before selectedPosition moves, so the new row
                            // starts from the pause icon. In this branch the new row is rebound
                            // only through the playVoice callback.
                            playState = RealtimeVoiceManager.PlaybackState.PlaybackComplete
                            selectedPosition = position
                            voiceManager.playVoice(voice.voice) { state ->
                                playState = state
                                notifyItemChanged(position)
                            }
                            selectedListener?.invoke(position)
                        }
                    }
                }
            }
            // While animating, only the selected row reacts: it loses its highlight and clears the
            // selection to -1, so later binds do not fade again. isAnimating is cleared only when
            // the fade finishes.
            if (isAnimating) {
                if (selectedPosition == position) {
                    binding.flStroke.setStrokeHighlight(false)
                    selectedPosition = -1
                    fadeOutItem(binding)
                }
            }
        }
    }

    /**
     * Every view type inflates item_voice_linear. The viewType argument is not used.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_voice_linear, parent)
    }
}
