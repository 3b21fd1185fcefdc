/*
 * Shows the user's saved addresses page by page, loaded from the API with the stored userPid, and
 * lets the user pull to refresh, load more, add, edit or delete an address, or, when started with
 * code 1, pick one and return it. onResume, a successful delete and an edit screen result of 100
 * all go through ceUserAddresspageFirst, which shows a waiting dialog and swaps in a fresh
 * adapter. Pull-to-refresh and load-more go through ceUserAddresspage, which keeps the adapter and
 * appends pages. Both loaders share the page and isRefresh fields with the refresh listeners, and
 * ListAdapter casts its context back to this activity so row buttons can call its edit and delete
 * methods or finish it with a result.
 */
package com.easy.test.ui.address

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.app.Preference
import com.easy.test.bean.RtCeUserAddressList
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

import java.io.Serializable

class AddressActivity : BaseActivity() {

    /**
     * Read from the "userPid" preference with an empty default and sent as the owner filter of
     * every page query.
     */
    var userPid: String by Preference(this, "userPid", "")
    lateinit var listAdapter: ListAdapter
    /**
     * Only ceUserAddresspageFirst assigns this, so it holds just the first page; the back button
     * returns its first entry.
     */
    var addressList: List<RtCeUserAddressList.CeUserAddressVo> = mutableListOf()
    /**
     * One-based page number; load-more increments it before requesting, so after page 1 it asks
     * for page 2.
     */
    var page = 1
    var pageSize = 10
    var isRefresh = false

