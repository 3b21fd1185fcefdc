/*
 * Builds the Intent that opens PhotoPickerActivity and fixes the request codes and result keys
 * that callers match in onActivityResult. Each builder setter writes one extra into a single
 * Intent and returns the builder for chaining. start reads the crop flag back to choose the
 * request code, so setCrop must be called before start. Extras that are never set fall back to the
 * activity's defaults.
 */
package com.easy.test.photopicker

import android.app.Activity
import android.content.Intent

/**
 * Picks photos: from the camera or the album (PhotoPickerActivity asks the system for them).
 * With crop on, the first photo is cut to cropX:cropY and its path comes back for request
 * CROP_REQUEST_CODE in "CAMEAR_PATH"; otherwise the paths come back for REQUEST_CODE in
 * "SELECTED_PHOTOS" (those already selected first, up to photoCount).
 */
object PhotoPicker {
    /**
     * Request code of an uncropped pick, whose result holds the path list under
     * KEY_SELECTED_PHOTOS.
     */
    const val REQUEST_CODE = 233
    const val CROP_REQUEST_CODE = 101
    const val KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS"
    const val KEY_CAMERA_PATH = "CAMEAR_PATH"

    /**
     * Keys shared with PhotoPickerActivity, which reads them back from its launch Intent.
     */
    internal const val EXTRA_OPEN_CAMERA = "open_camera"
    internal const val EXTRA_MAX_COUNT = "MAX_COUNT"
    internal const val EXTRA_CROP = "crop"
    internal const val EXTRA_CROP_X = "crop_x"
    internal const val EXTRA_CROP_Y = "crop_y"
    internal const val EXTRA_CROP_COLORS = "crop_colors"
    internal const val EXTRA_SHOW_CAMERA = "SHOW_CAMERA"
    internal const val EXTRA_PREVIEW_ENABLED = "PREVIEW_ENABLED"
    internal const val EXTRA_ORIGINAL_PHOTOS = "ORIGINAL_PHOTOS"

    fun builder(): PhotoPickerBuilder = PhotoPickerBuilder()

    class PhotoPickerBuilder {
        // One Intent per builder, so a builder used again after start still carries the earlier
        // extras.
        private val intent = Intent()

        /** take the photo with the camera instead of choosing it */
        fun setOpenCamera(openCamera: Boolean): PhotoPickerBuilder {
            intent.putExtra(EXTRA_OPEN_CAMERA, openCamera)
            return this
        }

        fun setPhotoCount(photoCount: Int): PhotoPickerBuilder {
            // The activity uses 9 when this is unset; the count includes the paths passed to
            // setSelected.
            intent.putExtra(EXTRA_MAX_COUNT, photoCount)
            return this
        }

        fun setCrop(crop: Boolean): PhotoPickerBuilder {
            intent.putExtra(EXTRA_CROP, crop)
            return this
        }

        fun setCropXY(x: Int, y: Int): PhotoPickerBuilder {
            // Read as a proportion: 16 and 9 give a 16:9 cut; the activity raises values below 1
            // to 1.
            intent.putExtra(EXTRA_CROP_X, x)
            intent.putExtra(EXTRA_CROP_Y, y)
            return this
        }

        /** colours (resource ids) of a crop screen; the cut here has none */
        fun setCropColors(toolbarColor: Int, statusBarColor: Int): PhotoPickerBuilder {
            intent.putExtra(EXTRA_CROP_COLORS, intArrayOf(toolbarColor, statusBarColor))
            return this
        }

        fun setShowCamera(showCamera: Boolean): PhotoPickerBuilder {
            intent.putExtra(EXTRA_SHOW_CAMERA, showCamera)
            return this
        }

        fun setPreviewEnabled(previewEnabled: Boolean): PhotoPickerBuilder {
            intent.putExtra(EXTRA_PREVIEW_ENABLED, previewEnabled)
            return this
        }

        fun setSelected(selected: ArrayList<String>?): PhotoPickerBuilder {
            // A null list leaves nothing preselected; these paths come first in the returned list.
            intent.putStringArrayListExtra(EXTRA_ORIGINAL_PHOTOS, selected)
            return this
        }

        fun start(activity: Activity) {
            intent.setClass(activity, PhotoPickerActivity::class.java)
            val crop = intent.getBooleanExtra(EXTRA_CROP, false)
            // The crop flag decides both the request code and the result key the caller must
            // check.
            activity.startActivityForResult(intent, if (crop) CROP_REQUEST_CODE else REQUEST_CODE)
        }
    }
}
