/*
 * Wraps a list of Avatar records so they travel as one value.
 */
package com.solnevik.watcher.bean

data class AvatarList(val list:List<Avatar>)