    lateinit var dialog: WaitingDialog
    var code = 0 //0跳转 1选择

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address)
        // Falls back to 0 when the caller passes no "code" extra.
        code = intent.getIntExtra("code", 0)
        dialog = WaitingDialog(this)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads page 1 on every resume, including the first start, so edits made on other
        // screens show up.
        ceUserAddresspageFirst(1, true)
    }

    fun initView() {
        findViewById<TextView>(R.id.id_foo_text).text = "地址管理"
        findViewById<TextView>(R.id.id_right_text).text = "添加新地址"
        findViewById<TextView>(R.id.id_right_text).setOnClickListener { onClickListener(it.id) }
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { onClickListener(it.id) }

        listAdapter = ListAdapter(this)
        findViewById<ListView>(R.id.listView).adapter = listAdapter

        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshHeader(ClassicsHeader(this))
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshFooter(ClassicsFooter(this))
        // Refresh requests page 1 with isRefresh true so old rows are cleared before new ones are
        // added.
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnRefreshListener { ceUserAddresspage(1, true) }
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnLoadMoreListener { ceUserAddresspage(++page, false) }
    }

    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_left_back -> {
                val intent = Intent()
                // The first address of the first page goes back with result 200 as a default
                // choice; with an empty list the intent carries no extra.
                if (addressList.isNotEmpty()) intent.putExtra("address", addressList.first() as Serializable)
                setResult(200, intent)
                finish()
            }
            R.id.id_right_text -> {
                var intent = Intent(this, AddressEditActivity::class.java)
                // Code 0 opens the edit screen for a new address; request code 1 is what
                // onActivityResult checks.
                intent.putExtra("code", 0)
                startActivityForResult(intent, 1)
            }
        }
    }

    /**
     * Loads the full record for id and, on result "000000", opens the edit screen with code 1 and
     * that record; any other result only shows its message.
     */
    fun getUserAddress(id: String, context: Context) {
        ApiFactory.getApiService(this).ceUserAddressdetail(id)
            .compose(RxJavaHelper.attach())
            .subscribe({
                if (it.resultCode == "000000") {
                    var intent = Intent(context, AddressEditActivity::class.java)
                    intent.putExtra("code", 1)
                    intent.putExtra("bean", it.data.ceUserAddress as Serializable)
                    startActivityForResult(intent, 1)
                } else
                    toast(it.resultMsg)
            }, {
                onError(it)
            })
    }

    //列表
    fun ceUserAddresspage(page: Int, isRefresh: Boolean) {
        this.page = page
        this.isRefresh = isRefresh
        ApiFactory.getApiService(this).ceUserAddresspage(page, pageSize, userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({
                // Called before the result check in both callbacks so the refresh and load-more
                // animations stop whether the call succeeds or fails.
                finishEvent()
                if (it.resultCode == "000000") {
                    // An empty page changes nothing: a refresh keeps the old rows, and load-more
                    // past the end adds none while page stays advanced.
                    if (it.data.ceUserAddressList.isNotEmpty()) {
                        // Old rows are cleared only once a non-empty page has arrived.
                        if (isRefresh) {
                            listAdapter.clearDataWithNotify()
                            this.isRefresh = false
                        }
                        listAdapter.addDataAndNotify(it.data.ceUserAddressList)
                    }
                } else
                    toast(it.resultMsg)
            }, {
                finishEvent()
                onError(it)
            })
    }

    //列表
    fun ceUserAddresspageFirst(page: Int, isRefresh: Boolean) {
        this.page = page
        this.isRefresh = isRefresh
        dialog.show()
        ApiFactory.getApiService(this).ceUserAddresspage(page, pageSize, userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({
                if (dialog.isShowing) dialog.dismiss()
                if (it.resultCode == "000000") {
                    if (isRefresh) {
                        // A new adapter is bound instead of clearing the old one, so earlier rows
                        // are dropped even when this page is empty.
                        listAdapter = ListAdapter(this)
                        findViewById<ListView>(R.id.listView).adapter = listAdapter
                        this.isRefresh = false
                    }
                    addressList = it.data.ceUserAddressList
                    listAdapter.addDataAndNotify(it.data.ceUserAddressList)
                } else
                    toast(it.resultMsg)
            }, {
                if (dialog.isShowing) dialog.dismiss()
                onError(it)
            })
    }

    class ListAdapter(thisContext: Context) : BaseAdapter<RtCeUserAddressList.CeUserAddressVo>(thisContext) {

        var context: Context = thisContext
        /**
         * Throws ClassCastException if the adapter is built with any context other than an
         * AddressActivity.
         */
        var thisActivty: AddressActivity = thisContext as AddressActivity

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var view: View?
            val holder: ViewHolder
            var bean = getItem(position)

            if (convertView == null) {
                holder = ViewHolder()
                view = mInflater.inflate(R.layout.item_address, null)
                holder.lineAddress = view.findViewById<LinearLayout>(R.id.line_address)
                holder.tvName = view.findViewById(R.id.id_item_text_title)
                holder.tvPhone = view.findViewById(R.id.id_tel)
                holder.tvAddress = view.findViewById(R.id.id_item_text_bottom)
                holder.tvEdit = view.findViewById(R.id.text_edit)
                holder.btnDel = view.findViewById(R.id.btn_del)
                // The holder is kept in the tag so a recycled row skips the findViewById lookups.
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }

            holder.tvName.text = bean.consigneeName
            holder.tvPhone.text = bean.contactPhone
            // Area name and detail address are joined with no separator.
            holder.tvAddress.text = bean.addressName + bean.detailAddress

            // Listeners are set again on every bind so a recycled row acts on its current bean,
            // not the one it first showed.
            holder.tvEdit.setOnClickListener { thisActivty.getUserAddress(bean.id, context) }
            holder.btnDel.setOnClickListener { thisActivty.ceUserAddressdelete(bean.id) }
            // Row taps return the address with result 200 only in selection mode.
            if (thisActivty.code == 1) {
                holder.lineAddress.setOnClickListener {
                    var intent = Intent()
                    intent.putExtra("address", bean as Serializable)
                    thisActivty.setResult(200, intent)
                    thisActivty.finish()
                }
            }

            return view!!
        }

        class ViewHolder {
            lateinit var lineAddress: LinearLayout

            lateinit var tvName: TextView
            lateinit var tvPhone: TextView
            lateinit var tvAddress: TextView
            lateinit var tvEdit: TextView

            lateinit var btnDel: Button
        }
    }

    /**
     * 删除地址
     */
    fun ceUserAddressdelete(id: String) {
        ApiFactory.getApiService(this).ceUserAddressdelete(id)
            .compose(RxJavaHelper.attach())
            .subscribe({
                // The server message is shown for success and failure alike; only success reloads
                // page 1.
                toast(it.resultMsg)
                if (it.resultCode == "000000") {
                    ceUserAddresspageFirst(1, true)
                }
            }, {
                onError(it)
            })
    }

    private fun finishEvent() {
        // Guards against the layout lacking the refresh view before finishing both refresh and
        // load-more.
        if (findViewById<SmartRefreshLayout>(R.id.smartRefresh) != null) {
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh(1000)
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore(1000)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result 100 from the edit screen, opened with request code 1, triggers a reload.
        if (requestCode == 1 && resultCode == 100) {
            ceUserAddresspageFirst(1, true)
        }
    }
}
