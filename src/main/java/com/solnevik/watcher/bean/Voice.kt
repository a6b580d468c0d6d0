/*
 * Voice entry whose isCustom, localUri and duration stay mutable after construction.
 */
package com.solnevik.watcher.bean

data class Voice(
        val id: Int,
        val voice: String,
        val title: String,
        val cover: String,
        val sort: Int,
        val status: Int,
        var isCustom: Boolean = false,
        var localUri: String? = null,
        var duration: Int? = null,
) {
    /**
     * Each getter builds a new placeholder Voice on every access, and ids 100 and 101 tell them
     * apart.
     */
    companion object {
        val addItem: Voice get() = Voice(100,"","","",0,0,false)
        val uploadItem: Voice get() = Voice(101,"","","",0,0,false)
    }
}
