/*
 * Lets the user pick an exam region in two levels and hands it back on the exam direction object
 * it was started with. The top-level list is fetched with an empty code; tapping a cell there
 * records its name and refetches that region's subregions, while a second-level tap writes name
 * and code onto ceUserDirection. An empty regionName is what separates the two levels. Confirming
 * joins both names, saves the code and finishes with RESULT_OK.
 */
package com.easy.test.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.app.Preference
import com.easy.test.bean.RtAllUserDirection
import com.easy.test.bean.RtCeRegionList
import com.easy.test.utils.onError
import com.easy.test.utils.toast

import java.io.Serializable

/**
 * 选择报考地区
 */
class MyExamAreaActivity : BaseActivity() {

    /**
     * Preference-backed properties; of these only regionCode is written here, on confirm.
     */
    var userPid: String by Preference(this,"userPid","")
    var regionCode: String by Preference(this,"regionCode","")
    var twoDirectionId: String by Preference(this,"twoDirectionId","")
    var threeDirectionId: String by Preference(this,"threeDirectionId","")
    var oneDirectionName: String by Preference(this,"oneDirectionName","")

    /**
     * Code of the last tapped cell; getView compares each item's regionCode with it to choose the
     * highlighted style.
     */
    var directionId = ""
    /**
     * Name of the chosen top-level region; empty means the grid still shows the top level.
     */
    var regionName = ""
    var ceUserDirection: RtAllUserDirection.CeExamDirection? = null
    lateinit var areaAdapter: GridareaAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exam_area)
        // The caller must supply this extra, because the cast to a non-null type throws if it is
        // absent.
        ceUserDirection = intent.getSerializableExtra("ceUserDirection") as RtAllUserDirection.CeExamDirection
        // An empty code requests the top-level regions.
        RegiongetgetList("")
        initView()
    }


    fun initView() {
        findViewById<TextView>(R.id.id_foo_text).text = "选择报考地区"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { onClickListener(it.id) }
        findViewById<Button>(R.id.btn_sure_area).setOnClickListener { onClickListener(it.id) }
        findViewById<ImageView>(R.id.clear_area).setOnClickListener { onClickListener(it.id) }
    }


    fun onClickListener(id: Int) {
        when (id) {
            R.id.clear_area -> {
                // ceUserDirection is left as is here, but the next top-level tap blanks its region
                // fields anyway.
                findViewById<LinearLayout>(R.id.line_choose).visibility = View.GONE
                regionName = ""
                directionId = ""
                RegiongetgetList("")
            }
            R.id.btn_sure_area -> {
                // Both levels are required: regionName is set by a top-level tap and
                // ceUserDirection.regionCode only by a subregion tap.
                if (TextUtils.isEmpty(regionName) || TextUtils.isEmpty(ceUserDirection!!.regionCode)) {
                    toast("请选择完整的地区")
                } else {
                    // Prefixes the top-level name shown in text_area, so top "A" and sub "B" give
                    // "A-B".
                    ceUserDirection!!.regionName =
                        findViewById<TextView>(R.id.text_area).text.toString() + "-" + ceUserDirection!!.regionName
                    regionCode = ceUserDirection!!.regionCode
                    val intent = Intent()
                    intent.putExtra("ceUserDirection", ceUserDirection as Serializable)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
            R.id.id_left_back -> finish()
        }
    }




    /**
     * 获取考试地区列表
     */
    private fun RegiongetgetList(regionCode: String) {
        // Each successful response builds a fresh adapter and replaces the grid's adapter, so the
        // previous level's cells disappear.
        ApiFactory.getApiService(this).ceRegiongetList(regionCode)
            .compose(RxJavaHelper.attach())
            .subscribe( { bean ->
                Log.e("OkHttp", "---onResult: bean.data"+bean.data)
                // Only this result code counts as success; any other shows resultMsg as a toast,
                // and a failed request goes to onError.
                if ("000000" == bean.resultCode) {
                    areaAdapter = GridareaAdapter(this)
                    areaAdapter.addDataAndNotify(bean.data.ceRegionList)
                    findViewById<GridView>(R.id.grid_exam_area).adapter = areaAdapter
                } else {
                    toast(bean.resultMsg)
                }
            }, { t ->
                Log.e("OkHttp", "---onResult: t"+t)
                onError(t)
            })
    }


    /**
     * Inner class so its click handlers can read and change the activity's selection fields and
     * views directly.
     */
    inner class GridareaAdapter(val context: Context) :
        BaseAdapter<RtCeRegionList.CeRegion>(context) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val bean = getItem(position)
            var holder: ViewHolder
            // A view is inflated only when none is passed in for reuse, and its TextView is cached
            // in the tag.
            if (convertView == null) {
                holder = ViewHolder()
                convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_course_type, null)
                holder.textView = convertView.findViewById(R.id.tv_type)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
            holder.textView.text = bean.regionName
            holder.textView.setOnClickListener {
                // First-level tap: shows the chosen name, clears any stale subregion on
                // ceUserDirection so confirm is refused until one is picked, and loads this
                // region's children.
                if (TextUtils.isEmpty(regionName)) {
                    findViewById<TextView>(R.id.exam_area).text = "选择报考辖区"
                    findViewById<LinearLayout>(R.id.line_choose).visibility = View.VISIBLE
                    regionName = bean.regionName
                    ceUserDirection!!.regionName = ""
                    ceUserDirection!!.regionCode = ""
                    findViewById<TextView>(R.id.text_area).text = bean.regionName
                    RegiongetgetList(bean.regionCode)
                } else {
                    ceUserDirection!!.regionName = bean.regionName
                    ceUserDirection!!.regionCode = bean.regionCode
                }
                // Set at both levels, then notifyDataSetChanged redraws every cell so only the
                // matching one is highlighted.
                directionId = bean.regionCode
                notifyDataSetChanged()
            }

            if (directionId == bean.regionCode) {
                holder.textView.setBackgroundResource(R.drawable.gradient_color_18)
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.colorMain))
            } else {
                holder.textView.setBackgroundResource(R.drawable.gray_color_18)
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.black))
            }

            return convertView!!
        }

        inner class ViewHolder {
            lateinit var textView: TextView
        }
    }
}
