/*
 * Lets the user pick an exam direction in up to three levels, each shown as a grid of buttons,
 * then sends the choice to the server and saves it. initView loads the top level with an empty
 * parent id. Tapping a button in one grid loads that item's children through ExamDirectiongetList,
 * which shows or hides the next grids and sets threeHave. Each tap writes its pick into the shared
 * ceUserDirection draft. The Next button checks the draft and calls ceUserDirection(), which posts
 * it, saves it into the Preference fields, and then either opens MainActivity or returns result
 * 200, depending on the "type" extra.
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
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.app.Preference
import com.easy.test.bean.RtCeExamDirectionList
import com.easy.test.bean.RtCeUserDirection
import com.easy.test.ui.chat.registerIMUser
import com.easy.test.ui.main.MainActivity
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.TiledGridView
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class MyExamTypeActivity : BaseActivity() {
    /**
     * These five properties are delegated to Preference with the named key and an empty-string
     * default. They are written only after a successful submit, or in loginSuccess for userPid.
     */
    var userPid by Preference(this, "userPid", "")
    var regionCode by Preference(this, "regionCode", "")
    var twoDirectionId by Preference(this, "twoDirectionId", "")
    var threeDirectionId by Preference(this, "threeDirectionId", "")
    var oneDirectionName by Preference(this, "oneDirectionName", "")
    /**
     * Draft of the user's current picks, filled in by the three adapters' click handlers. It is
     * set in onCreate before any other method runs, because every later access uses !!.
     */
    var ceUserDirection: RtCeUserDirection.CeUserDirection? = null
    /**
     * Assigned when the first-level response arrives, and only on that path (levels == 1).
     */
    lateinit var directionAdapter: GriddirectionAdapter
    /**
     * Stays null until the third-level grid first gets data. After that, a non-null value means a
     * reload: the third pick is cleared and the list is replaced rather than a new adapter being
     * built.
     */
    var disciplineAdapter: GriddisciplineAdapter? = null
    var learnAdapter: GridlearnAdapter? = null
    /**
     * True only while the last third-level response had items. When it is true, the Next check
     * also requires a third-level id.
     */
    var threeHave = false
    /**
     * Never changed after it starts at 1. It is read only by initView for the first load.
     * ExamDirectiongetList's parameter of the same name hides it inside that method.
     */
    private var levels = 1
    /**
     * Comes from the "type" extra. "login", "home" and "3" each choose a different ending after a
     * save; any other value just finishes.
     */
    var type = ""
    /**
     * Id of the button tapped most recently in any of the three grids. All three adapters compare
     * each item's id with it to pick the highlighted or the gray style.
     */
    var directionId = ""
    /**
     * These two names are used only to build the "learnObject" string for the "3" type.
     */
    var twoDirectionName = ""
    var threeDirectionName = ""
    /**
     * Filled only for the "login" type. Otherwise it stays empty.
     */
    var loginUserPid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exam_type)
        // The !! throws if the launching Intent has no "type" extra, so every caller must supply
        // one.
        type = intent.getStringExtra("type")!!
        if (type == "login") {
            loginUserPid = intent.getStringExtra("userPid")!!
            Log.e("XXXXXX", "type=$type---loginUserPid:========$loginUserPid")
        }
        // Starts with empty ids, so the Next check fails until picks are made.
        ceUserDirection = RtCeUserDirection.CeUserDirection("", "", "", "", "", "", "", "", "", 0)
        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.id_foo_text).text = "我的报考类型"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { onClickListener(it.id) }
        findViewById<Button>(R.id.btn_next_type).setOnClickListener { onClickListener(it.id) }
        // An empty parent id with levels 1 asks for the top-level list, which goes into
        // directionAdapter.
        ExamDirectiongetList("", levels)
    }

    fun onClickListener(viewId: Int) {
        when (viewId) {
            R.id.id_left_back -> {
                finish()
            }
            R.id.btn_next_type -> {
                //判断报考类型是否选完整
                if (!TextUtils.isEmpty(ceUserDirection!!.twoDirectionId) && !TextUtils.isEmpty(ceUserDirection!!.oneDirectionId)) {
                    // Example: with one = "5", two = "12" and threeHave true, an empty
                    // threeDirectionId stops the submit. If threeHave is false, the same draft
                    // goes through.
                    if (threeHave && TextUtils.isEmpty(ceUserDirection!!.threeDirectionId)) {
                        toast("请选择完整的报考类型")
                    } else {
                        // This calls the private method of the same name, which submits the draft,
                        // not the property.
                        ceUserDirection()
                        Log.e(
                            "okhttp", "--****-" + ceUserDirection!!.oneDirectionId
                                    + "---" + ceUserDirection!!.twoDirectionId
                                    + "---" + ceUserDirection!!.threeDirectionId
                        )
                    }
                } else {
                    toast("请选择完整的报考类型")
                }
            }
        }
    }

    /**
     * Acts only when request code 1 comes back with result 200. It then passes the outcome on
     * according to type, the same way the submit success path does, and closes this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == 200) {
            var i = Intent()
            val intent = Intent(this, MainActivity::class.java)
            // The extras for MainActivity are added only when the returning Intent carries data.
            if (data != null) {
                intent.putExtra("oneDirectionName", ceUserDirection!!.oneDirectionName)
                intent.putExtra("type", "login")
            }
            when (type) {
                "login" -> {
                    loginSuccess(loginUserPid)
                    startActivity(intent)
                }
                "home" -> {
                    setResult(200, i)
                }
                "3" -> {
                    val learningObject =
                        ceUserDirection!!.oneDirectionName + "-" + twoDirectionName + "-" + threeDirectionName
                    i.putExtra("learnObject", learningObject)
                    setResult(200, i)
                }
            }
            // Runs for every type once the code pair matches, including types that match no
            // branch.
            finish()
        }
    }

    /**
     * Stores the given pid and registers the IM user only when no userPid is saved yet. Repeated
     * calls after that do nothing.
     */
    fun loginSuccess(loginUserPid: String) {
        if (userPid == "") {
            userPid = loginUserPid
            registerIMUser(userPid)
        }
    }

    /**
     * Sends the draft as a map of form parts and, on success, saves it and ends the screen based
     * on type.
     */
    private fun ceUserDirection() {
        // Runs first so that userPid is filled before it is read into the "userId" part just
        // below.
        loginSuccess(loginUserPid)
        // Each value is turned into a RequestBody with okhttp's String.toRequestBody, which
        // encodes it as UTF-8 with no media type.
        val rt = HashMap<String, RequestBody>()
        rt["oneDirectionId"] = ceUserDirection!!.oneDirectionId.toRequestBody()
        rt["userId"] = userPid.toRequestBody()
        // regionCode and fourDirectionId are always sent empty from this screen.
        rt["regionCode"] = "".toRequestBody()
        rt["fourDirectionId"] = "".toRequestBody()
        rt["threeDirectionId"] = ceUserDirection!!.threeDirectionId.toRequestBody()
        rt["twoDirectionId"] = ceUserDirection!!.twoDirectionId.toRequestBody()
        ApiFactory.getApiService(this).ceUserDirection(rt)
            .compose(RxJavaHelper.attach<RtCeUserDirection>())
            .subscribe({
                // The draft is saved only when resultCode equals "000000". Any other code shows
                // the server's resultMsg, and the screen stays open.
                if (it.resultCode == "000000") {
                    // regionCode is copied from the draft, which nothing in this class sets after
                    // onCreate.
                    regionCode = ceUserDirection!!.regionCode
                    twoDirectionId = ceUserDirection!!.twoDirectionId
                    // Without a third level, the second-level id is stored as the third
                    var three = ceUserDirection!!.threeDirectionId
                    if (three.isEmpty()) {
                        three = ceUserDirection!!.twoDirectionId
                    }
                    threeDirectionId = three
                    oneDirectionName = ceUserDirection!!.oneDirectionName

                    // The same three-way ending is used in onActivityResult. Here the "home"
                    // result also carries oneDirectionName.
                    when (type) {
                        "login" -> {
                            val intent = Intent(this, MainActivity::class.java)
                            intent.putExtra("oneDirectionName", ceUserDirection!!.oneDirectionName)
                            intent.putExtra("type", "login")
                            startActivity(intent)
                        }
                        "home" -> {
                            val i = Intent()
                            i.putExtra("oneDirectionName", ceUserDirection!!.oneDirectionName)
                            setResult(200, i)
                        }
                        "3" -> {
                            // Example: picks "A", "B" and then "C" give "A-B-C". Without a third
                            // level, threeDirectionName was reset to "" on the second-level tap,
                            // so the result is "A-B-".
                            val learningObject =
                                ceUserDirection!!.oneDirectionName + "-" + twoDirectionName + "-" + threeDirectionName
                            val i = Intent()
                            i.putExtra("learnObject", learningObject)
                            setResult(200, i)
                        }
                    }
                    // The screen closes on success whatever the type.
                    finish()
                } else {
                    toast(this, it.resultMsg)
                }
            }, {
                onError(this, it)
            })
    }


    /**
     * Loads the children of directionId. The levels value tells which grid gets them: 1 for the
     * top grid, 2 for the second, 3 for the third. Callers pass item.levels + 1, so the server's
     * level number on the tapped item decides the target grid.
     */
    private fun ExamDirectiongetList(directionId: String, levels: Int) {
        ApiFactory.getApiService(this).ceExamDirectiongetList(directionId)
            .compose(RxJavaHelper.attach<RtCeExamDirectionList>())
            .subscribe({
                Log.e("OkHttp", "---onResult:directionId" + directionId + "-------" + levels)
                if (it.resultCode == "000000") {
                    // An empty list means the tapped item has no deeper level. That grid is hidden
                    // and the draft's id for that level is cleared.
                    if (it.data.ceExamDirectionList.isNotEmpty()) {
                        when (levels) {
                            1 -> {
                                directionAdapter = GriddirectionAdapter(this)
                                directionAdapter.addDataAndNotify(it.data.ceExamDirectionList)
                                findViewById<TiledGridView>(R.id.grid_exam_direction).adapter =
                                    directionAdapter
                            }
                            // The third grid is hidden here, so a new second-level list never
                            // shows a third-level list from an earlier pick.
                            2 -> {
                                findViewById<TextView>(R.id.exam_learn).visibility = View.VISIBLE
                                findViewById<TiledGridView>(R.id.grid_exam_learn).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.exam_discipline).visibility = View.GONE
                                findViewById<TiledGridView>(R.id.grid_exam_discipline).visibility =
                                    View.GONE
                                // On the first load a new adapter is built. On later loads the old
                                // second and third picks are dropped, because they belong to the
                                // previous first-level item.
                                if (learnAdapter == null) {
                                    learnAdapter = GridlearnAdapter(this)
                                    learnAdapter!!.addDataAndNotify(it.data.ceExamDirectionList)
                                    findViewById<TiledGridView>(R.id.grid_exam_learn).adapter =
                                        learnAdapter
                                } else {
                                    ceUserDirection!!.twoDirectionId = ""
                                    ceUserDirection!!.threeDirectionId = ""
                                    learnAdapter!!.addDataAndNotifyClear(it.data.ceExamDirectionList)
                                }
                            }
                            // Showing the third grid turns on the third-level requirement in the
                            // Next check.
                            3 -> {
                                findViewById<TextView>(R.id.exam_learn).visibility = View.VISIBLE
                                findViewById<TiledGridView>(R.id.grid_exam_learn).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.exam_discipline).visibility =
                                    View.VISIBLE
                                findViewById<TiledGridView>(R.id.grid_exam_discipline).visibility =
                                    View.VISIBLE
                                threeHave = true
                                // On reloads only the third pick is cleared. The second pick that
                                // caused this load stays.
                                if (disciplineAdapter == null) {
                                    disciplineAdapter = GriddisciplineAdapter(this)
                                    disciplineAdapter!!.addDataAndNotify(it.data.ceExamDirectionList)
                                    findViewById<TiledGridView>(R.id.grid_exam_discipline).adapter =
                                        disciplineAdapter
                                } else {
                                    ceUserDirection!!.threeDirectionId = ""
                                    disciplineAdapter!!.addDataAndNotifyClear(it.data.ceExamDirectionList)
                                }
                            }
                        }
                    } else {
                        if (levels == 3) {
                            threeHave = false
                            findViewById<TextView>(R.id.exam_discipline).visibility = View.GONE
                            findViewById<TiledGridView>(R.id.grid_exam_discipline).visibility =
                                View.GONE
                            ceUserDirection!!.threeDirectionId = ""
                        } else if (levels == 2) {
                            // Both lower grids are hidden, and the second-level id is cleared, so
                            // Next is refused until another first-level item with children is
                            // picked.
                            findViewById<TextView>(R.id.exam_learn).visibility = View.GONE
                            findViewById<TiledGridView>(R.id.grid_exam_learn).visibility = View.GONE
                            findViewById<TextView>(R.id.exam_discipline).visibility = View.GONE
                            findViewById<TiledGridView>(R.id.grid_exam_discipline).visibility =
                                View.GONE
                            ceUserDirection!!.twoDirectionId = ""
                        }
                    }
                } else {
                    toast(this, it.resultMsg)
                }
            }, {
                Log.e("OkHttp", "---onResult: t" + it)
                onError(this, it)
            })
    }

    /**
     * Grid adapter for the first level. It reuses row views through a ViewHolder stored in the
     * view's tag.
     */
    inner class GriddirectionAdapter(val context: Context) :
        BaseAdapter<RtCeExamDirectionList.CeExamDirection>(context) {
        /**
         * The click listener is set again on every call, because a reused view may now show a
         * different item.
         */
        override fun getView(it: Int, v: View?, p2: ViewGroup): View {
            val item = getItem(it)
            val holder: ViewHolder
            val view: View
            if (v == null) {
                holder = ViewHolder()
                view = LayoutInflater.from(context)
                    .inflate(R.layout.item_choose_course_type2, null)
                holder.button = view.findViewById(R.id.tv_type)
                view.tag = holder
            } else {
                view = v
                holder = view.tag as ViewHolder
            }
            holder.button.text = item!!.directionName
            // Starts loading the next level and records this item as the first-level pick and as
            // the current highlight.
            holder.button.setOnClickListener {
                notifyDataSetChanged()
                ExamDirectiongetList(item.id.toString(), item.levels + 1)
                ceUserDirection!!.oneDirectionId = item.id.toString()
                ceUserDirection!!.oneDirectionName = item.directionName
                directionId = item.id.toString()
            }
            // The highlight goes to the item whose id equals directionId. When directionId is
            // empty, every item is drawn gray. toInt is applied to a value that was always made
            // from an Int id.
            if (directionId.isNotEmpty()) {
                if (directionId.toInt() == item.id) {
                    holder.button.setBackgroundResource(R.drawable.gradient_color_18)
                    holder.button.setTextColor(ContextCompat.getColor(context, R.color.colorMain))
                } else {
                    holder.button.setBackgroundResource(R.drawable.gray_color_18)
                    holder.button.setTextColor(ContextCompat.getColor(context, R.color.black))
                }
            } else {
                holder.button.setBackgroundResource(R.drawable.gray_color_18)
                holder.button.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
            return view
        }


        inner class ViewHolder {
            lateinit var button: Button
        }
    }

    /**
     * Grid adapter for the second level. It uses a different item layout from the first-level
     * grid.
     */
    inner class GridlearnAdapter(val context: Context) :
        BaseAdapter<RtCeExamDirectionList.CeExamDirection>(context) {
        override fun getView(it: Int, v: View?, p2: ViewGroup): View {
            val item = getItem(it)
            val holder: ViewHolder
            val view: View
            if (v == null) {
                holder = ViewHolder()
                view =
                    LayoutInflater.from(context).inflate(R.layout.item_choose_course_type, null)
                holder.button = view.findViewById(R.id.tv_type)
                view.tag = holder
            } else {
                view = v
                holder = view.tag as ViewHolder
            }
            holder.button.text = item!!.directionName
            holder.button.setOnClickListener {
                notifyDataSetChanged()
                // Loads the third level for this item. If that list comes back empty, threeHave
                // becomes false and Next accepts the pick with only two levels.
                ExamDirectiongetList(item.id.toString(), item.levels + 1)
                ceUserDirection!!.twoDirectionId = item.id.toString()
                twoDirectionName = item.directionName
                // Clears any earlier third-level name so a stale one cannot appear in the "3"
                // result string.
                threeDirectionName = ""
                ceUserDirection!!.isRegion = item.isRegion
                directionId = item.id.toString()
            }
            if (directionId.isNotEmpty()) {
                if (directionId.toInt() == item.id) {
                    holder.button.setBackgroundResource(R.drawable.gradient_color_18)
                    holder.button.setTextColor(ContextCompat.getColor(context, R.color.colorMain))
                } else {
                    holder.button.setBackgroundResource(R.drawable.gray_color_18)
                    holder.button.setTextColor(ContextCompat.getColor(context, R.color.black))
                }
            } else {
                holder.button.setBackgroundResource(R.drawable.gray_color_18)
                holder.button.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
            return view
        }


        inner class ViewHolder {
            lateinit var button: Button
        }
    }


    /**
     * Grid adapter for the last level. Its taps record the pick but load nothing deeper.
     */
    inner class GriddisciplineAdapter(val context: Context) :
        BaseAdapter<RtCeExamDirectionList.CeExamDirection>(context) {
        override fun getView(it: Int, v: View?, p2: ViewGroup): View {
            val item = getItem(it)
            val holder: ViewHolder
            val view: View
            if (v == null) {
                holder = ViewHolder()
                view =
                    LayoutInflater.from(context).inflate(R.layout.item_choose_course_type, null)
                holder.button = view.findViewById(R.id.tv_type)
                view.tag = holder
            } else {
                view = v
                holder = view.tag as ViewHolder
            }
            holder.button.text = item!!.directionName
            // Records the third-level id, its name and the isRegion flag. This overwrites the
            // isRegion flag that the second-level tap set.
            holder.button.setOnClickListener {
                notifyDataSetChanged()
                ceUserDirection!!.threeDirectionId = item.id.toString()
                threeDirectionName = item.directionName
                ceUserDirection!!.isRegion = item.isRegion
                directionId = item.id.toString()
            }
            if (directionId.isNotEmpty()) {
                if (directionId.toInt() == item.id) {
                    holder.button.setBackgroundResource(R.drawable.gradient_color_18)
                    holder.button.setTextColor(ContextCompat.getColor(context, R.color.colorMain))
                } else {
                    holder.button.setBackgroundResource(R.drawable.gray_color_18)
                    holder.button.setTextColor(ContextCompat.getColor(context, R.color.black))
                }
            } else {
                holder.button.setBackgroundResource(R.drawable.gray_color_18)
                holder.button.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
            return view
        }

        /**
         * Keeps the button that was found when the view was first inflated, so reused views skip
         * findViewById.
         */
        inner class ViewHolder {
            lateinit var button: Button
        }
    }


}
