/*
 * Lets the user search cities by name and pick one from a list. Each edit of the search box sends
 * the trimmed text to the city search API, and only the reply for the newest text fills the
 * ListAdapter. Tapping a row stores the chosen city on the AppContext singleton, sets result 200
 * and closes the activity. The back icon only finishes it.
 */
package com.easy.test.ui.citys

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.AppContext
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.bean.CityList
import com.easy.test.utils.onError
import com.easy.test.utils.toast

class SearchCityActivity : BaseActivity() {
    lateinit var listAdapter: ListAdapter
    lateinit var addressList: ArrayList<CityList.CityInfo>
    /**
     * Text of the most recent request; getAreaList ignores replies for any other text.
     */
    private var latestCityName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_city_select)
        initView()
    }

    fun initView(){
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener {
            onClickListener(it.id)
        }
        listAdapter = ListAdapter(this)
        findViewById<ListView>(R.id.listView).adapter = listAdapter
        //搜索时输入框的监听
        findViewById<EditText>(R.id.editSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Fires on every edit, so each keystroke starts its own request.
            override fun afterTextChanged(s: Editable) {
                Log.i("X输入文字后的状态", findViewById<EditText>(R.id.editSearch).text.toString())
                val cityName = findViewById<EditText>(R.id.editSearch).text.toString().trim()
                getAreaList(cityName)
            }
        })
    }

    fun onClickListener(id: Int) {
        when(id) {
            R.id.id_left_back -> { finish() }
        }
    }

    private fun getAreaList(cityName: String){
        // Replies can arrive out of order. Typing "北" then "北京" sends two calls, and if the "北"
        // reply comes last, its cityName no longer equals latestCityName, so it is dropped instead
        // of overwriting the newer list.
        latestCityName = cityName
        ApiFactory.getApiService(this).serachCity(cityName)
            .compose(RxJavaHelper.attach())
            .subscribe({ result ->
                if (cityName != latestCityName) return@subscribe
                // 数据获取成功
                if (result.resultCode == "000000") {
                    // The old rows are cleared before the new list is added, so results replace
                    // each other rather than pile up; the cast throws ClassCastException if
                    // cityList is not an ArrayList.
                    addressList = result.data.cityList as ArrayList<CityList.CityInfo>
                    listAdapter.clearDataWithoutNotify()
                    listAdapter.addDataAndNotify(addressList)
                } else {
                    toast(result.resultMsg)
                }
            }, { t ->
                onError(this, t)
            })
    }


    class ListAdapter(thisContext: Context) :BaseAdapter<CityList.CityInfo>(thisContext){
        /**
         * The context must be a SearchCityActivity, or this cast throws when the adapter is built.
         */
        var thisActivity: SearchCityActivity = thisContext as SearchCityActivity

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var convertView = convertView
            var holder: ViewHolder
            val bean = getItem(position)
            // A row is inflated only when no recycled view is passed in, and its ViewHolder is
            // kept in the view tag so reused rows skip the findViewById lookups.
            if (convertView == null) {
                holder = ViewHolder()
                convertView = mInflater.inflate(R.layout.item_city, null)
                holder.line = convertView.findViewById<LinearLayout>(R.id.line)
                holder.tvName = convertView.findViewById<TextView>(R.id.tv_name)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }

            holder.tvName.text = bean.cityName
            //暂时保存这个城市
            holder.line.setOnClickListener {
                // Builds four comma-separated fields: cityCode "110100" and cityName "北京" give
                // "0,0,110100,北京". The listener is rebound on every getView, so a recycled row
                // always acts on its current city.
                AppContext.instance!!.historyCityStr = "0,0," + bean.cityCode + "," + bean.cityName
                thisActivity.setResult(200)
                thisActivity.finish()
            }
            return convertView!!
        }
        class ViewHolder {
            lateinit var line: LinearLayout
            lateinit var tvName: TextView
        }
    }
}
