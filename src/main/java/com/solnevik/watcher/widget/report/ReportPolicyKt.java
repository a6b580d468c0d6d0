package com.solnevik.watcher.widget.report;

import com.solnevik.watcher.bean.ChannelConfig;

import jm.l_2;

public final class ReportPolicyKt {
    @l_2
    public static final FrequentStateFilter.Policy chargeNotifyPolicy(@jm.m_2 ChannelConfig channelConfig) {
        // A null config passes three nulls to create. Each policy reads its own channel's frequent
        // time, frequent count and delay fields.
        return FrequentStateFilter.Policy.Companion.create(channelConfig != null ? channelConfig.getSensChargeNotifyFrequentTime() : null,
                channelConfig != null ? channelConfig.getSensChargeNotifyFrequentTimes() : null,
                channelConfig != null ? channelConfig.getSensChargeNotifyDelay() : null);
    }

    @l_2
    public static final FrequentStateFilter.Policy netNotifyPolicy(@jm.m_2 ChannelConfig channelConfig) {
        return FrequentStateFilter.Policy.Companion.create(channelConfig != null ? channelConfig.getSensNetNotifyFrequentTime() : null,
                channelConfig != null ? channelConfig.getSensNetNotifyFrequentTimes() : null,
                channelConfig != null ? channelConfig.getSensNetNotifyDelay() : null);
    }
}
