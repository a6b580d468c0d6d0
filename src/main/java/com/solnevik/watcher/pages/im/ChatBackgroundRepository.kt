/*
 * Keeps a per-conversation chat background choice (the default, a downloaded official image or a
 * user-imported custom image) in an MMKV store scoped to the cached user id, with the JPEG files
 * under the app's files directory. The official list is fetched through DataProvider and cached as
 * JSON. Each select, import and delete method runs on the IO dispatcher, reads the current
 * selection, saves the new one and only then deletes files the new selection no longer references.
 * loadSelection repairs entries whose files have vanished and saves the repaired form.
 */
package com.solnevik.watcher.pages.im

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.mc.fastkit.ext.app
import com.mc.fastkit.ext.showToast
import com.tencent.mmkv.MMKV
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.im.ChatBackgroundList
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.HttpExceptionHandler
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import session.DataProvider

class ChatBackgroundRepository(
    context: Context,
    conversationId: String,
    type: Int,
) {
    private val appContext = context.applicationContext
    /**
     * Read once at construction, so both the store name and the file directory stay tied to the
     * user id current at that moment.
     */
    private val cacheToken = CacheUtils.userId
    /**
     * For example, type 1 and conversation "abc" give the key "1:abc", so each conversation of
     * each type has its own selection.
     */
    private val selectionKey = "$type:$conversationId"
    private val kvStore = MMKV.mmkvWithID(
        "chat_background_$cacheToken",
        MMKV.MULTI_PROCESS_MODE
    )
    private val backgroundDir = File(appContext.filesDir, "chat_backgrounds/$cacheToken")
    private val gson = Gson()

    /**
     * Gives null when nothing is cached or the stored JSON does not parse.
     */
    fun getOfficialList(): ChatBackgroundList? = runCatching {
        gson.fromJson(kvStore.decodeString("official_list"), ChatBackgroundList::class.java)
    }.getOrNull()

    /**
     * Exceptions are turned into an error response instead of propagating, and only a successful
     * response with data replaces the cached list.
     */
    suspend fun refreshList(): ApiResponse<ChatBackgroundList> {
        // failures of this request are not toasted
        val toast = false
        return runCatching {
            withContext(Dispatchers.IO) {
                DataProvider.accountDao.getChatBackgroundList()
            }.also { result ->
                if (!result.isSuccess() && !HttpExceptionHandler.isToastSuppressed() && toast) {
                    showErrorToast(result)
                }
            }
        }.onFailure(Throwable::printStackTrace).getOrElse {
            if (!HttpExceptionHandler.handleThrowable(it) && toast) {
                showToast(app.getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(it).toResponse()
        }.also { response -> if (response.isSuccess() && response.data != null) kvStore.encode("official_list", gson.toJson(response.data)) }
    }

    suspend fun selectOfficial(id: Long, url: String) {
        withContext(Dispatchers.IO) {
            val current = loadSelection()
            // Picking the official image that is already selected does nothing and skips the
            // download.
            if (current.kind == "official" && current.officialId == id) return@withContext
            // downloadOnly yields a file in Glide's disk cache, which Glide may evict, so the
            // image is copied into the app's own directory.
            val downloadFutureTarget = Glide.with(appContext)
                .downloadOnly()
                .load(url)
                .submit()
            val file = createImageFile()
            try {
                val downloadedFile = downloadFutureTarget.get()
                downloadedFile.copyTo(file, overwrite = false)
                // Decoding only the bounds checks that the copy is a readable image without
                // allocating its pixels; a failed check throws, and the catch below deletes the
                // copy.
                val bounds = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeFile(file.absolutePath, bounds)
                check(bounds.outWidth > 0 && bounds.outHeight > 0)
                // Read again after the download, so the kept custom path and the old official file
                // reflect the stored state at save time.
                val previous = loadSelection()
                saveSelection(
                    Selection(
                        kind = "official",
                        officialId = id,
                        path = file.absolutePath,
                        customPath = previous.customPath,
                    )
                )
                // Deleting after saving means an interruption leaves an orphan file rather than a
                // selection pointing at a deleted file.
                if (previous.kind == "official") File(previous.path).delete()
            } catch (e: Exception) {
                file.delete()
                throw e
            } finally {
                // Runs on both success and failure so the request's resources are always released.
                Glide.with(appContext).clear(downloadFutureTarget)
            }
        }
    }

    suspend fun selectCustom() {
        withContext(Dispatchers.IO) {
            val current = loadSelection()
            // Throws IllegalStateException when no custom image has been imported.
            check(current.customPath.isNotBlank())
            saveSelection(
                Selection(
                    "custom",
                    0L,
                    current.customPath,
                    current.customPath
                )
            )
            if (current.kind == "official") File(current.path).delete()
        }
    }

    suspend fun selectDefault() {
        withContext(Dispatchers.IO) {
            val current = loadSelection()
            // The custom path is kept so the imported image can be selected again later.
            saveSelection(Selection(customPath = current.customPath))
            if (current.kind == "official") File(current.path).delete()
        }
    }

    suspend fun importCustom(path: String) {
        withContext(Dispatchers.IO) {
            val targetFutureTarget = Glide.with(appContext)
                .asBitmap()
                .load(path)
                .submit(1080, 1920)
            try {
                val source = targetFutureTarget.get()
                val file = createImageFile()
                try {
                    file.outputStream().use { output ->
                        check(
                            source.compress(
                                Bitmap.CompressFormat.JPEG,
                                85,
                                output
                            )
                        )
                    }
                    val previous = loadSelection()
                    saveSelection(
                        Selection(
                            kind = "custom",
                            officialId = 0L,
                            path = file.absolutePath,
                            customPath = file.absolutePath,
                        )
                    )
                    // The new file has a fresh random name, so this removes only the replaced
                    // import, never the new one.
                    if (previous.customPath.isNotBlank()) File(previous.customPath).delete()
                    if (previous.kind == "official") File(previous.path).delete()
                } catch (e: Exception) {
                    file.delete()
                    throw e
                }
            } finally {
                Glide.with(appContext).clear(targetFutureTarget)
            }
        }
    }

    suspend fun deleteCustom() {
        withContext(Dispatchers.IO) {
            val current = loadSelection()
            // Unlike selectDefault, this clears the custom path too and drops any official
            // selection.
            saveSelection(Selection())
            if (current.customPath.isNotBlank()) File(current.customPath).delete()
            if (current.kind == "official") File(current.path).delete()
        }
    }

    private fun createImageFile(): File {
        // Fails with IllegalStateException when the directory cannot be created.
        check(backgroundDir.isDirectory || backgroundDir.mkdirs())
        return File(backgroundDir, "${UUID.randomUUID()}.jpg")
    }

    fun loadSelection(): Selection {
        val stored = runCatching {
            gson.fromJson(kvStore.decodeString(selectionKey), Selection::class.java)
        }.getOrNull() ?: Selection()
        // Data class equality means the store is rewritten only when a path was actually dropped.
        return stored.dropMissingFiles().also { normalized ->
            if (normalized != stored) saveSelection(normalized)
        }
    }

    private fun saveSelection(selection: Selection) {
        kvStore.encode(selectionKey, gson.toJson(selection))
    }

    /**
     * path is the file shown now; customPath is the last imported image, kept even while another
     * background is selected.
     */
    data class Selection(
        val kind: String = "default",
        val officialId: Long = 0,
        val path: String = "",
        val customPath: String = "",
    ) {
        // Falls back to the default background when the selected file no longer exists.
        fun dropMissingFiles(fileExists: (String) -> Boolean = { File(it).isFile }): Selection =
            copy(customPath = customPath.takeIf(String::isNotBlank)?.takeIf(fileExists) ?: "").let {
                // For example, kind "official" whose path file is gone, with an existing
                // customPath, becomes kind "default" with that customPath kept; an unknown kind
                // also falls back to default.
                if (kind == "default" || ((kind == "custom" || kind == "official") && path.isNotBlank() && fileExists(path))) it
                else Selection(customPath = it.customPath)
            }
    }
}
