/*
 * Small helpers: collecting a Flow within a fragment's view lifecycle, formatting and parsing
 * LocalDateTime in the default locale, making random IDs, and copying, naming and deleting content
 * Uris. uriToFile names its cache copy through getFileName.
 */
package com.calmezo.dfw511

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collection is cancelled when the view drops below STARTED and restarts from scratch when it
 * returns, so nothing is delivered while stopped. Call this after the view exists, since
 * viewLifecycleOwner needs it.
 */
fun <T> Fragment.observeAsEvent(
    flow: Flow<T>,
    onEvent: (T) -> Unit
) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { onEvent(it) }
        }
    }
}

fun LocalDateTime.formatDate(format: String): String {
    val formatter = DateTimeFormatter.ofPattern(format, Locale.getDefault())
    return this.format(formatter)
}

/**
 * Any DateTimeParseException yields null, including for a pattern with no time fields, because
 * LocalDateTime needs both a date and a time.
 */
fun String.parseDate(format: String): LocalDateTime? {
    val formatter = DateTimeFormatter.ofPattern(format, Locale.getDefault())
    return try {
        LocalDateTime.parse(this, formatter)
    } catch (e: DateTimeParseException) {
        println("parseDate: $e")
        null
    }
}

/**
 * The receiver text is ignored. Each of the length characters is drawn from the 62-character pool,
 * and a length of 0 gives an empty string.
 */
fun String.generateRandomID(length: Int = 8): String {
    val charPool = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    return (1..length)
        .map { charPool.random() }
        .joinToString("")
}

// Extension function to convert Uri to File
fun Uri.uriToFile(context: Context): File? {
    // Create a temporary file in the app's cache directory
    val fileName = File(getFileName(context)).name
        .takeIf { it.isNotEmpty() && it != "." && it != ".." } ?: "temp_file"
    // Taking only the last path element keeps the copy inside cacheDir, and a later Uri with the
    // same name overwrites it.
    val file = File(context.cacheDir, fileName)

    // Get a temporary file to store the content
    val tempFile = try {
        val contentResolver: ContentResolver = context.contentResolver

        // Open an InputStream from the Uri
        val inputStream: InputStream? = contentResolver.openInputStream(this)

        // Write the InputStream contents into the temp file
        FileOutputStream(file).use { outputStream ->
            inputStream?.use { input ->
                input.copyTo(outputStream)
            }
        }

        // Return the temp file
        file
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    return tempFile
}

// Helper function to get the file name from the Uri
fun Uri.getFileName(context: Context): String {
    val cursor = context.contentResolver.query(this, null, null, null, null)

    // An empty cursor gives "temp_file", while a null cursor falls back to the Uri's last path
    // segment and then to "temp_file".
    return cursor?.use {
        if (it.moveToFirst()) {
            val nameIndex = it.getColumnIndex(android.provider.MediaStore.Images.Media.DISPLAY_NAME)
            it.getString(nameIndex)
        } else {
            "temp_file"
        }
    } ?: this.lastPathSegment ?: "temp_file"
}

/**
 * This is true only when the provider reports deleting at least one row.
 */
fun Uri.deleteImage(context: Context): Boolean {
    return try {
        val resolver: ContentResolver = context.contentResolver
        val rowsDeleted = resolver.delete(this, null, null)
        rowsDeleted > 0
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
