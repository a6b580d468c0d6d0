/*
 * Builds a RecyclerView list of privacy toggles in which SensItem.Header rows show a section title
 * and SensItem.Data rows show an icon, a title, an optional short hint and a switch. The
 * onItemViewType lambda maps each item's subclass to TYPE_HEADER or TYPE_DATA, which picks
 * HeaderAdapter or the anonymous data listener for creating and binding that row. Switch changes
 * are passed out through checkedChangeListener with the setting key, and the adapter itself never
 * changes the list data.
 */
package com.solnevik.watcher.adapter.privacy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.mc.fastkit.ext.getActivity
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.privacy.SensItem
import com.solnevik.watcher.databinding.ItemPrivacySettingsSensBinding
import com.solnevik.watcher.databinding.ItemPrivacySettingsSensHeaderBinding
import preview.ImagePreview
import previewstyle.PreviewStyle
import sensitivity.SensitiveType

class PrivacySettingsSensAdapter : BaseMultiItemAdapter<SensItem>() {

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_DATA = 1
    }

    /**
     * Receives the toggled setting's key and its new state. When null, toggles are dropped. The
     * caller has to update its own data, because the bound item is not changed here.
     */
    var checkedChangeListener: ((sens: String, isChecked: Boolean) -> Unit)? = null

    init {
        addItemType(TYPE_HEADER, HeaderAdapter())
        addItemType(TYPE_DATA, object : OnMultiItemAdapterListener<SensItem, ItemVH> {
            override fun onBind(holder: ItemVH, position: Int, item: SensItem?) {
                // Items that are not Data bind nothing. The type mapping keeps header items out of
                // this listener.
                val data = item as? SensItem.Data ?: return
                val sens = data.sensSettings
                val binding = holder.binding
                binding.ivIcon.setImageResource(iconResForKey(sens.key))
                // Tapping the icon opens a preview of the same drawable. Nothing happens if no
                // Activity can be found from the context.
                binding.ivIcon.setDebouncedClick {
                    val activity = context.getActivity() ?: return@setDebouncedClick
                    ImagePreview.fromResource(iconResForKey(sens.key))
                        .setStyle(PreviewStyle())
                        .show(activity)
                }
                binding.tvTitle.text = SensitiveType.getDescription(sens.key)
                // The state is set before the listener is replaced. At this point a recycled
                // holder still carries the listener from the row it showed before.
                binding.sbSwitch.setCheckedImmediatelyNoEvent(sens.value)
                // The lambda captures this row's sens, so each rebind replaces it and callbacks
                // report the key of the row currently shown.
                binding.sbSwitch.setOnCheckedChangeListener { _, isChecked ->
                    this@PrivacySettingsSensAdapter.checkedChangeListener?.invoke(sens.key, isChecked)
                }
                val desc = SensitiveType.getShortHint(sens.key)
                // An empty hint hides the description. Both branches set visibility because a
                // recycled holder may carry the other state.
                if (desc.isEmpty()) {
                    binding.tvDesc.visibility = View.GONE
                } else {
                    binding.tvDesc.visibility = View.VISIBLE
                    binding.tvDesc.text = desc
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
                return ItemVH(ItemPrivacySettingsSensBinding.inflate(LayoutInflater.from(context), parent, false))
            }

        }).onItemViewType { position, list -> // 根据数据类型返回 ItemViewType
            val item = list[position]
            // This when has no else branch, so a new SensItem subclass needs its own type here.
            when (item) {
                is SensItem.Header -> TYPE_HEADER
                is SensItem.Data -> TYPE_DATA
            }
        }
    }

    /**
     * Maps each setting key to its icon, and unknown keys fall back to the location icon; for
     * example, "sensFoo" shows ic_privacy_location.
     */
    private fun iconResForKey(key: String): Int {
        return when (key) {
            "sensLocation" -> R.drawable.ic_privacy_location
            "sensPhoneState" -> R.drawable.ic_privacy_phone_state
            "sensPhoneUse" -> R.drawable.ic_privacy_phone_use
            "sensScreenShot" -> R.drawable.ic_privacy_screen_shot
            "sensLockPhone" -> R.drawable.ic_privacy_lock_phone
            "sensCall" -> R.drawable.ic_privacy_call
            "sensTrack" -> R.drawable.ic_privacy_track
            "sensRealtimeVoice" -> R.drawable.ic_privacy_realtime_voice
            "sensAppUse" -> R.drawable.ic_privacy_app_use
            "sensSensitive" -> R.drawable.ic_privacy_sensitive
            else -> R.drawable.ic_privacy_location
        }
    }

    class ItemVH(val binding: ItemPrivacySettingsSensBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Binds header rows, setting only the title text and ignoring other item types.
     */
    class HeaderAdapter : OnMultiItemAdapterListener<SensItem, HeaderVH> {
        override fun onBind(holder: HeaderVH, position: Int, item: SensItem?) {
            val header = item as? SensItem.Header ?: return
            holder.binding.tvHeader.text = header.title
        }

        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): HeaderVH {
            return HeaderVH(ItemPrivacySettingsSensHeaderBinding.inflate(LayoutInflater.from(context), parent, false))
        }

    }
    class HeaderVH(val binding: ItemPrivacySettingsSensHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
