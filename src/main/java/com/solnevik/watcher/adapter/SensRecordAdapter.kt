package com.solnevik.watcher.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.app
import com.mc.fastkit.ext.localDateTimeFromMillis
import com.mc.fastkit.ext.nonNull
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.spToPxRound2
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.common.bean.SensBean
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.ItemSensRecordBinding
import com.solnevik.watcher.databinding.ItemSensRecordUnstableBinding
import com.solnevik.watcher.utils.CacheUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.change.AppChangeText
import app.change.TimeFormatter
import app.change.UnstableMessages
import ui.feedback.displayName
import com.bumptech.glide.request.BaseRequestOptions
import permission.PermissionKit
import sensitivity.SensitiveType

/**
 * Binds SensBean records to one of two row layouts chosen by record type, and hides or masks
 * details depending on VIP2 status or location access.
 */
@SuppressLint("SetTextI18n")
class SensRecordAdapter(list: List<SensBean>) :
    BaseQuickAdapter<SensBean, QuickViewHolder>(list) {

    /**
     * 应用圆角到加载器
     */
    private fun BaseRequestOptions<*>.applyRoundCorners() {
        transform(RoundedCorners(spToPxRound2(16)))
    }

    /**
     * 应用圆角到加载器（用于应用图标）
     */
    private fun BaseRequestOptions<*>.applyRoundCornersDefault() {
        transform(RoundedCorners(spToPxRound2(16)))
    }

    /**
     * VIP2 或定位权限状态为 3 时可展示地址
     */
    fun hasLocationAccess(): Boolean =
        CacheUtils.isVip2 || PermissionKit.instance.checkLocationPermission() == 3

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(viewType, parent)
    }

    /**
     * The returned value is a layout resource id, and onCreateViewHolder inflates it directly, so
     * the view type and the layout are one value. Types 28 and 29 get the unstable layout, and
     * every other type, including unknown ones, gets the standard layout.
     */
    override fun getItemViewType(
        position: Int,
        list: List<SensBean>
    ): Int {
        return when (list[position].type) {
            28, 29 -> R.layout.item_sens_record_unstable
            else -> R.layout.item_sens_record
        }
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: SensBean?
    ) {
        // A null item leaves the holder exactly as it was last bound.
        item ?: return

        // This test must match the 28/29 set in getItemViewType, or a binding class would be
        // applied to a view inflated from the other layout.
        when (item.type != 28 && item.type != 29) {
            true -> {
                val binding = ItemSensRecordBinding.bind(holder.itemView)
                // Holders are recycled, so a Glide load started for an earlier item (for example
                // the app icon of type 30/31) is cancelled here. Otherwise it could finish later
                // and overwrite the icon set below.
                Glide.with(context).clear(binding.ivImage)
                // 没有创建时间或创建时间在 5 分钟内
                val isMostRecent = item.createdAt?.let { System.currentTimeMillis() / 1000 - it <= 300 } ?: true
                binding.tvTime.text = item.createdAt?.let {
                    TimeFormatter.formatChatTime(it * 1000)
                } ?: ""

                // Reset every view that some branch toggles, because a recycled holder keeps the
                // visibility left by its previous item. Each branch then shows only what it needs,
                // and a type with no branch keeps these defaults.
                binding.tvContent.show()
                binding.deviceSwitchLayout.setGone()
                binding.tvDeviceModel.setGone()
                binding.tvDeviceModel.text = item.deviceName.orEmpty()
                binding.ivVipLabel.setGone()

                when (item.type) {
                    1  /* 隐私权限_登录 */ -> {
                        binding.ivImage.setImageResource(R.drawable.ic_sens_sign_in)
                        binding.tvTitle.setText(context.getString(R.string.sign_in))
                        val addressStr = item.address?.addressStr
                        binding.tvContent.text =
                            if (addressStr.isNullOrEmpty()) context.getString(R.string.no_ta_address) else addressStr.nonNull()
                        // When a previous device name exists, the row shows it next to the switch
                        // layout with the new device name. Otherwise only the current device name
                        // is shown.
                        if (!item.lastDeviceName.isNullOrEmpty()) {
                            binding.tvDeviceModel.show()
                            binding.tvDeviceModel.text = item.lastDeviceName.orEmpty()
                            binding.deviceSwitchLayout.show()
                            binding.tvNewDeviceModel.text = item.deviceName.orEmpty()
                        } else {
                            binding.tvDeviceModel.show()
                            binding.tvDeviceModel.text = item.deviceName.orEmpty()
                            binding.deviceSwitchLayout.setGone()
                        }
                    }

                    2  /* 隐私权限_登出 */ -> {
                        binding.ivImage.setImageResource(R.drawable.ic_sens_sign_out)
                        binding.tvTitle.setText(context.getString(R.string.sign_out))
                        val addressStr = item.address?.addressStr
                        binding.tvContent.text =
                            if (addressStr.isNullOrEmpty()) context.getString(R.string.no_ta_address) else addressStr.nonNull()
                        // The device model is shown only when deviceName is non-empty. The text
                        // itself was already set during the reset above.
                        binding.tvDeviceModel.visibility = if (item.deviceName.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }

                    3  /* 隐私权限_定位授权 */ -> {
                        binding.ivImage.setImageResource(R.drawable.ic_sens_enable_location)
                        binding.tvTitle.setText(context.getString(R.string.enable_location_permission))
                        val addressStr = item.address?.addressStr
                        binding.tvContent.text =
                            if (addressStr.isNullOrEmpty()) context.getString(R.string.no_ta_address) else addressStr.nonNull()
                    }

                    4  /* 隐私权限_定位取消授权 */ -> {
                        binding.ivImage.setImageResource(R.drawable.ic_sens_disable_location)
                        binding.tvTitle.setText(context.getString(R.string.disable_location_permission))
                        val addressStr = item.address?.addressStr
                        binding.tvContent.text =
                            if (addressStr.isNullOrEmpty()) context.getString(R.string.no_ta_address) else addressStr.nonNull()
                    }

                    5  /* 隐私权限_监察记录 */ -> {
                        binding.ivImage.setImageResource(R.drawable.ic_sens_review_sens_record)
                        binding.tvTitle.setText(context.getString(R.string.ta_review_your_sens_record))
                        binding.tvContent.setGone()
                    }

                    6  /* 隐私权限_连接 WIFI */ -> {
                        binding.ivImage.setImageResource(R.drawable.ic_sens_connect_wifi)
                        binding.tvTitle.setText(context.getString(R.string.connect_net))
                        // The network name is appended in parentheses only when present, for
                        // example "WiFi(Home)".
                        binding.tvContent.text = if (item.wifi.isNullOrEmpty()) "WiFi" else "WiFi(${item.wifi})"
                    }

                    7  /* 隐私权限_手机开始充电 */ -> {
                        binding.ivImage.setImageResource(R.drawable.ic_sens_charge)
                        binding.tvTitle.setText(context.getString(R.string.charging))
                        binding.tvContent.text = String.format(
                            context.getString(R.string.format_cur_battery), item.battery
                        )
                        binding.tvDeviceModel.visibility = if (item.deviceName.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }

                    8  /* 隐私权限_手机停止充电 */ -> {
                        binding.ivImage.setImageResource(R.drawable.ic_sens_discharge)
                        binding.tvTitle.setText(context.getString(R.string.discharge))
                        binding.tvContent.text = context.getString(
                            R.string.format_cur_battery, item.battery
                        )
                        binding.tvDeviceModel.visibility = if (item.deviceName.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }

                    9  /* 隐私权限_电池低电量 */ -> {
                        binding.ivImage.setImageResource(R.drawable.ic_sens_low_power)
                        binding.tvTitle.setText(context.getString(R.string.low_power))
                        binding.tvContent.text = context.getString(
                            R.string.format_cur_battery, item.battery
                        )
                        binding.tvDeviceModel.visibility = if (item.deviceName.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }

                    10  /* 隐私权限_关闭屏幕 */ -> {
                        // Screen-off details are for VIP2 only. Other users see a generic icon,
                        // the VIP label, a shared title, and no content row.
                        when (CacheUtils.isVip2) {
                            true -> {
                                binding.ivImage.setImageResource(R.drawable.ic_sens_screen_off)
                                binding.tvTitle.setText(context.getString(R.string.ta_close_mobile))
                                binding.tvContent.text = item.duration?.let {
                                    // Duration is in seconds. Under 60 s the text is formatted
                                    // without rounding and keeps seconds, so 45 becomes 45 000 ms.
                                    // From 60 s on, the default formatDuration is used inside
                                    // format_using_duration.
                                    if (it < 60) "使用时长${
                                        TimeFormatter.formatDuration(
                                            it * 1_000, isSecondsRounding = false, isSeconds = true
                                        )
                                    }" else context.getString(
                                        R.string.format_using_duration,
                                        TimeFormatter.formatDuration(it * 1_000)
                                    )
                                } ?: context.getString(R.string.not_get_ta_use_time)
                                binding.tvDeviceModel.visibility = if (item.deviceName.isNullOrEmpty()) View.GONE else View.VISIBLE
                            }

                            false -> {
                                binding.ivVipLabel.show()
                                binding.tvContent.setGone()
                                binding.ivImage.setImageResource(R.drawable.ic_sens_not_vip)
                                binding.tvTitle.setText(com.hyphenate.easeui.R.string.ta_do_sens_operation)
                            }
                        }
                    }

                    11  /* 隐私权限_打开屏幕 */ -> {
                        // The content row stays hidden for screen-on records in both VIP states.
                        binding.tvContent.setGone()
                        when (CacheUtils.isVip2) {
                            true -> {
                                binding.ivImage.setImageResource(R.drawable.ic_sens_screen_on)
                                binding.tvTitle.setText(context.getString(R.string.ta_open_mobile))
                                binding.tvDeviceModel.visibility = if (item.deviceName.isNullOrEmpty()) View.GONE else View.VISIBLE
                            }

                            false -> {
                                binding.ivVipLabel.show()
                                binding.ivImage.setImageResource(R.drawable.ic_sens_not_vip)
                                binding.tvTitle.setText(com.hyphenate.easeui.R.string.ta_do_sens_operation)
                            }
                        }
                    }

                    12 /* 开启隐私审查 */ -> {
                        // Only the first permission in the list is used, and a null or empty list
                        // passes an empty code. An empty label switches the row to the
                        // "unsupported" title and icon with an upgrade prompt.
                        val permissionText =
                            SensitiveType.getLocalizedLabel(item.permission?.firstOrNull() ?: "")
                        if (permissionText.isEmpty()) {
                            binding.tvTitle.setText(context.getString(com.hyphenate.easeui.R.string.text_unsupported))
                            binding.ivImage.setImageResource(R.drawable.ic_sens_permission_unknown)
                            binding.tvContent.setText(context.getString(R.string.upgrade_app_first))
                        } else {
                            binding.tvTitle.setText(context.getString(R.string.ta_enable_privacy_review))
                            binding.ivImage.setImageResource(R.drawable.ic_sens_enable_privacy_review)
                            val code = SensitiveType.codeOf(item.permission?.firstOrNull() ?: "")
                            // Codes 8 and 9 use format_permissions, and every other code uses
                            // format_view_permissions. Type 13 below repeats this rule, so change
                            // both together.
                            if (code == 8 || code == 9) {
                                binding.tvContent.text =
                                    context.getString(R.string.format_permissions, permissionText)
                            } else {
                                binding.tvContent.text =
                                    context.getString(R.string.format_view_permissions, permissionText)
                            }
                        }
                    }

                    13 /* 关闭隐私审查 */ -> {
                        val permissionText =
                            SensitiveType.getLocalizedLabel(item.permission?.firstOrNull() ?: "")
                        if (permissionText.isEmpty()) {
                            binding.tvTitle.setText(context.getString(com.hyphenate.easeui.R.string.text_unsupported))
                            binding.ivImage.setImageResource(R.drawable.ic_sens_permission_unknown)
                            binding.tvContent.setText(context.getString(R.string.upgrade_app_first))
                        } else {
                            binding.tvTitle.setText(context.getString(R.string.ta_disable_privacy_review))
                            binding.ivImage.setImageResource(R.drawable.ic_sens_disable_privacy_review)
                            val code = SensitiveType.codeOf(item.permission?.firstOrNull() ?: "")
                            if (code == 8 || code == 9) {
                                binding.tvContent.text =
                                    context.getString(R.string.format_permissions, permissionText)
                            } else {
                                binding.tvContent.text =
                                    context.getString(R.string.format_view_permissions, permissionText)
                            }
                        }
                    }

                    14 /* 连接蜂窝数据网络 */ -> {
                        binding.ivImage.setImageResource(R.drawable.ic_sens_connect_cellular)
                        binding.tvTitle.setText(context.getString(R.string.connect_cellular))
                        // networkType 0 shows generic data traffic, and 2 to 5 are shown as
                        // "<n>G", so 4 becomes "4G". Any other value, including null, shows
                        // "unknown".
                        binding.tvContent.text = when (item.networkType) {
                            0 -> context.getString(R.string.data_traffic)
                            2, 3, 4, 5 -> context.getString(R.string.format_data_traffic, "${item.networkType}G")
                            else -> context.getString(R.string.unknown)
                        }
                        binding.tvDeviceModel.visibility = if (item.deviceName.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }

                    15 /* AppLinkup */ -> {
                        ImageLoader.load(binding.ivImage, R.drawable.ic_sens_open_linkup) {
                            applyRoundCorners()
                        }
                        binding.tvTitle.setText(context.getString(com.hyphenate.easeui.R.string.ta_enter_app))
                        val addressStr = item.address?.addressStr
                        binding.tvContent.text =
                            if (addressStr.isNullOrEmpty()) context.getString(R.string.no_ta_address) else addressStr.nonNull()
                    }

                    16 /* 隐私权限_屏幕点亮初始化 */ -> {
                        binding.tvContent.setGone()
                        val isVip2 = CacheUtils.isVip2
                        binding.ivVipLabel.visibility = if (isVip2) View.GONE else View.VISIBLE
                        // createdAt in seconds is converted to milliseconds and read as local
                        // time. A missing createdAt gives hour 0. Hours 0 to 17 pick the "am"
                        // wording, so 17:59 still counts as morning and 18:00 switches to the
                        // "today" strings.
                        val hour = item.createdAt?.let { (it * 1000).localDateTimeFromMillis() }?.hour ?: 0
                        val isMorning = hour <= 17
                        if (isVip2) {
                            // A null count is treated as zero and shows the "no screen-on yet"
                            // title with the no-statistics icon.
                            when (item.count ?: 0) {
                                0 -> {
                                    binding.ivImage.setImageResource(R.drawable.ic_sens_screen_on_no_statistics)
                                    binding.tvTitle.setText(
                                        if (isMorning) context.getString(com.hyphenate.easeui.R.string.ta_today_am_not_screen_on) else context.getString(
                                            com.hyphenate.easeui.R.string.ta_today_not_screen_on
                                        )
                                    )
                                }

                                else -> {
                                    binding.ivImage.setImageResource(R.drawable.ic_sens_screen_on)
                                    binding.tvTitle.setText(
                                        context.getString(
                                            if (isMorning) com.hyphenate.easeui.R.string.format_ta_am_screen_on_count else com.hyphenate.easeui.R.string.format_ta_today_screen_on_count,
                                            app.getString(
                                                com.hyphenate.easeui.R.string.format_times, "${item.count}"
                                            )
                                        )
                                    )
                                }
                            }
                            binding.tvDeviceModel.visibility = if (item.deviceName.isNullOrEmpty()) View.GONE else View.VISIBLE
                        } else {
                            // Without VIP2 the count is replaced by asterisks, the VIP label is
                            // shown and the device model stays hidden.
                            binding.ivImage.setImageResource(R.drawable.ic_sens_screen_on)
                            binding.ivVipLabel.show()
                            binding.tvTitle.setText(
                                context.getString(
                                    if (isMorning) com.hyphenate.easeui.R.string.format_ta_am_screen_on_count else com.hyphenate.easeui.R.string.format_ta_today_screen_on_count,
                                    app.getString(
                                        com.hyphenate.easeui.R.string.format_times, "**"
                                    )
                                )
                            )
                            binding.tvDeviceModel.setGone()
                        }
                    }

                    18 -> {
                        binding.ivImage.setImageResource(R.drawable.ic_sens_outgoing)
                        binding.tvTitle.setText(
                            if ((item.duration ?: 0L) != 0L) {
                                context.getString(com.hyphenate.easeui.R.string.ta_have_call_outgoing)
                            } else {
                                context.getString(com.hyphenate.easeui.R.string.ta_have_call_outgoing_missed)
                            }
                        )
                        // The template writes "null" when phone is null, so the next line must
                        // hide the view whenever phone is null or empty.
                        binding.tvContent.text = "电话号码：${item.phone}"
                        binding.tvContent.visibility = if (item.phone.isNullOrEmpty()) View.GONE else View.VISIBLE
                        binding.tvDeviceModel.visibility = if (item.deviceName.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }

                    17 -> {
                        binding.ivImage.setImageResource(R.drawable.ic_sens_incoming)
                        binding.tvTitle.setText(
                            if ((item.duration ?: 0L) != 0L) {
                                context.getString(com.hyphenate.easeui.R.string.ta_have_call_incoming)
                            } else {
                                context.getString(com.hyphenate.easeui.R.string.ta_have_call_incoming_missed)
                            }
                        )
                        binding.tvContent.text = "电话号码：${item.phone}"
                        binding.tvContent.visibility = if (item.phone.isNullOrEmpty()) View.GONE else View.VISIBLE
                        binding.tvDeviceModel.visibility = if (item.deviceName.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }

                    19 /* 待办新增 */ -> {
                        binding.ivImage.setImageResource(R.drawable.ic_sens_todo_create)
                        binding.tvTitle.setText(context.getString(R.string.ta_create_new_todo_list))
                        binding.tvContent.setGone()
                        binding.tvDeviceModel.visibility = if (item.deviceName.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }

                    20 /* 待办完成 */ -> {
                        binding.ivImage.setImageResource(R.drawable.ic_sens_todo_complete)
                        binding.tvTitle.setText(context.getString(R.string.ta_complete_todo_list))
                        binding.tvContent.setGone()
                        binding.tvDeviceModel.visibility = if (item.deviceName.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }

                    21 /* app 使用时长记录 */ -> {
                        when (CacheUtils.isVip2) {
                            true -> {
                                val time = item.duration?.let {
                                    // Durations under 30 s show the "less than one minute" string.
                                    // Otherwise seconds are turned into milliseconds, so 90 s is
                                    // passed as 90 000. A null duration falls back to "not
                                    // obtained".
                                    if (it < 30) {
                                        app.getString(com.hyphenate.easeui.R.string.use_less_than_1m)
                                    } else {
                                        context.getString(
                                            R.string.format_using_duration,
                                            TimeFormatter.formatDuration(it * 1_000)
                                        )
                                    }
                                } ?: context.getString(R.string.not_get_ta_use_time)
                                ImageLoader.load(binding.ivImage, item.appIcon) { applyRoundCornersDefault() }
                                binding.tvTitle.setText(context.getString(R.string.format_ta_used, item.appName))
                                binding.tvContent.setText(time)
                            }

                            false -> {
                                ImageLoader.load(binding.ivImage, R.drawable.ic_sens_not_vip)
                                binding.ivVipLabel.show()
                                // Without VIP2 the app name and both hour and minute parts are
                                // replaced by asterisks.
                                binding.tvTitle.setText(
                                    context.getString(
                                        R.string.format_ta_used, "**App"
                                    )
                                )
                                binding.tvContent.setText(
                                    context.getString(
                                        R.string.format_using_duration, context.getString(
                                            com.solnevik.common.R.string.format_hour_minute, "**", "**"
                                        )
                                    )
                                )
                            }
                        }
                    }

                    22 /* App 使用统计 */ -> {
                        binding.tvContent.setGone()
                        val hour = item.createdAt?.let { (it * 1000).localDateTimeFromMillis() }?.hour ?: 0
                        val isMorning = hour <= 17
                        when (CacheUtils.isVip2) {
                            // A null or zero count shows the "no app use" title. Any other count
                            // is inserted through format_pcs.
                            true -> when (item.count ?: 0) {
                                0 -> {
                                    binding.ivImage.setImageResource(R.drawable.ic_sens_app_use_no_statistics)
                                    binding.tvTitle.setText(
                                        if (isMorning) context.getString(com.hyphenate.easeui.R.string.ta_today_am_not_app_use) else context.getString(
                                            com.hyphenate.easeui.R.string.ta_today_not_app_use
                                        )
                                    )
                                }

                                else -> {
                                    binding.ivImage.setImageResource(R.drawable.ic_sens_app_use_statistics)
                                    val count =
                                        context.getString(
                                            com.hyphenate.easeui.R.string.format_pcs, "${item.count}"
                                        )
                                    binding.tvTitle.setText(
                                        context.getString(
                                            if (isMorning) com.hyphenate.easeui.R.string.format_ta_am_app_use_count else com.hyphenate.easeui.R.string.format_ta_today_app_use_count,
                                            count
                                        )
                                    )
                                }
                            }

                            // Without VIP2 the count is replaced by asterisks while the same
                            // morning/today title choice is kept.
                            false -> {
                                binding.ivVipLabel.show()
                                val count =
                                    context.getString(
                                        com.hyphenate.easeui.R.string.format_pcs, "**"
                                    )
                                binding.tvTitle.setText(
                                    context.getString(
                                        if (isMorning) com.hyphenate.easeui.R.string.format_ta_am_app_use_count else com.hyphenate.easeui.R.string.format_ta_today_app_use_count,
                                        count
                                    )
                                )
                                binding.ivImage.setImageResource(R.drawable.ic_sens_app_use_statistics)
                            }
                        }
                    }

                    23 /* 定位记录_抵达某位置 */ -> {
                        binding.ivImage.setImageResource(R.drawable.ic_sens_location_stay)
                        // The "just now" wording follows isMostRecent, which uses the five-minute
                        // window computed above.
                        if (isMostRecent) {
                            binding.tvTitle.setText(R.string.ta_arrive_this_location_just)
                        } else {
                            binding.tvTitle.setText(R.string.ta_arrive_this_location)
                        }
                        // With VIP2 or location status 3 the real address is shown, with a
                        // placeholder when it is null or empty. Without access, the five parts of
                        // format_full_address are filled with asterisks and the VIP label is
                        // shown.
                        when (hasLocationAccess()) {
                            true -> {
                                val addressStr = item.address?.addressStr
                                val content =
                                    if (addressStr.isNullOrEmpty()) context.getString(R.string.no_ta_address) else addressStr.nonNull()
                                binding.tvContent.setText(content)
                            }

                            false -> {
                                binding.ivVipLabel.show()
                                binding.tvContent.text = context.getString(
                                    com.hyphenate.easeui.R.string.format_full_address, "**", "****", "****", "****", "****"
                                )
                            }
                        }
                    }

                    24 /* 定位记录_离开某位置 */ -> {
                        binding.ivImage.setImageResource(R.drawable.ic_sens_location_leave)
                        if (isMostRecent) {
                            binding.tvTitle.setText(R.string.ta_leave_this_location_just)
                        } else {
                            binding.tvTitle.setText(R.string.ta_leave_this_location)
                        }
                        when (hasLocationAccess()) {
                            true -> {
                                val addressStr = item.address?.addressStr
                                val content =
                                    if (addressStr.isNullOrEmpty()) context.getString(R.string.no_ta_address) else addressStr.nonNull()
                                binding.tvContent.setText(content)
                            }

                            false -> {
                                binding.ivVipLabel.show()
                                binding.tvContent.text = context.getString(
                                    com.hyphenate.easeui.R.string.format_full_address, "**", "****", "****", "****", "****"
                                )
                            }
                        }
                    }

                    25 /* 停留点统计 */ -> {
                        binding.tvContent.setGone()
                        val hour = item.createdAt?.let { (it * 1000).localDateTimeFromMillis() }?.hour ?: 0
                        val isMorning = hour <= 17
                        // Unlike types 22 and 26, this record is gated by hasLocationAccess, so
                        // location permission alone also reveals the count.
                        when (hasLocationAccess()) {
                            true -> when (item.count ?: 0) {
                                0 -> {
                                    binding.ivImage.setImageResource(R.drawable.ic_sens_stay_no_statistics)
                                    binding.tvTitle.setText(
                                        if (isMorning) context.getString(com.hyphenate.easeui.R.string.ta_today_am_not_stay_place) else context.getString(
                                            com.hyphenate.easeui.R.string.ta_today_not_stay_place
                                        )
                                    )
                                }

                                else -> {
                                    binding.ivImage.setImageResource(R.drawable.ic_sens_stay_statistics)
                                    var count =
                                        context.getString(
                                            com.hyphenate.easeui.R.string.format_place_count, "${item.count}"
                                        )
                                    binding.tvTitle
                                        .setText(
                                            context.getString(
                                                if (isMorning) com.hyphenate.easeui.R.string.format_ta_am_stay_place_count else com.hyphenate.easeui.R.string.format_ta_today_stay_place_count,
                                                count
                                            )
                                        )
                                }
                            }

                            false -> {
                                binding.ivImage.setImageResource(R.drawable.ic_sens_stay_statistics)
                                binding.ivVipLabel.show()
                                var count =
                                    context.getString(com.hyphenate.easeui.R.string.format_place_count, "**")
                                binding.tvTitle
                                    .setText(
                                        context.getString(
                                            if (isMorning) com.hyphenate.easeui.R.string.format_ta_am_stay_place_count else com.hyphenate.easeui.R.string.format_ta_today_stay_place_count,
                                            count
                                        )
                                    )
                            }
                        }
                    }

                    26  /* 停留点时段统计 */ -> {
                        binding.ivImage.setImageResource(R.drawable.ic_sens_location_arrive_time_stage)
                        binding.tvContent.setGone()
                        when (CacheUtils.isVip2) {
                            true -> {
                                binding.tvTitle.setText(
                                    context.getString(
                                        com.hyphenate.easeui.R.string.format_ta_stay_place_time,
                                        displayName(item.address),
                                        context.getString(com.solnevik.common.R.string.format_hour, "${item.duration}")
                                    ).replace("&", "")
                                )
                            }

                            // Without VIP2 both the place and the hours are replaced by asterisks;
                            // "&" is stripped the same way as above.
                            false -> {
                                binding.ivVipLabel.show()
                                binding.tvTitle.setText(
                                    context.getString(
                                        com.hyphenate.easeui.R.string.format_ta_stay_place_time,
                                        context.getString(com.hyphenate.easeui.R.string.format_place, "**"),
                                        context.getString(
                                            com.solnevik.common.R.string.format_hour, "*"
                                        )
                                    ).replace("&", "")
                                )
                            }
                        }
                    }

                    27  /* 定位记录_抵达新地点 */ -> {
                        binding.ivImage.setImageResource(R.drawable.ic_sens_stay_new)
                        binding.tvTitle.setText("Ta到了一个从未去过的地方")
                        when (hasLocationAccess()) {
                            true -> {
                                val addressStr = item.address?.addressStr
                                binding.tvContent.text =
                                    if (addressStr.isNullOrEmpty()) context.getString(R.string.no_ta_address) else addressStr.nonNull()
                            }

                            false -> {
                                binding.ivVipLabel.show()
                                binding.tvContent.text = context.getString(
                                    com.hyphenate.easeui.R.string.format_full_address, "**", "****", "****", "****", "****"
                                )
                            }
                        }
                    }

                    30, 31 ->/* 应用安装/卸载 */ {
                        val isVip = CacheUtils.isVip2
                        if (isVip) {
                            // Only VIP2 users get the remote app icon; a blank icon string is
                            // passed to Glide as null. Other users get a generic app icon plus the
                            // VIP label.
                            Glide.with(context)
                                .load(item.extInfo?.appIcon?.takeIf { it.isNotBlank() })
                                .placeholder(R.drawable.ic_sens_not_vip)
                                .error(R.drawable.ic_sens_not_vip)
                                .fallback(R.drawable.ic_sens_not_vip)
                                .transform(RoundedCorners(spToPxRound2(16)))
                                .into(binding.ivImage)
                        } else {
                            binding.ivImage.setImageResource(R.drawable.ic_sens_app)
                        }
                        binding.ivVipLabel.visibility = if (isVip) View.GONE else View.VISIBLE
                        binding.tvTitle.setText(AppChangeText.describeSubject(context, item, isVip))
                        binding.tvContent.setText(AppChangeText.describeUsage(context, item))
                        // describeUsage may give empty text, and in that case the content row is
                        // hidden instead of leaving an empty line.
                        binding.tvContent.visibility = if (binding.tvContent.text.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                }
            }

            // The unstable layout has its own icon, title, status line and time. Type 28 takes the
            // network icon and 29 the charging icon.
            false -> {
                val binding = ItemSensRecordUnstableBinding.bind(holder.itemView)
                binding.ivImage.setImageResource(
                    if (item.type == 28) R.drawable.ic_sens_network_unstable else R.drawable.ic_sens_charging_unstable
                )
                binding.tvTitle.text = UnstableMessages.buildTitle(context, item)
                binding.tvContent.text = UnstableMessages.buildStatusLine(context, item)
                // Time is formatted as in the standard layout: seconds become milliseconds, and a
                // missing createdAt gives empty text.
                binding.tvTime.text = item.createdAt?.let { TimeFormatter.formatChatTime(it * 1000) } ?: ""
            }
        }
    }
}
