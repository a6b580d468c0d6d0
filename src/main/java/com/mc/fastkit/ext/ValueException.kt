package com.mc.fastkit.ext

/**
 * 内部值异常。
 */
class ValueException(message: String = "inner value error") : Exception(message)
