package storage

import android.content.Context
import java.io.File

/**
 * Directories the app writes its own files to.
 */
object PathProvider {

    /** Where edited and cropped images are written; created when missing. */
    fun getOutputDir(context: Context): String {
        val dir = File(context.externalCacheDir ?: context.cacheDir, "picture_output")
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }
}
