package com.solnevik.yftracker.protobuf

/** The user part of the activation report. */
data class User(
    var create_time: Long
)
