/*
 * Process-wide crash handler. Calling init on the single instance saves the current default
 * handler and installs this one. On an uncaught exception it writes a timestamped log with app
 * version, OS, vendor, model, CPU ABI and stack trace into an "analysis" folder on external
 * storage. It then passes the throwable to the saved handler, or kills the process if there was
 * none. A crash before init is not logged by this class.
 */
package com.easy.test.app

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Process
import android.util.Log
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date

class DefaultHandler private constructor() : Thread.UncaughtExceptionHandler {
    private lateinit var mContext: Context

    fun init(context: Context) {
        // Saved before replacement so crashes still reach the earlier handler afterwards.
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
        // Keeping the application context avoids holding a shorter-lived context that is passed
        // in.
        mContext = context.applicationContext

    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        // An IOException or a missing package entry while writing is only printed, and the crash
        // still goes on to the chained handler.
        try {
            writeToSDcard(e)
        } catch (e1: IOException) {
            e1.printStackTrace()
        } catch (e1: PackageManager.NameNotFoundException) {
            e1.printStackTrace()
        }

        e.printStackTrace()
        if (mDefaultCrashHandler != null) {
            mDefaultCrashHandler!!.uncaughtException(t, e)
        } else {
            Process.killProcess(Process.myPid())
        }
    }

    @Throws(IOException::class, PackageManager.NameNotFoundException::class)
    private fun writeToSDcard(e: Throwable) {
        // Nothing is written when external storage is not mounted.
        if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
            return
        }
        val path: String = PATH
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val currentTimeMillis = System.currentTimeMillis()
        val time: String = SimpleDateFormat("yyyy-MM-ddHHmmss").format(Date(currentTimeMillis))
        val file = File(path + File.separator + time + ".LOG")
        // FileWriter creates or truncates the file, and names have one-second resolution, so two
        // crashes within the same second leave only the later log.
        val printWriter = PrintWriter(BufferedWriter(FileWriter(file)))
        Log.e("错误日志文件路径", file.absolutePath.toString() + "")
        printWriter.println(time)

        val packageManager: PackageManager = mContext.getPackageManager()
        val packageInfo: PackageInfo = packageManager.getPackageInfo(mContext.getPackageName(),
            PackageManager.GET_ACTIVITIES)
        printWriter.println("App Version:" + packageInfo.versionName + "_" + packageInfo.versionCode)

        printWriter.println("OS version:" + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT)

        printWriter.println("Vendor:" + Build.MANUFACTURER)

        printWriter.println("Model:" + Build.MODEL)

        printWriter.println("CPU ABI:" + Build.CPU_ABI)

        e.printStackTrace(printWriter)
        // Closing flushes the buffered writer; content written before this may otherwise still be
        // held in the buffer.
        printWriter.close()

    }

    companion object {
        private val TAG: String = "DefaultHandler"
        private val DEBUG: Boolean = true
        /**
         * Kept in the companion so the saved handler is shared and outlives any single call.
         */
        private var mDefaultCrashHandler: Thread.UncaughtExceptionHandler? = null
        private val PATH: String = (Environment.getExternalStorageDirectory().getPath() + File.separator
                + "analysis")

        val instance: DefaultHandler = DefaultHandler()

    }
}
