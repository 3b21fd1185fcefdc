/*
 * Shows a two-column grid of image tiles. One tile, flagged isAdd, is drawn from a resource id,
 * and every other tile loads its path through glide with a placeholder. The activity owns pathList
 * and hands it to GridAdapter. Tile clicks call back into the activity, which either opens
 * selectWay for the add tile or removes the tapped image through removeDate. removeDate rebuilds
 * the adapter from pathList, so the list is the single source of what the grid shows.
 * onActivityResult only logs the outcome for four request codes.
 */
package com.easy.test.ui.my.test

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.app.Preference
import com.easy.test.bean.SelectImgBean
import com.easy.test.utils.ScreenRuler
import com.easy.test.utils.glide
import com.easy.test.widget.AlertDialog
import com.easy.test.widget.TiledGridView

class SelectImgActivity : BaseActivity() {

    lateinit var gridAdapter: GridAdapter
    /**
     * Backs the grid; each time gridAdapter is rebuilt, it is filled from this list.
     */
    var pathList = ArrayList<SelectImgBean>()

    var maxNum = 4
    var userPid by Preference(this, "userPid", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_img)
        initView()
    }
    fun initView(){
        findViewById<TextView>(R.id.id_foo_text).text = "上传图片信息"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener({ v -> onClickListener(v.id) })

        gridAdapter = GridAdapter(this)
        findViewById<TiledGridView>(R.id.goodGrid).adapter = gridAdapter

        // The "add" tile stores its drawable resource id as the path
        pathList.add(SelectImgBean("2131231764", true))
        // The grid starts with only the add tile in it.
        gridAdapter.addDataAndNotify(pathList)
    }
    fun onClickListener(viewId: Int) {
        when (viewId) {
            R.id.id_left_back -> this@SelectImgActivity.finish()

        }
    }

    class GridAdapter(var context: Context) : BaseAdapter<SelectImgBean>(context) {
        /**
         * The cast throws ClassCastException if the adapter is built with any other context, so
         * only SelectImgActivity can create it.
         */
        var thisActivity: SelectImgActivity = context  as SelectImgActivity
        val metrics = context.resources.displayMetrics
        var width = 0
        var height = 0

        init {
            // Half the screen width after subtracting 40 dp; on a 1080-pixel screen where dp2Px
            // returns 120, each tile is (1080 - 120) / 2 = 480 pixels wide, and height copies
            // width to keep tiles square.
            width = (metrics.widthPixels - ScreenRuler.dp2Px(this.context, 40f)) / 2
            height = width
        }

        class ViewHolder {
            lateinit var goodImg: ImageView
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val bean = getItem(position)
            var holder: ViewHolder
            var view: View
            // A recycled view reuses the ViewHolder kept in its tag, so the tile size is set only
            // once per inflated view.
            if (convertView == null) {
                holder = ViewHolder()
                view = this.mInflater.inflate(R.layout.item_grid_img, null)
                holder.goodImg = view.findViewById(R.id.imgView)
                val params = RelativeLayout.LayoutParams(width, height)
                holder.goodImg.layoutParams = params
                view.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
                view = convertView
            }
            if (bean.isAdd) {
                // The add tile's path must parse as an Int, or toInt throws NumberFormatException.
                holder.goodImg.setImageResource(bean.path.toInt())
            } else {
                holder.goodImg.glide(bean.path, R.drawable.morentu_2)
            }

            // The listener is set on every bind, so a recycled view always acts on the bean at its
            // current position.
            view.setOnClickListener({
                if (bean.isAdd) {
                    thisActivity.selectWay(true)
                } else {
                    thisActivity.removeDate(bean)
                }
            })
            return view
        }
    }
    fun removeDate(bean: SelectImgBean){
        pathList.remove(bean)

        // After an image is removed, a fresh add tile is appended when the last entry is not
        // already one.
        if(!pathList[pathList.size-1].isAdd){
            pathList.add(SelectImgBean("2131231764", true))
        }
        // A new adapter is created rather than updating the old one, so the grid is refilled
        // entirely from pathList.
        gridAdapter = GridAdapter(this)
        findViewById<TiledGridView>(R.id.goodGrid).adapter = gridAdapter
        gridAdapter.addDataAndNotify(pathList)

    }

    fun selectWay(isCamera:Boolean){
        // The choice dialog appears only when isCamera is false.
        if(!isCamera){
            AlertDialog(this).builder().setMsg("请选择方式")
                    .setTitle("温馨提示")
                    .setPositiveButton("相机", View.OnClickListener {
                    })
                    .setNegativeButton("相册", View.OnClickListener {
                    })
                    .show()

        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("info","=========requestCode="+requestCode+"==resulyCode="+resultCode)
        // For codes 1002, 1008 and 1003, any result other than RESULT_OK returns early; for 1001
        // it only skips the log.
        if (requestCode == 1002|| requestCode==1008) {
            if (resultCode == Activity.RESULT_OK) {
                Log.e("info","====requestCode==选择照片和拍照")
            } else {
                return
            }
        }
        if(requestCode==1001 ){
            if (resultCode == Activity.RESULT_OK) {
                Log.e("info","====requestCode==剪切")
            }
        }
        if(requestCode==1003 ){
            if (resultCode == Activity.RESULT_OK) {
                Log.e("info","====requestCode==选择拍照")
            }else{
                return
            }
        }
    }
}
