/*
 * Pairs a numeric id with an avatar string as one immutable record.
 */
package com.solnevik.watcher.bean

data class Avatar(val id:Long,val avatar:String)
