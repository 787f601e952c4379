package com.calmezo.dfw511.shared.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Keeps the images picked or taken for a report or feedback in the app's private "images" folder.
 */
class FileManager(private val context: Context) {

    /**
     * The images folder, created when missing.
     */
    fun getDirectoryLocation(): File = File(context.filesDir, "images").apply { mkdirs() }

    /**
     * Copies the content behind source to destination (a file: Uri); returns destination, or null
     * when the source can't be read or the copy fails.
     */
    fun copyImageFromUri(source: Uri, destination: Uri): Uri? {
        return try {
            val input = context.contentResolver.openInputStream(source) ?: return null
            input.use { FileOutputStream(destination.path ?: return null).use { out -> it.copyTo(out) } }
            destination
        } catch (e: IOException) {
            println("copyImageFromUri: $e")
            null
        }
    }

    /**
     * Writes the bitmap as "<fileName>.jpg" in the images folder; returns its file: Uri, or null
     * when writing fails.
     */
    fun saveImageToFolder(bitmap: Bitmap, fileName: String): Uri? {
        val file = File(getDirectoryLocation(), "$fileName.jpg")
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            Uri.fromFile(file)
        } catch (e: IOException) {
            println("saveImageToFolder: $e")
            null
        }
    }
}
