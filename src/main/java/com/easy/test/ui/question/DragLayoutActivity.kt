/*
 * Lets the user edit an ordered list of up to three target exam directions. The selected list is
 * `tabs`, shown in a draggable and swipeable top list. The full set of directions is `tabsAll`,
 * shown in a two-column grid below it. Both lists come from intent extras, and either one is
 * fetched from the API only when it arrives empty. Tapping a grid item opens
 * `MyNewExamTypeActivity`, whose returned direction is converted and appended to `tabs` in
 * `onActivityResult`. The save button posts `tabs` as JSON and, on success, returns it to the
 * caller and finishes.
 */
package com.easy.test.ui.question

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.bean.CeDirectionModel
import com.easy.test.bean.RtAllUserDirection
import com.easy.test.bean.RtCurrentUserDirection
import com.easy.test.bean.SimpleBean
import com.easy.test.bean.UserDirectionJson
import com.easy.test.ui.fragment.question.adapter.DragBottomLayoutAdapter
import com.easy.test.ui.fragment.question.adapter.DragLayoutAdapter
import com.easy.test.ui.my.MyNewExamTypeActivity
import com.easy.test.ui.view.BookShelfTouchHelper
import com.easy.test.ui.view.IDragListener
import com.easy.test.ui.view.OnItemTouchCallbackListener
import com.easy.test.ui.view.RecyclerViewUtil
import com.easy.test.ui.view.TouchCallback
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_draglayout.*
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.Serializable
import java.util.Collections

