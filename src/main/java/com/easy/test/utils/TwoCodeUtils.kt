/*
 * createQRImage encodes the content with zxing into a bit matrix and copies it pixel by pixel into
 * an ARGB bitmap. addLogo may then overlay the logo, and the result is compressed to a file; the
 * return value is compress's own result.
 */
package com.easy.test.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.io.FileOutputStream
import java.io.IOException

/**
 * QR codes (zxing core).
 */
object TwoCodeUtils {
    /**
     * Writes the QR code of content, widthPix x heightPix, with logoBm (if any) in its middle, to
     * filePath as a JPEG; false when the content is empty or encoding or writing fails.
     */
    fun createQRImage(content: String?, widthPix: Int, heightPix: Int, logoBm: Bitmap?, filePath: String): Boolean {
        if (content.isNullOrEmpty()) return false
        // Only these two exceptions become false, and a file that can't be opened is an
        // IOException. Other exceptions, such as those for non-positive sizes, propagate to the
        // caller.
        return try {
            // Level H lets the code survive the most damage, which matters because the logo covers
            // its middle; margin 1 keeps a one-module quiet zone.
            val hints = mapOf(
                EncodeHintType.CHARACTER_SET to "utf-8",
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
                EncodeHintType.MARGIN to 1
            )
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints)
            val pixels = IntArray(widthPix * heightPix)
            for (y in 0 until heightPix) {
                for (x in 0 until widthPix) {
                    // Pixels are row-major with stride widthPix, matching setPixels below.
                    pixels[y * widthPix + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            var bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix)
            if (logoBm != null) bitmap = addLogo(bitmap, logoBm)
            FileOutputStream(filePath).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        } catch (e: WriterException) {
            false
        } catch (e: IOException) {
            false
        }
    }

    /**
     * The logo scaled to a fifth of the code's width, drawn at its centre.
     */
    private fun addLogo(src: Bitmap, logo: Bitmap): Bitmap {
        // A 500 px code and a 200 px logo give scale 0.5, so the logo is drawn 100 px wide; its
        // height scales by the same factor.
        val scale = src.width / 5f / logo.width
        val result = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(src, 0f, 0f, null)
        // Scaling about the centre shrinks the logo while keeping its centre on the code's centre.
        canvas.scale(scale, scale, src.width / 2f, src.height / 2f)
        canvas.drawBitmap(logo, (src.width - logo.width) / 2f, (src.height - logo.height) / 2f, null)
        return result
    }
}
