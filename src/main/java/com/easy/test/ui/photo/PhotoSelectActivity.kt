/*
 * Runs a demo screen whose five buttons open the photo picker or the photo preview with different
 * options, then shows what comes back. Picker and preview results replace selectedPhotos and
 * rebuild a grid of square thumbnails, each about half the screen width. A camera result is loaded
 * into a single ImageView instead. Both preview buttons read selectedPhotos, so they show whatever
 * the last picker or preview result returned, and they show an empty list before any result
 * arrives.
 */
package com.easy.test.ui.photo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import com.bumptech.glide.Glide
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.photopicker.PhotoPicker
import com.easy.test.utils.ScreenRuler
import com.easy.test.widget.TiledGridView
import java.io.File
import java.util.ArrayList
import me.iwf.photopicker.PhotoPreview
import me.iwf.photopicker.event.PhotoOnLongClickManager

class PhotoSelectActivity : BaseActivity() {

    /**
     * Filled only in onActivityResult and read by the two preview buttons, so it holds the photos
     * from the most recent accepted result.
     */
    var selectedPhotos: ArrayList<String> = ArrayList()
    /**
     * A new adapter is built and attached on every accepted result instead of updating the old one
     * in place.
     */
    lateinit var gridAdapter: GridAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_photo)
        initView()
    }

    fun initView() {
        // Every button passes its view id to onClickListener, so a new button needs both a
        // listener here and a matching branch there.
        findViewById<Button>(R.id.btn1).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<Button>(R.id.btn2).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<Button>(R.id.btn3).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<Button>(R.id.btn4).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<Button>(R.id.btn5).setOnClickListener { v -> onClickListener(v.id) }
    }

    fun onClickListener(id: Int) {
        when (id) {
            R.id.btn1 -> {
                // Turns on camera and cropping and leaves photo count and other options at the
                // builder's defaults.
                PhotoPicker.builder()
                        .setOpenCamera(true)
                        .setCrop(true)
                        .start(this)
            }
            R.id.btn2 -> {
                // Allows one photo, skips preview, and crops to a 1:1 square using the app's
                // primary colours for the crop screen.
                PhotoPicker.builder()
                        .setPhotoCount(1)  //modify this to change picker count
                        .setPreviewEnabled(false)
                        .setCrop(true)
                        .setCropXY(1, 1)
                        .setCropColors(R.color.colorPrimary, R.color.colorPrimaryDark)
                        .start(this)
            }
            R.id.btn3 -> {
                // The preselection is an empty list, so no photo starts checked; passing
                // selectedPhotos here would restore earlier picks.
                val list = ArrayList<String>()
                PhotoPicker.builder()
                        .setPhotoCount(6)
                        .setShowCamera(true)
                        .setPreviewEnabled(true)
                        .setSelected(list)   //if you want to show selectd photos before,use this
                        .start(this)
            }
            R.id.btn4 -> {
                // Starts at index 1, which is the second photo in the list.
                PhotoPreview.builder()
                        .setPhotos(selectedPhotos)
                        .setCurrentItem(1)
                        .start(this)
            }
            R.id.btn5 -> {
                // These three labels feed the long-press menu, and the listener below indexes the
                // same list by position, so the order must match.
                val strings = ArrayList<String>()
                strings.add("分享")
                strings.add("保存")
                strings.add("取消")
                // Registered on the singleton before the preview starts; a position outside 0..2
                // would make strings[position] throw.
                PhotoOnLongClickManager.getInstance().setOnLongClickListener(object : PhotoOnLongClickManager.OnLongClickListener {
                    override fun onItemClick(position: Int, PhotoPath: String) {
                        Toast.makeText(this@PhotoSelectActivity, "你点击了：" + strings[position] + "，图片路径：" + PhotoPath, Toast.LENGTH_LONG).show()
                    }
                })
                // Same preview as btn4, with the toolbar hidden and the long-press labels
                // attached.
                PhotoPreview.builder()
                        .setPhotos(selectedPhotos)
                        .setCurrentItem(1)
                        .setShowToolbar(false)
                        .setOnLongClickListData(strings)
                        .start(this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 233: picker result, 666: preview result
        if (resultCode == Activity.RESULT_OK && (requestCode == 233 || requestCode == 666)) {
            // If the intent or its extra is missing, the list is only cleared and the new grid is
            // empty.
            val photos = data?.getStringArrayListExtra("SELECTED_PHOTOS")
            selectedPhotos!!.clear()
            if (photos != null) {
                selectedPhotos!!.addAll(photos)
            }
            gridAdapter = GridAdapter(this@PhotoSelectActivity)
            findViewById<TiledGridView>(R.id.goodGrid).adapter = gridAdapter
            gridAdapter.addDataAndNotify(selectedPhotos)
        }
        // 101: camera result
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            // Throws if the result intent or its CAMEAR_PATH extra is missing; the key must match
            // the sender's spelling exactly.
            Glide.with(applicationContext).load(
                    Uri.fromFile(File(data!!.getStringExtra("CAMEAR_PATH")))).into(
                    findViewById<ImageView>(R.id.imgShow)
            )
        }

    }

    /**
     * Sizes every cell as a square once, at construction, from the screen width.
     */
    class GridAdapter(var context: Context) : BaseAdapter<String>(context) {

        val metrics: DisplayMetrics
        var thisActivity: PhotoSelectActivity
        var width: Int = 0
        var height: Int = 0


        init {
            this.context = context
            // Throws ClassCastException if the adapter is built with any Context other than this
            // activity.
            this.thisActivity = context as PhotoSelectActivity
            this.metrics = context.getResources().getDisplayMetrics()
            // If 40dp comes to 120px on a 1080px-wide screen, each cell is (1080 - 120) / 2 =
            // 480px wide and 480px high.
            this.height = (metrics.widthPixels - ScreenRuler.dp2Px(this.context, 40f)) / 2
            this.width = this.height
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var convertView: View? = convertView
            val holder: ViewHolder
            if (convertView == null) {
                holder = ViewHolder()
                // RelativeLayout.LayoutParams below assume the ImageView's parent in item_grid_img
                // is a RelativeLayout.
                convertView = mInflater.inflate(R.layout.item_grid_img, null)
                holder.goodImg = convertView.findViewById<ImageView>(R.id.imgView)

                val params = RelativeLayout.LayoutParams(this.width, this.height)
                holder.goodImg.layoutParams = params
                convertView.setTag(holder)
            } else {
                // A recycled view already has its size set, so only the image is reloaded.
                holder = convertView.getTag() as ViewHolder
            }
            var url = getItem(position)
            // For example, /storage/emulated/0/DCIM/a.jpg is loaded as /sdcard/DCIM/a.jpg; other
            // paths are used unchanged.
            if (url.contains("/storage/emulated/0")) {
                url = url.replace("/storage/emulated/0", "/sdcard")
                Log.e("123", url)
            }
            Glide.with(context).load(
                    Uri.fromFile(File(url))).into(
                    holder.goodImg
            )
            return convertView!!
        }

        class ViewHolder {
            lateinit var goodImg: ImageView

        }
    }

}
