/*
 * Shows a dialog listing AppUsage rows, optionally with checkboxes, for picking apps. The builder
 * setters return the dialog and only store values; onCreated copies them into the views and wires
 * the handlers. Selection lives in each AppUsage's isSelected flag, which is changed in place. The
 * row adapter and the check-all icon both read and write those flags. After every change,
 * syncCheckAll recomputes the check-all icon, the list is rebound, and onSelectionChanged is
 * invoked.
 */
package com.solnevik.watcher.pages.lock.dialog

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.disableChangeAnimations
import com.mc.fastkit.ext.onDebounceClick
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.AppUsage
import com.solnevik.watcher.databinding.DialogLockAppSelectorBinding
import com.solnevik.watcher.databinding.ItemLockAppSelectorDialogBinding
import com.solnevik.watcher.ext.debounceClick
import kotlin.math.min
import ui.feedback.toastWarningRes

/**
 * Dialog to show the App list to select.
 */
class LockAppSelectorDialog(
    context: Context,
) : BaseFrameDialog<DialogLockAppSelectorBinding, LockAppSelectorDialog>(context) {
    /**
     * Filled by addApps. Read by the adapter, check-all and syncCheckAll, so the selection flags
     * of these objects are the dialog's result.
     */
    private val apps: MutableList<AppUsage> = mutableListOf()
    private var selectable: Boolean = true
    private var confirmText: CharSequence = context.getString(R.string.confirm)
    /**
     * Caps both the check-all action and single-row toggles.
     */
    private var maxSelected: Int? = null
    private var onSelectionChanged: (() -> Unit)? = null
    private var showExplainIos: Boolean = false
    private var title: CharSequence = ""

    /**
     * Set max selected count.
     * Null means no limit.
     */
    fun setMaxSelected(max: Int?) = apply {
        maxSelected = max
    }

    fun setOnSelectionChanged(onSelectionChanged: (() -> Unit)?) = apply {
        this.onSelectionChanged = onSelectionChanged
    }

    /**
     * Set whether the iOS explanation entry is shown.
     */
    fun setShowExplainIos(showExplainIos: Boolean) = apply {
        this.showExplainIos = showExplainIos
    }

    /**
     * Set title.
     */
    fun setTitle(title: CharSequence) = apply {
        this.title = title
    }

    /**
     * Checked when the reachable maximum is met. For example, max 3 and 5 apps with 3 selected
     * gives 3 >= min(3,5), so the icon is checked. Max 3 with 2 apps both selected gives 2 >= 2,
     * also checked. With no limit, an empty list stays unchecked.
     */
    private fun syncCheckAll() {
        val maxSelected = maxSelected
        val checkAll = if (maxSelected != null) {
            val selectedCount = apps.count { it.isSelected }
            selectedCount >= min(maxSelected, apps.size)
        } else {
            apps.isNotEmpty() && apps.all { it.isSelected }
        }

        binding.ivCheckAll.isSelected = checkAll
    }

    /**
     * Title, confirm text, explanation visibility and selectability are read only here, so setters
     * called after this do not update the views.
     */
    override fun onCreated() {
        binding.tvTitle.text = title
        binding.tvConfirm.text = confirmText
        binding.tvExplainIos.isVisible = showExplainIos
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            disableChangeAnimations()
            // The checkbox visibility is fixed per adapter from selectable at creation time.
            adapter = AppAdapter(apps, selectable)
        }
        binding.ivClose.onDebounceClick {
            dismiss()
        }
        binding.tvExplainIos.onDebounceClick {
            LockAppExplainIosDialog(context).show()
        }
        binding.ivCheckAll.onDebounceClick {
            if (!binding.ivCheckAll.isSelected) {
                // Selects the first checkCount apps and clears the rest. For example, max 2 with 5
                // apps selects indexes 0 and 1, then warns because 5 > 2.
                val checkCount = maxSelected ?: apps.size

                apps.forEachIndexed { index, appUsage ->
                    // Check all or part of apps.
                    appUsage.isSelected = index < checkCount
                }

                if (apps.size > checkCount) {
                    toastWarningRes(R.string.lock_app_max_selected_count)
                }
            } else {
                apps.forEach {
                    // Un-check all apps.
                    it.isSelected = false
                }
            }

            // Every row is rebound because each unselected row's enabled look depends on the total
            // selected count.
            syncCheckAll()
            binding.recyclerView.adapter?.notifyDataSetChanged()
            onSelectionChanged?.invoke()
        }
        // Invokes the callback once more so the caller reads the final selection before the dialog
        // closes.
        binding.tvConfirm.debounceClick {
            onSelectionChanged?.invoke()
            dismiss()
        }

        // Sets the initial icon state from any apps added already selected.
        syncCheckAll()
    }

    /**
     * Add apps to list.
     */
    fun addApps(apps: List<AppUsage>?) = apply {
        if (apps != null) {
            this.apps.addAll(apps)
        }
    }

    /**
     * Set whether the App can be selected.
     */
    fun setSelectable(selectable: Boolean) = apply {
        this.selectable = selectable
    }

    /**
     * Set confirm text.
     */
    fun setConfirmText(confirm: CharSequence) = apply {
        this.confirmText = confirm
    }

    inner class AppAdapter(
        apps: List<AppUsage>,
        private val showCheckBox: Boolean
    ) : BaseQuickAdapter<AppUsage, QuickViewHolder>(apps) {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_lock_app_selector_dialog, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AppUsage?) {
            val usage = item ?: return
            // Binds a fresh view binding to the recycled item view on every bind.
            val itemBinding = ItemLockAppSelectorDialogBinding.bind(holder.itemView)
            itemBinding.ivSelect.isVisible = showCheckBox

            with(ImageLoader) {
                itemBinding.ivImage.loadImage(usage.icon)
            }
            itemBinding.tvName.text = usage.appName
            itemBinding.ivSelect.isSelected = usage.isSelected

            // Check max selection
            var tooManyCount = false
            // Only unselected rows are dimmed once the cap is reached; selected rows stay enabled
            // so they can still be unchecked.
            if (showCheckBox && !usage.isSelected && maxSelected != null) {
                val selectedCount = apps.count { it.isSelected }
                tooManyCount = selectedCount >= maxSelected!!
            }

            itemBinding.ivSelect.isEnabled = !tooManyCount

            if (showCheckBox) {
                itemBinding.root.onDebounceClick {
                    // The cap is rechecked on click because a dimmed icon still lets the row
                    // receive clicks.
                    if (!usage.isSelected && maxSelected != null) {
                        val selectedCount = apps.count { it.isSelected }
                        if (selectedCount >= maxSelected!!) {
                            toastWarningRes(R.string.lock_app_max_selected_count)
                            return@onDebounceClick
                        }
                    }

                    usage.isSelected = !usage.isSelected

                    syncCheckAll()
                    // Rebinds all rows so their enabled state and click handlers reflect the new
                    // count.
                    notifyDataSetChanged()
                    onSelectionChanged?.invoke()
                }
            } else {
                // Removes any handler from the row when selection is off, so tapping it does
                // nothing.
                itemBinding.root.setOnClickListener(null)
            }
        }
    }
}
