package com.solnevik.watcher.pages.im

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.GeoCodeOption
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivitySendLocationBinding
import com.solnevik.watcher.widget.LiveDataBus

/**
 * Picks a place on the map (the own position first, or a searched address) and sends it to the
 * conversation as a location message (wgs84, as LocDetailActivity reads it).
 */
class SendLocationActivity : BaseFrameActivity<ActivitySendLocationBinding>() {

    companion object {
        fun start(context: Context, conversationId: String) {
            context.startActivity(
                Intent(context, SendLocationActivity::class.java).putExtra("conversationId", conversationId)
            )
        }
    }

    private var conversationId = ""
    private var picked: LatLng? = null
    private var address = ""
    private val geoCoder = GeoCoder.newInstance()

    override fun onCreateContent(savedInstanceState: Bundle?) {
        conversationId = intent.getStringExtra("conversationId") ?: ""
        binding.rvAddress.setGone()
        geoCoder.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(result: GeoCodeResult) {
                result.location?.let { pick(it, result.address ?: binding.etSearchAddress.text.toString()) }
            }

            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult) {
                address = result.address ?: ""
            }
        })
        lastKnownPosition()?.let { pick(it, null) }
        binding.ivClose.setDebouncedClick { finish() }
        binding.ivDelete.setDebouncedClick { binding.etSearchAddress.setText("") }
        binding.ivLocation.setDebouncedClick { lastKnownPosition()?.let { pick(it, null) } }
        binding.etSearchAddress.setOnEditorActionListener { v, actionId, _ ->
            val text = v.text.toString().trim()
            if (actionId != EditorInfo.IME_ACTION_SEARCH || text.isEmpty()) return@setOnEditorActionListener false
            geoCoder.geocode(GeoCodeOption().city("").address(text))
            true
        }
        binding.tvSure.setDebouncedClick { send() }
    }

    private fun pick(latLng: LatLng, knownAddress: String?) {
        picked = latLng
        binding.mapView.map.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng))
        if (knownAddress != null) address = knownAddress
        else geoCoder.reverseGeoCode(ReverseGeoCodeOption().location(latLng))
    }

    @SuppressLint("MissingPermission")
    private fun lastKnownPosition(): LatLng? {
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        // ChatActivity opens this page only once location is granted.
        val location = runCatching {
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        }.getOrNull() ?: return null
        return LatLng(location.latitude, location.longitude)
    }

    private fun send() {
        val latLng = picked ?: return
        val name = binding.etSearchAddress.text.toString().trim().ifEmpty { address }
        val message = EMMessage.createLocationSendMessage(latLng.latitude, latLng.longitude, address, name, conversationId)
        message.setAttribute("poiName", name)
        EMClient.getInstance().chatManager().sendMessage(message)
        LiveDataBus.with<Int>("IM_REFRESH_TO_LATEST").post(0)
        finish()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        geoCoder.destroy()
        binding.mapView.onDestroy()
        super.onDestroy()
    }
}
