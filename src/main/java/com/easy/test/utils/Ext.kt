package com.easy.test.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.bumptech.glide.Glide
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseFragment
import com.easy.test.task.CONST
import com.easy.test.view.GlideCircleTransform
import com.easy.test.view.GlideRoundTransform
import com.easy.test.widget.ToastX
import java.net.SocketTimeoutException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Always shows a short toast, whatever length is passed.
 */
fun BaseActivity.toast(text: String, length: Int = 2) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun BaseFragment.toast(text: String, length: Int = 2) {
    Toast.makeText(this.activity, text, Toast.LENGTH_SHORT).show()
}

/**
 * Inflating with a null root drops the layout's root params. The toast sits bottom-right, raised
 * by 200 pixels.
 */
fun BaseActivity.toastOld(text: String, length: Int = 2) {
    val toast = ToastX.makeText(this, length)
    val view = layoutInflater.inflate(R.layout.view_toast, null)
    val textView = view.findViewById<TextView>(R.id.toastText)
    textView.text = text
    toast.setGravity(Gravity.BOTTOM or Gravity.RIGHT, 0, 200)
    toast.setView(view)
    toast.show()
}

fun BaseFragment.toastOld(text: String, length: Int = 2) {
    val toast = ToastX.makeText(this.activity, length)
    val view = LayoutInflater.from(this.activity).inflate(R.layout.view_toast, null)
    val textView = view.findViewById<TextView>(R.id.toastText)
    textView.text = text
    toast.setGravity(Gravity.BOTTOM or Gravity.RIGHT, 0, 200)
    toast.setView(view)
    toast.show()
}

/**
 * Context-based variant for callers outside BaseActivity and BaseFragment; always shows a short
 * toast.
 */
fun toast(context: Context, text: String, length: Int = 2) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

@JvmName("toastContext")
fun Context.toast(message: String, length: Int = 2) {
    toast(this, message, length)
}

/**
 * Only a timeout or a message containing "Failed to connect to" shows a toast; every other
 * throwable is dropped silently. A null message becomes the text "null", so it never matches.
 */
fun onError(context: Context, t: Throwable) {
    if (t is SocketTimeoutException) {
        val timeout = context.getString(R.string.text_timeout)
        toast(context, timeout)
    } else if (t.message.toString().contains("Failed to connect to")) {
        val connectionError = context.getString(R.string.text_connection_error)
        toast(context, connectionError)
    }
}

@JvmName("onErrorContext")
fun Context.onError(t: Throwable) {
    onError(this, t)
}

/**
 * Reflects the current orientation, so the value changes on rotation.
 */
fun BaseActivity.getWidth(): Int {
    return resources.displayMetrics.widthPixels
}

fun BaseFragment.getWidth(): Int {
    return resources.displayMetrics.widthPixels
}

fun BaseActivity.getHeight(): Int {
    return resources.displayMetrics.heightPixels
}

fun getWidth(context: Context?): Int {
    return context!!.resources.displayMetrics.widthPixels
}

fun getHeight(context: Context?): Int {
    return context!!.resources.displayMetrics.heightPixels
}

fun BaseActivity.getTypedValue(unit: Int, value: Float): Float {
    return TypedValue.applyDimension(unit, value, resources.displayMetrics)
}

fun BaseFragment.getTypedValue(unit: Int, value: Float): Float {
    return TypedValue.applyDimension(unit, value, resources.displayMetrics)
}

/**
 * Divides by density rather than multiplying and keeps the fraction: density 2.0 and value 100
 * gives 50.5. Throws if the fragment is not attached to an activity.
 */
fun BaseFragment.getTypedValue(value: Float): Float {
    val scale = this.activity!!.resources.displayMetrics.density
    return value / scale + 0.5f
}

/**
 * A null path throws here. A path containing "http" anywhere is loaded as is; anything else, empty
 * included, is prefixed with CONST.IMAGE_HEAD.
 */
fun ImageView.glide3(path: String?) {
    if (path!!.contains("http")) {
        Glide.with(this.context).load(path)
            .centerCrop()
            .crossFade()
            .error(R.drawable.morentu_1)
            .into(this)
    } else {
        Glide.with(this.context).load(CONST.IMAGE_HEAD + path)
            .centerCrop()
            .crossFade()
            .error(R.drawable.morentu_1)
            .into(this)
    }
}

