/*
 * Null-tolerant helpers for the local file system: type checks, recursive listing and sizing,
 * create, rename, delete, copy and move of files and folder trees, plus MIME lookup, size
 * formatting and media scanning. Most operations take a nullable File or a path string, and the
 * string overloads go through toFile, so a null or empty path behaves like a null File. Copying
 * shares copyFile and copyDir with a deleteSource flag. The copy, copyDir and copyFile overloads
 * pass true, which moves data by deleting the source afterwards. The IfAbsent variants pass false,
 * keep the source and treat an existing target file as done. Failures come back as false rather
 * than exceptions, except stream errors during a copy.
 */
package app.util

import android.media.MediaScannerConnection
import android.webkit.MimeTypeMap
import androidx.annotation.IntRange
import com.mc.fastkit.ext.getApp
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileOutputStream

object FileUtils {

    fun getMimeType(file: File?): String? {
        file ?: return null
        // Lookup uses only the lowercased extension, so a.PNG and a.png give the same answer; file
        // contents are never inspected.
        return getMimeType(file.extension.lowercase())
    }

    fun getMimeType(extension: String): String? {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

    fun isDir(file: File?): Boolean {
        if (!exists(file))
            return false

        if (!file!!.isDirectory)
            return false

        return true
    }

    fun isDir(path: String?): Boolean {
        return isDir(toFile(path))
    }

    fun exists(file: File?): Boolean {
        if (file == null)
            return false

        return file.exists()
    }

    fun isFile(file: File?): Boolean {
        if (!exists(file))
            return false

        if (!file!!.isFile)
            return false

        return true
    }

    fun isFile(path: String?): Boolean {
        return isFile(toFile(path))
    }

    fun listFiles(dir: File?, filter: FileFilter? = null): List<File> {
        val list = ArrayList<File>()
        // Walks the tree depth first and returns only regular files. Directories are always
        // descended into, and the filter is tested only on files: a .txt filter over a/x.txt and
        // a/b/y.txt returns both files. A missing dir, a non-directory, or a listing that returns
        // null gives an empty list.
        if (!isDir(dir)) return list
        dir!!.listFiles()?.forEach {
            if (it.isDirectory)
                list.addAll(listFiles(it, filter))
            else {
                if (!it.isFile)
                    return@forEach
                if (filter != null && !filter.accept(it))
                    return@forEach
                list.add(it)
            }
        }
        return list
    }

    /**
     * 复制文件或文件夹，完成后删除源文件
     */
    fun copy(source: File?, target: File?): Boolean {
        // Anything that is not a directory, including a missing path, goes to copyFile, which
        // rejects a missing source.
        source ?: return false
        if (source.isDirectory)
            return copyDir(source, target)
        else
            return copyFile(source, target)
    }

    fun copyDir(source: File?, target: File?): Boolean {
        return copyDir(source, target, true)
    }

    fun copyDir(source: File?, target: String?): Boolean {
        return copyDir(source, toFile(target))
    }

    fun copyFile(source: File?, target: File?): Boolean {
        return copyFile(source, target, true)
    }

    fun copyFile(source: File?, target: String?): Boolean {
        return copyFile(source, toFile(target))
    }

    fun scanMedia(file: File?) {
        if (file == null) return
        if (file.exists()) {
            // Asks the system media scanner to index the path using the application context from
            // getApp; no MIME type or completion callback is passed.
            MediaScannerConnection.scanFile(getApp(), arrayOf(file.path), null, null)
        }
    }

    fun scanMedia(path: String?) {
        scanMedia(toFile(path))
    }

    fun rename(file: File?, to: String?): Boolean {
        if (!exists(file)) return false
        if (to.isNullOrEmpty()) return false
        // An unchanged name counts as success with nothing done on disk. The new file keeps the
        // same parent folder, and an existing entry with the new name blocks the rename.
        if (file!!.name == to) return true
        val new = File("${file.parent}/$to")
        if (new.exists()) return false
        if (file.renameTo(new)) return true
        return false
    }

    fun rename(path: String?, to: String?): Boolean {
        return rename(toFile(path), to)
    }

    /**
     * 根据byte数获取文件大小
     *
     * @param size 文件大小
     * @param precision 精确度
     */
    fun formatSize(size: Long, @IntRange(from = 1, to = 10) precision: Int = 3): String {
        // Negative sizes return early. Otherwise the unit is the largest power of 1024 not above
        // size: with precision 3, 1536 gives 1.500KB and 1023 gives 1023.000B. String.format uses
        // the default locale, so the decimal separator can vary.
        if (size < 0)
            return "0KB"
        if (size < 1024) {//0~1023byte
            return String.format("%." + precision + "fB", size.toDouble())
        } else if (size < 1024 * 1024) {//1K~1023k
            return String.format("%." + precision + "fKB", size / 1024.toDouble())
        } else if (size < 1024 * 1024 * 1024) {//1M~1023M
            return String.format("%." + precision + "fMB", size / (1024 * 1024).toDouble())
        } else {//1G或1G以上
            return String.format("%." + precision + "fGB", size / (1024 * 1024 * 1024).toDouble())
        }
    }

    fun copyIfAbsent(source: File?, target: File?): Boolean {
        // Same dispatch as copy but with deleteSource false: the source stays, and existing target
        // files are kept and counted as copied.
        source ?: return false// 源文件为null
        if (source.isDirectory)
            return copyDirIfAbsent(source, target)
        else
            return copyFileIfAbsent(source, target)
    }

    fun copyDirIfAbsent(source: File?, target: File?): Boolean {
        return copyDir(source, target, false)
    }

    fun copyDirIfAbsent(source: File?, target: String?): Boolean {
        return copyDirIfAbsent(source, toFile(target))
    }

    fun copyFileIfAbsent(source: File?, target: File?): Boolean {
        return copyFile(source, target, false)
    }

    fun copyFileIfAbsent(source: File?, target: String?): Boolean {
        return copyFileIfAbsent(source, toFile(target))
    }

    fun delete(file: File?): Boolean {
        file ?: return false
        if (file.isDirectory)
            return deleteDir(file)
        else
            return deleteFile(file)
    }

    fun copyDir(source: File?, target: File?, deleteSource: Boolean): Boolean {
        source ?: return false
        target ?: return false// 拷贝路径为null
        // Rejects a target at or below the source path, so a folder is never copied
        // into itself, e.g. source /a/b with target /a/b/c.
        if (target.startsWith(source)) return false// 拷贝路径为源文件夹的子路径
        // Rebuilds the source tree under target depth first and stops at the first child that
        // fails, which can leave a partial copy. In move mode each file is deleted as it is
        // copied. deleteDir then clears what remains, leaving the emptied source folder in place
        // because deleteSelf defaults to false.
        if (!isDir(source)) return false
        if (!ensureDir(target)) return false// 创建目标文件夹失败
        source.listFiles()?.forEach {
            // Each target child keeps the source child's name.
            val targetFile = File(target.path + "/${it.name}")
            if (it.isFile) {// 子项是文件
                if (!copyFile(it, targetFile, deleteSource)) return false
            } else {
                if (!copyDir(it, targetFile, deleteSource)) return false
            }
        }
        // 删除源文件夹中的内容
        if (deleteSource && !deleteDir(source)) return false
        return true
    }

    fun copyFile(source: File?, target: File?, deleteSource: Boolean): Boolean {
        source ?: return false
        target ?: return false// 拷贝路径为null
        // File equality compares path strings, so two different spellings of the same file are not
        // caught here.
        if (source == target) return false //路径相同
        if (!source.exists() || !source.isFile) return false// 拷贝文件不存在

        // 已存在
        if (target.exists()) return !deleteSource

        // 创建不成功
        if (!createFile(target))
            return false

        // Both streams are closed by use even if the copy throws; IO exceptions here are not
        // caught and reach the caller.
        FileInputStream(source).use { input ->
            FileOutputStream(target).use { output -> input.copyTo(output) }
        }
        if (deleteSource) {
            if (!deleteFile(source))
                return false
        }
        return true
    }

    fun ensureDir(dir: File?): Boolean {
        if (dir == null) return false
        // An existing path succeeds only if it is already a directory; mkdirs also creates missing
        // parents.
        if (exists(dir)) return dir.isDirectory
        if (!dir.mkdirs()) return false
        return true
    }

    fun ensureDir(path: String?) : Boolean {
        return ensureDir(toFile(path))
    }

    fun createFile(file: File?): Boolean {
        if (file == null) return false
        // An existing regular file is accepted as is and an existing directory is refused;
        // exceptions from creation are printed and reported as false.
        if (file.exists()) return file.isFile
        if (!ensureDir(file.parentFile)) return false
        try {
            return file.createNewFile()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun createFile(path: String?): Boolean {
        return createFile(toFile(path))
    }

    fun recreateFile(file: File?): Boolean {
        file ?: return false
        // A non-empty directory cannot be deleted this way, so it makes the call return false.
        if (file.exists() && !file.delete()) return false
        if (!ensureDir(file.parentFile)) return false
        try {
            return file.createNewFile()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun recreateFile(path: String?): Boolean {
        return recreateFile(toFile(path))
    }

    /**
     * [deleteSelf] 删除路径自身
     */
    fun deleteDir(dir: File?, deleteSelf: Boolean = false): Boolean {
        dir ?: return false
        // Nested subfolders are always removed along with their contents; only the top folder is
        // kept unless deleteSelf is true. The walk stops at the first failure and leaves whatever
        // was already deleted gone.
        if (!dir.exists()) return true// 文件夹不存在
        if (!dir.isDirectory) return false// 不是文件夹
        dir.listFiles()?.forEach {
            if (it.isFile) {
                if (!it.delete()) return false// 删除文件失败
            } else if (it.isDirectory) {
                if (!deleteDir(it, true)) return false// 递归删除文件夹失败
            }
        }
        return !deleteSelf || dir.delete()
    }

    fun deleteDir(path: String?, deleteSelf: Boolean = false): Boolean {
        return deleteDir(toFile(path), deleteSelf)
    }

    fun deleteFile(file: File?): Boolean {
        file ?: return false
        if (!file.exists()) return true// 文件不存在
        if (!file.isFile) return false
        return file.delete()
    }

    fun deleteFile(path: String?): Boolean {
        return deleteFile(toFile(path))
    }

    fun deleteFiltered(dir: File?, filter: FileFilter): Boolean {
        dir ?: return false
        if (!dir.exists()) return true// 文件夹不存在
        if (!dir.isDirectory) return false// 不是文件夹
        dir.listFiles()?.forEach {
            // 未通过过滤
            if (!filter.accept(it)) return@forEach
            // 删除文件
            if (it.isFile) {
                if (!it.delete()) return false// 删除文件失败
            }
            // 递归删除文件夹
            else if (it.isDirectory) {
                if (!deleteDir(it)) return false// 递归删除文件夹失败
            }
        }
        return true
    }

    fun deleteFiltered(path: String?, filter: FileFilter): Boolean {
        return deleteFiltered(toFile(path), filter)
    }

    fun toFile(path: String?): File? {
        // Null and empty strings both become null, which every path overload then handles like a
        // null File.
        if (path.isNullOrEmpty()) return null
        return File(path)
    }

    fun getFileSize(file: File?): Long {
        if (!exists(file)) {
            return 0L
        }
        if (file!!.isFile) {
            return file.length()
        }
        if (file.isDirectory) {
            // A folder's size is the sum of the lengths of the regular files that listFiles finds
            // recursively; folder entries add nothing themselves.
            return listFiles(file).sumOf { it.length() }
        }
        // Reached only for a path that exists but is neither a regular file nor a directory.
        return -1L
    }

    fun getFormattedSize(file: File?): String {
        return formatSize(getFileSize(file))
    }
}
