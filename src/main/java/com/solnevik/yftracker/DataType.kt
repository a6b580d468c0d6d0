package com.solnevik.yftracker

/** The kind of a reported record, as sent in its "#type". */
enum class DataType(val type: String) {
    TRACK("track"),
    USER_SET("user_set"),
    USER_SET_ONCE("user_setOnce"),
    USER_ADD("user_add")
}
