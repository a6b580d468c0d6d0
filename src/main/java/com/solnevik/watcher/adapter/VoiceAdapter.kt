/*
 * Shows a list of voices in which ids 100 and 101 are action entries and every other item is a
 * playable voice. The adapter keeps one selected position and one playback state shared by all
 * rows, and only the selected row reflects that state. A click on a voice row either toggles
 * playback of the selected voice or moves the selection and starts the new voice through
 * voiceManager. The playback callbacks write playState and rebind the row, so the visible state
 * always comes from a fresh bind rather than from direct view changes.
 */
package com.solnevik.watcher.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.dpToPx
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.view.shape.ShapedFrameLayout
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.Voice
import com.solnevik.watcher.databinding.ItemDialogHomeVoiceBinding
import com.solnevik.watcher.manager.RealtimeVoiceManager
import com.solnevik.watcher.manager.RealtimeVoiceManager.PlaybackState

class VoiceAdapter(val layoutMode: Int, private val voiceManager: RealtimeVoiceManager) :
    BaseQuickAdapter<Voice, QuickViewHolder>() {

    /**
     * Receives the adapter position. Action entries call it on every click, but voice rows call it
     * only when the selection moves to a new row.
     */
    private var onSelectedListener: ((Int) -> Unit)? = null

    /**
     * A value of -1 means no voice is selected; the click handler checks for >= 0 before releasing
     * the previous row.
     */
    var selectedPosition: Int = -1

    /**
     * One value shared by all rows but only read for selectedPosition. It is reset to
     * PlaybackComplete before a new voice starts, so the new row doesn't show the old row's state.
     */
    var playState: PlaybackState = PlaybackState.PlaybackComplete

    fun setOnItemClick(onSelectedListener: (Int) -> Unit) {
        this.onSelectedListener = onSelectedListener
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Voice?) {
        // A null item returns early and leaves the recycled view exactly as it was bound before.
        item ?: return
        val binding = ItemDialogHomeVoiceBinding.bind(holder.itemView)

        val lp = binding.root.layoutParams
        // Layout mode 1 uses a fixed compact item size
        if (layoutMode == 1) {
            lp.width = dpToPx(72)
            lp.height = dpToPx(96)
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Assigning layoutParams back makes the view request a layout with the changed size.
        binding.root.layoutParams = lp

        when (item.id) {
            // Entry for recording a new voice
            100 -> {
                binding.tvTitle.text = context.getString(R.string.record_one_voice_label)
                binding.ivIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                ImageLoader.load(binding.ivIcon, R.drawable.ic_voice_record_small)
                binding.ivPause.setGone()
                binding.lottiePlaying.setGone()
                binding.ivDelete.setGone()
                updateStroke(binding.flStroke, false)
            }

            // Entry for picking a voice from a file
            101 -> {
                binding.tvTitle.text = context.getString(R.string.select_from_file_label)
                binding.ivIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                ImageLoader.load(binding.ivIcon, R.drawable.ic_voice_from_file_small)
                binding.ivPause.setGone()
                binding.lottiePlaying.setGone()
                binding.ivDelete.setGone()
                updateStroke(binding.flStroke, false)
            }

            else -> {
                binding.tvTitle.text = item.title
                binding.ivIcon.scaleType = ImageView.ScaleType.CENTER_CROP
                ImageLoader.load(binding.ivIcon, item.cover)
                binding.ivPause.show()
                // The delete icon appears only for custom voices and never in the compact layout
                // mode 1.
                binding.ivDelete.isVisible = item.isCustom && layoutMode != 1
                // Only voice rows can be highlighted; both action entries always pass false.
                updateStroke(binding.flStroke, selectedPosition == position)
            }
        }

        // For example, with selectedPosition 3 and a playing state, row 3 hides the pause icon and
        // runs the playing animation, while every other row stops both animations that a recycled
        // view might still be running.
        if (selectedPosition == position) {
            when (playState) {
                // While downloading, the pause icon is hidden and the downloading animation runs;
                // the playing animation is not touched in this branch.
                PlaybackState.PlaybackDownloading -> {
                    binding.ivPause.setGone()
                    binding.lottieDownloading.show()
                    binding.lottieDownloading.playAnimation()
                }

                is PlaybackState.PlaybackPlaying -> {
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

        // The handler captures the position and item from this bind and relies on
        // notifyItemChanged to rebind with current values.
        holder.itemView.setDebouncedClick {
            when (item.id) {
                100, 101 -> {
                    // Action entries change neither the selection nor playback.
                    onSelectedListener?.invoke(position)
                }

                else -> {
                    if (selectedPosition == position) {
                        // Tapping the selected row while it plays stops it: the player is
                        // released, the state is reset and the row is rebound to show the pause
                        // icon.
                        if (playState is PlaybackState.PlaybackPlaying) {
                            voiceManager.releasePlayer()
                            playState = PlaybackState.PlaybackComplete
                            notifyItemChanged(position)
                        } else {
                            // Any other state on the selected row replays the voice, and each
                            // state callback rebinds this row.
                            voiceManager.playVoice(item.voice) { state ->
                                playState = state
                                notifyItemChanged(position)
                            }
                        }
                    } else {
                        // When switching rows, this clears the clicked row's animations, releases
                        // the player and rebinds the previously selected row so it loses its
                        // highlight and animation.
                        if (selectedPosition >= 0) {
                            binding.lottiePlaying.cancelAnimation()
                            binding.lottieDownloading.cancelAnimation()
                            binding.lottiePlaying.setGone()
                            binding.lottieDownloading.setGone()
                            voiceManager.releasePlayer()
                            notifyItemChanged(selectedPosition)
                        }
                        // Resetting the state before changing the position makes the new row show
                        // the complete state until the first callback arrives.
                        playState = PlaybackState.PlaybackComplete
                        selectedPosition = position
                        voiceManager.playVoice(item.voice) { state ->
                            playState = state
                            notifyItemChanged(position)
                        }
                        // The listener runs after playback of the newly selected voice has been
                        // requested.
                        onSelectedListener?.invoke(position)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): QuickViewHolder {
        // Every view type inflates the same item layout.
        return QuickViewHolder(R.layout.item_dialog_home_voice, parent)
    }

    /**
     * The stroke uses the primary colour when selected and white otherwise; commit() applies the
     * change.
     */
    private fun updateStroke(layout: ShapedFrameLayout, selected: Boolean) {
        layout.getSelectedAttrs().setStrokeColor(context.getColor(if (selected) R.color.appPrimary else R.color.colorWhite))
            .commit()
    }

}