fun ImageView.glideRound(path: String?) {
    if (path!!.contains("http")) {
        Glide.with(this.context).load(path)
            .centerCrop()
            .crossFade()
            .bitmapTransform(GlideRoundTransform(this.context))
            .placeholder(R.drawable.top_page_bg)
            .error(R.drawable.morentu_1)
            .into(this)
    } else {
        Glide.with(this.context).load(CONST.IMAGE_HEAD + path)
            .centerCrop()
            .crossFade()
            .bitmapTransform(GlideRoundTransform(this.context))
            .placeholder(R.drawable.top_page_bg)
            .error(R.drawable.morentu_1)
            .into(this)
    }
}

fun ImageView.glide2(path: String?) {
    if (path!!.contains("http")) {
        Glide.with(this.context).load(path)
            .fitCenter()
            .error(R.drawable.morentu_1)
            .into(this)
    } else {
        Glide.with(this.context).load(CONST.IMAGE_HEAD + path)
            .fitCenter()
            .error(R.drawable.morentu_1)
            .into(this)
    }
}

/**
 * An empty path loads the default drawable directly instead of prefixing nothing onto
 * CONST.IMAGE_HEAD.
 */
fun ImageView.glideRound1(path: String) {
    if (path == "") {
        Glide.with(this.context).load(R.drawable.morentu_1)
            .centerCrop()
            .crossFade()
            .bitmapTransform(GlideCircleTransform(this.context))
            .into(this)
    } else if (path.contains("http")) {
        Glide.with(this.context).load(path)
            .centerCrop()
            .crossFade()
            .bitmapTransform(GlideCircleTransform(this.context))
            .error(R.drawable.xiugai_touxiang)
            .into(this)
    } else {
        Glide.with(this.context).load(CONST.IMAGE_HEAD + path)
            .centerCrop()
            .crossFade()
            .bitmapTransform(GlideCircleTransform(this.context))
            .error(R.drawable.xiugai_touxiang)
            .into(this)
    }
}

/**
 * Only the empty-path branch applies the circle transform; remote images keep their shape.
 */
fun ImageView.glideRoundHomeTop1(path: String) {
    if (path == "") {
        Glide.with(this.context).load(R.drawable.home_bg_01)
            .fitCenter()
            .crossFade()
            .bitmapTransform(GlideCircleTransform(this.context))
            .into(this)
    } else if (path.contains("http")) {
        Glide.with(this.context).load(path)
            .fitCenter()
            .crossFade()
            .placeholder(R.drawable.home_bg_01)
            .error(R.drawable.home_bg_01)
            .into(this)
    } else {
        Glide.with(this.context).load(CONST.IMAGE_HEAD + path)
            .fitCenter()
            .crossFade()
            .placeholder(R.drawable.home_bg_01)
            .error(R.drawable.home_bg_01)
            .into(this)
    }
}

fun ImageView.glideRoundHomeTop2(path: String) {
    if (path == "") {
        Glide.with(this.context).load(R.drawable.home_bg_02)
            .fitCenter()
            .crossFade()
            .bitmapTransform(GlideCircleTransform(this.context))
            .into(this)
    } else if (path.contains("http")) {
        Glide.with(this.context).load(path)
            .fitCenter()
            .crossFade()
            .placeholder(R.drawable.home_bg_02)
            .error(R.drawable.home_bg_02)
            .into(this)
    } else {
        Glide.with(this.context).load(CONST.IMAGE_HEAD + path)
            .fitCenter()
            .crossFade()
            .placeholder(R.drawable.home_bg_02)
            .error(R.drawable.home_bg_02)
            .into(this)
    }
}

/**
 * Unlike the first two home-top loaders, every branch here applies the circle transform.
 */
