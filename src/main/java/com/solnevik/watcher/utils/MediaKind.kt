package com.solnevik.watcher.utils

/**
 * Kind of a downloaded or shared media file.
 */
enum class MediaKind {
    IMAGE,
    VIDEO,
    AUDIO,
}
