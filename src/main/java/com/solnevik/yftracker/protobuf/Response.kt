package com.solnevik.yftracker.protobuf

import com.google.protobuf.CodedInputStream
import com.google.protobuf.Struct

/**
 * The tracker server's reply: `{ int32 code = 1; string msg = 2; google.protobuf.Struct data = 3; }`.
 */
object Response {

    class ResponseDto(val code: Int, val msg: String, val data: Struct) {
        companion object {
            fun parseFrom(bytes: ByteArray): ResponseDto {
                val input = CodedInputStream.newInstance(bytes)
                var code = 0
                var msg = ""
                var data = Struct.getDefaultInstance()
                while (true) {
                    val tag = input.readTag()
                    if (tag == 0) break
                    when (tag ushr 3) {
                        1 -> code = input.readInt32()
                        2 -> msg = input.readString()
                        3 -> data = Struct.parseFrom(input.readBytes())
                        else -> input.skipField(tag)
                    }
                }
                return ResponseDto(code, msg, data)
            }
        }
    }
}
