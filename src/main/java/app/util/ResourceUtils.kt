/*
 * Copies bundled assets to the file system and resolves resource names to ids at runtime, using
 * the AssetManager, Resources and package name of `app`.
 */
package app.util

import com.mc.fastkit.ext.app
import java.io.File

object ResourceUtils {


    /**
     * Recurses depth-first. A path whose listing is null or empty is treated as a file and copied,
     * with parent directories created first. Otherwise each child is copied under the matching
     * destination path. An empty assetsFilePath lists the assets root without a leading slash,
     * e.g. child fonts maps to fonts. Exceptions from opening or writing propagate to the caller.
     */
    fun copyAssetsTo(assetsFilePath: String, destFilePath: String): Boolean {
        val subList = app.assets.list(assetsFilePath)
        if (subList.isNullOrEmpty()) {
            val dest = File(destFilePath)
            dest.parentFile?.mkdirs()
            val bytes = app.assets.open(assetsFilePath).readBytes()
            dest.writeBytes(bytes)
            return true
        }
        var flag = true
        for (e in subList) {
            // The non-short-circuit `and` makes every child get copied, even after an earlier one
            // returned false.
            flag = flag and copyAssetsTo(
                    assetsFilePath = assetsFilePath + (if (assetsFilePath.isNotEmpty()) "/" else "") + e,
                    destFilePath = destFilePath + (if (destFilePath.isNotEmpty()) "/" else "") + e)
        }
        return flag
    }

    fun getAnimId(name: String): Int = getResourceId(name, "anim")
    fun getColorId(name: String): Int = getResourceId(name, "color")
    fun getDimenId(name: String): Int = getResourceId(name, "dimen")
    fun getDrawableId(name: String): Int = getResourceId(name, "drawable")
    fun getAnyResId(name: String): Int = getResourceId(name, "")
    /**
     * getIdentifier searches the app's own package and returns 0 when nothing matches. getAnyResId
     * passes an empty type, so its name must carry the type itself, e.g. drawable/icon.
     */
    fun getResourceId(name: String, typeName: String): Int =
            app.resources.getIdentifier(name, typeName, app.packageName)

    fun getLayoutId(name: String): Int = getResourceId(name, "layout")
    fun getMenuId(name: String): Int = getResourceId(name, "menu")
    fun getMipmapId(name: String): Int = getResourceId(name, "mipmap")
    fun getStringId(name: String): Int = getResourceId(name, "string")
    fun getStyleId(name: String): Int = getResourceId(name, "style")

}
