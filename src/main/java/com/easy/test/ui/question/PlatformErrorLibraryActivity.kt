/*
 * Shows a list of book rows fetched for one direction id, each with an error count, and opens
 * ErrorLibraryTypeActivity for the tapped row. initView chooses the direction id from the two
 * Preference values and wires the back button, the refresh header and footer, and the adapter.
 * onResume then calls getBookListFirst, which shows the waiting dialog while the request runs.
 * Pulling up to load more calls getBookList instead, which ends the refresh layout's animations
 * rather than the dialog. Both fetches pass isRefresh as true, so each successful response
 * replaces the adapter's rows instead of appending to them.
 */
package com.easy.test.ui.question

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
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
import com.easy.test.bean.RtBookList
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

class PlatformErrorLibraryActivity : BaseActivity(){

    /**
     * Delegated to Preference under a fixed key with an empty-string default; initView checks this
     * value first and uses twoDirectionId only when this one is empty.
     */
    var twoDirectionId by Preference<String>(this, "twoDirectionId", "")
    var threeDirectionId by Preference<String>(this, "threeDirectionId", "")
    /**
     * Read from the launching Intent's "code" extra, defaulting to 0; only the value 2 changes the
     * title text.
     */
    var code:Int = 0
    lateinit var dialog: WaitingDialog
    var isRefresh = false
    lateinit var listAdapter: ListAdapter
    /**
     * Stays empty when both stored ids are empty, and that empty string is then sent as the
     * direction id.
     */
    var directionId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_platform_error_library)
        dialog = WaitingDialog(this);
        initView()
    }


    fun initView(){
        findViewById<TextView>(R.id.id_foo_text).text = "平台错题库"
        val intent = intent
        code = intent.getIntExtra("code",0)
        if (code == 2){//每日一练
            findViewById<TextView>(R.id.id_foo_text).text="每日一练"
        }
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener {
            onClickListener(it.getId())
        }
        // The third-level id wins. For example, if three is "" and two is "7", directionId becomes
        // "7".
        if(threeDirectionId.isNotEmpty()){
            directionId = threeDirectionId
        }else if(twoDirectionId.isNotEmpty()){
            directionId = twoDirectionId
        }
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshHeader(ClassicsHeader(this))
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshFooter(ClassicsFooter(this))
        listAdapter = ListAdapter(this)
        findViewById<ListView>(R.id.list_platform_error_library).setAdapter(listAdapter)
        // Load more reuses the same directionId and passes isRefresh as true, so it clears the
        // list and reloads it rather than adding a further page.
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnLoadMoreListener { getBookList(true,directionId) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from ErrorLibraryTypeActivity, so the list and
        // error counts are fetched again each time.
        getBookListFirst(true,directionId)
    }

    fun onClickListener(id:Int){
        if(id==R.id.id_left_back){
            finish()
        }
    }

    /**
     * The lambda reads the isRefresh parameter, not the field. The field is only reset to false
     * after the clear step.
     */
    private fun getBookListFirst(isRefresh: Boolean,directionId:String) {
        dialog.show()
        this.isRefresh = isRefresh
        ApiFactory.getApiService(this)
            .getBookList(directionId)
            .compose(RxJavaHelper.attach())
            .subscribe({ bean ->
                if(dialog.isShowing){
                    dialog.dismiss()
                }
                Log.e("OkHttp", "---onResult: bean.data" + bean.data);
                // Rows change only when resultCode equals "000000". Any other code toasts
                // resultMsg and leaves the list untouched.
                if(bean.resultCode == "000000"){
                    // 在获取更多的问题，需要先清空
                    if (isRefresh) {
                        // Clears without notifying, so the following addDataAndNotify issues the
                        // single notify for both the clear and the add.
                        listAdapter.clearDataWithoutNotify()
                        this.isRefresh = false
                    }
                    // Both branches add the list and notify. The empty branch also toasts, which
                    // is how an emptied list still redraws.
                    if(bean.data.bookList.isNotEmpty()){
                        listAdapter.addDataAndNotify(bean.data.bookList)
                    }
                    else{
                        listAdapter.addDataAndNotify(bean.data.bookList)
                        toast("已无更多信息")
                    }
                }else{
                    toast(bean.resultMsg)
                }
            }, { t ->
                if(dialog.isShowing){
                    dialog.dismiss()
                }
                Log.e("OkHttp", "---onResult: t" + t);
                onError(this, t)
            })
    }

    /**
     * Same flow as getBookListFirst without the waiting dialog. Each outcome instead ends the
     * SmartRefreshLayout animations through finishEvent, on both success and error.
     */
    private fun getBookList(isRefresh: Boolean,directionId:String) {
        this.isRefresh = isRefresh
        ApiFactory.getApiService(this)
            .getBookList(directionId)
            .compose(RxJavaHelper.attach())
            .subscribe({ bean ->
                finishEvent()
                if(bean.resultCode == "000000"){
                    // 在获取更多的问题，需要先清空
                    if (isRefresh) {
                        listAdapter.clearDataWithoutNotify()
                        this.isRefresh = false
                    }
                    if(bean.data.bookList.isNotEmpty()){
                        listAdapter.addDataAndNotify(bean.data.bookList)
                    }
                    else{
                        listAdapter.addDataAndNotify(bean.data.bookList)
                        toast("已无更多信息")
                    }
                }else{
                    toast(bean.resultMsg)
                }
            }, { t ->
                finishEvent()
                Log.e("OkHttp", "---onResult: t" + t);
                onError(this, t)
            })
    }

    private fun finishEvent(){
        if(findViewById<SmartRefreshLayout>(R.id.smartRefresh)!=null){
            // Each finish call is delayed by 1000 ms. Calling both is harmless when only one of
            // the two animations is running.
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh(1000)
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore(1000)
        }
    }

    class ListAdapter(context: Context) : BaseAdapter<RtBookList.BookVo>(context){

        var context: Context = context;

        /**
         * Reuses convertView through its tagged ViewHolder, so findViewById runs only when a row
         * is first inflated.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val bean = getItem(position)
            val holder:ListAdapter.ViewHolder
            val view:View

            if (convertView == null) {
                holder = ListAdapter.ViewHolder()
                view = getMInflater().inflate(com.easy.test.R.layout.item_platform_error_library, null)
                holder.bookName = view.findViewById(com.easy.test.R.id.book_name)
                holder.tvBookName = view.findViewById(R.id.tv_book_name)
                holder.tvErrorNum = view.findViewById(R.id.tv_error_num)
                holder.btnPractice = view.findViewById(R.id.btn_practice)
                holder.lineTitle = view.findViewById(R.id.line_title)
                view.tag = holder
            } else {
                holder = convertView.tag as ListAdapter.ViewHolder
                view = convertView
            }
            holder.bookName.text = bean.directionName
            holder.tvBookName.text = bean.directionName
            holder.tvErrorNum.text = "错题数量："+bean.errorCount
            // Cycles three header backgrounds by position. For example, position 4 gives 4 % 3 =
            // 1, which selects ptctk_2.
            when (position % 3) {
                0 -> holder.lineTitle.setBackgroundResource(R.drawable.ptctk_1)
                1 -> holder.lineTitle.setBackgroundResource(R.drawable.ptctk_2)
                2 -> holder.lineTitle.setBackgroundResource(R.drawable.ptctk_3)
            }
            // A new listener is set on every bind, so a recycled view always opens the book that
            // is currently bound to it. The book's id is passed as "dirId" along with its
            // directionName.
            view.setOnClickListener {
                val intent = Intent(context, ErrorLibraryTypeActivity::class.java)
                intent.putExtra("dirId", bean.id)
                intent.putExtra("directionName", bean.directionName)
                context.startActivity(intent)
            }
            return view
        }

        class ViewHolder{
            lateinit var bookName:TextView
            lateinit var tvBookName:TextView
            lateinit var tvErrorNum:TextView
            lateinit var btnPractice:TextView
            lateinit var lineTitle:LinearLayout
        }
    }

}