class DragLayoutActivity : BaseActivity(), IDragListener,
    OnItemTouchCallbackListener {
    /**
     * Every change to `tabs` in this class is followed by a notify call on this adapter, so the
     * top list stays in step with the data.
     */
    private var madapter: DragLayoutAdapter? = null
    private var mBottomadapter: DragBottomLayoutAdapter? = null
    var tabsAll: ArrayList<RtAllUserDirection.CeExamDirection>? = null
    var tabs: ArrayList<RtCurrentUserDirection.Data>? = null

    private var touchHelper: BookShelfTouchHelper? = null
    var type=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_draglayout)
        // A missing or wrongly typed extra falls back to an empty list, so both lists are non-null
        // from here on. The later `!!` uses rely on this.
        tabsAll =
            intent.getSerializableExtra("tabsAll") as? ArrayList<RtAllUserDirection.CeExamDirection> ?: ArrayList()
        tabs = intent.getSerializableExtra("tabs") as? ArrayList<RtCurrentUserDirection.Data> ?: ArrayList()
        // Must run before the fetches below, because their success handlers call notify on the
        // adapters created in `initView`.
        initView()
        if (tabs.isNullOrEmpty()) {
            getCurrentDirectiondetailData()
        }
        if (tabsAll.isNullOrEmpty()) {
            getData()
        }
    }

    fun initView() {
        RecyclerViewUtil.grid(this, 1, drag_rv)
        drag_rv.setHasFixedSize(true)
        id_left_back.setOnClickListener { onClickListener(it.id) }
        btn_next_type.setOnClickListener { onClickListener(it.id) }
        // Throws if the caller did not supply a "type" extra. Nothing else in this class reads the
        // value.
        type=intent.getStringExtra("type")!!
        madapter = DragLayoutAdapter(R.layout.item_drag_top, tabs)
        drag_rv.adapter = madapter
        touchHelper = BookShelfTouchHelper(
            TouchCallback(
                this
            )
        )
        touchHelper!!.setEnableDrag(true)
        touchHelper!!.setEnableSwipe(true)
        touchHelper!!.attachToRecyclerView(drag_rv)
        // Tapping a selected item removes it, except when it is the only one left. In that case a
        // toast is shown, so a tap can never empty the list.
        madapter!!.setOnItemClickListener { adapter, view, position ->
            if (tabs!!.size==1){
                toast("目标考试不能为空")
            }
            else{
                tabs!!.removeAt(position)
                madapter!!.notifyDataSetChanged()
            }

        }
        RecyclerViewUtil.grid(this, 2, recycler)
        recycler.setHasFixedSize(true)
        mBottomadapter = DragBottomLayoutAdapter(R.layout.item_dragview, tabsAll)
        recycler.adapter = mBottomadapter
        // Refuses once three directions are selected. Otherwise it opens the picker with request
        // code 1, and the result is handled in `onActivityResult`.
        mBottomadapter!!.setOnItemClickListener { adapter, view, position ->
            if (tabs!!.size>=3){
                toast("目标考试最多选择3个")
                return@setOnItemClickListener
            }
            val data=tabsAll!![position]
            val intent=Intent(this, MyNewExamTypeActivity::class.java)
            intent.putExtra("type","home")
            intent.putExtra("ceUserDirection", data as Serializable)
            startActivityForResult(intent,1)
        }
        madapter!!.notifyDataSetChanged()
        mBottomadapter!!.notifyDataSetChanged()
        // Only the selected list can be reordered by dragging; the grid stays fixed.
        madapter!!.setEnableDrag(true)
        mBottomadapter!!.setEnableDrag(false)

    }

    fun onClickListener(viewId: Int) {
        when (viewId) {
            R.id.id_left_back -> finish()
            R.id.btn_next_type -> SaveUserDirection();
        }
    }

    fun getData() {
        ApiFactory.getApiService(this).ceUserAllDirectiondetail("0")
            .compose(RxJavaHelper.attach())
            .subscribe({ t: RtAllUserDirection ->
                if (t.resultCode == "000000") {
                    // Clears and refills the existing list instead of assigning a new one, so the
                    // adapter keeps working with the same list object.
                    tabsAll!!.clear()
                    tabsAll!!.addAll(t.data.ceExamDirectionList)
                    mBottomadapter!!.notifyDataSetChanged()
                } else {
                    toast(t.resultMsg)
                };

            }) { e: Throwable? ->
                Log.e("OkHttp", "---onResult: t" + e)
                onError(this, e!!)
            }
    }

    private fun getCurrentDirectiondetailData() {
        ApiFactory.getApiService(this).ceUserCurrentDirectiondetail()
            .compose(RxJavaHelper.attach())
            .subscribe({ t: RtCurrentUserDirection ->
                if (t.resultCode == "000000") {
                    tabs!!.clear()
                    tabs!!.addAll(t.data)
                    madapter!!.notifyDataSetChanged()
                } else {
                    toast(t.resultMsg)
                };

            }) { e: Throwable? ->
                onError(this, e!!)
            }
    }

    /**
     * Builds the payload from `tabs` in its current order, so the drag order is the order that
     * gets saved.
     */
    fun SaveUserDirection() {
        val cedirectionData: MutableList<CeDirectionModel> = mutableListOf()
        for (data in tabs!!) {
            // Starts from blank fields, then copies only pid, regionCode, directionName and pids.
            // Other fields of the selected item are not sent.
            val ceDirectionModel = CeDirectionModel("", "", "", "")
            ceDirectionModel.pid = data.pid
            ceDirectionModel.regionCode = data.regionCode
            ceDirectionModel.directionName = data.directionName
            ceDirectionModel.pids = data.pids
            cedirectionData.add(ceDirectionModel)
        }
        var userDirectionJson = UserDirectionJson(cedirectionData)
        // Converts the payload to a JSON string with Gson and wraps it in an OkHttp body without a
        // media type.
        val requestBody: RequestBody =
            Gson().toJson(userDirectionJson).toRequestBody()
        ApiFactory.getApiService(this).ceSaveUserDirection(requestBody)
            .compose(RxJavaHelper.attach())
            .subscribe({ t: SimpleBean ->
                if (t.resultCode == "000000") {
                    val intent = Intent()
                    // Uses the same "tabs" key that `onCreate` reads, so the caller can pass this
                    // list straight back into this screen.
                    intent.putExtra("tabs", tabs as Serializable?)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    toast(t.resultMsg)
                };

            }) { e: Throwable? ->
                onError(this, e!!)
            }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only handles results from the picker launched with request code 1. A missing extra makes
        // the elvis expression return early.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val ceUserDirection: RtAllUserDirection.CeExamDirection =
                data?.getSerializableExtra("ceUserDirection") as RtAllUserDirection.CeExamDirection? ?: return
            // Skips duplicates by comparing each selected pid with the returned id. If a match is
            // found, nothing is added.
            for (i in 0 until tabs!!.size){
                if (tabs!![i].pid==ceUserDirection.id) {
                    return
                }
            }
            // Creates an item with nine blank fields, then fills it from the returned direction.
            val data1 = RtCurrentUserDirection.Data("", "", "", "", "", "", "", "", "")
            data1.pid = ceUserDirection.id
            data1.pids = ceUserDirection.pids
            data1.recDate = ceUserDirection.recDate
            data1.directionName = ceUserDirection.description
            data1.sort = ceUserDirection.sort
            if (!TextUtils.isEmpty(ceUserDirection.regionName)) {
                data1.regionName = ceUserDirection.regionName
                // When a region name exists, it is appended to the name: description "A" with
                // region "B" becomes "A-B".
                data1.directionName = ceUserDirection.description + "-" + ceUserDirection.regionName
            }
            if (!TextUtils.isEmpty(ceUserDirection.regionCode)) {
                data1.regionCode = ceUserDirection.regionCode
            }
            // The three-item limit is checked before the picker opens, not here.
            tabs!!.add(data1)
            madapter!!.notifyDataSetChanged()
        }
    }

    override fun onSwiped(position: Int) {
        // The bounds check ignores stale positions. Unlike a tap, a swipe can remove the last
        // remaining item.
        if (tabs == null || position < 0 || position >= tabs!!.size) return
        tabs!!.removeAt(position)
        madapter!!.notifyItemRemoved(position)
    }

    override fun startDrag(holder: RecyclerView.ViewHolder?) {
        // Starts a drag only while dragging is enabled on the helper.
        if (touchHelper!!.enableDrag)
            touchHelper!!.startDrag(holder!!)
    }


    /**
     * 拖动交换位置
     */
    override fun onMove(srcPosition: Int, targetPosition: Int): Boolean {
        // Out-of-range positions return false, which rejects the move.
        if (tabs == null || tabs!!.size == 0 || srcPosition < 0 || srcPosition >= tabs!!.size || targetPosition < 0 || targetPosition >= tabs!!.size)
            return false
        if (srcPosition < targetPosition) {
            // Adjacent swaps act as a remove-and-insert. For example, moving 0 to 2 on [A,B,C]
            // gives [B,A,C] and then [B,C,A], which is the change `notifyItemMoved` describes.
            for (i in srcPosition until targetPosition) {
                Collections.swap(tabs, i, i + 1)
            }
        } else {
            // Moving upward works the same way in reverse: 2 to 0 on [A,B,C] gives [A,C,B] and
            // then [C,A,B].
            for (i in srcPosition downTo targetPosition + 1) {
                Collections.swap(tabs, i, i - 1)
            }
        }
        madapter!!.notifyItemMoved(srcPosition, targetPosition)
        // Logs the adapter's data as JSON after every move.
        Log.e("draglayout",Gson().toJson(madapter!!.data))
        return true
    }

    override fun onResume() {
        super.onResume()

    }

}
