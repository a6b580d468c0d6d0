/*
 * Builds FrequentStateFilter policies for charge and network notifications from a ChannelConfig's
 * frequent-time, frequent-times and delay settings. Each method passes its three settings to
 * Policy.Companion.create in that order.
 */
package com.solnevik.watcher.widget.report;

import com.solnevik.watcher.bean.ChannelConfig;

import org.jetbrains.annotations.NotNull;

public final class ReportPolicyKt {
    @NotNull
    public static final FrequentStateFilter.Policy chargeNotifyPolicy(@org.jetbrains.annotations.Nullable ChannelConfig channelConfig) {
        // A null config sends null for all three arguments to Policy.Companion.create.
        return FrequentStateFilter.Policy.Companion.create(channelConfig != null ? channelConfig.getSensChargeNotifyFrequentTime() : null,
                channelConfig != null ? channelConfig.getSensChargeNotifyFrequentTimes() : null,
                channelConfig != null ? channelConfig.getSensChargeNotifyDelay() : null);
    }

    @NotNull
    public static final FrequentStateFilter.Policy netNotifyPolicy(@org.jetbrains.annotations.Nullable ChannelConfig channelConfig) {
        // Same null handling as chargeNotifyPolicy, using the net settings instead.
        return FrequentStateFilter.Policy.Companion.create(channelConfig != null ? channelConfig.getSensNetNotifyFrequentTime() : null,
                channelConfig != null ? channelConfig.getSensNetNotifyFrequentTimes() : null,
                channelConfig != null ? channelConfig.getSensNetNotifyDelay() : null);
    }
}
