package app.autoreport

/**
 * Analytics event names for taps on the permission list, one per permission item type.
 */
enum class PermissionCode(private val eventPrefix: String) {
    DEFAULT_CODE("permission_item_click");

    fun forType(type: Int): String = "${eventPrefix}_$type"
}
