/*
 * Holds an image's rotation, path and mirror flag as a Parcelable.
 */
package com.solnevik.watcher.bean.camera

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageData(val rotation: Int,
                      val path: String,
                      val mirrorImage: Boolean) : Parcelable {
    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
