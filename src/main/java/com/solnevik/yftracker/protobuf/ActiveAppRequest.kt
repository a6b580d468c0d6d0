package com.solnevik.yftracker.protobuf

import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream

/**
 * The activation report: `{ string req = 1; }`, the request as JSON text.
 */
object ActiveAppRequest {

    class ReportRequest private constructor(val req: String) {

        fun toByteArray(): ByteArray {
            val bytes = ByteArrayOutputStream()
            val out = CodedOutputStream.newInstance(bytes)
            if (req.isNotEmpty()) out.writeString(1, req)
            out.flush()
            return bytes.toByteArray()
        }

        class Builder {
            private var req = ""

            fun setReq(value: String): Builder = apply { req = value }

            fun build() = ReportRequest(req)
        }

        companion object {
            fun newBuilder() = Builder()
        }
    }
}
