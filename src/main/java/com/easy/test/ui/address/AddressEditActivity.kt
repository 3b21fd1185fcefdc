/*
 * Shows a form that creates a new shipping address or edits an existing one, chosen by the integer
 * extra "code" read in onCreate. In edit mode the form is filled from a serialized address bean
 * passed in the intent. The region fields are chosen with a CityPickerView wheel, which fills the
 * three region beans that both submit methods read. A submit checks the fields, turns them into a
 * CeUserAddressJson, posts it through ApiFactory and, when the reply matches the expected result
 * code, sets result 100 and finishes. onActivityResult offers a second way to fill the same region
 * beans, from the extras of another screen.
 */
package com.easy.test.ui.address

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.android.task.ApiFactory
import com.android.utils.CommonUtils
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.Preference
import com.easy.test.bean.CeUserAddressJson
import com.easy.test.bean.RtCeRegionList
import com.easy.test.bean.RtCeUserAddress
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.google.gson.Gson
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.citywheel.CityConfig
import com.lljjcoder.style.citylist.Toast.ToastUtils
import com.lljjcoder.style.citypickerview.CityPickerView
import okhttp3.RequestBody.Companion.toRequestBody

//address_edit
class AddressEditActivity : BaseActivity() {
    /**
     * Delegated to Preference under the key "userPid" with an empty-string default, and sent as
     * the last-but-one field of every insert or update body.
     */
    var userPid: String by Preference(context = this, name = "userPid", value = "")

    /**
     * The picker must get init and initData here before wheel() can call setConfig and
     * showCityPicker on it.
     */
    var mCityPickerView = CityPickerView()
    /**
     * These three lists are only written by getRegiongetgetList; nothing in this class reads them.
     */
    var provinceList = ArrayList<RtCeRegionList.CeRegion>()
    var cityData = ArrayList<RtCeRegionList.CeRegion>()
    var districtData = ArrayList<RtCeRegionList.CeRegion>()

