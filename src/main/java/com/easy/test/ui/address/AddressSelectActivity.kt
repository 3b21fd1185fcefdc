/*
 * Shows a full-width screen anchored to the bottom of the window, with three linked wheels for
 * picking a province, a city and a district, and returns the picks to the caller. All data comes
 * from one region-list request keyed by a parent region code. The first request uses an empty
 * code, and each response fills the wheel that `code` named when the request was sent. Every wheel
 * change goes through `onChanged`, which records the pick and requests the next level's children.
 * A province pick therefore cascades to its cities, then to the first city's districts.
 */
package com.easy.test.ui.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.bean.RtCeRegionList
import com.easy.test.ui.view.wheel.AreaAdapter
import com.easy.test.ui.view.wheel.CitysAdapter
import com.easy.test.ui.view.wheel.OnWheelChangedListener
import com.easy.test.ui.view.wheel.ProvinceAdapter
import com.easy.test.ui.view.wheel.WheelView
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import kotlinx.android.synthetic.main.activity_address_select.*

class AddressSelectActivity: Activity(), OnWheelChangedListener {
    // Picks which wheel the next region response fills: 0 province, 1 city, 2 district. onChanged
    // sets it before each request, and each response fills the wheel code pointed to when it was requested.
    var code = 0
    // Rebuilt from scratch on each successful response for their level.
    private var provinceAdapter: ProvinceAdapter? = null
    private var citysAdapter: CitysAdapter? = null
    private var areaAdapter: AreaAdapter? = null

    lateinit var provinceList: ArrayList<RtCeRegionList.CeRegion>
    // Current picks, null until a response or wheel change sets them; the confirm button sends
    // them back as they stand.
    private var mCurrentProvince: RtCeRegionList.CeRegion? = null
    private var mCurrentCity: RtCeRegionList.CeRegion? = null
    private var mCurrentDistrict: RtCeRegionList.CeRegion? = null

    // Given empty lists in `loadData` before any request, and replaced by each city or district
    // response; `onChanged` indexes them by wheel position.
    private lateinit var cityData: ArrayList<RtCeRegionList.CeRegion>
    private lateinit var districtData: ArrayList<RtCeRegionList.CeRegion>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_select)
        val window = window
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // 设置显示位置
        window.setGravity(Gravity.BOTTOM)
        window.attributes = lp
        // Together with MATCH_PARENT width and bottom gravity, zero decor padding lets the content
        // span the screen edge to edge.
        window.decorView.setPadding(0, 0, 0, 0)

        initView()
    }

    fun initView(){
        provinceView.visibleItems = 3
        cityView.visibleItems = 3
        districtView.visibleItems = 3

        //事件监听
        provinceView.addChangingListener(this)
        cityView.addChangingListener(this)
        districtView.addChangingListener(this)

        // Only `btn_sure` is handled, so this click passes its id through to the `when` below.
        btn_sure.setOnClickListener {
            onClickListener(it.id)
        }
        loadData()
    }

    fun onClickListener(v: Int){
        when (v) {
            R.id.btn_sure->
                {
                val intent = Intent()
                intent.putExtra("mCurrentProvince", mCurrentProvince)
                intent.putExtra("mCurrentCity", mCurrentCity)
                intent.putExtra("mCurrentDistrict", mCurrentDistrict)

                // The result code is 200, not RESULT_OK (-1), so the caller must test for 200.
                setResult(200,intent)
                finish()
            }
        }
    }

    private fun loadData(){
        provinceList = ArrayList()
        cityData = ArrayList()
        districtData = ArrayList()
        // Sent while `code` is still 0, so this response fills the province wheel.
        RegiongetgetList("")
    }

    private fun RegiongetgetList(regionCode: String) {
        // Example: if the province wheel moves while a district request is pending, `code` becomes
        // 1, but that district response still has `target` 2 and fills the district wheel.
        val target = code
        ApiFactory.getApiService(this).ceRegiongetList(regionCode)
            .compose(RxJavaHelper.attach())
            .subscribe({
                Log.e("OkHttp","---onResult: bean.data" + it.data)
                // Any other result code toasts the server message and leaves every wheel and pick
                // unchanged.
                if (it.resultCode == "000000") {
                    when (target) {
                        0 -> {
                            provinceList = it.data.ceRegionList as ArrayList<RtCeRegionList.CeRegion>
                            provinceAdapter = ProvinceAdapter(this, provinceList)
                            provinceView.viewAdapter = provinceAdapter
                            // The wheel shows the first province without reporting a change, so it
                            // is picked here and its cities are loaded.
                            if (provinceList.size>0) onChanged(provinceView, 0, 0)
                        }
                        1 -> {
                            cityData = it.data.ceRegionList as ArrayList<RtCeRegionList.CeRegion>
                            citysAdapter = CitysAdapter(this, cityData)
                            cityView.viewAdapter = citysAdapter
                            // Preselect the first city and load its districts, or clear it when
                            // this province has none. A wheel already at 0 reports no change.
                            mCurrentCity = if (cityData.size>0){
                                if (cityView.currentItem == 0) onChanged(cityView, 0, 0) else cityView.currentItem = 0
                                cityData[0]
                            } else{
                                null
                            }
                        }
                        2 -> {
                            districtData = it.data.ceRegionList as ArrayList<RtCeRegionList.CeRegion>
                            areaAdapter = AreaAdapter(this, districtData)
                            districtView.viewAdapter = areaAdapter
                            // The first district is recorded directly, since district changes load
                            // nothing further. An empty list clears the pick, so a district from
                            // the previous city is not returned.
                            mCurrentDistrict = if (districtData.size>0){
                                districtView.currentItem = 0
                                districtData[0]
                            } else{
                                null
                            }
                        }
                    }

                } else {
                    toast(this, it.resultMsg)
                }
            }, {
                Log.e("OkHttp","---onResult: t" + it)
                // Failures leave the wheels showing their previous data.
                onError(this, it)
            })
    }

    // Example: moving the province wheel to index 2 sets `code` to 1, records `provinceList[2]`,
    // and requests its cities. That city response then cascades to districts through the city
    // branch.
    override fun onChanged(wheel: WheelView?, oldValue: Int, newValue: Int) {
        if (wheel == provinceView) {
            code = 1
            mCurrentProvince = provinceList[newValue]
            RegiongetgetList(provinceList[newValue].regionCode)
        }
        if (wheel == cityView) {
            code = 2
            mCurrentCity = cityData[newValue]
            RegiongetgetList(cityData[newValue].regionCode)
        }
        if (wheel == districtView) {
            // Picking a district ends the cascade; no request is made.
            mCurrentDistrict = districtData[newValue]
        }
    }
}
