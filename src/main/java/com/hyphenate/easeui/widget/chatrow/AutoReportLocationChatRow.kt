/*
 * Shows a chat row for an automatically reported location event. onInflateView picks the sent or
 * received layout, onFindViewById binds its views, and onSetUpView parses the message's "extra"
 * JSON into a SensBean to fill the title, map image and address. The title depends on the event
 * type and on whether the event happened at most five minutes ago. The map and address shown
 * depend on the current account's VIP state from AccountHolder. Coordinates are converted into the
 * map SDK's system only when that SDK is initialized, and the quote view is reset last.
 */
package com.hyphenate.easeui.widget.chatrow

import account.AccountHolder
import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.bumptech.glide.Glide
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.utils.AutoReportUtils
import com.hyphenate.easeui.widget.EaseChatQuoteView
import com.hyphenate.util.EMLog
import com.mc.fastkit.ext.setCompoundDrawableAt
import com.mc.fastkit.ext.setCompoundDrawableRes
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.solnevik.common.bean.SensBean

class AutoReportLocationChatRow @JvmOverloads constructor(
    context: Context,
    isSender: Boolean = false
) : EaseChatRow(context, isSender) {

    private lateinit var tvLocationContent: TextView
    private lateinit var ivImage: ImageView
    private lateinit var tvLocationTitle: TextView
    private var quoteView: EaseChatQuoteView? = null

    /**
     * Builds a static map image URL centred on center with a marker at the same point. The marker
     * color comes from the current account, and center must be "longitude,latitude", as
     * onSetUpView passes it.
     */
    private fun createMapPicUrl(center: String): String {
        val markerStyle = "-1," + AccountHolder.provider.current().markerColor()
        return "https://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK&zoom=17&center=" +
                "$center&width=500&height=250&scale=1&markers=$center&markerStyles=$markerStyle&copyright=1"
    }

    override fun onFindViewById() {
        tvLocationTitle = findViewById(R.id.tv_location_name)
        tvLocationContent = findViewById(R.id.tv_location)
        ivImage = findViewById(R.id.iv_loc_img)
        quoteView = findViewById(R.id.chat_quote_view)
    }

    override fun onInflateView() {
        // showSenderType decides between the received and the sent layout.
        inflater.inflate(
            if (!showSenderType) R.layout.ease_row_received_location
            else R.layout.ease_row_sent_location, this
        )
    }

    fun onSetUpQuoteView(message: EMMessage) {
        // quoteView is null when the inflated layout has no R.id.chat_quote_view, and then setup
        // is skipped with a log entry.
        if (quoteView == null) {
            EMLog.e(TAG, "view is null, don't setup quote view")
            return
        }
        // Hides and clears the quote view before updating it, so content from the message bound
        // before does not remain.
        quoteView!!.visibility = GONE
        quoteView!!.clear()
        quoteView!!.updateMessageInfo(message, itemClickListener)
    }

    override fun onSetUpView() {
        // Read and delivered markers are hidden for this row type.
        ackedView?.setGone()
        deliveredView?.setGone()
        val message = this.message
        val extra = message.getJSONObjectAttribute("extra")
        val sensBean = AutoReportUtils.gson.fromJson(extra.toString(), SensBean::class.java)

        // A missing lat or lng falls back to a fixed coordinate, so the map always has a center.
        var latLng = LatLng(sensBean.lat ?: 39.915446, sensBean.lng ?: 116.403869)
        // Convert GPS coordinates into the map SDK's coordinate system
        if (SDKInitializer.isInitialized()) {
            latLng = CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(latLng).convert()
        }
        // eventTime is compared in seconds. Example: an event 200 s ago gives 200 <= 300 and the
        // "just" string; one 301 s ago gives the plain string.
        val isJust = (System.currentTimeMillis() / 1000 - sensBean.eventTime) <= (60 * 5)
        // Types other than 27, 23 and 24 leave the title's text and drawable untouched.
        when (sensBean.type) {
            27 -> {
                tvLocationTitle.setCompoundDrawableRes(Gravity.START, R.drawable.ic_auto_report_stay_new)
                tvLocationTitle.text = "我到了一个从未去过的地方"
            }
            23 -> {
                tvLocationTitle.setCompoundDrawableRes(Gravity.START, R.drawable.ic_loc_address)
                tvLocationTitle.setText(if (isJust) R.string.i_arrive_this_place_just else R.string.i_arrive_this_place)
            }
            24 -> {
                tvLocationTitle.setCompoundDrawableRes(Gravity.START, R.drawable.ic_loc_address)
                tvLocationTitle.setText(if (isJust) R.string.i_leave_this_place_just else R.string.i_leave_this_place)
            }
        }
        // The real map and address are shown when isVip() is true or vipLevel() is 3.
        if (AccountHolder.provider.current().isVip() || AccountHolder.provider.current().vipLevel() == 3) {
            val createMapPicUrl = createMapPicUrl("${latLng.longitude},${latLng.latitude}")
            Glide.with(context).load(createMapPicUrl).into(ivImage)
            if (sensBean.address?.addressStr.isNullOrEmpty()) {
                tvLocationContent.setGone()
            } else {
                tvLocationContent.show()
                // Removes the VIP label that the non-VIP branch puts on this view.
                tvLocationContent.setCompoundDrawableAt(Gravity.END, null)
                tvLocationContent.text = sensBean.address?.addressStr
            }
        } else {
            // Non-VIP accounts get a fixed image, a VIP label and an address made of asterisk
            // strings instead of the real one.
            ivImage.setImageResource(R.drawable.img_auto_report_map_not_vip)
            tvLocationContent.setCompoundDrawableRes(Gravity.END, R.drawable.ic_auto_report_vip_label2)
            tvLocationContent.text =
                context.getString(R.string.format_full_address, "**", "****", "****", "****", "****")
        }
        onSetUpQuoteView(message)
    }
}
