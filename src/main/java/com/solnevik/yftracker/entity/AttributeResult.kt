package com.solnevik.yftracker.entity

/**
 * The outcome of the app activation report: a status code, its message and the server's data.
 */
class AttributeResult(val code: Int, val msg: String, val data: String?) {

    constructor(status: StatusEntity, msg: String, data: String?) : this(status.code, msg, data)
}
