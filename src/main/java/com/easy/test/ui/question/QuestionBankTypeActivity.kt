/*
 * Shows the sub-categories of one compulsory question bank, fetched from the API with the id from
 * the starting intent and the stored user id. Two loaders send the same request and handle the
 * result the same way: the one run on every onResume shows a waiting dialog, and the
 * pull-to-refresh one ends the refresh animation instead. Each loader first stores page and
 * isRefresh in fields, and the success callback reads those fields before clearing and refilling
 * the adapter. Tapping a row opens QuestionBankActivity with that row's item.
 */
package com.easy.test.ui.question

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.app.Preference
import com.easy.test.bean.RtCeQuestionCompulsorySubList
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import kotlinx.android.synthetic.main.activity_question_bank_type.*
import java.io.Serializable

class QuestionBankTypeActivity : BaseActivity() {

    /**
     * Read through a Preference delegate under the key userPid and sent with every request as the
     * user identifier.
     */
    var userPid: String by Preference(this, "userPid",  "")

    lateinit var listAdapter: ListAdapter
    lateinit var dialog: WaitingDialog

    var bankName: String = ""
    var compulsoryId: String = ""

  /**
   * Set by each loader before its request; the success callback reads this field, not the
   * parameter, so it reflects whichever load started last.
   */
  var isRefresh = false
  var page = 1
  var pageSize = 10

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_question_bank_type)
    dialog = WaitingDialog(this)
    // Both extras are asserted non-null, so starting this screen without bankName or compulsoryId
    // throws here.
    bankName = intent.getStringExtra("bankName")!!
    compulsoryId = intent.getStringExtra("compulsoryId")!!
    initView()
  }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from a row's QuestionBankActivity, so the
        // list is fetched again each time and, on success, replaced.
        ceQuestionCompulsorypageFirst(1, true)
    }

  fun initView() {
    id_foo_text.text = bankName
    id_left_back.setOnClickListener { onClickListener(it.id) }
    listAdapter = ListAdapter(this@QuestionBankTypeActivity)
    this.list_question_bank_type.adapter = listAdapter
    this.smartRefresh.setRefreshHeader(ClassicsHeader(this))
    this.smartRefresh.setRefreshFooter(ClassicsFooter(this))
    this.smartRefresh.setOnRefreshListener {
      ceQuestionCompulsorypage(1, true)
    }
    // Only pull-down refresh is offered; the request carries no page or pageSize, so each load
    // returns the whole list.
    this.smartRefresh.setEnableLoadMore(false)
  }

  // Pull-to-refresh load; ends the refresh animation instead of using the waiting dialog
  private fun ceQuestionCompulsorypage(page: Int, isRefresh: Boolean) {
    this.page = page
    this.isRefresh = isRefresh

    ApiFactory.getApiService(this@QuestionBankTypeActivity)
        .compulsorySub(compulsoryId, userPid)
        .compose(RxJavaHelper.attach())
        .subscribe({
          finishEvent()
          // Only this result code counts as success; any other code shows the server's resultMsg
          // and leaves the current rows untouched.
          if (it.resultCode == "000000") {
            if (this.isRefresh)
              // No notify here; addDataAndNotify or the empty branch below redraws once with the new data.
              listAdapter.clearDataWithoutNotify()
            if (it.data.ceQuestionCompulsorySubList.isNotEmpty())
              listAdapter.addDataAndNotify(it.data.ceQuestionCompulsorySubList)
            else {
              // Still notified so that a list cleared above redraws as empty instead of keeping
              // stale rows on screen.
              listAdapter.notifyDataSetChanged()
              toast("已无更多信息")
            }
          } else {
            toast(it.resultMsg)
          }
        }, {
          // Called before error handling so the refresh header is released on a failed request
          // too.
          finishEvent()
          Log.e("OkHttp", "---onResult: t$it")
          onError(this@QuestionBankTypeActivity, it)
        })
  }

  private fun ceQuestionCompulsorypageFirst(page: Int, isRefresh: Boolean) {
    this.page = page
    this.isRefresh = isRefresh
    dialog.show()
    ApiFactory.getApiService(this@QuestionBankTypeActivity)
        .compulsorySub(compulsoryId, userPid)
        .compose(RxJavaHelper.attach())
        .subscribe({
          if (dialog.isShowing)
            dialog.dismiss()
          if (it.resultCode == "000000") {
            if (this.isRefresh)
              listAdapter.clearDataWithoutNotify()
            if (it.data.ceQuestionCompulsorySubList.isNotEmpty())
              listAdapter.addDataAndNotify(it.data.ceQuestionCompulsorySubList)
            else {
              listAdapter.notifyDataSetChanged()
              toast("已无更多信息")
            }
          } else {
            toast(it.resultMsg)
          }
        }, {
          if (dialog.isShowing)
            dialog.dismiss()
          Log.e("OkHttp", "---onResult: t$it")
          onError(this@QuestionBankTypeActivity, it)
        })
  }

  fun onClickListener(viewId: Int) {
    when (viewId) {
      R.id.id_left_back -> finish()
    }
  }

  /**
   * Closes both the header and the footer after a 1000 ms delay, whichever loader path reached it.
   */
  private fun finishEvent() {
    if (this.smartRefresh != null) {
      smartRefresh.finishRefresh(1000)
      smartRefresh.finishLoadMore(1000)
    }
  }

  class ListAdapter(context: Context) :
      BaseAdapter<RtCeQuestionCompulsorySubList.CeQuestionCompulsorySub>(context) {

    /**
     * The cast requires the adapter to be built with this activity as its context; any other
     * context throws ClassCastException at construction.
     */
    var thisActivity: QuestionBankTypeActivity = context as QuestionBankTypeActivity
    var context: Context = context

    override fun getView(position: Int, v: View?, parent: ViewGroup?): View {
        var convertView = v
        val bean = this.getItem(position)
        val holder: ViewHolder
        // Holder pattern: a new row is inflated and its three TextViews cached in the tag, while a
        // recycled row reuses the cached holder.
        if (null == convertView) {
            holder = ViewHolder()
            convertView = mInflater.inflate(R.layout.item_question_bank_type, null)
            holder.tvTypeName = convertView!!.findViewById(R.id.tv_type_name)
            holder.tvSequence = convertView.findViewById(R.id.tv_sequence)
            holder.tvTotalCount = convertView.findViewById(R.id.tv_total_count)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        holder.tvTypeName.text = bean.compulsorySubName
        holder.tvSequence.text = bean.haveExerciseCount.toString()
        // Read together with tvSequence as done over total, e.g. 3 and /10 for three exercised out
        // of ten questions.
        holder.tvTotalCount.text = "/" + bean.questionCount.toString()

        // Set again on every bind so a recycled row opens the item now at this position, not the
        // one it first showed.
        convertView.setOnClickListener {
            val intent = Intent(context, QuestionBankActivity::class.java)
            // The bean is cast to Serializable only when the row is tapped, so a bean class that
            // does not implement it throws at that moment.
            intent.putExtra("CeQuestionCompulsorySub", bean as Serializable)
            intent.putExtra("jumpType", "list")
            context.startActivity(intent)
        }

        return convertView
    }

      /**
       * Keeps a row's views so getView runs findViewById only once per inflated row.
       */
      class ViewHolder {
          lateinit var tvTypeName: TextView
          lateinit var tvSequence: TextView
          lateinit var tvTotalCount: TextView
      }
  }
}
