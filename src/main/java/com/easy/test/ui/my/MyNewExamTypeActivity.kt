/*
 * Lets the user pick an exam type by drilling down a tree of exam directions, then hands the
 * chosen direction back to the calling screen. The direction passed in the intent is shown as the
 * only top-level item, and its children are fetched from the API service at level 2. Tapping a
 * level-2 item fetches level bean.levels + 1 into the third grid. The three inner grid adapters
 * share the activity's directionId, ceUserDirection and seleIndex fields: directionId decides
 * which item is highlighted in every grid, and ceUserDirection is what the next button returns.
 * When the returned direction has isRegion equal to 2, an area screen is opened first and its
 * result is relayed.
 */
package com.easy.test.ui.my

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.app.Preference
import com.easy.test.bean.RtAllUserDirection
import com.easy.test.ui.chat.registerIMUser
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.TiledGridView

class MyNewExamTypeActivity : BaseActivity() {

    /**
     * Backed by Preference under the key "userPid" with an empty default; loginSuccess writes it
     * only while it is still empty.
     */
    var userPid: String by Preference(this, "userPid", "")
    var regionCode: String by Preference(this, "regionCode", "")

    /**
     * Starts as the direction from the intent; taps in the learn and discipline grids replace it,
     * and the next button sends back whatever it holds.
     */
    var ceUserDirection: RtAllUserDirection.CeExamDirection? = null
    /**
     * Assigned in initView before any request goes out; a non-empty level-1 response would replace
     * it with a new adapter.
     */
    lateinit var directionAdapter: GriddirectionAdapter
    /**
     * Created on the first non-empty level-3 response and refilled afterwards, so the discipline
     * grid keeps one adapter instance.
     */
    var disciplineAdapter: GriddisciplineAdapter? = null
    /**
     * Created on the first non-empty level-2 response and refilled afterwards, like
     * disciplineAdapter.
     */
    var learnAdapter: GridlearnAdapter? = null

