package com.solnevik.watcher.ext

data class ApiResponse<T>(
    var status: Int,
    var msg: String? = "",
    var data: T? = null
){
    /**
     * Only exactly 200 counts; data may still be null.
     */
    fun isSuccess():Boolean{
        return status == 200
    }
}
