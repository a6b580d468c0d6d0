package com.solnevik.yftracker.entity

/**
 * A status the tracker reports to its listener: a code and a message.
 */
open class StatusEntity(val code: Int, var msg: String) {

    /** The status [status] with another message. */
    constructor(status: StatusEntity, msg: String) : this(status.code, msg)

    override fun toString(): String = "StatusEntity(code=$code, msg=$msg)"
}
