package com.solnevik.watcher.utils

import java.net.URLEncoder

/** URL-encodes this text as UTF-8 (form encoding, so a space becomes "+"). */
fun String.urlEncode(): String = URLEncoder.encode(this, "UTF-8")
