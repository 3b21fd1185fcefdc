/*
 * Lets the signed-in user view and edit their profile: nickname, graduated school and major,
 * region, learning target and avatar. On creation it loads the profile from the server, fills the
 * fields and keeps the loaded values as a baseline. Region comes from the city wheel or a
 * request-1 result, the target from MyExamTypeActivity (request 2), and the avatar from the photo
 * picker (request 101). On save, update() compares the fields with the baseline and checks the
 * change flags, and only sends a multipart update when something differs. Two preference counters
 * track storage and camera permission attempts and decide between asking again and sending the
 * user to app settings.
 */
package com.easy.test.ui.my.user

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.PermissionListener
import com.easy.test.app.Preference
import com.easy.test.bean.RtCeRegionList
import com.easy.test.photopicker.PhotoPicker
import com.easy.test.ui.chat.updateIMUserInfo
import com.easy.test.ui.chat.updateImgHead
import com.easy.test.ui.my.MyExamTypeActivity
import com.easy.test.utils.glide
import com.easy.test.utils.glide2
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.ChoosePhotoDialog
import com.easy.test.widget.ComPowerDialog
import com.easy.test.widget.PurviewDialog
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.citywheel.CityConfig
import com.lljjcoder.style.citylist.Toast.ToastUtils
import com.lljjcoder.style.citypickerview.CityPickerView
import de.hdodenhof.circleimageview.CircleImageView
import okhttp3.RequestBody
import java.io.File

class UserInfoActivity : BaseActivity() {

    /**
     * Read and written through the Preference delegate under key "userPid"; sent as the id for
     * both getUserInfo and update.
     */
    var userPid by Preference(this, "userPid", "")//登陆成功后的用户Id

    /**强制申请相册权限*/
    var indexWrite by Preference(this, "indexWrite", 0)

    /**强制申请相机权限*/
    var indexCamera by Preference(this, "indexCamera", 0)

    /**相机*/
    lateinit var dialogPurview: PurviewDialog

    /**
     * The three region beans are filled together, either by the wheel() callback or by a request-1
     * result; update() only compares or sends the region when all three are non-null.
     */
    var provinceBean: RtCeRegionList.CeRegion? = null

    var cityBean: RtCeRegionList.CeRegion? = null

    var areaBean: RtCeRegionList.CeRegion? = null

    /**
     * Set by update() when a text field or the region differs from the baseline; nothing in this
     * class resets it, so once true it stays true for the activity's life.
     */
    var updateinfo = false

    /**
     * Set when an avatar result arrives in onActivityResult.
     */
    private var updateImage = false

    /**
     * Set as soon as the target screen is opened, before any result comes back.
     */
    private var updatedirection = false

    private var choosePhotoDialog: ChoosePhotoDialog? = null

    /**
     * Path of the cropped avatar from the request-101 result; an empty string means no new avatar
     * is uploaded.
     */
    private var headImg = ""

    /**
     * Filled only from a request-2 result, never from the loaded profile, so the target is sent
     * only after the user picks one in this session.
     */
    private var learnObjecttext = ""
    /**
     * areatext and nickNametext hold the values loaded by getUserInfo; update() compares against
     * them to detect edits.
     */
    private var areatext = ""
    private var nickNametext = ""

    private var graduatedSchooltext = ""

    private var graduatedProfessionaltext = ""

