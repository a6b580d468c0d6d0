/*
 * Writes a consistent copy of the tracking database to filesDir/diagnostics and returns it, or
 * null when any IOException or RuntimeException occurs. The copy is built in a .tmp file, first
 * with SQLite VACUUM INTO and, if that fails, by running a full WAL checkpoint and copying the
 * database file. The temporary copy is then opened read-only and queried before it is moved over
 * the previous snapshot. The helpers report failure by throwing, and createSnapshot catches it.
 */
package com.example.locationtrackingdemo.diagnostics

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.location.tracking.TrackingDatabaseHelper
import java.io.File
import java.io.IOException

/** 生成轨迹数据库的诊断快照。 */
internal object DiagnosticsDatabaseSnapshotWriter {

    /** 轨迹数据库文件名。 */
    const val DATABASE_NAME = "location_tracking.sqlite"

    /** 诊断快照所在目录。 */
    const val DIAGNOSTICS_DIR_NAME = "diagnostics"

    @JvmStatic
    fun createSnapshot(context: Context): File? {
        return try {
            val appContext = context.applicationContext
            val outputDir = File(appContext.filesDir, DIAGNOSTICS_DIR_NAME)
            if (!outputDir.isDirectory && !outputDir.mkdirs()) return null
            // 再次确认目录确实存在。
            if (!outputDir.isDirectory) return null

            val finalFile = File(outputDir, DATABASE_NAME)
            val temporaryFile = File(outputDir, "$DATABASE_NAME.tmp")
            // Leftover temporary files from an earlier run are removed first, because VACUUM INTO
            // does not write to a target that exists and is not empty.
            cleanupTempFiles(temporaryFile)

            // The helper is closed in the finally block even when the snapshot step throws.
            val helper = TrackingDatabaseHelper(appContext)
            try {
                val database = helper.writableDatabase
                if (!vacuumInto(database, temporaryFile)) {
                    val databaseFile = appContext.getDatabasePath(DATABASE_NAME)
                    checkpointWalAndCopy(database, databaseFile, temporaryFile)
                }
            } finally {
                helper.close()
            }

            // Verifying before replacing means an unreadable copy leaves any earlier snapshot
            // untouched.
            verifySnapshot(temporaryFile)
            replaceSnapshot(temporaryFile, finalFile)
        } catch (_: IOException) {
            null
        } catch (_: RuntimeException) {
            null
        }
    }

    /** 优先使用 SQLite 原生快照；该方式在同一连接内生成一致、紧凑的数据库副本。 */
    private fun vacuumInto(database: SQLiteDatabase, outputFile: File): Boolean {
        return try {
            // Quotes are doubled to escape them in an SQL string literal, so a path a'b becomes
            // 'a''b'.
            val quotedPath = outputFile.absolutePath.replace("'", "''")
            database.execSQL("VACUUM INTO '$quotedPath'")
            outputFile.isFile && outputFile.length() > 0L
        } catch (_: RuntimeException) {
            // Deleting the partial output lets the copy fallback start clean; if the deletion
            // fails, its IOException goes to createSnapshot and the result is null.
            cleanupTempFiles(outputFile)
            false
        }
    }

    /** 复制失败由调用处捕获。 */
    private fun checkpointWalAndCopy(
        database: SQLiteDatabase,
        databaseFile: File,
        outputFile: File
    ) {
        // A nonzero first column means the checkpoint was blocked, so WAL pages could be missing
        // from the main file.
        database.rawQuery("PRAGMA wal_checkpoint(FULL)", null).use { cursor ->
            if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
                throw IOException("轨迹数据库 WAL 检查点繁忙")
            }
        }
        if (!databaseFile.isFile) throw IOException("轨迹数据库文件不存在")
        // Only the main file is copied; after a full checkpoint the WAL contents are already in
        // it.
        databaseFile.copyTo(outputFile, overwrite = true)
    }

    private fun verifySnapshot(snapshotFile: File) {
        if (!snapshotFile.isFile || snapshotFile.length() == 0L) {
            throw IOException("轨迹数据库快照为空")
        }
        val snapshot = SQLiteDatabase.openDatabase(
            snapshotFile.absolutePath,
            null,
            SQLiteDatabase.OPEN_READONLY
        )
        try {
            // Fails with an SQLite exception if the file is not a database or lacks track_points.
            snapshot.rawQuery("SELECT COUNT(*) FROM track_points", null).use { cursor ->
                if (!cursor.moveToFirst()) throw IOException("轨迹数据库快照无法读取")
            }
        } finally {
            snapshot.close()
        }
    }

    private fun replaceSnapshot(snapshotFile: File, targetFile: File): File {
        // The old file is deleted first because renameTo is not relied on to overwrite an existing
        // target.
        if (targetFile.exists() && !targetFile.delete()) throw IOException("无法替换旧的轨迹数据库快照")
        if (!snapshotFile.renameTo(targetFile)) {
            // A failed rename is handled by copying and then deleting the temporary file and its
            // sidecars.
            snapshotFile.copyTo(targetFile, overwrite = true)
            cleanupTempFiles(snapshotFile)
        }
        return targetFile
    }

    private fun cleanupTempFiles(temporaryFile: File) {
        if (temporaryFile.exists() && !temporaryFile.delete()) {
            throw IOException("无法清理旧的轨迹数据库临时文件")
        }
        // SQLite keeps -wal and -shm files next to a database, and old ones could be paired with a
        // new file of the same name.
        listOf("-wal", "-shm").forEach { suffix ->
            val sidecar = File("${temporaryFile.absolutePath}$suffix")
            if (sidecar.exists() && !sidecar.delete()) throw IOException("无法清理轨迹数据库临时辅助文件")
        }
    }
}
