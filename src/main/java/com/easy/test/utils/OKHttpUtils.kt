package com.easy.test.utils

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Blocking file download (callers run it on a worker thread), reporting progress in percent.
 */
object OKHttpUtils {
    private val client = OkHttpClient()

    /**
     * Saves url to path (a file, or a folder that then gets fileName) and reports its absolute path.
     */
    fun downloadFile(url: String, fileName: String, path: String, listener: OnDownloadListener) {
        val target = File(path).let { if (it.isDirectory) File(it, fileName) else it }
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    listener.onDownloadFailed()
                    return
                }
                target.parentFile?.mkdirs()
                val total = body.contentLength()
                var done = 0L
                body.byteStream().use { input ->
                    target.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var n = input.read(buffer)
                        while (n >= 0) {
                            output.write(buffer, 0, n)
                            done += n
                            if (total > 0) listener.onDownloading((done * 100 / total).toInt())
                            n = input.read(buffer)
                        }
                    }
                }
            }
            listener.onDownloadSuccess(target.absolutePath)
        } catch (e: IOException) {
            target.delete()
            listener.onDownloadFailed()
        }
    }

    interface OnDownloadListener {
        fun onDownloadSuccess(result: String)

        fun onDownloading(progress: Int)

        fun onDownloadFailed()
    }
}