    /**
     * Must be initialised and have its data loaded in onCreate before wheel() can show it.
     */
    var mCityPickerView = CityPickerView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_userinfo)
        // Created here because choosePhotoDialogSender dereferences it with !!.
        choosePhotoDialog = ChoosePhotoDialog(this)
        mCityPickerView.init(this)

        mCityPickerView.initData()
        initView()
    }

    /**
     * Every clickable view is routed by id through onClickListener; the profile load starts here;
     * dialogPurview is assigned so the lateinit is set before requestPermission3 callbacks dismiss
     * it.
     */
    fun initView() {
        findViewById<TextView>(R.id.id_foo_text).text = "修改信息"
        findViewById<TextView>(R.id.id_right_text).setTextColor(ContextCompat.getColor(this, R.color.colorMain))
        findViewById<TextView>(R.id.id_right_text).text = "保存修改"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { view -> onClickListener(view.id) }
        findViewById<TextView>(R.id.id_right_text).setOnClickListener { view -> onClickListener(view.id) }
        findViewById<CircleImageView>(R.id.imgHead).setOnClickListener { view -> onClickListener(view.id) }
        findViewById<TextView>(R.id.tv_area).setOnClickListener { view -> onClickListener(view.id) }
        findViewById<TextView>(R.id.tv_target).setOnClickListener { view -> onClickListener(view.id) }
        getUserInfo()

        dialogPurview = PurviewDialog(this@UserInfoActivity, "示例课堂需要获取摄像头权限", "用于拍摄或者扫码等场景。如果您悬着不开启，则无法使用相关功能；但不影响使用与此权限无关的功能。")
        // Hidden straight away; choosePhotoDialogSender builds and shows a fresh one when the
        // camera is requested.
        dialogPurview.dismiss()
    }

    /**
     * Asks for storage permission and advances indexWrite, which onClickListener reads to choose
     * the next prompt.
     */
    private fun requestPermission2() {
        requestRunTimePermission(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), object : PermissionListener {
            override fun onGranted() {
                //权限都通过
                Log.e("XXXXX", "========所有权限授权成功==========")

                // 3 marks storage as fully granted; the avatar click then opens the photo dialog
                // without prompting.
                indexWrite = 3
            }

            // Steps indexWrite 0→1→2 on each call and shows the storage toast at each step; from 2
            // on it only logs. Example: two calls take indexWrite from 0 to 2, and the next avatar
            // tap shows the go-to-settings dialog.
            override fun onGranted(grantedPermission: List<String>) {
                if (indexWrite == 0) {
                    indexWrite = 1

                    Log.e("XXXXX", "========授权失败权限集合111==========")
                    toastTitle(1)
                } else if (indexWrite == 1) {
                    indexWrite = 2

                    Log.e("XXXXX", "========授权失败权限集合2222==========")
                    toastTitle(1)
                } else {
                    Log.e("XXXXX", "========授权失败权限集合==========")
                }
            }

            override fun onDenied(deniedPermission: List<String>) {
                Log.e("XXXXX", "========授权成功权限集合==========")
            }
        })
    }

    /**
     * Same counting scheme as requestPermission2, applied to indexCamera and the camera
     * permission.
     */
    private fun requestPermission3() {
        requestRunTimePermission(arrayOf(Manifest.permission.CAMERA), object : PermissionListener {
            override fun onGranted() {
                //权限都通过
                Log.e("XXXXX", "========所有权限授权成功==========")

                indexCamera = 3
                // Closes the explanation dialog shown just before the request.
                dialogPurview.dismiss()
            }

            override fun onGranted(grantedPermission: List<String>) {

                // Steps indexCamera 0→1→2 with toast type 0 and closes the explanation dialog; at
                // 2 choosePhotoDialogSender switches to the settings prompt.
                if (indexCamera == 0) {
                    indexCamera = 1

                    Log.e("XXXXX", "========授权失败权限集合111==========")
                    toastTitle(0)
                    dialogPurview.dismiss()
                } else if (indexCamera == 1) {
                    indexCamera = 2

                    Log.e("XXXXX", "========授权失败权限集合2222==========")
                    toastTitle(0)
                    dialogPurview.dismiss()
                } else {
                    Log.e("XXXXX", "========授权失败权限集合==========")
                }
            }

            override fun onDenied(deniedPermission: List<String>) {
                Log.e("XXXXX", "========授权成功权限集合==========")
            }
        })
    }

    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_left_back -> {
                // Result code 200 is also what a successful save sets, so the caller gets the same
                // code on back and on save.
                setResult(200);

                finish()
            }


            R.id.id_right_text -> update()
            R.id.tv_area -> wheel()
            R.id.imgHead -> {
                // If the storage check fails, indexWrite decides the flow: 3 or 4 opens the picker
                // anyway, 2 offers app settings, anything else offers a new request.
                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    choosePhotoDialogSender()
                } else {

                    if (indexWrite == 3 || indexWrite == 4) {
                        choosePhotoDialogSender()
                    } else {
                        if (indexWrite == 2) {
                            ComPowerDialog(this)
                                    .builder()
                                    .setTitle("权限申请", "此权限来帮助您存储需要的资料或者视频。如果您不开启，则无法使用相关功能；但不影响使用与此权限无关的功能。", 1)
                                    .setLeftButton("继续") {
                                    }
                                    .setRightButton("去开启权限") {
                                        // Sends the user to the system settings page, since the
                                        // in-app request has been tried twice.
                                        startPermissionSetting()

                                    }
                                    .show()
                        } else {
                            // Right button triggers requestPermission2, which advances indexWrite
                            // for the next tap.
                            ComPowerDialog(this)
                                    .builder()
                                    .setTitle("权限申请", "此权限来帮助您存储需要的资料或者视频。如果您不开启，则无法使用相关功能；但不影响使用与此权限无关的功能。", 1)
                                    .setLeftButton("") {
                                    }
                                    .setRightButton("") {
                                        requestPermission2()
                                    }
                                    .show()
                        }
                    }
                }
            }
            R.id.tv_target -> {
                updatedirection = true
                val intent = Intent(this, MyExamTypeActivity::class.java)
                intent.putExtra("type", "3")
                // Request code 2 is matched in onActivityResult, where the "learnObject" extra is
                // read.
                startActivityForResult(intent, 2)
            }
        }
    }

    /**
     * Opens this app's system details page, using a "package" URI built from packageName.
     */
    fun startPermissionSetting() {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS";
        val uri = Uri.fromParts("package", packageName, null)

        intent.data = uri
        startActivity(intent)
    }

    /**
     * type 1 shows the storage message; any other value, 0 from the camera path, shows the photo
     * message.
     */
    private fun toastTitle(type: Int) {
        if (type == 1) {
            ToastUtils.showShortToast(this, getString(R.string.SDCard))
        } else {
            ToastUtils.showShortToast(this, getString(R.string.choosePhoto))
        }
    }

    /**
     * 选择头像：相册或拍照
     */
    private fun choosePhotoDialogSender() {

        try {
            // Handlers are set again on every open. The album path needs storage permission and
            // the camera path needs camera permission.
            choosePhotoDialog!!.setCancelButton { v -> }
            choosePhotoDialog!!.setChooseButton {
                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    getPhotoWithCrop(CHOOSE_FROM_PHOTOALBUM)
                } else {
                    ToastUtils.showShortToast(this, getString(R.string.SDCard))
                }
            }
            choosePhotoDialog!!.setPhotoButton {
                if (checkPermission(Manifest.permission.CAMERA)) {
                    getPhotoWithCrop(TAKE_PHOTO_FROM_CAMERA)
                } else {
                    // indexCamera 2 means two requests have already been made, so only settings is
                    // offered; otherwise an explanation dialog is shown while the runtime request
                    // runs.
                    if (indexCamera == 2) {
                        ComPowerDialog(this@UserInfoActivity)
                                .builder()
                                .setTitle("摄像头权限", "用于拍摄或者扫码等场景。如果您悬着不开启，则无法使用相关功能；但不影响使用与此权限无关的功能。", 1)
                                .setLeftButton("继续") {
                                }
                                .setRightButton("去开启权限") {
                                    startPermissionSetting()
                                }
                                .show()
                    } else {
                        dialogPurview = PurviewDialog(this@UserInfoActivity, "示例课堂需要获取摄像头权限", "用于拍摄或者扫码等场景。如果您不开启，则无法使用相关功能；但不影响使用与此权限无关的功能。")
                        dialogPurview.show()
                        requestPermission3()
                    }
                }
            }
            choosePhotoDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 选择所在地区
     */
    private fun wheel() {
        // Three-level province/city/district wheel with empty default selections and non-cyclic
        // wheels.
        val cityConfig = CityConfig.Builder()
                .title("请选择所在地区")//标题
                .setLineColor("#00000000")//分割线颜色
                .confirTextColor("#FFFFFF")
                .titleTextColor("#000000")
                .visibleItemsCount(3)
                .province("")//默认显示的省份
                .city("")//默认显示省份下面的城市
                .district("")//默认显示省市下面的区县数据
                .provinceCyclic(false)//省份滚轮是否可以循环滚动
                .cityCyclic(false)//城市滚轮是否可以循环滚动
                .districtCyclic(false)//区县滚轮是否循环滚动
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .setCustomItemLayout(R.layout.item_city1)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setShowGAT(true)
                .build()

        mCityPickerView.setConfig(cityConfig)
        mCityPickerView.setOnCityItemClickListener(object : OnCityItemClickListener() {
            override fun onSelected(province: ProvinceBean?, city: CityBean?, district: DistrictBean?) {
                Log.e("XXXX", "XXXXXXXXXXXXXXX=" + province!!.name)

                // Only name and id are taken from the picker; the id goes into the region-code
                // slot that update() later sends, and the other fields are placeholders.
                provinceBean = RtCeRegionList.CeRegion(0, "", "", "", province!!.name, province!!.id, "", 0)
                cityBean = RtCeRegionList.CeRegion(0, "", "", "", city!!.name, city!!.id, "", 0)
                areaBean = RtCeRegionList.CeRegion(0, "", "", "", district!!.name, district!!.id, "", 0)

                // The shown text uses the same concatenation as the baseline areatext, so update()
                // can compare the two directly.
                findViewById<TextView>(R.id.tv_area).apply {
                    text = "${province!!.name}${city!!.name}${district!!.name}"
                }
            }

            override fun onCancel() {
                ToastUtils.showLongToast(this@UserInfoActivity, "已取消")
            }
        })
        mCityPickerView.showCityPicker()

    }

    /**
     * 更新用户信息
     */
    private fun update() {
        // Trimmed before comparing, so a loaded nickname "Tom" against input "Tom " counts as
        // unchanged.
        val nickName = findViewById<EditText>(R.id.tv_nick_name).text.trim().toString()
        val graduatedSchool = findViewById<EditText>(R.id.tv_graduated_school).text.trim().toString()
        val graduatedMajor = findViewById<EditText>(R.id.tv_graduated_professional).text.trim().toString()

        if (nickName != nickNametext) {
            updateinfo = true
        }
        if (graduatedSchool != graduatedSchooltext) {
            updateinfo = true
        }
        if (graduatedMajor != graduatedProfessionaltext) {
            updateinfo = true
        }
        // A region edit counts only when the concatenated names differ from the loaded text.
        // Picking the same province, city and district again is not a change.
        if (provinceBean != null && cityBean != null && areaBean != null) {
            val areatext2 = "${provinceBean!!.regionName}${cityBean!!.regionName}${areaBean!!.regionName}"
            if (areatext != areatext2) {
                updateinfo = true
            }
        }
        // If anything has changed, all text fields are sent, not only the edited ones.
        if (updateinfo || updatedirection || updateImage) {
            val map = hashMapOf<String, RequestBody>()

            // Parts are built with a null media type; each map key is the form field name.
            map.put("graduatedSchool", RequestBody.create(null, graduatedSchool))
            map.put("graduatedMajor", RequestBody.create(null, graduatedMajor))
            map.put("userId", RequestBody.create(null, userPid))
            map.put("nickName", RequestBody.create(null, nickName))
            if (learnObjecttext.trim() != "") {
                map.put("learnObject", RequestBody.create(null, learnObjecttext))
            }
            if (provinceBean != null && cityBean != null && areaBean != null) {
                // Sends region codes, not the names shown on screen.
                map.put("province", RequestBody.create(null, provinceBean!!.regionCode))
                map.put("city", RequestBody.create(null, cityBean!!.regionCode))
                map.put("district", RequestBody.create(null, areaBean!!.regionCode))
            }
            if (headImg != "") {
                // The key embeds a filename fragment after the photoImg field name, so the image
                // part carries a file name.
                map.put("photoImg\";filename=\"photoImg.png", RequestBody.create(null, File(headImg)))
            }

            ApiFactory.getApiService(this@UserInfoActivity)
                    .update(map)
                    .compose(RxJavaHelper.attach())
                    .subscribe({ data ->
                        toast(data.resultMsg)

                        // "000000" is the success code; only then are the IM nickname and avatar
                        // synced and the screen closed. Other codes leave the user on the page
                        // after the toast.
                        if (data.resultCode == "000000") {
                            updateIMUserInfo(nickName)
                            if (headImg != "") {
                                updateImgHead(headImg)
                            }
                            setResult(200);
                            finish()
                        }

                    }, { e ->
                        Log.e("OkHttp", "---onResult--" + e)
                        // Network and parse errors go to the shared onError handler.
                        onError(this, e)
                    })
        }else{
            // Nothing differs from the loaded values and no flag is set, so no request is made.
            toast("用户未修改信息")
        }


    }

    /**
     * 获取用户信息
     */
    private fun getUserInfo() {
        // Fills the form and stores the baselines; an empty province leaves areatext empty and
        // shows a hint instead.
        ApiFactory.getApiService(this@UserInfoActivity)
                .getUserInfo(userPid)
                .compose(RxJavaHelper.attach())
                .subscribe({ user ->
                    if (user.resultCode == "000000") {
                        val data = user.data.ceUser
                        findViewById<EditText>(R.id.tv_nick_name).setText(data.nickname)
                        // Baseline for the nickname comparison in update().
                        nickNametext = data.nickname
                        if (data.provinceName.length > 0) {
                            findViewById<TextView>(R.id.tv_area).setText("${data.provinceName}${data.cityName}${data.districtName}")
                            areatext = "${data.provinceName}${data.cityName}${data.districtName}"

                        } else {
                            findViewById<TextView>(R.id.tv_area).hint = "选择所在城市"
                        }
                        // The target text is shown but not copied into learnObjecttext.
                        if (data.learnObject.length > 0) {
                            findViewById<TextView>(R.id.tv_target).setText("${data.learnObject}")
                        } else {
                            findViewById<TextView>(R.id.tv_target).hint = "方向目标"
                        }

                        if (data.graduatedMajor.length > 0) {
                            findViewById<EditText>(R.id.tv_graduated_professional).setText("${data.graduatedMajor}")
                            // Baselines are stored only for non-empty values; otherwise they stay
                            // "" and match an empty field.
                            graduatedProfessionaltext = data.graduatedMajor

                        } else {
                            findViewById<EditText>(R.id.tv_graduated_professional).hint = "请输入毕业专业"
                        }

                        if (data.graduatedSchool.length > 0) {
                            findViewById<EditText>(R.id.tv_graduated_school).setText("${data.graduatedSchool}")
                            graduatedSchooltext = data.graduatedSchool
                        } else {
                            findViewById<EditText>(R.id.tv_graduated_school).hint = "请输入毕业院校"
                        }

                        val imgHeadPop = findViewById<CircleImageView>(R.id.imgHead)
                        // Loads the server avatar URL into the circular view.
                        glide2(imgHeadPop, data.photoUrl)
                    } else {
                        // A non-success code only shows the server message, and the baselines keep
                        // their defaults.
                        toast(user.resultMsg)
                    }
                }, { e ->
                    onError(this@UserInfoActivity, e)
                })
    }

    /**
     * Handles three results, each needing resultCode 200 or RESULT_OK, and dereferences data with
     * !!.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == 200) {
            // Region beans arrive as Serializable extras and replace any wheel choice.
            provinceBean = data!!.getSerializableExtra("mCurrentProvince") as RtCeRegionList.CeRegion
            cityBean = data!!.getSerializableExtra("mCurrentCity") as RtCeRegionList.CeRegion
            areaBean = data!!.getSerializableExtra("mCurrentDistrict") as RtCeRegionList.CeRegion
            findViewById<TextView>(R.id.tv_area).text = "${provinceBean!!.regionName}${cityBean!!.regionName}${areaBean!!.regionName}"
        }
        if (requestCode == 2 && resultCode == 200) {
            // Stores the chosen target so update() includes it in the request.
            learnObjecttext = data!!.getStringExtra("learnObject")!!
            findViewById<TextView>(R.id.tv_target).text = learnObjecttext
        }
        //获取头像
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            // Path of the cropped image, read from the "CAMEAR_PATH" extra.
            headImg = data!!.getStringExtra("CAMEAR_PATH")!!
            Log.e("XX", "XXXXXXXXXXXXXX====" + headImg)
            // Flags the avatar so update() sends even when no text changed.
            updateImage=true
            val imgHeadPop = findViewById<CircleImageView>(R.id.imgHead)
            glide(imgHeadPop, headImg)
        }

    }

    /**
     * Selectors for getPhotoWithCrop: 0 opens the camera, 1 opens the album.
     */
    private val TAKE_PHOTO_FROM_CAMERA = 0
    private val CHOOSE_FROM_PHOTOALBUM = 1

    /**
     * 启动相机或图库
     *
     * @param from
     */
    private fun getPhotoWithCrop(from: Int) {
        // Camera capture followed by a 1:1 crop.
        if (from == TAKE_PHOTO_FROM_CAMERA) {
            PhotoPicker.builder()
                    .setOpenCamera(true)
                    .setCrop(true)//设置开启裁剪选中图片
                    .setCropXY(1, 1)//设置选中图片裁剪的x和y的比例
                    .setCropColors(R.color.colorPrimary, R.color.colorPrimaryDark)//设置裁剪界面的主题色或底部按钮颜色
                    .start(this);
        } else if (CHOOSE_FROM_PHOTOALBUM == from) {
            // Album pick limited to one photo with no preview, then a 1:1 crop.
            PhotoPicker.builder()
                    .setPhotoCount(1)
                    .setPreviewEnabled(false)
                    .setCrop(true)//设置开启裁剪选中图片
                    .setCropXY(1, 1)//设置选中图片裁剪的x和y的比例
                    .setCropColors(R.color.colorPrimary, R.color.colorPrimaryDark)//设置裁剪界面的主题色或底部按钮颜色
                    .start(this);
        }

    }

}
