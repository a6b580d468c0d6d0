/*
 * Shows a friend's address and local weather on the home screen, or a loading state or a
 * permission hint when that is not possible. Two live-data streams feed it: the home data (friend
 * permissions, address, coordinates) and chat location updates. Each stream stores what it gets in
 * the fields and calls refreshState, which picks one of three displays. Location changes start
 * weather queries, held back by an in-flight flag and a 1000 m check against the last successful
 * query point. Permission and friend changes come in through HomeStatusListener, and a friend
 * change sends the view back to loading.
 */
package com.solnevik.watcher.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import session.DataProvider
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.mc.fastkit.ext.asFragmentActivity
import com.mc.fastkit.ext.findActivity
import com.mc.fastkit.ext.gone
import com.mc.fastkit.ext.onClick
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.ext.visible
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.UpdatePermissionBean
import com.solnevik.watcher.bean.WeatherBean
import com.solnevik.watcher.databinding.ViewHomeLocationBinding
import com.solnevik.watcher.ext.ApiExceptionConverter
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.utils.AdCodeRepository
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.CoordinateConverter
import com.solnevik.watcher.utils.NetworkErrorHelper
import com.solnevik.watcher.widget.HomeManager
import com.solnevik.watcher.widget.im.ChatAuthManager
import com.solnevik.watcher.widget.im.ChatLocationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeLocationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes), HomeStatusListener {
    val binding = ViewHomeLocationBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Resolved with a non-null assertion, so building the view outside an activity throws.
     * observeData in init reads it at once, so the view must be built in a FragmentActivity
     * context.
     */
    private val activity: FragmentActivity by lazy { context.findActivity()!!.asFragmentActivity() }

    private var hasFriendData = false   //用于判断是否请求了朋友数据，如果没有请求数据，则一直显示加载动画
    private var sysLocationEnabled = false  //对方开启系统位置权限
    private var sensLocationEnabled = false //对方开启传感器位置权限
    private var addressText: String? = null //当前地址文字
    private var lastLatLng: LatLng? = null     //最后请求位置
    private var isRequestingWeather = false //是否正在请求天气
    private var weather: WeatherBean.Weather? = null


    init {
        // Observers are attached first; the refreshState after them shows the loading state
        // because hasFriendData starts false.
        observeData()
        refreshState()

        // The button is visible only in permission-hint mode. Its branch order follows
        // refreshState: the sensor permission is checked before the system one. When both are
        // enabled, a click does nothing, and the toast only reports the boolean that checkAuth
        // returns.
        binding.tvNotifyEnable.onClick {
            if (!sensLocationEnabled) {
                //对方关闭传感器位置权限
                if (ChatAuthManager.getInstance().checkAuth("chatAuth", 1)) {
                    showToast(R.string.send_success)
                } else {
                    showToast(R.string.send_failed)
                }
            } else if (!sysLocationEnabled) {
                //对方关闭系统位置权限
                if (ChatAuthManager.getInstance().checkAuth("chatAuth", 7)) {
                    showToast(R.string.send_success)
                } else {
                    showToast(R.string.send_failed)
                }
            }
        }
    }

    private fun observeData() {
        HomeManager.getInstance().homeData.observe(activity) { obj ->
            hasFriendData = true

            // The comparison with true makes a null flag count as disabled.
            sysLocationEnabled = obj.friendPermission.sysLocation == true
            sensLocationEnabled = obj.friendPermission.sensLocation == true
            addressText = obj.friendLocation?.address?.addressStr
            refreshState()

            // Coordinates go through CoordinateConverter.wgs2BD09 before onLocationChanged, while
            // the chat stream below passes its latLng09 straight through.
            obj.friendLocation?.latLng?.run {
                onLocationChanged(CoordinateConverter.wgs2BD09(this))
            }
        }
        ChatLocationRepository.getInstance().locationData.observe(activity) {
            // The address is stored even when a permission is off, so it appears once refreshState
            // reaches showLocationContent.
            addressText = it.address?.addressStr

            if (sysLocationEnabled && sensLocationEnabled) {
                refreshState()
                //如果系统位置和传感器位置全开启，更新位置
                onLocationChanged(it.latLng09)
            }
        }
    }

    /**
     * 更新状态
     */
    private fun refreshState() {
        // The checks run in priority order: loading, then the sensor hint, then the system hint,
        // then content. For example, with both permissions off the sensor hint is shown.
        when {
            !hasFriendData -> {
                //没有朋友数据
                showLoading()
            }

            !sensLocationEnabled -> {
                //传感器位置未开启
                showPermissionHint(false)
            }

            !sysLocationEnabled -> {
                //地理位置未开启
                showPermissionHint(true)
            }

            else -> {
                //没有开关未开启，显示地址与天气
                showLocationContent()
            }
        }
    }

    /**
     * 显示权限文案
     * @param isSys true系统地址权限未开启，false传感器地址未开启
     */
    private fun showPermissionHint(isSys: Boolean) {
        visible(binding.tvContent)
        gone(binding.weatherLayout)
        visible(binding.tvNotifyEnable)
        gone(binding.ivLoading)
        binding.ivBg.setImageResource(R.drawable.img_view_home_location_bg2)

        if (isSys) {
            //对方未开启系统位置权限
            binding.tvContent.text = context.getString(R.string.ta_disable_location_always)
        } else {
            //对方未开启传感器位置权限
            binding.tvContent.text = context.getString(R.string.no_permission_to_view_ta_location)
        }
    }

    /**
     * 显示加载动画
     */
    private fun showLoading() {
        gone(binding.tvContent)
        gone(binding.weatherLayout)
        gone(binding.tvNotifyEnable)
        visible(binding.ivLoading)
        binding.ivBg.setImageResource(R.drawable.img_view_home_location_bg2)
    }

    /**
     * 显示位置文字与天气
     */
    private fun showLocationContent() {
        visible(binding.tvContent)
        gone(binding.tvNotifyEnable)
        gone(binding.ivLoading)

        // A local copy of the mutable property allows the smart cast to non-null.
        val weather = weather
        if (weather != null) {
            visible(binding.weatherLayout)
            binding.ivBg.setImageResource(R.drawable.img_view_home_location_bg)

            binding.weatherView.setWeather(weather)
        } else {
            gone(binding.weatherLayout)
            binding.ivBg.setImageResource(R.drawable.img_view_home_location_bg2)
        }

        // A null or empty address falls back to unknown_location.
        if (!addressText.isNullOrEmpty()) {
            binding.tvContent.text = addressText
        } else {
            binding.tvContent.text = context.getString(R.string.unknown_location)
        }
    }

    override fun onPermissionUpdated(bean: UpdatePermissionBean) {
        // Only non-null fields in the update change state; a null field keeps the current value.
        bean.sysLocation?.run {
            sysLocationEnabled = this
            refreshState()
        }
        bean.sensLocation?.run {
            sensLocationEnabled = this
            refreshState()
        }
    }

    override fun onFriendChanged(friendId: Long) {
        weather = null
        hasFriendData = false
        sysLocationEnabled = false
        sensLocationEnabled = false
        addressText = null
        // Clearing lastLatLng makes the next onLocationChanged query weather right away instead of
        // comparing distances.
        lastLatLng = null
        refreshState()
    }

    fun queryWeather(latLng: LatLng) {
        // A call made while a request is in flight is dropped, not queued.
        if (isRequestingWeather) return
        isRequestingWeather = true

        val showError = false
        activity.lifecycleScope.launch {
            // With no ad code the flag must be cleared before returning, or every later query
            // would be blocked.
            val adCode = AdCodeRepository.fetchAdCode(latLng).second ?: let {
                isRequestingWeather = false
                return@launch
            }
            // Exceptions are turned into a failed ApiResponse by ApiExceptionConverter, so a
            // single success check below covers both paths.
            val response: ApiResponse<WeatherBean> = try {
                // Only the request runs on the IO dispatcher; the code after it resumes in
                // lifecycleScope on the main thread, where the view updates happen.
                val result = withContext(Dispatchers.IO) {
                    DataProvider.accountDao.getWeatherInfo("now", adCode.toString())
                }
                if (!result.isSuccess() && !NetworkErrorHelper.handleResponse(result) && showError) {
                    showToast(result.msg ?: "")
                }
                result
            } catch (e: Throwable) {
                e.printStackTrace()
                if (!NetworkErrorHelper.handleError(e) && showError) {
                    showToast("请检查网络状况!")
                }
                ApiExceptionConverter.convert(e).toResponse()
            }
            if (response.isSuccess()) {
                // lastLatLng is set only on success, so after a failure the next location change
                // queries again.
                lastLatLng = latLng
                weather = response.data?.now
                refreshState()
            }
            isRequestingWeather = false
        }
    }

    fun onLocationChanged(latLng: LatLng) {
        // When the main user id is 0, fixed weather (temp 32, sunny text) is shown and no request
        // is made.
        if (CacheUtils.getMainUserId() == 0L) {
            //如果没有用户Id，使用测试数据
            weather = WeatherBean.Weather().apply {
                temp = 32
                text = context.getString(R.string.weather_sun)
            }
            refreshState()
            return
        }

        val lastLatLng = lastLatLng
        if (lastLatLng == null) {
            queryWeather(latLng)
            return
        }

        // Example: if the last query point was 800 m away no query runs; at 1200 m a new query
        // runs.
        val distance = DistanceUtil.getDistance(latLng, lastLatLng)
        //超过1000m，重新查询天气
        if (distance >= 1000) {
            queryWeather(latLng)
        }
    }
}
