/*
 * Shows a list of search hits handed in by the launching screen and lets the user open one.
 * onCreate reads the list from the "ceQuestionVoList" intent extra before calling initView,
 * because initView passes that list to the adapter. Each row shows a question's quesName. Tapping
 * a row starts SearchQuestionActivity with that question under "ceQuestionVo". The back arrow
 * finishes the screen.
 */
package com.easy.test.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.bean.RtCeQuestionVoList.CeMockExamQuestionsVo
import java.io.Serializable

class SearchResultActivity  : BaseActivity() {
    lateinit var listAdapter: ListAdapter
    lateinit var  ceQuestionVoList:List<CeMockExamQuestionsVo>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_result2)
        // This must run before initView, which reads the lateinit field. If the extra is absent,
        // the cast throws, because the target type is non-null.
        ceQuestionVoList=intent.getSerializableExtra("ceQuestionVoList")as List<CeMockExamQuestionsVo>
        initView()
    }
    fun initView() {
        findViewById<TextView>(R.id.id_foo_text).text = "搜索结果"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener{onClickListener(it.id)}//返回
        // The adapter is built and attached to the ListView before data is added. addDataAndNotify
        // then hands the whole received list to BaseAdapter.
        listAdapter = ListAdapter(this)
        findViewById<ListView>(R.id.listViewHisKeyWord).adapter = listAdapter
        listAdapter.addDataAndNotify(ceQuestionVoList)
    }
    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_left_back -> finish()//返回
        }
    }
    class ListAdapter(var context: Context) : BaseAdapter<CeMockExamQuestionsVo>(
        context) {
        var thisActivity: SearchResultActivity = context as SearchResultActivity
        /**
         * A given convertView is reused along with its tagged ViewHolder, and item_search_result
         * is inflated only for new rows. The click listener is set again on every call, so a
         * recycled row opens the question now at its position rather than the one it first showed.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val bean = getItem(position)
            var view: View?
            val holder: ViewHolder
            if (convertView == null) {
                holder = ViewHolder()
                view = mInflater.inflate(R.layout.item_search_result, null)
                holder.tvResult = view.findViewById(R.id.tvResult)
                view.tag = holder
            } else {
                view = convertView
                holder = convertView.tag as ViewHolder
            }
            holder.tvResult.text = bean.quesName
            view!!.setOnClickListener(){
                var i=Intent(context,SearchQuestionActivity::class.java)
                i.putExtra("ceQuestionVo",bean as Serializable)
                context.startActivity(i)
            }
            return view!!
        }

        class ViewHolder {
            lateinit var tvResult: TextView
        }
    }
}
