package app.network

import app.location.track.LocationPoint
import java.io.IOException

/**
 * Sends track points to the location backend and returns what it stored.
 */
interface TrackPointUploader {
    @Throws(IOException::class)
    fun upload(points: List<LocationPoint>): UploadReceipt
}
