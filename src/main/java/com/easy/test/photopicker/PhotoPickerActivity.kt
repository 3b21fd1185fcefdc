/*
 * Launches the system camera or a content picker, turns what comes back into files under
 * cacheDir/photopicker and finishes with a result. onCreate sends one request. onActivityResult
 * collects a camera thumbnail or the picked content URIs and copies each into a new file. It then
 * either cuts the first file or merges the paths with those already selected. Every failure path
 * ends with RESULT_CANCELED and finish.
 */
package com.easy.test.photopicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

/**
 * Has no screen of its own: asks the system camera or album for photos, copies them into the
 * app's cache, cuts the first one when crop is on, and answers as PhotoPicker describes.
 */
class PhotoPickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the request is already with the other app; sending it again would open a
        // second picker.
        if (savedInstanceState != null) return
        val request = if (intent.getBooleanExtra(PhotoPicker.EXTRA_OPEN_CAMERA, false)) {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        } else {
            // Multiple selection only when more than one slot is left: a maximum of 9 with 8
            // already selected allows one photo.
            Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount() - selected().size > 1)
        }
        try {
            startActivityForResult(request, PICK)
        } catch (e: Exception) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != PICK || resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        val photos = ArrayList<String>()
        // A capture request sent without an output file answers with a small Bitmap under "data".
        val thumbnail = data.extras?.get("data") as? Bitmap
        if (thumbnail != null) {
            photos.add(save(thumbnail))
        } else {
            val uris = ArrayList<Uri>()
            val clip = data.clipData
            // Several picked items arrive as ClipData; a single item comes only in data.
            if (clip != null) {
                for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri)
            } else {
                data.data?.let { uris.add(it) }
            }
            // URIs that cannot be opened are dropped, so the list may be shorter than the
            // selection.
            uris.forEach { uri -> copy(uri)?.let { photos.add(it) } }
        }
        if (photos.isEmpty()) {
            setResult(RESULT_CANCELED)
        } else if (intent.getBooleanExtra(PhotoPicker.EXTRA_CROP, false)) {
            // Only the first photo is cut, even when several were picked.
            val cut = crop(photos[0])
            setResult(RESULT_OK, Intent().putExtra(PhotoPicker.KEY_CAMERA_PATH, cut))
        } else {
            val all = ArrayList(selected())
            // Skips duplicates and stops at maxCount: with a maximum of 3, two selected and three
            // picked, only the first new path is added.
            photos.forEach { if (all.size < maxCount() && !all.contains(it)) all.add(it) }
            setResult(RESULT_OK, Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, all))
        }
        finish()
    }

    private fun maxCount(): Int = intent.getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9)

    private fun selected(): List<String> =
        intent.getStringArrayListExtra(PhotoPicker.EXTRA_ORIGINAL_PHOTOS) ?: emptyList()

    private fun newFile(): File {
        val dir = File(cacheDir, "photopicker")
        dir.mkdirs()
        // The counter keeps apart files created within the same millisecond.
        return File(dir, "IMG_" + System.currentTimeMillis() + "_" + (counter++) + ".jpg")
    }

    private fun save(bitmap: Bitmap): String {
        val file = newFile()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.absolutePath
    }

    private fun copy(uri: Uri): String? {
        val input = try {
            contentResolver.openInputStream(uri)
        } catch (e: Exception) {
            null
        } ?: return null
        val file = newFile()
        // Both streams are closed even when the copy throws.
        input.use { i -> FileOutputStream(file).use { o -> i.copyTo(o) } }
        return file.absolutePath
    }

    /**
     * The largest centred part of the photo with the crop's proportions, as a new file; the photo
     * itself if it cannot be decoded.
     */
    private fun crop(path: String): String {
        val bitmap = BitmapFactory.decodeFile(path) ?: return path
        val x = intent.getIntExtra(PhotoPicker.EXTRA_CROP_X, 1).coerceAtLeast(1)
        val y = intent.getIntExtra(PhotoPicker.EXTRA_CROP_Y, 1).coerceAtLeast(1)
        var width = bitmap.width
        // Fits the full width first: 16:9 on a 1000x1000 image gives height 562 and a top offset
        // of 219; 1:2 on 1000x800 overflows, so height becomes 800, width 400 and the left offset
        // 300.
        var height = width * y / x
        if (height > bitmap.height) {
            height = bitmap.height
            width = height * x / y
        }
        // Integer division can round a side to 0; 1:1000 on a 500x400 image gives width 400*1/1000
        // = 0, and the uncut photo is returned.
        if (width <= 0 || height <= 0) return path
        val cut = Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
        return save(cut)
    }

    companion object {
        private const val PICK = 1
        private var counter = 0
    }
}
