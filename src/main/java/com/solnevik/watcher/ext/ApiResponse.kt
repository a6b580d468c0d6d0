package com.solnevik.watcher.ext

data class ApiResponse<out T>(
    val status: Int,
    val msg: String? = "",
    val data: T? = null
){
    /**
     * Only exactly 200 counts; data may still be null.
     */
    fun isSuccess():Boolean{
        return status == 200
    }

    /** The same test, for callers that read it as a property. */
    @get:JvmName("isSuccessful")
    val isSuccess: Boolean get() = isSuccess()
}
