/*
 * Collects a search keyword and routes it according to the "type" extra. "course" opens
 * CourseMoreActivity with the keyword. "home" and any other value run a question search through
 * the API service and, on success, open SearchResultActivity with the returned list. The header
 * text and hint follow the same split, so "home" and unknown types look the same. The back button
 * and the search button both go through onClickListener, keyed by view id.
 */
package com.easy.test.ui.search

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.ui.my.course.CourseMoreActivity
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import java.io.Serializable

class SearchActivity : BaseActivity() {
    var type: String = ""
    var isRefresh = false
    var page = 1
    var pageSize = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_facility)
        initViews()
    }

    fun initViews() {
        // The "type" extra is required; the !! makes the activity throw a NullPointerException if
        // the launching intent leaves it out.
        type = intent.getStringExtra("type")!!
        if (type == "home") {
            findViewById<TextView>(R.id.id_foo_text).text = "搜索题目"
            findViewById<EditText>(R.id.editSearch).hint = "请输入搜索的题目字段"
        } else if (type == "course") {
            findViewById<TextView>(R.id.id_foo_text).text = "搜索课程"
            findViewById<EditText>(R.id.editSearch).hint = "请输入搜索的课程名称"
        } else {
            findViewById<TextView>(R.id.id_foo_text).text = "搜索题目"
            findViewById<EditText>(R.id.editSearch).hint = "请输入搜索的题目字段"
        }
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { onClickListener(it.id) }
        findViewById<TextView>(R.id.btnSearch).setOnClickListener { onClickListener(it.id) }
    }

    /**
     * Takes a view id rather than a View, so both click listeners share one dispatch.
     */
    fun onClickListener(i: Int) {
        when (i) {
            R.id.id_left_back -> finish()
            R.id.btnSearch -> {
                val keyWord =
                    findViewById<EditText>(R.id.editSearch).text.toString().trim()
                if (type == "home") {//查询首页搜索题目
                    ceQuestion(keyWord)
                } else if (type == "course") {//查询课程
                    val intent = Intent(this, CourseMoreActivity::class.java)
                    intent.putExtra("topicsName", keyWord)
                    intent.putExtra("titleTopic", "搜索课程")
                    intent.putExtra("type", "search")
                    startActivity(intent)
                } else {
                    ceQuestion(keyWord)
                }


            }
        }
    }

    /**
     * Requests with the page and pageSize fields, which start at 1 and 10 and are not changed in
     * this class.
     */
    private fun ceQuestion(keyWord: String) {
        ApiFactory.getApiService(this)
            .ceQuestion(page, pageSize, keyWord)
            .compose(RxJavaHelper.attach())
            .subscribe({
                Log.e("OkHttp", "---搜索试题" + it)
                // Only the result code "000000" counts as success here. Any other code shows the
                // server's resultMsg as a toast instead of opening results.
                if (it.resultCode == "000000") {
                    val intent =
                        Intent(
                            this,
                            SearchResultActivity::class.java
                        )
                    // The list goes through the intent as a Serializable extra, so its element
                    // type must be serializable for the extra to be written.
                    intent.putExtra("ceQuestionVoList", it.data.ceQuestionVoList as Serializable)
                    startActivity(intent)
                } else toast(it.resultMsg)
            }, {
                Log.e("OkHttp", "---onResult: t" + it)
                this.onError(it)
            })
    }
}
