/*
 * Holds the current weather reading as mutable fields with non-null defaults, and derives display
 * values from them. tempStr formats the temperature. icon turns the condition text into a drawable
 * resource id by exact string match, and falls back to the drawable used for "阴" when nothing
 * matches. Because of that fallback, unknown or reworded conditions still get an icon.
 */
package com.solnevik.watcher.bean

import com.solnevik.watcher.R

class WeatherBean {
    /**
     * now stays null until it is assigned, so callers must null-check it before reading tempStr or
     * icon.
     */
    var now: Weather? = null

    /**
     * Every field is a var with a non-null default, so a freshly built Weather already reports 23℃
     * and "阴" before any data is set.
     */
    class Weather {
        var feels_like: Int = 0
        var rh: Int = 98
        var temp: Int = 23
        var text: String = "阴"
        var uptime: String = "20230920103500"
        var wind_class: String = "1级"
        var wind_dir: String = "西风"

        /**
         * Built on each read, so it follows later changes to temp; for example, temp = -5 gives
         * "-5℃".
         */
        val tempStr: String
            get() {
                return "$temp℃"
            }

        val icon: Int
            get() {
                // Matching is exact string equality, so range phrases such as "中到大雨" need their
                // own entries rather than falling back to "中雨". With the default text "阴" this
                // returns weather3, the same drawable as the else branch.
                return when (text) {
                    "雷阵雨伴有冰雹" -> R.drawable.weather6
                    "暴雨到大暴雨" -> R.drawable.weather25
                    "晴" -> R.drawable.weather1
                    "阴" -> R.drawable.weather3
                    "雨" -> R.drawable.weather44
                    "雪" -> R.drawable.weather45
                    "雾" -> R.drawable.weather19
                    "霾" -> R.drawable.weather38
                    "中雨" -> R.drawable.weather9
                    "中雪" -> R.drawable.weather16
                    "冻雨" -> R.drawable.weather20
                    "多云" -> R.drawable.weather2
                    "大雨" -> R.drawable.weather10
                    "大雪" -> R.drawable.weather17
                    "大雾" -> R.drawable.weather42
                    "小雨" -> R.drawable.weather8
                    "小雪" -> R.drawable.weather15
                    "扬沙" -> R.drawable.weather31
                    "暴雨" -> R.drawable.weather11
                    "暴雪" -> R.drawable.weather18
                    "浮尘" -> R.drawable.weather30
                    "浓雾" -> R.drawable.weather33
                    "轻雾" -> R.drawable.weather36
                    "阵雨" -> R.drawable.weather4
                    "阵雪" -> R.drawable.weather14
                    "中度霾" -> R.drawable.weather39
                    "严重霾" -> R.drawable.weather41
                    "大暴雨" -> R.drawable.weather12
                    "强浓雾" -> R.drawable.weather37
                    "沙尘暴" -> R.drawable.weather21
                    "重度霾" -> R.drawable.weather40
                    "雨夹雪" -> R.drawable.weather7
                    "雷阵雨" -> R.drawable.weather5
                    "龙卷风" -> R.drawable.weather34
                    "中到大雨" -> R.drawable.weather23
                    "中到大雪" -> R.drawable.weather28
                    "大到暴雨" -> R.drawable.weather24
                    "大到暴雪" -> R.drawable.weather29
                    "小到中雨" -> R.drawable.weather22
                    "小到中雪" -> R.drawable.weather27
                    "强沙尘暴" -> R.drawable.weather32
                    "弱高吹雪" -> R.drawable.weather35
                    "特大暴雨" -> R.drawable.weather13
                    "特强浓雾" -> R.drawable.weather43
                    "大暴雨到特大暴雨" -> R.drawable.weather26
                    else -> R.drawable.weather3
                }
            }
    }
}
