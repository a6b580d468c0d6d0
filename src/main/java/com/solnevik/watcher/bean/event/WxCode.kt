/*
 * Wraps one code string; as a plain class, instances compare by reference.
 */
package com.solnevik.watcher.bean.event

class WxCode(val code:String)
