package config

/** Posted when a VIP promotion (pop id [popIdValue]) has been shown and closed or paid. */
data class VipBusinessShownEvent(val popIdValue: Int)
