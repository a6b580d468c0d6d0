package app.change

import android.content.Context
import com.solnevik.common.R
import com.solnevik.common.bean.SensBean

/**
 * Builds messages for network and charging change pushes.
 */
object UnstableMessages {

    /**
     * Builds charging push text using the given string lookup.
     */
    fun formatChargingPush(
        bean: SensBean,
        sender: String,
        text: (Int) -> String
    ): String {
        // isCharging() has three outcomes, and null gets its own unknown-state template instead of
        // being folded into not charging.
        val stateRes = when (bean.isCharging()) {
            true -> R.string.charging_unstable_push_charging
            false -> R.string.charging_unstable_push_not_charging
            null -> R.string.charging_unstable_push_unknown
        }

        // The template takes the sender first, then the battery level. A missing battery level is
        // printed as 0.
        return text(stateRes)
            .format(sender, bean.battery ?: 0)
    }

    /**
     * Builds charging push text from the localized charging template.
     */
    fun buildChargingPush(
        context: Context,
        bean: SensBean,
        sender: String
    ): String = formatChargingPush(bean, sender, context::getString)

    /**
     * Builds a status report using the given string lookup; empty if the event type has no title.
     */
    fun formatStatusReport(
        bean: SensBean,
        isChat: Boolean,
        text: (Int) -> String
    ): String {
        val title = formatTitle(bean, text)

        // An empty title means the type is neither 28 nor 29. For those types the whole report is
        // empty rather than a template with blank parts.
        return if (title.isEmpty()) {
            ""
        } else {
            // Both report templates take the title first, then the status line.
            text(if (isChat) R.string.unstable_state_chat_report else R.string.unstable_state_report)
                .format(title, formatStatusLine(bean, text))
        }
    }

    /**
     * Builds a status report from the given sensor payload.
     *
     * @param bean Sensor change event.
     * @param isChat Whether to use the chat report template.
     */
    fun buildStatusReport(
        context: Context,
        bean: SensBean,
        isChat: Boolean = false
    ): String {
        return formatStatusReport(bean, isChat, context::getString)
    }

    /**
     * Builds network push text using the given string lookup.
     */
    fun formatNetworkPush(
        bean: SensBean,
        sender: String,
        text: (Int) -> String
    ): String {
        // The template takes the sender, then the network description shared with the status line.
        return text(R.string.network_unstable_push_title)
            .format(sender, describeNetwork(bean, text))
    }

    /**
     * Builds network push text from the localized network template.
     *
     * @param context Application context for string resources.
     * @param bean Sensor change event.
     * @param sender Sender shown in the message.
     */
    fun buildNetworkPush(
        context: Context,
        bean: SensBean,
        sender: String
    ): String = formatNetworkPush(bean, sender, context::getString)

    /**
     * Builds the status line using the given string lookup.
     */
    fun formatStatusLine(bean: SensBean, text: (Int) -> String): String =
        // 28: network event, 29: charging event
        when (bean.type) {
            28 -> {
                val networkState = describeNetwork(bean, text)

                text(R.string.network_unstable_status).format(networkState)
            }

            29 -> {
                // This uses the status-line wording, which is separate from the push wording in
                // formatChargingPush.
                val stateRes = when (bean.isCharging()) {
                    true -> R.string.unstable_state_charging
                    false -> R.string.unstable_state_not_charging
                    null -> R.string.unstable_state_unknown
                }
                val state = text(stateRes)

                text(R.string.charging_unstable_status).format(state)
            }

            else -> ""
        }

    /**
     * Builds the status line for the given event.
     *
     * @param context Application context for string resources.
     * @param bean Sensor change event.
     */
    fun buildStatusLine(context: Context, bean: SensBean): String =
        formatStatusLine(bean, context::getString)

    /**
     * Returns the report title using the given string lookup.
     */
    fun formatTitle(bean: SensBean, text: (Int) -> String): String =
        // 28: network event, 29: charging event
        when (bean.type) {
            // formatStatusReport checks this title for emptiness. A type added here without a case
            // in formatStatusLine gives a report with an empty status line.
            28 -> text(R.string.network_unstable_title)
            29 -> text(R.string.charging_unstable_title)
            else -> ""
        }

    /**
     * Returns the report title for the given event.
     *
     * @param context Application context for string resources.
     * @param bean Sensor change event.
     */
    fun buildTitle(context: Context, bean: SensBean): String =
        formatTitle(bean, context::getString)

    /**
     * Push text and the status line both use this, so the network is described the same way in
     * each.
     */
    private fun describeNetwork(
        bean: SensBean,
        text: (Int) -> String
    ): String = when (bean.networkType) {
        // 1: Wi-Fi, anything else is reported as cellular
        1 -> {
            val ssid = bean.wifi

            // A null or blank SSID falls back to the plain Wi-Fi text, so an empty name never
            // reaches the template.
            if (ssid.isNullOrBlank()) {
                text(R.string.unstable_state_wifi)
            } else {
                text(R.string.unstable_state_wifi_ssid).format(ssid)
            }
        }

        else -> text(R.string.unstable_state_cellular)
    }
}
