/*
 * Lets the user pick a chat background for one conversation from a card grid: a custom-image slot,
 * a default slot, then the official backgrounds. onCreateContent builds the repository from the
 * intent extras and fills the list from repository.getOfficialList(). It then calls refreshList to
 * replace that list with a network result. Each bind reads the stored selection from the
 * repository to mark the chosen card. Card and delete clicks run the repository calls in
 * lifecycleScope. The busy, refreshing and picking flags stop these operations from overlapping or
 * from leaving the screen mid-change.
 */
package com.solnevik.watcher.pages.im

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.im.ChatBackground
import com.solnevik.watcher.databinding.ActivityChatBackgroundBinding
import com.solnevik.watcher.databinding.ItemChatBackgroundBinding
import app.change.EventReporter
import pictureselector.ext.pickImagePaths
import ui.feedback.toastSuccessRes
import ui.feedback.toastWarningRes
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class ChatBackgroundActivity : BaseFrameActivity<ActivityChatBackgroundBinding>() {
    companion object {
        /**
         * Extra keys read back in onCreateContent; a missing or blank conversation id makes the
         * activity finish at once.
         */
        const val conversationExtra = "background_conversation"
        const val chatTypeExtra = "background_chat_type"

        /** 创建进入聊天背景页的 Intent。 */
        fun createIntent(activity: Activity, conversationId: String, chatType: Int): Intent {
            return Intent(activity, ChatBackgroundActivity::class.java)
                .putExtra(conversationExtra, conversationId)
                .putExtra(chatTypeExtra, chatType)
        }
    }

    /**
     * Assigned only after the conversation id check passes; on the early finish the adapter is
     * never attached, so no bind reaches it.
     */
    private lateinit var repository: ChatBackgroundRepository
    /**
     * True while a selection or delete is running; it blocks further clicks and both back paths.
     */
    private var busy = false
    private var refreshing = false
    /**
     * True while the image picker is open, so card taps cannot start a second picker or a
     * selection.
     */
    private var picking = false
    /**
     * Holds only the official backgrounds; adapter positions are offset by the two fixed cards in
     * front of them.
     */
    private val backgrounds = mutableListOf<ChatBackground>()
    private val adapter = BackgroundAdapter()

    /** 初始化背景仓库、官方背景列表和返回拦截。 */
    override fun onCreateContent(savedInstanceState: Bundle?) {
        // orEmpty turns a missing extra into an empty string, which the isBlank check then
        // rejects.
        val conversationId = intent.getStringExtra(conversationExtra).orEmpty()
        if (conversationId.isBlank()) {
            finish()
            return
        }
        repository = ChatBackgroundRepository(
            this,
            conversationId,
            intent.getIntExtra(chatTypeExtra, 1),
        )
        binding.ivBack.setDebouncedClick { if (!busy) finish() }
        onBackPressedDispatcher.addCallback(this) { if (!busy) finish() }
        // Entries without an imageUrl are dropped here and in refreshList, which is what makes the
        // imageUrl!! in the card click hold.
        backgrounds += repository.getOfficialList()?.backgrounds.orEmpty()
            .filter { !it.imageUrl.isNullOrBlank() }

        binding.backgroundList.adapter = adapter
        binding.tvRetry.setDebouncedClick { refreshList() }
        refreshList()
    }

    /**
     * Runs one repository change behind the busy guard and the loading indicator; backgroundName
     * is only used for event tracking.
     */
    fun applySelection(backgroundName: String, operation: suspend () -> Unit) {
        if (busy) return
        busy = true
        showLoading()
        lifecycleScope.launch {
            try {
                // Toast, tracking, RESULT_OK and the redraw happen only if operation returns
                // without throwing.
                operation()
                toastSuccessRes(R.string.chat_background_changed)
                EventReporter.trackKeyValues("change_background", "background_name", backgroundName)
                setResult(RESULT_OK)
                adapter.notifyDataSetChanged()
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                toastWarningRes(R.string.chat_background_failed)
            } finally {
                // Runs on success, failure and cancellation, so the guard and loading view are
                // always released.
                busy = false
                hideLoading()
            }
        }
    }

    private fun refreshList() {
        // Drops repeat calls, such as a second retry tap, while a fetch is still running.
        if (refreshing) return
        refreshing = true
        binding.tvRetry.isGone = true
        lifecycleScope.launch {
            try {
                val response = repository.refreshList()
                if (response.isSuccess) {
                    // The list is replaced only on success; on failure or an exception the old
                    // items stay and the retry text is shown.
                    backgrounds.clear()
                    backgrounds += response.data?.backgrounds.orEmpty()
                        .filter { !it.imageUrl.isNullOrBlank() }
                    adapter.notifyDataSetChanged()
                } else {
                    binding.tvRetry.isVisible = true
                }
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                binding.tvRetry.isVisible = true
            } finally {
                refreshing = false
            }
        }
    }

    inner class BackgroundAdapter : RecyclerView.Adapter<BackgroundViewHolder>() {
        /** 创建背景卡片 ViewHolder。 */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BackgroundViewHolder {
            val itemBinding = ItemChatBackgroundBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return BackgroundViewHolder(itemBinding)
        }

        override fun getItemCount(): Int {
            // Two fixed cards (custom at 0, default at 1) plus one per official background; an
            // empty list still gives 2.
            return 2 + backgrounds.size
        }

        /** 绑定第 0 张自定义卡片、第 1 张默认卡片和官方卡片数据。 */
        override fun onBindViewHolder(holder: BackgroundViewHolder, position: Int) {
            val itemBinding = holder.binding
            // Read on every bind, so notifyDataSetChanged after a change is enough to move the
            // check mark.
            val selection = repository.loadSelection()
            val customPosition = position == 0
            val defaultPosition = position == 1
            // Position 2 maps to backgrounds[0]; positions 0 and 1 give indexes -2 and -1, which
            // getOrNull turns into null.
            val background = backgrounds.getOrNull(position - 2)
            val path = when {
                customPosition -> selection.customPath
                else -> background?.imageUrl.orEmpty()
            }
            val selected = when {
                customPosition -> selection.kind == "custom"
                defaultPosition -> selection.kind == "default"
                else -> selection.kind == "official" &&
                    background != null &&
                    selection.officialId == background.id
            }

            // Holders are recycled, so any pending load and old image are cleared first; otherwise
            // a previous card's picture could appear here.
            Glide.with(itemBinding.image).clear(itemBinding.image)
            itemBinding.image.setImageDrawable(null)
            itemBinding.image.isVisible = !path.isNullOrBlank()
            if (!path.isNullOrBlank()) {
                // Corner radius of 20dp in pixels, e.g. 60 at density 3.0.
                val radius = (20 * resources.displayMetrics.density).toInt()
                Glide.with(itemBinding.image)
                    .load(path)
                    .centerCrop()
                    .transform(CenterCrop(), RoundedCorners(radius))
                    .into(itemBinding.image)
            }
            itemBinding.content.normalAttrs.setContentColor(
                getColor(if (defaultPosition) R.color.colorWindow else R.color.colorWhite)
            )
            itemBinding.content.refresh()
            itemBinding.card.isSelected = selected
            itemBinding.check.isVisible = selected
            itemBinding.add.isVisible = customPosition && path.isNullOrBlank()
            // && binds tighter than ||: the label shows on the default card always, and on the
            // custom card only while it has no image.
            itemBinding.label.isVisible = defaultPosition || customPosition && path.isNullOrBlank()
            itemBinding.label.setText(
                 R.string.chat_background_custom.takeIf { customPosition } ?:
                    R.string.chat_background_default
            )
            (itemBinding.label.layoutParams as ConstraintLayout.LayoutParams).also {
                // The custom label sits slightly lower than centre, at 0.55 instead of 0.5.
                it.verticalBias = if (customPosition) 0.55f else 0.5f
                itemBinding.label.layoutParams = it
            }
            itemBinding.card.contentDescription = when {
                customPosition -> getString(R.string.chat_background_custom)
                defaultPosition -> getString(R.string.chat_background_default)
                else -> getString(R.string.chat_background_official, position - 1)
            }
            // Delete only appears on the custom card once it holds an image.
            itemBinding.delete.isVisible = customPosition && !path.isNullOrBlank()
            itemBinding.delete.setDebouncedClick {
                // Shares the busy and picking guards with card clicks so a delete cannot overlap a
                // selection or an open picker.
                if (busy || picking) return@setDebouncedClick
                busy = true
                showLoading()
                lifecycleScope.launch {
                    try {
                        repository.deleteCustom()
                        // Rebinds so the custom card returns to its empty add state.
                        notifyDataSetChanged()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (_: Exception) {
                        toastWarningRes(R.string.chat_background_failed)
                    } finally {
                        busy = false
                        hideLoading()
                    }
                }
            }
            itemBinding.card.setDebouncedClick {
                if (busy || picking) return@setDebouncedClick
                // Branch order matters: the custom card applies its saved image if one exists, and
                // opens the picker only when it is empty.
                when {
                    defaultPosition ->
                        applySelection("系统背景") { repository.selectDefault() }
                    customPosition && !path.isNullOrBlank() ->
                        applySelection("自定义背景") { repository.selectCustom() }
                    customPosition -> {
                        // Set before opening the picker and cleared by onResult, onCancel or the
                        // catch below, so the guard cannot stay stuck.
                        picking = true
                        try {
                            pickImagePaths(
                                maxSelectNum = 1,
                                aspectX = 9f,
                                aspectY = 16f,
                                onResult = { paths ->
                                    picking = false
                                    paths.firstOrNull()?.let { path ->
                                        applySelection("自定义背景") { repository.importCustom(path) }
                                    }
                                },
                                onCancel = { picking = false },
                                cropEnabled = true,
                            )
                        } catch (_: Exception) {
                            picking = false
                            toastWarningRes(R.string.chat_background_failed)
                        }
                    }
                    // Covers official cards; background is null only for the two fixed positions,
                    // which earlier branches already handled.
                    background != null ->
                        applySelection("系统背景") {
                            repository.selectOfficial(background.id, background.imageUrl!!)
                        }
                }
            }
        }
    }

    class BackgroundViewHolder(val binding: ItemChatBackgroundBinding) :
        RecyclerView.ViewHolder(binding.root)
}
