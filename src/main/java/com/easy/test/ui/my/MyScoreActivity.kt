/*
 * Shows the user's userConsumeIntegral balance and a paged grid of goods, with pull-to-refresh and
 * load-more. Each resume fetches the balance first and, only if that succeeds, loads page 1 behind
 * a waiting dialog. Refresh and load-more use a second loader that stops the refresh layout's
 * animations instead of using the dialog. Both loaders share the page and isRefresh fields and
 * write into one GridAdapter, which is cleared only when a page-1 response succeeds. Tapping a
 * grid cell opens a details screen with that good and the balance as it is at the moment of the
 * tap.
 */
package com.easy.test.ui.my

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.app.Preference
import com.easy.test.bean.RtGoodList
import com.easy.test.utils.getMoneyStr
import com.easy.test.utils.glide2
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.TiledGridView
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import java.io.Serializable

class MyScoreActivity : BaseActivity() {
    /**
     * Read from and written to the Preference delegate under key "userPid", defaulting to an empty
     * string; it is sent as the only argument of the currency request.
     */
    var userPid: String  by Preference(this, "userPid","")
    lateinit var dialog: WaitingDialog
    lateinit var gridAdapter: GridAdapter

    var isRefresh: Boolean = false
    var userConsumeIntegral: Double = 0.0
    /**
     * One-based number of the last requested page; each request asks for pageSize (6) items.
     */
    var page = 1
    var pageSize = 6

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_score)
        initView()
    }

    fun initView() {
        dialog = WaitingDialog(this)
        gridAdapter = GridAdapter(this)

        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { onClickListener(it.id) }
        findViewById<TextView>(R.id.score_detail).setOnClickListener { onClickListener(it.id) }

        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshHeader(ClassicsHeader(this))
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshFooter(ClassicsFooter(this))
        // A refresh always requests page 1 and clears the adapter only when the response arrives,
        // so the old items stay visible while the request runs.
        findViewById<SmartRefreshLayout>(R.id.smartRefresh)
            .setOnRefreshListener { getGoodList(1, true) }
        // The pre-increment advances page before the call, so with page 2 this requests page 3.
        findViewById<SmartRefreshLayout>(R.id.smartRefresh)
            .setOnLoadMoreListener { getGoodList(++page, false) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the record or details screen, so the
        // balance and first page are reloaded each time.
        gerCurrency()
    }

    @SuppressLint("CheckResult")
    private fun gerCurrency() {
        ApiFactory.getApiService(this)
            .gerCurrency(userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({
                // Only "000000" counts as success. The first page loads after the balance is
                // stored, so item clicks pass the fresh value.
                if (it.resultCode == "000000") {
                    userConsumeIntegral = it.data.userCurrency.userConsumeIntegral
                    findViewById<TextView>(R.id.tvScore).text =
                        getMoneyStr(userConsumeIntegral)
                    getGoodListFirst(1,true)
                } else {
                    toast(it.resultMsg)
                }
            }, {
                Log.e("OkHttp", "---onResult: t$it")
                onError(it)
            })
    }

    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_left_back -> {
                // The caller receives result code 100 when this screen closes through the back
                // icon.
                setResult(100)
                finish()
            }
            R.id.score_detail -> startActivityForResult(Intent(this, MyScoreRecordActivity::class.java),1)
        }
    }

    @SuppressLint("CheckResult")
    private fun getGoodListFirst(page: Int, isRefresh: Boolean) {
        // Resetting page to 1 here makes a later load-more continue from page 2.
        this.page = page
        this.isRefresh = isRefresh
        dialog.show()

        ApiFactory.getApiService(this)
            .getGoodList(page, pageSize)
            .compose(RxJavaHelper.attach())
            .subscribe({
                // The dialog is dismissed on both the success path and the error path, so it
                // cannot stay open.
                if(dialog.isShowing){
                    dialog.dismiss()
                }
                if (it.resultCode == "000000") {
                    // This reads the parameter, which shadows the field, so the clear depends on
                    // how this call was made.
                    if (isRefresh) {
                        gridAdapter.clearDataWithNotify()
                        this.isRefresh = false
                    }
                    if (it.data.goodList.isNotEmpty()) {
                        gridAdapter.addDataAndNotify(it.data.goodList)
                    } else toast("已无更多信息")

                    // The same adapter instance is assigned again after every response; the items
                    // themselves were already changed through the adapter.
                    findViewById<TiledGridView>(R.id.grid_my_score).adapter = gridAdapter
                } else {
                    toast(it.resultMsg)
                }
            }, {
                if(dialog.isShowing){
                    dialog.dismiss()
                }
                Log.e("OkHttp", "---onResult: t$it")
                onError(it)
            })
    }

    @SuppressLint("CheckResult")
    private fun getGoodList(page: Int, isRefresh: Boolean) {
        this.page = page
        this.isRefresh = isRefresh

        ApiFactory.getApiService(this)
            .getGoodList(page, pageSize)
            .compose(RxJavaHelper.attach())
            .subscribe({
                finishEvent()
                if (it.resultCode == "000000") {
                    if (isRefresh) {
                        gridAdapter.clearDataWithNotify()
                        this.isRefresh = false
                    }
                    if (it.data.goodList.isNotEmpty()) {
                        gridAdapter.addDataAndNotify(it.data.goodList)
                    } else toast("已无更多信息")

                    findViewById<TiledGridView>(R.id.grid_my_score).adapter = gridAdapter
                } else {
                    toast(it.resultMsg)
                }
            }, {
                // A failed load-more rolls page back, so the next swipe retries the same page. For
                // example, if page 3 fails, page returns to 2 and the next load-more requests 3
                // again.
                if (!isRefresh) this.page = page - 1
                finishEvent()
                Log.e("OkHttp", "---onResult: t$it")
                onError(it)
            })
    }

    private fun finishEvent() {
        if (findViewById<SmartRefreshLayout>(R.id.smartRefresh) != null) {
            // Both finish calls run whichever gesture started the request, each with a 1000 ms
            // delay.
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh(1000)
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore(1000)
        }
    }

    /**
     * An inner class, so the click handler can read the activity's current userConsumeIntegral.
     */
    inner class GridAdapter(var context: Context)
        : BaseAdapter<RtGoodList.CeGood>(context) {
        @SuppressLint("InflateParams")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?)
                : View {
            val bean = getItem(position)
            val holder: ViewHolder
            val view: View
            // A new row is inflated and its three views are cached in the tag; a recycled row
            // reuses its cached holder instead of looking the views up again.
            if (convertView == null) {
                holder = ViewHolder()
                view = mInflater.inflate(R.layout.item_score_good, null)

                holder.imgViewShop = view.findViewById(R.id.imgView_shop)
                holder.tvShopPrice = view.findViewById(R.id.tv_shop_price)
                holder.tvShopName = view.findViewById(R.id.tv_shop_name)

                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }

            holder.tvShopPrice.text = getMoneyStr(bean.goodCost)
            holder.tvShopName.text = bean.goodName

            glide2(holder.imgViewShop, bean.goodUrl)

            // The listener is set again on every bind, so a recycled row opens the good at its
            // current position and not the one it showed before.
            view.setOnClickListener {
                val intent = Intent(context, MyScoreDetailsActivity::class.java)
                intent.putExtra("goodInfo", bean as Serializable)
                // The balance is read when the row is tapped, not when the row is bound.
                intent.putExtra("userConsumeIntegral", userConsumeIntegral)
                context.startActivity(intent)
            }
            return view
        }

        inner class ViewHolder {
            lateinit var imgViewShop: ImageView
            lateinit var tvShopPrice: TextView
            lateinit var tvShopName: TextView
        }
    }
}
