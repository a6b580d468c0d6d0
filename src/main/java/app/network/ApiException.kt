/*
 * Defines an IOException that carries an optional status code; only the message-and-code
 * constructor sets it, and the other two leave it null.
 */
package app.network

import java.io.IOException

class ApiException : IOException {
    val statusCode: Int?

    constructor(message: String) : super(message) {
        statusCode = null
    }

    constructor(
        message: String,
        statusCode: Int?,
    ) : super(message) {
        this.statusCode = statusCode
    }

    constructor(
        message: String,
        cause: Throwable,
    ) : super(message, cause) {
        statusCode = null
    }
}
