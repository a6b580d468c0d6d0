/*
 * Lets the user save an address tag: it reads an AddressTag and a selection-mode flag from the
 * intent, shows the place name, street, a notify checkbox and a radius seek bar, then saves the
 * tag through DataProvider's account DAO. In selection mode it loads the user's existing tags into
 * a flow layout, with a trailing custom entry, so the user either reuses an existing tag or
 * creates a new custom one through a dialog. Saving, loading and adding each launch on
 * lifecycleScope, run the request on the IO dispatcher and turn any thrown exception into a
 * response object. After a successful save, the tag list is reloaded into CacheUtils, a change
 * event is posted on LiveDataBus, and MainActivity is started.
 */
package com.solnevik.watcher.pages.track

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.model.LatLng
import com.mc.fastkit.ext.getApp
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.showLongToast
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.ext.showToastRes
import com.mc.fastkit.ext.visible
import com.warkiz.widget.IndicatorSeekBar
import com.solnevik.common.bean.Address
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.AddressTag
import com.solnevik.watcher.databinding.ActivityAddressTagCreateBinding
import com.solnevik.watcher.databinding.ItemAddressTagSelBinding
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.ext.startIfVip
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.pages.track.dialog.AddressTagCustomDialog
import com.solnevik.watcher.pages.track.dialog.AddressTagQuestionDialog
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.widget.LiveDataBus
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagView
import session.DataProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

class AddressTagCreateActivity : BaseFrameActivity<ActivityAddressTagCreateBinding>() {

    /**
     * Overwritten in onCreateContent from the intent, where a missing extra reads as false; when
     * true, the user must pick one of the loaded tags before saving.
     */
    private var isSelTag: Boolean = true
    /**
     * Passed to tagAdapter and refilled in place by initTagData, followed by notifyDataChanged, so
     * tag positions in the flow layout index straight into this list.
     */
    private val addressTags = mutableListOf<AddressTag>()
    private val tagAdapter: SelTagAdapter by lazy { SelTagAdapter(addressTags) }

    /**
     * Set first thing in onCreateContent; the save button may replace it with the selected tag,
     * and whatever it holds then is what updateTag sends.
     */
    private lateinit var addressTag: AddressTag


