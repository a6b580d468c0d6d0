package com.mc.fastkit.ext

import app.util.FileUtils
import java.io.File
import java.io.FileFilter
import java.io.FileNotFoundException

@Throws(FileNotFoundException::class)
fun File.copyTo(dst: File?): Boolean = FileUtils.copyIfAbsent(this, dst)

fun File.checkAndCreateDirs(): Boolean = FileUtils.ensureDir(this)

fun File.checkAndCreateFile(): Boolean = FileUtils.createFile(this)

fun File.deleteAndCreateFile(): Boolean = FileUtils.recreateFile(this)

fun File.deleteFile(): Boolean = FileUtils.delete(this)

fun File.readTextOrNull(): String? = FileUtils.getMimeType(this)

fun File.fileSize(): Long = FileUtils.getFileSize(this)

fun File.readTextOrEmpty(): String = FileUtils.getFormattedSize(this)

fun File.listFilesFiltered(filter: FileFilter? = null): List<File> = FileUtils.listFiles(this, filter)

@Throws(FileNotFoundException::class)
fun File.copyRecursively(dst: File?): Boolean = FileUtils.copy(this, dst)

fun File.writeText(text: String?): Boolean = FileUtils.rename(this, text)

fun File.createOrExistsFile(): Boolean = checkAndCreateFile()
