/*
 * Shows a grouped, fully expanded city picker and records the tapped city in AppContext before
 * closing. The city groups come from AppContext's cache when present; otherwise loadCitys fetches
 * them, and showData buckets them by first pinyin letter, caches them and builds the adapter. The
 * letter strip (AssortView) jumps to a group and shows the touched letter in a centered popup. A
 * pick, or a result of 200 from SearchCityActivity, ends the screen. findViews must run before any
 * adapter is built, because it fills group.
 */
package com.easy.test.ui.citys

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.AppContext
import com.easy.test.app.BaseActivity
import com.easy.test.bean.CityList
import com.easy.test.utils.FirstPinYinHelper
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.AssortView
import java.util.Arrays

class CityListActivity : BaseActivity() {
    private var adapter: CityAdapter? = null
    private var addressList: ExpandableListView? = null
    private var group: List<String>? = null
    /**
     * Outer index matches the position in group: 0 holds the single nationwide entry, 1 the hot
     * cities, and 2 to 23 the letters A to Z in group's order.
     */
    private var childList: ArrayList<ArrayList<CityList.CityInfo>>? = null
    private var assortView: AssortView? = null
    private var imgBack: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_city)
        findViews()
        // The cached groups were stored by an earlier showData, so when they exist the network
        // request is skipped entirely.
        val cityList = AppContext.instance!!.citys
        if (cityList == null) {
            loadCitys()
        } else {
            childList = cityList
            adapter = CityAdapter(this, group, childList!!)
            addressList!!.setAdapter(adapter)
            // Expanding every group keeps all cities visible as one flat, scrollable list under
            // the letter headers.
            val size = adapter!!.groupCount
            for (i in 0 until size) {
                addressList!!.expandGroup(i)
            }
        }
        addressList!!.setOnChildClickListener(onChildClickListener)

        assortView!!.setOnTouchAssortListener(object : AssortView.OnTouchAssortListener {
            // Created once per listener and reused, so each touch only swaps the text instead of
            // inflating a new layout.
            internal var layoutView = LayoutInflater.from(this@CityListActivity)
                    .inflate(R.layout.alert_dialog_menu_layout, null)
            internal var text = layoutView.findViewById<View>(R.id.content) as TextView
            internal var popupWindow: PopupWindow? = null

            override fun onTouchAssortListener(str: String) {
                // Falls back to the first group when the letter has no group
                var position = 0
                val size = group!!.size
                for (j in 0 until size) {
                    if (str == group!![j]) {
                        position = j
                        break
                    }
                }
                if (position != -1) {
                    addressList!!.setSelectedGroup(position)
                }
                // While the finger stays down the popup already exists and only its text changes;
                // the first touch creates it and shows it centered over the decor view.
                if (popupWindow != null) {
                    text.text = str
                } else {
                    popupWindow = PopupWindow(
                            layoutView,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, false)
                    popupWindow!!.showAtLocation(
                            this@CityListActivity.window.decorView,
                            Gravity.CENTER, 0, 0)
                }
                text.text = str
            }

            // The popup reference is cleared on release so that the next touch creates and shows a
            // fresh popup.
            override fun onTouchAssortUP() {
                if (popupWindow != null)
                    popupWindow!!.dismiss()
                popupWindow = null
            }
        })

        imgBack!!.setOnClickListener { finish() }
    }

    private fun findViews() {
        addressList = findViewById(R.id.addressList)
        assortView = findViewById(R.id.assort)
        imgBack = findViewById(R.id.btn_back)

        // historyCityStr is written by onChildClickListener as "group,child,code,name", so index 3
        // is the city name; for "2,0,code,name" this shows "name".
        val thisCity = AppContext.instance!!.historyCityStr
        if (!TextUtils.isEmpty(thisCity)) {
            findViewById<TextView>(R.id.tvThisCity).text = "您正在看:" + thisCity.split(",")[3]
        }

        // The 24 labels must match the 24 child lists that showData adds, in the same order, for
        // headers and rows to line up; I, O, U and V have no entry.
        group = Arrays.asList("定位", "热门城市",
                "A", "B", "C", "D",
                "E", "F", "G", "H",
                "J", "K", "L", "M",
                "N", "P", "Q", "R",
                "S", "T", "W", "X",
                "Y", "Z")

        findViewById<TextView>(R.id.tvSearch).setOnClickListener {
            // Request code 1 is the one that onActivityResult checks.
            startActivityForResult(Intent(this@CityListActivity, SearchCityActivity::class.java), 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result of 200 from the search screen means a city was chosen there, so this list
        // closes as well.
        if (requestCode == 1 && resultCode == 200) {
            finish()
        }
    }

    private fun loadCitys() {
        ApiFactory.getApiService(this)
                .serachCity("")
                .compose(RxJavaHelper.attach(this@CityListActivity))
                .subscribe({ cityList ->
                    Log.e("X", "XXXXXXXXXXXXXXXX数据源=" + cityList.data.cityList.size)
                    // Only "000000" counts as success; any other code shows the server's message
                    // and leaves the list empty.
                    if (cityList.resultCode == "000000") {
                        showData(cityList.data.hotCityList, cityList.data.cityList)
                    } else {
                        toast(cityList.resultMsg)
                    }
                }, { this@CityListActivity.onError(it) })
    }

    /**
     * Rebuilds childList from scratch on every call, so the old groups are replaced rather than
     * appended to.
     */
    private fun showData(hotCitys: List<CityList.CityInfo>, citys: List<CityList.CityInfo>) {
        childList = ArrayList()
        val quanGuo = ArrayList<CityList.CityInfo>()
        val location = ArrayList<CityList.CityInfo>()
        val main = ArrayList<CityList.CityInfo>()
        // The hot cities are copied into a new list so that adding to main never changes the
        // caller's list.
        main.addAll(hotCitys)
        loadMainData(quanGuo, location, main)
        val as0 = ArrayList<CityList.CityInfo>()
        val bs = ArrayList<CityList.CityInfo>()
        val cs = ArrayList<CityList.CityInfo>()
        val ds = ArrayList<CityList.CityInfo>()
        val es = ArrayList<CityList.CityInfo>()
        val fs = ArrayList<CityList.CityInfo>()
        val gs = ArrayList<CityList.CityInfo>()
        val hs = ArrayList<CityList.CityInfo>()
        val js = ArrayList<CityList.CityInfo>()
        val ks = ArrayList<CityList.CityInfo>()
        val ls = ArrayList<CityList.CityInfo>()
        val ms = ArrayList<CityList.CityInfo>()
        val ns = ArrayList<CityList.CityInfo>()
        val ps = ArrayList<CityList.CityInfo>()
        val qs = ArrayList<CityList.CityInfo>()
        val rs = ArrayList<CityList.CityInfo>()
        val ss = ArrayList<CityList.CityInfo>()
        val ts = ArrayList<CityList.CityInfo>()
        val ws = ArrayList<CityList.CityInfo>()
        val xs = ArrayList<CityList.CityInfo>()
        val ys = ArrayList<CityList.CityInfo>()
        val zs = ArrayList<CityList.CityInfo>()

        // Each city goes into at most one bucket, chosen by the first character that
        // FirstPinYinHelper returns. A city whose character is not one of the 22 letters tested
        // here is left out of every group.
        for (c in citys) {
            val firstPinYin = FirstPinYinHelper.getFirstChar(c.cityName)
            if (firstPinYin == 'A') {
                as0.add(c)
            } else if (firstPinYin == 'B') {
                bs.add(c)
            } else if (firstPinYin == 'C') {
                cs.add(c)
            } else if (firstPinYin == 'D') {
                ds.add(c)
            } else if (firstPinYin == 'E') {
                es.add(c)
            } else if (firstPinYin == 'F') {
                fs.add(c)
            } else if (firstPinYin == 'G') {
                gs.add(c)
            } else if (firstPinYin == 'H') {
                hs.add(c)
            } else if (firstPinYin == 'J') {
                js.add(c)
            } else if (firstPinYin == 'K') {
                ks.add(c)
            } else if (firstPinYin == 'L') {
                ls.add(c)
            } else if (firstPinYin == 'M') {
                ms.add(c)
            } else if (firstPinYin == 'N') {
                ns.add(c)
            } else if (firstPinYin == 'P') {
                ps.add(c)
            } else if (firstPinYin == 'Q') {
                qs.add(c)
            } else if (firstPinYin == 'R') {
                rs.add(c)
            } else if (firstPinYin == 'S') {
                ss.add(c)
            } else if (firstPinYin == 'T') {
                ts.add(c)
            } else if (firstPinYin == 'W') {
                ws.add(c)
            } else if (firstPinYin == 'X') {
                xs.add(c)
            } else if (firstPinYin == 'Y') {
                ys.add(c)
            } else if (firstPinYin == 'Z') {
                zs.add(c)
            }
        }

        // The order of these adds defines the group indexes that onChildClickListener and
        // historyCityStr rely on.
        childList!!.add(quanGuo)
        childList!!.add(main)
        childList!!.add(as0)
        childList!!.add(bs)
        childList!!.add(cs)
        childList!!.add(ds)
        childList!!.add(es)
        childList!!.add(fs)
        childList!!.add(gs)
        childList!!.add(hs)
        childList!!.add(js)
        childList!!.add(ks)
        childList!!.add(ls)
        childList!!.add(ms)
        childList!!.add(ns)
        childList!!.add(ps)
        childList!!.add(qs)
        childList!!.add(rs)
        childList!!.add(ss)
        childList!!.add(ts)
        childList!!.add(ws)
        childList!!.add(xs)
        childList!!.add(ys)
        childList!!.add(zs)
        // Caching here lets later openings of this screen take the onCreate branch that skips the
        // request.
        AppContext.instance!!.citys = childList
        Log.e("XXXXX", "XXXX===XXXXXX==存储时="+ AppContext.instance!!.citys!!.size)
        adapter = CityAdapter(this, group, childList!!)
        addressList!!.setAdapter(adapter)

        val size = adapter!!.groupCount
        for (i in 0 until size) {
            addressList!!.expandGroup(i)
        }
    }

    private fun loadMainData(quanGuo: ArrayList<CityList.CityInfo>, location: ArrayList<CityList.CityInfo>, main: ArrayList<CityList.CityInfo>) {
        // The nationwide entry uses the fixed id "1" and an empty third field.
        quanGuo.add(CityList.CityInfo("1", "全国", ""))
        // This entry takes its id and name from AppContext's cityId and locationCity.
        location.add(CityList.CityInfo(AppContext.instance!!.cityId, AppContext.instance!!.locationCity, ""))
    }

    /**
     * This is a property, so it is already set when onCreate attaches it. It looks up the tapped
     * city by the same group and child positions that the adapter shows.
     */
    var onChildClickListener: ExpandableListView.OnChildClickListener = ExpandableListView.OnChildClickListener { parent, v, groupPosition, childPosition, id ->
        adapter!!.isSelect(groupPosition, childPosition)
        val city = childList!![groupPosition][childPosition].cityName
        val sb = StringBuffer()
        // For example, tapping the first city under A (group 2, child 0) stores "2,0," followed by
        // its code and name.
        sb.append(groupPosition).append(",").append(childPosition).append(",")
        sb.append(childList!![groupPosition][childPosition].cityCode).append(",").append(city)
        AppContext.instance!!.historyCityStr = sb.toString()
        // Closes right after storing the choice, so no result code is sent back to the caller.
        finish()
        // Returning false reports the click as not consumed.
        false
    }
}
