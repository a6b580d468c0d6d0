/*
 * Returns the path of a folder named by PERSISTENT_FILE_PATH inside the app's internal files
 * directory, with a trailing slash, creating that folder first if it is absent.
 */
package com.solnevik.yftracker.util

import android.content.Context
import android.util.Log
import java.io.File

object FileUtil {
    private const val PERSISTENT_FILE_PATH = "/yfSdkCache/"
    /**
     * 返回缓存文件目录
     */
    fun getCacheDir(context: Context): File {
        return context.filesDir
    }
    /**
     * 返回数据存储目录
     */
    fun getPersistentFilePath(context: Context): String {
        val file = getCacheDir(context).absolutePath + PERSISTENT_FILE_PATH
        val f = File(file)
        if (f.exists()) {
            Log.e("FileUtil", "getPersistentFilePath: $file")
        }else{
            // mkdir creates only this one level, under filesDir.
            f.mkdir()
        }

        return file
    }
}