    //0添加 1修改
    var code = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_edit)

        mCityPickerView.init(this)
        mCityPickerView.initData()
        // A missing extra gives 0, so the screen then runs in add mode.
        code = intent.getIntExtra("code", 0)

        initView()
    }


    fun initView() {
        if (code == 0) {
            findViewById<TextView>(R.id.id_foo_text).text = "新增收货地址"
        } else if (code == 1) {
            findViewById<TextView>(R.id.id_foo_text).text = "修改收货地址"
            // The cast throws if the "bean" extra is missing or of another type, so edit mode
            // needs the caller to pass it.
            addressBean = intent.getSerializableExtra("bean") as RtCeUserAddress.CeUserAddress

            findViewById<EditText>(R.id.editName).setText(addressBean.consigneeName)
            findViewById<EditText>(R.id.editPhone).setText(addressBean.contactPhone)
            findViewById<TextView>(R.id.tvAddress_text).text = addressBean.addressName

            // Rebuilds the region beans from the stored address, so an edit that never opens the
            // picker still has non-null beans for the update's regionCode reads.
            provinceBean = RtCeRegionList.CeRegion(0, "", "", "", "",
                addressBean.province, "", 0)
            cityBean = RtCeRegionList.CeRegion(0,
                "", "", "", "", addressBean.city, "", 0)
            areaBean = RtCeRegionList.CeRegion(0, "", "", "", "",
                addressBean.district, "", 0)

            findViewById<EditText>(R.id.editAddressDetails).setText(addressBean.detailAddress)
        }

        // All three listeners send the view id to onClickListener, which chooses the action.
        findViewById<TextView>(R.id.tvAddress_text).setOnClickListener {
            onClickListener(it.id)
        }
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener {
            onClickListener(it.id)
        }
        findViewById<Button>(R.id.btn_update_sure).setOnClickListener {
            onClickListener(it.id)
        }
    }


    fun onClickListener(id: Int) {
        when (id) {
            R.id.tvAddress_text -> {
                //弹出省市区，
                wheel()
            }
            // Which request the button sends depends only on code; any value other than 0 or 1
            // makes the button do nothing.
            R.id.btn_update_sure -> {
                //update address
                if (code == 0) {
                    ceUserAddressinsert()
                } else if (code == 1) {
                    ceUserAddressupdate()
                }
            }
            R.id.id_left_back -> {
                //返回上一页
                finish()
            }
        }
    }

    /**
     * Set only in edit mode; reading it in add mode throws, and only ceUserAddressupdate reads it.
     */
    lateinit var addressBean: RtCeUserAddress.CeUserAddress
    var provinceBean: RtCeRegionList.CeRegion? = null
    var cityBean: RtCeRegionList.CeRegion? = null
    var areaBean: RtCeRegionList.CeRegion? = null

    /**
     * Builds a new config on each call, with empty starting province, city and district and
     * non-cyclic wheels, then shows the picker. A confirm replaces all three region beans and the
     * address text; a cancel only shows a toast.
     */
    private fun wheel() {
        val cityConfig = CityConfig.Builder()
            .title("请选择所在地区")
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
            .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
            .setCustomItemLayout(R.layout.item_city1)//自定义item 的布局
            .setCustomItemTextViewId(R.id.item_city_name_tv)//自定义item布局里面的textviewid
            .setShowGAT(true)
            .build()
        mCityPickerView.setConfig(cityConfig)
        mCityPickerView.setOnCityItemClickListener(object : OnCityItemClickListener() {
            override fun onSelected(province: ProvinceBean?, city: CityBean?, district: DistrictBean?) {
                // Both province and the city and district below are asserted non-null, so a
                // selection missing any level throws here.
                Log.e("XXXX", "XXXXXXXXXXXXXXX=" + province!!.name)

                provinceBean = RtCeRegionList.CeRegion(0, "", "", "", province.name, province.id, "", 0)
                cityBean = RtCeRegionList.CeRegion(0, "", "", "", city!!.name, city.id, "", 0)
                areaBean = RtCeRegionList.CeRegion(0, "", "", "", district!!.name, district.id, "", 0)

                // The label is the three names joined with no separator, for example a province,
                // city and district shown as one string.
                findViewById<TextView>(R.id.tvAddress_text).text = province.name + city.name + district.name
            }

            override fun onCancel() {
                ToastUtils.showLongToast(this@AddressEditActivity, "已取消")
            }
        })
        mCityPickerView.showCityPicker()
    }

    /**
     * 添加地址接口
     */
    fun ceUserAddressinsert() {
        // Fields are trimmed, so input made only of spaces fails the empty checks below.
        val name = findViewById<EditText>(R.id.editName).text.toString().trim()
        val phone = findViewById<EditText>(R.id.editPhone).text.toString().trim()
        val detail = findViewById<EditText>(R.id.editAddressDetails).text.toString().trim()
        val addressName = findViewById<TextView>(R.id.tvAddress_text).text.toString().trim()
        // The checks run in a fixed order and stop at the first failure, so only one toast shows
        // per tap.
        if (TextUtils.isEmpty(name)) {
            toast("请输入收货人")
            return
        }
        if (TextUtils.isEmpty(phone)) {
            toast("请输入联系电话")
            return
        }
        if (TextUtils.isEmpty(detail)) {
            toast("请输入详细地址")
            return
        }
        if (TextUtils.isEmpty(addressName)) {
            toast("请输入地址")
            return
        }
        // The phone format is checked only after all the empty checks have passed.
        if (!CommonUtils.isPhoneNumber(phone)) {
            toast("请输入正确的手机号码")
            return
        }
        // The region fields come from the beans' regionCode, and each bean is asserted non-null,
        // so submitting before any region is set throws. The id is empty and the default flag is a
        // fixed 1.
        val forbean = CeUserAddressJson(
            "",
            addressName,
            cityBean!!.regionCode,
            name,
            phone,
            detail,
            areaBean!!.regionCode,
            1,
            provinceBean!!.regionCode,
            userPid,""
        )
        // Gson serializes the whole bean, and toRequestBody is called with no media type.
        val body = Gson().toJson(forbean).toRequestBody()
        ApiFactory.getApiService(this@AddressEditActivity)
            .ceUserAddressinsert(body)
            .compose(RxJavaHelper.attach())
            .subscribe({
                // Success is judged only by this fixed resultCode string; any other code shows the
                // server's resultMsg and leaves the form open.
                if (it.resultCode == "000000") {
                    setResult(100)
                    finish()
                } else {
                    toast(it.resultMsg)
                }
            }, {
                onError(it)
            })
    }

    /**
     * 编辑地址接口
     */
    fun ceUserAddressupdate() {
        // Same reads and empty checks as the insert, but no phone format check follows them here.
        val name = findViewById<EditText>(R.id.editName).text.toString().trim()
        val phone = findViewById<EditText>(R.id.editPhone).text.toString().trim()
        val detail = findViewById<EditText>(R.id.editAddressDetails).text.toString().trim()
        val addressName = findViewById<TextView>(R.id.tvAddress_text).text.toString().trim()
        if (TextUtils.isEmpty(name)) {
            toast("请输入收货人")
            return
        }
        if (TextUtils.isEmpty(phone)) {
            toast("请输入联系电话")
            return
        }
        if (TextUtils.isEmpty(detail)) {
            toast("请输入详细地址")
            return
        }
        if (TextUtils.isEmpty(addressName)) {
            toast("请输入地址")
            return
        }
        // Unlike the insert, this keeps the existing id and default flag from addressBean, so the
        // server can tell which record to change.
        val forbean = com.easy.test.bean.CeUserAddressJson(
            addressBean.id, addressName, cityBean!!.regionCode, name, phone, detail,
            areaBean!!.regionCode, addressBean.isDefault, provinceBean!!.regionCode, userPid,""
        )
        val body = Gson().toJson(forbean).toRequestBody()
        ApiFactory.getApiService(this@AddressEditActivity)
            .ceUserAddressupdate(body)
            .compose(RxJavaHelper.attach())
            .subscribe({
                if (it.resultCode == "000000") {
                    setResult(100)
                    finish()
                } else {
                    toast(it.resultMsg)
                }
            }, {
                onError(it)
            })
    }

    //    ---------------------------------------------------地址选择器数据---------------------------------------------------
    private fun loadData() {

        // An empty region code is passed as the argument for the first region request.
        getRegiongetgetList("")

    }

    //获取区域列表
    private fun getRegiongetgetList(regionCode: String) {
        // The reply is routed by the screen's code field, not by the regionCode argument, so in
        // add mode a result lands in provinceList and in edit mode in cityData.
        ApiFactory.getApiService(this@AddressEditActivity)
            .ceRegiongetList(regionCode)
            .compose(RxJavaHelper.attach())
            .subscribe({
                Log.e("OkHttp", "---onResult: bean.data" + it.data)
                if (it.resultCode == "000000") {
                    when (code) {
                        0 -> {
                            // The unchecked cast throws if the service returns a list that is not
                            // an ArrayList.
                            provinceList = it.data.ceRegionList as ArrayList<RtCeRegionList.CeRegion>
                        }
                        1 -> {
                            cityData = it.data.ceRegionList as ArrayList<RtCeRegionList.CeRegion>
                        }
                        2 -> {
                            districtData = it.data.ceRegionList as ArrayList<RtCeRegionList.CeRegion>
                        }
                    }
                } else {
                    toast(it.resultMsg)
                }
            }, {
                Log.e("OkHttp", "---onResult: t" + it)
                onError(it)
            })
    }
//---------------------------------------------------地址选择器数据---------------------------------------------------

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 together with result code 200 is handled; any other result leaves
        // the region beans unchanged.
        if (requestCode == 1 && resultCode == 200) {
            // data is asserted non-null, and each of the three extras must hold a CeRegion, or the
            // cast throws.
            provinceBean = data!!.getSerializableExtra("mCurrentProvince") as RtCeRegionList.CeRegion
            cityBean = data.getSerializableExtra("mCurrentCity") as RtCeRegionList.CeRegion
            areaBean = data.getSerializableExtra("mCurrentDistrict") as RtCeRegionList.CeRegion

            findViewById<TextView>(R.id.tvAddress_text).text = provinceBean!!.regionName + cityBean!!.regionName +
                    areaBean!!.regionName
        }
    }

}
