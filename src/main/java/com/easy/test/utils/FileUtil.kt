/*
 * Builds a path for a named folder inside the app's external pictures directory; it only computes
 * the path and creates no folder.
 */
package com.easy.test.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.IOException

/**
 * 文件管理类
 *
 */
object FileUtil {

    private var downloadFile: String? = null

    /**
     * 根据文件夹名字  获得文件的完整的路径
     */
    @Throws(IOException::class)
    @JvmStatic
    fun getSdCardDirectory(context: Context, saveDir: String): String {
        val aFile = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val cacheDir = File(aFile, saveDir)
        return cacheDir.path
    }
}
