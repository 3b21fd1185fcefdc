/*
 * Shows a paged list of past exam question banks, filtered by direction, region, chosen year and
 * user id, and lets the user pick a year from a wheel picker. onCreate chooses directionId, wires
 * the views and fills the picker with "全部" plus ten years. onResume and each year choice call
 * ceQuestionPastpageFirst, which shows a waiting dialog and reloads page 1. Pull-to-refresh and
 * load-more call ceQuestionPastpage, which then stops the SmartRefreshLayout animations. Both
 * loaders share the page, isRefresh and listAdapter fields, and a refresh clears the adapter
 * before new rows are appended. Row taps open a report or question screen depending on the row's
 * exerciseStatus.
 */
package com.easy.test.ui.question

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.app.Preference
import com.easy.test.bean.RtCeQuestionPastList
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.WaitingDialog
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.citywheel.CityConfig
import com.lljjcoder.style.citylist.Toast.ToastUtils
import com.lljjcoder.style.citypickerview.CityPickerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import java.util.Calendar

class YearsQuestionListActivity : BaseActivity() {
    /**
     * Each of these four properties is delegated to Preference under its key with an empty-string
     * default, and the values are passed to the request unchanged, empty or not.
     */
    var userPid by Preference(this, "userPid", "")
    var twoDirectionId by Preference(this, "twoDirectionId", "")
    var threeDirectionId  by Preference(this, "threeDirectionId", "")
    var regionCode  by Preference(this, "regionCode", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_years_question)
        mCityPickerView.init(this)
        dialog = WaitingDialog(this)
        // threeDirectionId takes priority over twoDirectionId; if both are empty, directionId
        // keeps its "" initializer.
        if (threeDirectionId.isNotEmpty()) {
            directionId = threeDirectionId
        } else if (twoDirectionId.isNotEmpty()) {
            directionId = twoDirectionId
        }
        initView()
        loadYear()
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onCreate, so the first load happens here, and returning from a report
        // or question screen reloads page 1 and replaces the list.
        ceQuestionPastpageFirst(1,true)
    }

    /**
     * Read from the "code" intent extra in initView, with a default of 0; only the value 2 changes
     * the title.
     */
    var code = 0
    lateinit var dialog: WaitingDialog
    var isRefresh:Boolean = false
    lateinit var listAdapter:ListAdapter
    /**
     * Holds the last requested page; load-more pre-increments it, so after page 1 the next request
     * asks for page 2.
     */
    var page = 1
    var pageSize = 10
    var directionId = ""
    var yearNum = ""

    fun initView(){
        findViewById<TextView>(R.id.id_foo_text).text = "历年真题"
        code = intent.getIntExtra("code",0)
        if(code==2){
            findViewById<TextView>(R.id.id_foo_text).text = "新手特训"
        }
        findViewById<TextView>(R.id.id_right_text).text = "全部"
        findViewById<TextView>(R.id.id_right_text).setOnClickListener{ onClickListener(it.id) }
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener{ onClickListener(it.id) }

        listAdapter = ListAdapter(this)
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshHeader(ClassicsHeader(this))
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshFooter(ClassicsFooter(this))
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnRefreshListener {ceQuestionPastpage(1,true)  }
        // ++page moves the field forward before the request; ceQuestionPastpage steps it back if a
        // load-more fails.
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnLoadMoreListener {ceQuestionPastpage(++page,false)  }
    }

    //查询 全部分类历年真题
    private fun ceQuestionPastpageFirst(page:Int , isRefresh:Boolean) {
        // Stored in fields because the async success callback reads this.isRefresh rather than the
        // parameter.
        this.page = page
        this.isRefresh = isRefresh
        dialog.show()
        ApiFactory.getApiService(this).ceQuestionPastpage(directionId,page, pageSize,regionCode,yearNum,userPid)
                .compose(RxJavaHelper.attach())
                .subscribe( { t ->
                    if(dialog.isShowing)
                        dialog.dismiss()
                    // Only resultCode "000000" is handled as success; any other code shows
                    // resultMsg as a toast.
                    if (t.resultCode == "000000") {
                        if (this.isRefresh)
                            // The clear does not notify, but setting the adapter below redraws the
                            // ListView, so a refresh that returns no rows still empties the
                            // screen.
                            listAdapter.clearDataWithoutNotify()
                        if (t.data.ceQuestionPastList.isNotEmpty()) {
                            listAdapter.addDataAndNotify(t.data.ceQuestionPastList)
                        }else {
                            toast("已无更多信息")
                        }
                        // The adapter is attached only after a successful response, so the
                        // ListView stays without an adapter until one arrives.
                        findViewById<ListView>(R.id.list_years_question).adapter = listAdapter
                    } else {
                        toast(t.resultMsg)
                    }
                },{ t ->
                    if(dialog.isShowing)
                        dialog.dismiss()
                    Log.e("OkHttp", "---onResult: t" + t)
                    onError(this,t)
                })
    }

    //查询 全部分类历年真题
    private fun ceQuestionPastpage(page:Int , isRefresh:Boolean) {
        // No waiting dialog here because the refresh header or footer already shows progress, and
        // finishEvent ends it in both callbacks.
        this.page = page
        this.isRefresh = isRefresh
        ApiFactory.getApiService(this).ceQuestionPastpage(directionId,page, pageSize,regionCode,yearNum,userPid)
                .compose(RxJavaHelper.attach())
                .subscribe( { t ->
                    Log.e("OkHttp", "---ceQuestionPastpage" + t.data.ceQuestionPastList)
                    finishEvent()
                    if (t.resultCode == "000000") {
                        if (this.isRefresh)
                            listAdapter.clearDataWithoutNotify()
                        if (t.data.ceQuestionPastList.isNotEmpty()) {
                            listAdapter.addDataAndNotify(t.data.ceQuestionPastList)
                        }else {
                            toast("已无更多信息")
                        }
                    } else {
                        toast(t.resultMsg)
                    }
                },{ t ->
                    if (!isRefresh) this.page = page - 1
                    finishEvent()
                    Log.e("OkHttp", "---onResult: t" + t)
                    onError(this,t)
                })
    }

    fun onClickListener(id:Int) {
        when(id){
            //年份
            R.id.id_right_text->{ wheel() }
            //返回键
            R.id.id_left_back-> finish()
            else ->{
            }
        }
    }

    /**
     * Appends a "全部" entry with an empty id, then one entry per year. If the current year is Y,
     * the entries run Y, Y-1 … Y-9, each with id and name set to the year string.
     */
    fun loadYear(){
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val provinceBeanArrayList = mCityPickerView.cityParseHelper.provinceBeanArrayList
            var bean = ProvinceBean()
            bean.id = ""
            bean.name = "全部"
            bean.cityList = ArrayList()
            provinceBeanArrayList.add(bean)

            for (i in 0..9){
                bean = ProvinceBean()
                bean.id = (year-i).toString()
                bean.name = (year-i).toString()
                bean.cityList = ArrayList()
                provinceBeanArrayList.add(bean)
            }
        // Writes the list back into the picker's parse helper, so the wheel offers these entries
        // instead of regions.
        mCityPickerView.cityParseHelper.setProvinceBeenArray(provinceBeanArrayList)
    }

    /**
     * Built when the activity is constructed; onCreate must call init(this) before loadYear reads
     * its cityParseHelper.
     */
    var mCityPickerView: CityPickerView = CityPickerView()
    private fun wheel() {
        // PRO wheel type, and every entry has an empty cityList, so the picker behaves as a single
        // year column.
        val wheelType = CityConfig.WheelType.PRO

        val cityConfig = CityConfig.Builder()
                .title("请选择年份")
                .setLineColor("#00000000")
                .confirTextColor("#FFFFFF")
                .titleTextColor("#000000")
                .visibleItemsCount(3)
                .province("")
                .city("")
                .district("")
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .setCityWheelType(wheelType)
                .setCustomItemLayout(R.layout.item_city1)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setShowGAT(true)
                .build()

        mCityPickerView.setConfig(cityConfig)
        mCityPickerView.setOnCityItemClickListener(object  : OnCityItemClickListener(){
            override fun onSelected(province: ProvinceBean?, city: CityBean?, district: DistrictBean?) {
                // Choosing "全部" sets yearNum to "", which is sent to the request unchanged.
                yearNum = province!!.id

                findViewById<TextView>(R.id.id_right_text).text = province!!.name
                ceQuestionPastpageFirst(1,true)
            }

            override fun onCancel() {
                ToastUtils.showLongToast(this@YearsQuestionListActivity, "已取消")
            }
        })
        mCityPickerView.showCityPicker()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Accepts a result only for request code 1 with result code 200 and non-null data; the
        // "year" extra is asserted non-null.
        if (requestCode == 1 && resultCode == 200 && data != null) {
            yearNum = data.getStringExtra("year")!!
            findViewById<TextView>(R.id.id_right_text).text = yearNum
            ceQuestionPastpageFirst(1,true)
        }
    }
    /**
     * Both finishes are called because either a refresh or a load-more may be in progress; the
     * 1000 argument delays the close by 1000 ms.
     */
    private fun finishEvent(){
        if(findViewById<SmartRefreshLayout>(R.id.smartRefresh) != null){
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh(1000)
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore(1000)
        }
    }

    /**
     * The constructor casts context to YearsQuestionListActivity, so building this adapter with
     * any other context throws ClassCastException.
     */
    class ListAdapter(context: Context) : BaseAdapter<RtCeQuestionPastList.CeQuestionPastVo>(context) {
        var context:Context = context
        var thisActivity:YearsQuestionListActivity = context as YearsQuestionListActivity
        class ViewHolder {
            lateinit var tvYearsName: TextView
            lateinit var tvYearsPersonNum: TextView
            lateinit var tvYearsState: TextView
            /**
             * Keeps the layout's original status text so that a recycled row which showed "已练习"
             * can be reset for an unpracticed item.
             */
            var defaultState: CharSequence = ""
        }

        override fun getView(position: Int, convertView: View?, arg2: ViewGroup?): View {
            val bean = getItem(position)
            val holder: ViewHolder
            var convertView = convertView
            // Inflates the row and caches its views in the tag only when no recycled view is
            // given; otherwise it reuses the cached holder.
            if (convertView == null) {
                holder = ViewHolder()
                convertView = mInflater.inflate(R.layout.item_years_question, null)
                holder.tvYearsName = convertView.findViewById(R.id.tv_years_name)
                holder.tvYearsPersonNum = convertView.findViewById(R.id.tv_years_person_num)
                holder.tvYearsState = convertView.findViewById(R.id.btn_years_question_state)
                holder.defaultState = holder.tvYearsState.text
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
            holder.tvYearsName.text = bean.bankName
            holder.tvYearsPersonNum.text = "练习人数：${bean.haveExerciseUserCount}人"
            if(bean.exerciseStatus == 1)
                holder.tvYearsState.text = "已练习"
            else
                holder.tvYearsState.text = holder.defaultState
            // The listener is replaced on every bind so it captures the current bean. Status 1
            // opens ResultReportActivity, status 2 opens QuestionActivity, and any other status
            // does nothing.
            convertView!!.setOnClickListener {
                when(bean.exerciseStatus){
                    //已练习
                    1->{
                        var intent = Intent(context, ResultReportActivity::class.java)
                        intent.putExtra("pastId",bean.id)
                        intent.putExtra("type","2")
                        context.startActivity(intent)
                    }
                    //未练习
                    2->{
                        var intent = Intent(context, QuestionActivity::class.java)
                        intent.putExtra("pastId",bean.id)
                        intent.putExtra("questionType","1")
                        intent.putExtra("analysisIsShow",0)
                        intent.putExtra("jumpType","list")
                        context.startActivity(intent)
                    }
                }
            }

            return convertView!!
        }
    }
}
