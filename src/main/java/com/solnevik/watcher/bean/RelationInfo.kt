/*
 * Holds a related person's profile as nullable strings, with relation and sex as integers.
 */
package com.solnevik.watcher.bean

data class RelationInfo(
        val avatar: String?,
        val av: String?,
        val client: String?,
        val osVersion: String?,
        val nickname: String?,
        val relation: Int,
        val sex: Int
)