fun ImageView.glideRoundHomeTop3(path: String) {
    if (path == "") {
        Glide.with(this.context).load(R.drawable.home_bg_03)
            .fitCenter()
            .crossFade()
            .bitmapTransform(GlideCircleTransform(this.context))
            .into(this)
    } else if (path.contains("http")) {
        Glide.with(this.context).load(path)
            .fitCenter()
            .crossFade()
            .bitmapTransform(GlideCircleTransform(this.context))
            .placeholder(R.drawable.home_bg_03)
            .error(R.drawable.home_bg_03)
            .into(this)
    } else {
        Glide.with(this.context).load(CONST.IMAGE_HEAD + path)
            .fitCenter()
            .crossFade()
            .bitmapTransform(GlideCircleTransform(this.context))
            .placeholder(R.drawable.home_bg_03)
            .error(R.drawable.home_bg_03)
            .into(this)
    }
}

fun ImageView.glideRoundHomeTop4(path: String) {
    if (path == "") {
        Glide.with(this.context).load(R.drawable.home_bg_04)
            .fitCenter()
            .crossFade()
            .bitmapTransform(GlideCircleTransform(this.context))
            .into(this)
    } else if (path.contains("http")) {
        Glide.with(this.context).load(path)
            .fitCenter()
            .crossFade()
            .bitmapTransform(GlideCircleTransform(this.context))
            .placeholder(R.drawable.home_bg_04)
            .error(R.drawable.home_bg_04)
            .into(this)
    } else {
        Glide.with(this.context).load(CONST.IMAGE_HEAD + path)
            .fitCenter()
            .crossFade()
            .bitmapTransform(GlideCircleTransform(this.context))
            .placeholder(R.drawable.home_bg_04)
            .error(R.drawable.home_bg_04)
            .into(this)
    }
}

fun ImageView.glideSplash(path: String?) {
    if (path!!.contains("http")) {
        Glide.with(this.context).load(path)
            .fitCenter()
            .placeholder(R.drawable.image_splash2)
            .error(R.drawable.image_splash2)
            .into(this)
    } else {
        Glide.with(this.context).load(CONST.IMAGE_HEAD + path)
            .fitCenter()
            .placeholder(R.drawable.image_splash2)
            .error(R.drawable.image_splash2)
            .into(this)
    }
}

fun ImageView.glide(path: String?) {
    Glide.with(this.context).load(path)
        .centerCrop()
        .crossFade()
        .error(R.drawable.morentu_1)
        .into(this)
}
fun ImageView.glide(path: String?,res:Int) {
    Glide.with(this.context).load(path)
        .centerCrop()
        .crossFade()
        .error(res)
        .into(this)
}

/**
 * Always two decimals and at least one integer digit: 0.5 gives "0.50", 3 gives "3.00". Separators
 * follow the default locale.
 */
fun getMoneyStr(money: Double): String {
    return DecimalFormat("#0.00").format(money)
}

@JvmName("moneyStr")
fun Double.getMoneyStr(): String {
    return getMoneyStr(this)
}

/**
 * Both branches use local time, but only the first zero-pads: 9 minutes prints "09" there and "9"
 * in the Calendar form.
 */
fun time(): String {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = Date()
        return simpleDateFormat.format(date)
    } else {
        val c = Calendar.getInstance()
        // Calendar.MONTH is zero-based
        return c.get(Calendar.YEAR).toString() + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(
            Calendar.DATE
        ) + " " + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(
            Calendar.SECOND
        )
    }
}

/**
 * Adding 0.5 before truncating rounds non-negative results: density 2.75 and 10 dp gives 27.5 +
 * 0.5, so 28. If reading the density fails, dp is returned unscaled.
 */
fun dp2Pix(context: Context, dp: Int): Int {
    val densityDpi: Float
    val px: Int
    try {
        densityDpi = context.resources.displayMetrics.density
        px = (dp * densityDpi + 0.5f).toInt()
    } catch (e: Exception) {
        return dp
    }
    return px
}

fun getCornerRadii(
    context: Context,
    leftTop: Float,
    rightTop: Float,
    leftBottom: Float,
    rightBottom: Float
): FloatArray {
    // Eight values, an x/y pair per corner, clockwise from top-left. So rightBottom comes before
    // leftBottom, although the parameters list them the other way round.
    return floatArrayOf(
        dp2px(context, leftTop), dp2px(context, leftTop),
        dp2px(context, rightTop), dp2px(context, rightTop),
        dp2px(context, rightBottom), dp2px(context, rightBottom),
        dp2px(context, leftBottom), dp2px(context, leftBottom)
    )
}


