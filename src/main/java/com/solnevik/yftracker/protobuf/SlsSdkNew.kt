package com.solnevik.yftracker.protobuf

import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream

/**
 * The request for an SLS STS token: `{ string appid = 1; bool get_whole = 2; string client = 3;
 * string imei_md5 = 4; string android_md5 = 5; string oaid_md5 = 6; string user_agent = 7;
 * string model = 8; }`.
 */
object SlsSdkNew {

    class SlsSdkNewAuthRequestDto private constructor(
        val appid: String,
        val getWhole: Boolean,
        val client: String,
        val imeiMd5: String,
        val androidMd5: String,
        val oaidMd5: String,
        val userAgent: String,
        val model: String
    ) {
        fun toByteArray(): ByteArray {
            val bytes = ByteArrayOutputStream()
            val out = CodedOutputStream.newInstance(bytes)
            listOf(1 to appid, 3 to client, 4 to imeiMd5, 5 to androidMd5, 6 to oaidMd5, 7 to userAgent, 8 to model)
                .sortedBy { it.first }
                .forEach { (field, value) ->
                    if (field == 3 && getWhole) out.writeBool(2, true)
                    if (value.isNotEmpty()) out.writeString(field, value)
                }
            out.flush()
            return bytes.toByteArray()
        }

        class Builder {
            private var appid = ""
            private var getWhole = false
            private var client = ""
            private var imeiMd5 = ""
            private var androidMd5 = ""
            private var oaidMd5 = ""
            private var userAgent = ""
            private var model = ""

            fun setAppid(value: String?): Builder = apply { appid = value ?: "" }
            fun setGetWhole(value: Boolean): Builder = apply { getWhole = value }
            fun setClient(value: String): Builder = apply { client = value }
            fun setImeiMd5(value: String): Builder = apply { imeiMd5 = value }
            fun setAndroidMd5(value: String): Builder = apply { androidMd5 = value }
            fun setOaidMd5(value: String): Builder = apply { oaidMd5 = value }
            fun setUserAgent(value: String): Builder = apply { userAgent = value }
            fun setModel(value: String): Builder = apply { model = value }

            fun build() = SlsSdkNewAuthRequestDto(appid, getWhole, client, imeiMd5, androidMd5, oaidMd5, userAgent, model)
        }

        companion object {
            fun newBuilder() = Builder()
        }
    }
}
