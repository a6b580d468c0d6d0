/*
 * A compound view that inflates its weather layout into itself and shows one weather entry as an
 * icon and a temperature. setWeather looks up the icon from the entry's condition text through
 * getWeatherIcon, then writes the temperature followed by a degree sign. Nothing is cached, so
 * each call replaces both values.
 */
package com.solnevik.watcher.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.WeatherBean
import com.solnevik.watcher.databinding.ViewWeatherBinding
import kotlin.jvm.JvmOverloads

class WeatherView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToRoot true, the inflated views become children of this LinearLayout during
     * construction, so the binding is usable before the first setWeather call.
     */
    private val binding = ViewWeatherBinding.inflate(LayoutInflater.from(context), this,true)

    /**
     * Matching is on the exact whole text, so longer compound conditions need their own branch.
     * Null or any unlisted text yields 0, and setImageResource(0) leaves the ImageView with no
     * image.
     */
    private fun getWeatherIcon(weather:String?) = when(weather){
        "雷阵雨伴有冰雹"->R.drawable.weather6
        "暴雨到大暴雨"->R.drawable.weather25
        "晴"->R.drawable.weather1
        "阴"->R.drawable.weather3
        "雨"->R.drawable.weather44
        "雪"->R.drawable.weather45
        "雾"->R.drawable.weather19
        "霾"->R.drawable.weather38
        "中雨"->R.drawable.weather9
        "中雪"->R.drawable.weather16
        "冻雨"->R.drawable.weather20
        "多云"->R.drawable.weather2
        "大雨"->R.drawable.weather10
        "大雪"->R.drawable.weather17
        "大雾"->R.drawable.weather42
        "小雨"->R.drawable.weather8
        "小雪"->R.drawable.weather15
        "扬沙"->R.drawable.weather31
        "暴雨"->R.drawable.weather11
        "暴雪"->R.drawable.weather18
        "浮尘"->R.drawable.weather30
        "浓雾"->R.drawable.weather33
        "轻雾"->R.drawable.weather36
        "阵雨"->R.drawable.weather4
        "阵雪"->R.drawable.weather14
        "中度霾"->R.drawable.weather39
        "严重霾"->R.drawable.weather41
        "大暴雨"->R.drawable.weather12
        "强浓雾"->R.drawable.weather37
        "沙尘暴"->R.drawable.weather21
        "重度霾"->R.drawable.weather40
        "雨夹雪"->R.drawable.weather7
        "雷阵雨"->R.drawable.weather5
        "龙卷风"->R.drawable.weather34
        "中到大雨"->R.drawable.weather23
        "中到大雪"->R.drawable.weather28
        "大到暴雨"->R.drawable.weather24
        "大到暴雪"->R.drawable.weather29
        "小到中雨"->R.drawable.weather22
        "小到中雪"->R.drawable.weather27
        "强沙尘暴"->R.drawable.weather32
        "弱高吹雪"->R.drawable.weather35
        "特大暴雨"->R.drawable.weather13
        "特强浓雾"->R.drawable.weather43
        "大暴雨到特大暴雨"->R.drawable.weather26
        else->0
    }

    fun setWeather(weather:WeatherBean.Weather){
        binding.ivImage.setImageResource(getWeatherIcon(weather.text))
        // The temperature is inserted as is, so 23 shows as 23°, with no rounding or unit
        // conversion here.
        binding.tvText.text = "${weather.temp}°"
    }
}