    override fun onCreateContent(savedInstanceState: Bundle?) {
        // The "date" key matches putTagExtras; the !! makes the activity throw if it is opened
        // without a tag.
        addressTag = intent.getParcelableExtra<Parcelable>("date")!! as AddressTag
        isSelTag = intent.getBooleanExtra("isSelTag", false)
        // The address is force-unwrapped, so the tag passed to start must carry an Address.
        binding.tvTagName.text = addressTag.address!!.poiName
        binding.tvAddress.text = addressTag.address!!.street
        binding.tvTitle.text = if (isSelTag) {
            getString(R.string.use_address_create_tag)
        } else {
            getString(R.string.add_tag_address, addressTag.tag)
        }
        binding.cbNotify.isChecked = addressTag.push
        // A tag with a radius of zero or less starts at 200 on the seek bar and is saved with 200
        // unless the user moves it.
        if (addressTag.radius <= 0) {
            addressTag.radius = 200
        }
        binding.seeker.setProgress(addressTag.radius.toFloat())
        // The dollar sign is escaped so Kotlin keeps `${PROGRESS}` as literal text for the seek
        // bar to fill in, giving labels such as "200m".
        binding.seeker.setIndicatorTextFormat("\${PROGRESS}m")
        binding.seeker.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams) {
                // The radius is written on every seek step, so the save reads the last position
                // directly from addressTag.
                addressTag.radius = seekParams.progress
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
            }

        })

        binding.ivClose.setDebouncedClick {
            finish()
        }
        binding.ivQuestionMark.setDebouncedClick {
            AddressTagQuestionDialog(this).show()
        }

        binding.btnAdd.debounceClick {
            if (isSelTag) {
                val pos = binding.tagFlow.selectedList
                if (pos.isNullOrEmpty()) {
                    showToast(getString(R.string.sel_tag_tips))
                    return@debounceClick
                }

                // Only the first selected position is used.
                val index = pos.first()
                val tag = addressTags[index]
                // A tag that already has an address is an existing saved tag: it takes over the
                // new address and coordinates and becomes the object that is saved, keeping its
                // own remaining fields.
                if (tag.address != null) {
                    tag.address = addressTag.address
                    tag.lng = addressTag.lng
                    tag.lat = addressTag.lat
                    addressTag = tag
                } else {
                    addressTag.tag = tag.tag
                    addressTag.tagType = tag.tagType
                }
            }

            // The notify flag is read at save time, not tracked while the box is toggled.
            addressTag.push = binding.cbNotify.isChecked
            updateTag(addressTag)
        }

        binding.tagFlow.setOnTagClickListener { view, position, parent ->
            val tag = addressTags[position]
            // Only the placeholder entry that initTagData appends (type 0, no address) is handled
            // here; clicks on other tags are left to the flow layout.
            if (tag.tagType == 0 && tag.address == null) {
                // Non-VIP users may only have one custom tag
                if (!CacheUtils.isVip2) {
                    // The count includes the placeholder, so more than one means a custom tag
                    // already exists; e.g. [home, "gym2" (type 0), placeholder] gives 2, and a
                    // non-VIP user is sent to the VIP flow.
                    val list = addressTags.filter { it.tagType == 0 }
                    if (list.size > 1) {
                        (view as TagView).isChecked = false
                        tagAdapter.notifyDataChanged()
                        context.startIfVip()
                        return@setOnTagClickListener true
                    }
                }

                AddressTagCustomDialog(this, { tagName, dialog ->
                    val tagExists = addressTags.find { it.tag == tagName } != null
                    if (tagExists) {
                        showLongToast(getString(R.string.same_address_tag_tips))
                    } else {
                        dialog.dismiss()
                        // This loading dialog is closed by initTagData after the reload, or by
                        // addCustomTag if the save fails.
                        loadingDialog.show()
                        addCustomTag(
                            AddressTag(
                                0L,
                                tag = tagName,
                                tagType = 0
                            )
                        )
                    }
                }).show()
                return@setOnTagClickListener true
            }
            return@setOnTagClickListener false
        }

        if (isSelTag) {
            loadingDialog.show()
            initTagData()
            binding.tvSelTag.visible()
            binding.layoutSelTag.visible()
            binding.tagFlow.adapter = tagAdapter
        }

    }

    /**
     * Saves a new custom tag that has no address, then reloads the list in load mode so it shows
     * up in the flow layout.
     */
    private fun addCustomTag(tag: AddressTag) {

        lifecycleScope.launch {
            // With toast false, the toast branches are skipped and failures surface only through
            // response.msg below.
            val toast = false
            val response = kotlin.runCatching {
                withContext(Dispatchers.IO) { DataProvider.getAccountDao().saveAddressTag(tag) }.also {
                    if (!it.isSuccess && !HttpExceptionHandler.isLoginRedirectDisabled() && toast) {
                        showErrorToast(it)
                    }
                }
            }
                .getOrElse {
                    it.printStackTrace()
                    if (!HttpExceptionHandler.handleThrowable(it) && toast) {
                        showToast(getApp().getString(R.string.tips_net_err))
                    }
                    // Turning the exception into a response lets the single isSuccess check below
                    // cover both thrown and returned failures.
                    ApiException.fromThrowable(it).toResponse()
                }
            if (response.isSuccess) {
                // The loading dialog stays up here; initTagData dismisses it after the reload.
                initTagData(false)
            } else {
                loadingDialog.dismiss()
                val msg = response.msg
                if (msg != null) {
                    showLongToast(msg)
                }
            }
        }
    }


    /**
     * @param isSave 是保存标签还是加载标签，true =保存，false = 加载
     */
    private fun initTagData(isSave: Boolean = false) {

        // Fetches all tags. In save mode, a non-empty result replaces the cached tags and
        // announces the change. In load mode, it refills the selectable list.
        lifecycleScope.launch {
            val toast = false
            val response = kotlin.runCatching {
                withContext(Dispatchers.IO) { DataProvider.getAccountDao().getAddressTags() }.also {
                    if (!it.isSuccess && !HttpExceptionHandler.isLoginRedirectDisabled() && toast) {
                        showErrorToast(it)
                    }
                }
            }
                .getOrElse {
                    it.printStackTrace()
                    if (!HttpExceptionHandler.handleThrowable(it) && toast) {
                        showToast(getApp().getString(R.string.tips_net_err))
                    }
                    ApiException.fromThrowable(it).toResponse()
                }
            if (response.isSuccess) {
                // Null or empty data changes nothing and falls through to dismissing the loading
                // dialog.
                if (!response.data.isNullOrEmpty()) {
                    if (isSave) {
                        CacheUtils.addressTags = response.data
                        LiveDataBus.getEvent<Int>("ADDRESS_TAG_CHANGED").post(0)
                        // The save branch returns before the dismiss call below, so in that case
                        // the loading dialog is left as it is.
                        return@launch
                    } else {
                        addressTags.clear()
                        addressTags.addAll(response.data!!)
                        // The placeholder is appended last, so the custom entry is always the
                        // final tag shown.
                        addressTags.add(AddressTag(0L, tag = "自定义", tagType = 0))

                        tagAdapter.notifyDataChanged()
                    }
                }
            } else {
                val msg = response.msg
                if (msg != null) {
                    showLongToast(msg)
                }
            }
            // Reached after a load-mode refresh, an empty result or a failure.
            loadingDialog.dismiss()
        }
    }

    /**
     * Sends the final tag. On success it refreshes the cached list in save mode and opens
     * MainActivity.
     */
    private fun updateTag(addressTag: AddressTag) {
        lifecycleScope.launch {
            val toast = false
            val response = kotlin.runCatching {
                withContext(Dispatchers.IO) { DataProvider.getAccountDao().saveAddressTag(addressTag) }.also {
                    if (!it.isSuccess && !HttpExceptionHandler.isLoginRedirectDisabled() && toast) {
                        showErrorToast(it)
                    }
                }
            }
                .getOrElse {
                    it.printStackTrace()
                    if (!HttpExceptionHandler.handleThrowable(it) && toast) {
                        showToast(getApp().getString(R.string.tips_net_err))
                    }
                    ApiException.fromThrowable(it).toResponse()
                }
            if (response.isSuccess) {
                showToastRes(R.string.create_success)
                // initTagData launches its own coroutine, so MainActivity is started without
                // waiting for the cache refresh.
                initTagData(true)
                startActivity(Intent(this@AddressTagCreateActivity, MainActivity::class.java))
            } else {
                val msg = response.msg
                if (msg != null) {
                    showLongToast(msg)
                }
            }
        }

    }

    /**
     * Builds one item view per tag, with an icon by type and a VIP badge on the custom entry when
     * the user is restricted.
     */
    inner class SelTagAdapter(val tags: List<AddressTag>) : TagAdapter<AddressTag>(tags) {
        override fun getView(parent: FlowLayout, position: Int, item: AddressTag): View {
            val layoutInflater = LayoutInflater.from(parent.context)
            val inflate = ItemAddressTagSelBinding.inflate(layoutInflater, parent, false)
            inflate.tvTitle.text = item.tag
            setTagIcon(inflate.ivTag, item)
            // Uses the same rule as the click handler: the badge shows on the placeholder only for
            // a non-VIP user who already has a custom tag.
            inflate.ivVip.isVisible = !CacheUtils.isVip2
                    && item.tagType == 0
                    && item.address == null
                    && (tags.filter { it.tagType == 0 }
                    .size > 1)
            return inflate.root
        }

        fun setTagIcon(view: ImageView, tag: AddressTag) {
            // Types 1 to 4 have fixed icons. Every other type counts as custom, and the
            // placeholder without an address gets the add icon.
            view.setImageResource(when (tag.tagType) {
                1 -> R.drawable.ic_address_tag_home
                2 -> R.drawable.ic_address_tag_company
                3 -> R.drawable.ic_address_tag_school
                4 -> R.drawable.ic_address_tag_gym
                else -> {
                    if (tag.address == null) {
                        R.drawable.ic_address_tag_custom_add
                    } else {
                        R.drawable.ic_address_tag_custom
                    }
                }

            })
        }
    }

    companion object {

        /**
         * 添加地址标签
         */
        fun start(context: Context, addressTag: AddressTag, isSelTag: Boolean? = false) {
            val intent = Intent(context, AddressTagCreateActivity::class.java)
            putTagExtras(addressTag, isSelTag, intent)
            context.startActivity(intent)
        }

        /**
         * Builds a new, untagged AddressTag from a picked location and opens the screen in
         * selection mode.
         */
        fun start(
            context: Context,
            address: String,
            poiName: String,
            latLng: LatLng
        ) {
            val latitude: Double = latLng.latitude
            val longitude: Double = latLng.longitude
            // Only the address text and poiName are filled in; the remaining Address fields are
            // empty strings.
            val addressObj = Address("", "", "", address, "", poiName)
            val addressTag = AddressTag(
                0L,
                tag = "",
                tagType = 0,
                address = addressObj,
                lat = latitude,
                lng = longitude
            )
            start(context, addressTag = addressTag, true)
        }

        private fun putTagExtras(
            tag: AddressTag,
            isSelTag: Boolean?,
            intent: Intent
        ) {
            // The key must match the one read in onCreateContent.
            intent.putExtra("date", tag)
            if (isSelTag != null) {
                intent.putExtra("isSelTag", isSelTag)

            }
        }
    }
}
