/*
 * Loads the image named by the "imagepath" extra into tvImage through glide2, and finishes the
 * activity when the view called line is tapped.
 */
package com.easy.test.ui.question

import android.app.Activity
import android.os.Bundle
import com.easy.test.databinding.ImageDialogBinding
import com.easy.test.utils.glide2

/**
 * A question's picture, whole screen; a tap closes it. The picture's path comes as "imagepath".
 */
class ImageActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ImageDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvImage.glide2(intent.getStringExtra("imagepath"))
        binding.line.setOnClickListener { finish() }
    }
}
