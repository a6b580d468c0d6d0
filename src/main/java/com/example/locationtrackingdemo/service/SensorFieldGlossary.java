/*
 * Holds a fixed reference table that explains the fields of motion-sensor log lines, with the
 * meanings written in Chinese. It is exposed both as the static fieldDescriptions list and through
 * the singleton's getter, alongside a display title.
 */
package com.example.locationtrackingdemo.service;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

public final class SensorFieldGlossary {

    /**
     * Title string shown with the descriptions; it is a constant and has no logic.
     */
    @NotNull
    public static final String sensorFieldTitle = "Motion Sensor Field";

    /**
     * Sole shared instance; its getter returns the static list.
     */
    @NotNull
    public static final SensorFieldGlossary INSTANCE = new SensorFieldGlossary();

    /*
     * 各传感器上传字段的含义速查
     */
    @NotNull
    public static final List<String> fieldDescriptions = CollectionsKt.listOf(new String[]{
        "scope=common field=type|sensor|reason meaning=传感器类型|传感器名称|本次动作的触发原因",
        "scope=registration field=result|permission|requested_delay_mode|requested_delay_us meaning=注册结果|活动识别权限|请求模式|请求的事件上报间隔(微秒)200000约5Hz",
        "scope=registration field=attempt|armed_age_ms meaning=显著运动累计挂起次数|已挂起时长(毫秒)",
        "scope=inventory field=name|vendor|version|id|hardware_wake_up_sensor meaning=传感器名称|供应商|驱动版本|系统编号|是否硬件唤醒传感器",
        "scope=inventory field=min_delay_us|max_delay_us|max_range|resolution|power_ma|fifo_max_events meaning=最小上报间隔(微秒)|最大上报间隔(微秒)|量程|分辨率|工作电流(毫安)|硬件FIFO可缓存事件数",
        "scope=inventory field=activity_permission|sensor_manager meaning=活动识别权限(Android10+收步数事件必需)|SensorManager是否可用",
        "scope=event field=event_time_ms|delivery_latency_ms meaning=传感器事件本身的墙钟时间(毫秒)|事件发生到应用收到回调的延迟(毫秒)",
        "scope=event field=value|accuracy meaning=SensorEvent.values[0](计步器固定为1.0)|精度等级0不可信1低2中3高",
        "scope=event field=events|elapsed_ms|first_event_time_ms|last_event_time_ms meaning=本行聚合的传感器事件数|本行首末事件的时间跨度(毫秒)|首个事件的墙钟时间(毫秒)|最后一个事件的墙钟时间(毫秒)",
        "scope=event field=min_interval_ms|mean_interval_ms|max_interval_ms meaning=连续事件最小间隔(可跨批次)|平均间隔(可跨批次)|最大间隔(可跨批次)",
        "scope=event field=events_in_session|since_previous_line_ms meaning=本次采样会话累计步数事件数|与上一条同类日志行的时间间隔(毫秒)",
        "scope=event field=triggers_in_session|since_previous_trigger_ms|since_last_step_ms meaning=会话累计显著运动触发次数|距上一次触发(毫秒)|距最近一次步数事件(毫秒)",
        "scope=event field=immediate meaning=显著运动为硬件一次性触发true表示触发后需重新挂起",
        "scope=digest field=window_ms|step_events|step_events_in_session meaning=汇总覆盖的时间跨度(毫秒)|窗口内步数事件数|会话累计步数事件数",
        "scope=digest field=significant_motion_triggers|significant_motion_triggers_in_session meaning=窗口内显著运动触发次数|会话累计触发次数",
        "scope=digest field=last_step_age_ms|last_significant_motion_age_ms meaning=距最近一次步数事件的时间(毫秒)|距最近一次显著运动触发的时间(毫秒)",
        "scope=digest field=step_detector|significant_motion meaning=计步器注册状态|显著运动挂起状态(registered|permission_missing|armed|disabled_by_profile等)",
        "scope=all field=-1 meaning=本次会话尚未发生或不适用"
    });

    /**
     * Returns the static list itself, not a copy, so every caller shares one instance. Each entry
     * reads scope=group field=a|b meaning=x|y, and the names and meanings pair up by position. The
     * scopes are common, registration, inventory, event and digest, and a final all entry states
     * that -1 means not yet occurred in the session or not applicable. The
     * step_detector|significant_motion entry also uses pipes inside parentheses to list state
     * values, so splitting that meaning on every pipe would misalign the pairs.
     */
    @NotNull
    public final List<String> getFieldDescriptions() {
        return fieldDescriptions;
    }
}