    /**
     * Stays 0 until a tap in the learn grid sets it to 1; the next button refuses to continue
     * while it is 0.
     */
    var seleIndex = 0
    var threeHave = false
    var levels = 1
    /**
     * Id of the highlighted item; every adapter's getView compares bean.id against it, so a single
     * id drives highlighting across all three grids.
     */
    var directionId = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exam_type_new)
        initView()
    }

    /**
     * Sets the title and wires both click handlers, then seeds the top grid with the passed-in
     * direction and requests its children.
     */
    fun initView() {

        findViewById<TextView>(R.id.id_foo_text).text = "我的报考类型"

        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { onClickListener(it.id) }
        findViewById<Button>(R.id.btn_next_type).setOnClickListener { onClickListener(it.id) }

        // The !! uses below make the activity throw if it is started without a "ceUserDirection"
        // extra of this type; levels is then fixed at 2 for the first request.
        ceUserDirection = intent.getSerializableExtra("ceUserDirection") as RtAllUserDirection.CeExamDirection?
        levels = 2
        directionAdapter = GriddirectionAdapter(this@MyNewExamTypeActivity)
        directionAdapter.addDataAndNotify(ceUserDirection!!)
        findViewById<TiledGridView>(R.id.grid_exam_direction).adapter = directionAdapter
        directionId = ceUserDirection!!.id

        // The response fills the learn grid, or hides both lower sections if the list is empty.
        ExamDirectiongetList(ceUserDirection!!.id,levels)
    }

    /**
     * Both the back icon and the next button pass their view id here, so one when block handles
     * them.
     */
    fun onClickListener(i: Int) {

        when (i) {
            R.id.id_left_back ->{
                finish()
            }
            R.id.btn_next_type -> {
                if (seleIndex == 0 ){
                    toast("请选择完整的报考类型")
                    return
                }
                // isRegion == 2 routes through MyExamAreaActivity with request code 1, which
                // onActivityResult matches; any other value returns the current direction at once
                // with RESULT_OK.
                if (ceUserDirection!!.isRegion == 2){
                    val intent = Intent(this@MyNewExamTypeActivity, MyExamAreaActivity::class.java)
                    intent.putExtra("ceUserDirection", ceUserDirection)
                    startActivityForResult(intent,1)
                }else{
                    val intent = Intent()
                    intent.putExtra("ceUserDirection", ceUserDirection)
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }

            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK reply is relayed. If data is null, the returned extra is
        // null.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The area screen's direction is forwarded as is; the ceUserDirection field is left
            // unchanged.
            val direction = data?.getSerializableExtra("ceUserDirection") as RtAllUserDirection.CeExamDirection?
            val intent = Intent()
            intent.putExtra("ceUserDirection", direction)
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
    }

    /**
     * Stores the pid and registers the IM user only on the first call, while userPid is still the
     * empty default; later calls with another pid change nothing.
     */
    fun loginSuccess(loginUserPid:String) {
        if (userPid == "") {
            userPid = loginUserPid
            registerIMUser(userPid)
        }
    }

    /**
     * The levels parameter shadows the field and decides which grid the response fills. For
     * example, levels 2 with an empty list hides both lower sections, while levels 3 with an empty
     * list hides only the discipline section. Errors from the stream go to onError.
     */
    private fun ExamDirectiongetList(directionId:String, levels: Int) {
        ApiFactory.getApiService(this@MyNewExamTypeActivity).ceUserAllDirectiondetail(directionId).compose(RxJavaHelper.attach())
            .subscribe({ t ->
                Log.e("OkHttp", "---onResult:directionId" + directionId + "-------" +levels )
                // Only the code "000000" is treated as carrying data; any other code shows
                // t.resultMsg as a toast.
                if (t.resultCode == "000000") {
                    //说明没有数据
                    if (t.data.ceExamDirectionList.isEmpty()){
                        // Levels other than 2 and 3 fall through here without changing any view.
                        when(levels){
                            2-> {
                                findViewById<TextView>(R.id.exam_learn).visibility = View.GONE
                                findViewById<TiledGridView>(R.id.grid_exam_learn).visibility = View.GONE
                                findViewById<TextView>(R.id.exam_discipline).visibility = View.GONE
                                findViewById<TiledGridView>(R.id.grid_exam_discipline).visibility = View.GONE
                            }
                            3-> {
                                threeHave = false
                                findViewById<TextView>(R.id.exam_discipline).visibility = View.GONE
                                findViewById<TiledGridView>(R.id.grid_exam_discipline).visibility = View.GONE
                            }
                        }
                    }else{  //数据存在
                        when(levels){
                            1->{
                                // Level 1 rebuilds the top adapter rather than refilling it.
                                directionAdapter = GriddirectionAdapter(this@MyNewExamTypeActivity)
                                directionAdapter.addDataAndNotify(t.data.ceExamDirectionList)
                                findViewById<TiledGridView>(R.id.grid_exam_direction).adapter = directionAdapter
                            }
                            2-> {
                                findViewById<TextView>(R.id.exam_learn).visibility = View.VISIBLE
                                findViewById<TiledGridView>(R.id.grid_exam_learn).visibility = View.VISIBLE
                                // Showing a new level-2 list hides the discipline section, so a
                                // third-level list from an earlier branch stays hidden until a
                                // learn item is tapped again.
                                findViewById<TextView>(R.id.exam_discipline).visibility = View.GONE
                                findViewById<TiledGridView>(R.id.grid_exam_discipline).visibility = View.GONE
                                // The first response creates and attaches the adapter; later ones
                                // go through addDataAndNotifyClear on the same instance.
                                if (learnAdapter == null){
                                    learnAdapter = GridlearnAdapter(this@MyNewExamTypeActivity)
                                    learnAdapter!!.addDataAndNotify(t.data.ceExamDirectionList)
                                    findViewById<TiledGridView>(R.id.grid_exam_learn).adapter = learnAdapter
                                }else{
                                    learnAdapter!!.addDataAndNotifyClear(t.data.ceExamDirectionList)
                                }

                            }
                            3-> {
                                findViewById<TextView>(R.id.exam_learn).visibility = View.VISIBLE
                                findViewById<TiledGridView>(R.id.grid_exam_learn).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.exam_discipline).visibility = View.VISIBLE
                                findViewById<TiledGridView>(R.id.grid_exam_discipline).visibility = View.VISIBLE
                                // Set only when level 3 comes back non-empty and cleared when it
                                // comes back empty.
                                threeHave = true
                                if (disciplineAdapter == null){
                                    disciplineAdapter = GriddisciplineAdapter(this@MyNewExamTypeActivity)
                                    disciplineAdapter!!.addDataAndNotify(t.data.ceExamDirectionList)
                                    findViewById<TiledGridView>(R.id.grid_exam_discipline).adapter = disciplineAdapter
                                }else{
                                    disciplineAdapter!!.addDataAndNotifyClear(t.data.ceExamDirectionList)
                                }

                            }
                        }
                    }
                }else{
                    (this@MyNewExamTypeActivity as Context).toast(t.resultMsg)
                }
            }, { t ->
                Log.e("OkHttp", "---onResult: t" + t)
                onError(this, t)
            })

    }

    /**
     * Top grid, which starts with only the passed-in direction. A tap requests the tapped item's
     * children at bean.levels + 1 and highlights it through directionId, but leaves
     * ceUserDirection and seleIndex as they were.
     */
    inner class GriddirectionAdapter(val context: Context) :
        BaseAdapter<RtAllUserDirection.CeExamDirection>(context) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val viewHolder: GriddirectionAdapter.ViewHolder
            var convertView = convertView
            val bean = getItem(position)
            // Standard holder pattern: a fresh view is inflated and its holder stored in the tag,
            // while a recycled view reuses the holder from its tag.
            if (convertView == null) {
                viewHolder = ViewHolder()
                convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_course_type2, null)
                viewHolder.button = convertView.findViewById(R.id.tv_type)
                convertView.tag = viewHolder
            } else {
                viewHolder = convertView.tag as GriddirectionAdapter.ViewHolder
            }
            viewHolder.button!!.text = bean.directionName
            viewHolder.button!!.setOnClickListener {
                // The refresh is requested here, and the redrawn rows read the directionId set two
                // lines below to move the highlight.
                notifyDataSetChanged() //刷新数据
                ExamDirectiongetList(bean.id.toString(), bean.levels + 1)
                directionId = bean.id.toString()
            }

            // The item whose id equals directionId gets the gradient background and main color;
            // every other item, or every item when directionId is empty, is drawn gray with black
            // text.
            if (directionId.isNotEmpty()){
                if (directionId == bean.id) {
                    viewHolder.button!!.setBackgroundResource(R.drawable.gradient_color_18)
                    viewHolder.button!!.setTextColor(ContextCompat.getColor(context, R.color.colorMain))
                } else {
                    viewHolder.button!!.setBackgroundResource(R.drawable.gray_color_18)
                    viewHolder.button!!.setTextColor(ContextCompat.getColor(context, R.color.black))
                }
            }else{
                viewHolder.button!!.setBackgroundResource(R.drawable.gray_color_18)
                viewHolder.button!!.setTextColor(ContextCompat.getColor(context, R.color.black))
            }

            return convertView!!
        }

        /**
         * Holds the tv_type button so recycled rows skip the findViewById lookup.
         */
        inner class ViewHolder {
            lateinit var button: Button

        }
    }

    /**
     * Second-level grid. A tap requests the next level, highlights the item, makes it the current
     * ceUserDirection and sets seleIndex to 1, the only place that lets the next button proceed.
     */
    inner class GridlearnAdapter(val context: Context) :
        BaseAdapter<RtAllUserDirection.CeExamDirection>(context) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val viewHolder: GridlearnAdapter.ViewHolder
            var convertView = convertView
            val bean = getItem(position)
            if (convertView == null) {
                viewHolder = ViewHolder()
                convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_course_type, null)
                viewHolder.button = convertView.findViewById(R.id.tv_type)
                convertView.tag = viewHolder
            } else {
                viewHolder = convertView.tag as GridlearnAdapter.ViewHolder
            }
            viewHolder.button!!.text = bean.directionName
            viewHolder.button!!.setOnClickListener {
                notifyDataSetChanged() //刷新数据
                ExamDirectiongetList(bean.id.toString(), bean.levels + 1)
                directionId = bean.id.toString()
                ceUserDirection = bean
                seleIndex = 1
            }

            // Styling is only applied when directionId is non-empty, using the same match rule as
            // the top grid.
            if (directionId.isNotEmpty()){
                if (directionId == bean.id) {
                    viewHolder.button!!.setBackgroundResource(R.drawable.gradient_color_18)
                    viewHolder.button!!.setTextColor(context.resources.getColor(R.color.colorMain))
                } else {
                    viewHolder.button!!.setBackgroundResource(R.drawable.gray_color_18)
                    viewHolder.button!!.setTextColor(context.resources.getColor(R.color.black))
                }
            }


            return convertView!!
        }

        /**
         * Same holder role as in the top grid, for the item_choose_course_type layout.
         */
        inner class ViewHolder {
            lateinit var button: Button

        }
    }

    /**
     * Third-level grid. A tap only highlights the item and makes it the current ceUserDirection;
     * it makes no request and leaves seleIndex alone, so the next button still depends on an
     * earlier learn-grid tap.
     */
    inner class GriddisciplineAdapter(val context: Context) :
        BaseAdapter<RtAllUserDirection.CeExamDirection>(context) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val viewHolder: GriddisciplineAdapter.ViewHolder
            var convertView = convertView
            val bean = getItem(position)
            if (convertView == null) {
                viewHolder = ViewHolder()
                convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_course_type, null)
                viewHolder.button = convertView.findViewById(R.id.tv_type)
                convertView.tag = viewHolder
            } else {
                viewHolder = convertView.tag as GriddisciplineAdapter.ViewHolder
            }
            viewHolder.button!!.text = bean.directionName
            viewHolder.button!!.setOnClickListener {
                notifyDataSetChanged() //刷新数据
                directionId = bean.id.toString()
                ceUserDirection = bean
            }
            // Matching id gets the gradient background and main color, the rest gray and black;
            // nothing is restyled while directionId is empty.
            if (directionId.isNotEmpty()){
                if (directionId == bean.id) {
                    viewHolder.button!!.setBackgroundResource(R.drawable.gradient_color_18)
                    viewHolder.button!!.setTextColor(ContextCompat.getColor(context, R.color.colorMain))
                } else {
                    viewHolder.button!!.setBackgroundResource(R.drawable.gray_color_18)
                    viewHolder.button!!.setTextColor(ContextCompat.getColor(context, R.color.black))
                }
            }
            return convertView!!
        }

        /**
         * Same holder role as in the other grids.
         */
        inner class ViewHolder {
            lateinit var button: Button

        }
    }

}
