/*
 * The MIME type comes from the file extension alone, looked up case-insensitively in TYPES. The
 * intent points at the file through a file: URI and carries that type, so a viewer for it can be
 * chosen.
 */
package com.easy.test.utils

import android.content.Intent
import android.net.Uri
import java.io.File

/**
 * An intent that shows a downloaded document in an app for its type; null for an unknown type
 * or a missing file.
 */
object OpenFileUtil {
    private val TYPES = mapOf(
        "pdf" to "application/pdf",
        "doc" to "application/msword",
        "docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "xls" to "application/vnd.ms-excel",
        "xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "ppt" to "application/vnd.ms-powerpoint",
        "pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "txt" to "text/plain",
        "htm" to "text/html",
        "html" to "text/html",
        "jpg" to "image/*",
        "jpeg" to "image/*",
        "png" to "image/*",
        "gif" to "image/*",
        "bmp" to "image/*",
        "mp3" to "audio/*",
        "wav" to "audio/*",
        "mp4" to "video/*",
        "3gp" to "video/*",
        "apk" to "application/vnd.android.package-archive",
        "zip" to "application/zip"
    )

    fun openFile(filePath: String): Intent? {
        val file = File(filePath)
        if (!file.exists()) return null
        // A name without a dot has an empty extension and gets null; Report.PDF matches pdf.
        val type = TYPES[file.extension.lowercase()] ?: return null
        val intent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK lets the intent be started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(Uri.fromFile(file), type)
        return intent
    }
}