/**
 * The same radii named by corner, the bottom-right one before the bottom-left one.
 */
@JvmName("cornerRadii")
fun Context.getCornerRadii(
    radius_top_left: Float,
    radius_top_right: Float,
    radius_bottom_right: Float,
    radius_bottom_left: Float
): FloatArray {
    return getCornerRadii(this, radius_top_left, radius_top_right, radius_bottom_left, radius_bottom_right)
}

fun dp2px(context: Context, dpVal: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dpVal,
        context.resources.displayMetrics
    )
}

// Formats a number of seconds as [HH:]mm:ss
fun timeChange(date: Long?):String{
    // A null argument throws. Example: 3725 gives time 1, minute 2, second 5, so "01:02:05"; 125
    // gives "02:05".
    val time: Long = date!! / 3600
    var minute = date / 60 - time * 60
    var second = date - time * 60 * 60 - minute * 60
    var minuteStr = ""
    var secondStr = ""
    if (minute < 10 && second >= 10) {
        minuteStr = "0" + minute
        secondStr = second.toString() + ""
    } else {
        minuteStr = ""
        secondStr = ""
    }

    // The four checks together cover every minute/second combination, so both parts always end up
    // as at least two digits.
    if (minute < 10 && second < 10) {
        minuteStr = "0" + minute
        secondStr = "0" + second
    }
    if (minute >= 10 && second >= 10) {
        minuteStr = minute.toString() + ""
        secondStr = second.toString() + ""
    }

    if (minute >= 10 && second < 10) {
        minuteStr = minute.toString() + ""
        secondStr = "0" + second
    }
    var timeStr = ""
    if (time < 10) {
        timeStr = "0" + time
    } else {
        timeStr = time.toString() + ""
    }
    // A zero hour part is dropped, so the result is mm:ss below one hour and HH:mm:ss from 3600
    // on.
    if (timeStr == "00" || timeStr == "") {
        timeStr = "$minuteStr:$secondStr"
    } else {
        timeStr = "$timeStr:$minuteStr:$secondStr"
    }
    return timeStr
}

/**
 * Returns true only when all four permissions are already granted. Otherwise every missing one is
 * requested in one call with request code 1. False is returned at once, without waiting for the
 * user's answer.
 */
fun customCheckPermission(activity: Activity):Boolean{
    var permission_a : ArrayList<String> = ArrayList<String>()
    if (ActivityCompat.checkSelfPermission(
            activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED) {
        permission_a.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
    if (ActivityCompat.checkSelfPermission(
            activity,
            Manifest.permission.CAMERA
        ) != PackageManager.PERMISSION_GRANTED) {
        permission_a.add(Manifest.permission.CAMERA)
    }
    if (ActivityCompat.checkSelfPermission(
            activity,
            Manifest.permission.RECORD_AUDIO
        ) != PackageManager.PERMISSION_GRANTED) {
        permission_a.add(Manifest.permission.RECORD_AUDIO)
    }
    if (ActivityCompat.checkSelfPermission(
            activity,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED) {
        permission_a.add(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    if(permission_a.size!=0){
        val array = permission_a.toTypedArray()
        ActivityCompat.requestPermissions(activity, array, 1)
        return false;
    }

    return true
}

/**
 * Any name not listed maps to "0". The match is exact and case-sensitive.
 */
fun platformType(devicetype: String):String{
    var platformType = "0"
    when (devicetype) {
        "华为" ->
        {
            platformType = "6"
        }

        "小米" ->
        {
            platformType = "1"
        }

        "魅族" ->
        {
            platformType = "2"
        }

        "OPPO" ->
        {
            platformType = "3"
        }

        "vivo" ->
        {
            platformType = "4"
        }

        "360" ->
        {
            platformType = "7"
        }

        "应用宝" ->
        {
            platformType = "5"
        }

        "百度" ->
        {
            platformType = "8"
        }

        else -> {}
    }
    return platformType
}
