/*
 * Shows one of three question lists, chosen by the "type" extra, in a swipeable pager: type 1 uses
 * platform error questions, type 2 the user's own error questions and type 3 collected questions.
 * Each type sends its own request, stores the returned list in an activity field, clears every
 * item's answer state and then attaches the matching adapter. The adapters read the page count
 * from those fields and create each page fragment from its position alone. A broadcast carrying an
 * index moves the pager straight to that page.
 */
package com.easy.test.ui.question

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.Preference
import com.easy.test.bean.RtMockExamQuestionList.CeMockExamQuestionsVo
import com.easy.test.bean.RtPlatformQuestionErrorList.CePlatformQuestionsVo
import com.easy.test.bean.RtUserErrorQuestionsVoList.UserErrorQuestionsVo
import com.easy.test.task.CONST
import com.easy.test.ui.fragment.question.CollectionQuestionItemFragment
import com.easy.test.ui.fragment.question.ErrorQuestionItemFragment
import com.easy.test.ui.fragment.question.UserErrorQuestionItemFragment
import com.easy.test.ui.view.question.ViewPagerScroller
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.utils.SuperViewPager
import kotlinx.android.synthetic.main.activity_wrong_question.*

import java.util.ArrayList

class WrongQuestionActivity : FragmentActivity(), View.OnClickListener {

    var dirId: String = ""  // 练习专项id
    var directionName: String = ""  // 练习专项名称
    var compulsoryId: String = ""  // 考试科目id
    var pagerAdapter: ItemWrongAdapter? = null
    var pagerAdapterMy: MyWrongAdapter? = null
    var collectAdapter: CollectWrongAdapter? = null
    var scroller: ViewPagerScroller? = null
    var errorQuestionsVoList: ArrayList<CePlatformQuestionsVo>? = null
    var userErrorQuestionsVoList: ArrayList<UserErrorQuestionsVo>? = null
    var coolectQuestionList: ArrayList<CeMockExamQuestionsVo>? = null
    /**
     * Delegated to Preference under the key "userPid" with an empty-string default, and sent with
     * the type 2 and type 3 requests.
     */
    var userPid by Preference(this, "userPid", "")
    var type: Int = 0
    var questionType: Int = 0
    var collectType: Int = 0

    /**
     * The filter and the receiver belong to this activity: they are registered in onCreate and
     * unregistered in onDestroy.
     */
    var intentFilter = IntentFilter()
    var questionNextReceiver = QuestionNextReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A re-created screen gets back the questions that its restored pages read, until the
        // request below loads them again.
        errorQuestionsVoList = savedInstanceState?.getSerializable("errorQuestionsVoList") as ArrayList<CePlatformQuestionsVo>?
        userErrorQuestionsVoList = savedInstanceState?.getSerializable("userErrorQuestionsVoList") as ArrayList<UserErrorQuestionsVo>?
        coolectQuestionList = savedInstanceState?.getSerializable("coolectQuestionList") as ArrayList<CeMockExamQuestionsVo>?
        setContentView(R.layout.activity_wrong_question)

        // Only 1, 2 and 3 are handled. Any other value sends no request and builds no adapter, so
        // only the title bar is shown.
        type = intent.getIntExtra("type", 0)
        when (type) {
            1 -> {
                // The !! makes a missing extra throw a NullPointerException, so callers must pass
                // these keys for the chosen type.
                dirId = intent.getStringExtra("dirId")!!
                directionName = intent.getStringExtra("directionName")!!
                getOptionList()
                pagerAdapter = ItemWrongAdapter(supportFragmentManager)
            }
            2 -> {
                questionType = intent.getIntExtra("questionType", 0)
                // compulsoryId is read only when questionType is 1. Otherwise it stays "" and is
                // sent as it is.
                if (questionType == 1) compulsoryId = intent.getStringExtra("compulsoryId")!!
                // For type 2 the id comes from "relationId", but it is stored in the same dirId
                // field used by types 1 and 3.
                dirId = intent.getStringExtra("relationId")!!
                ceQuestionUserErrordetail()
                pagerAdapterMy = MyWrongAdapter(supportFragmentManager)
            }
            3 -> {
                dirId = intent.getStringExtra("corrId")!!
                collectType = intent.getIntExtra("collectType", 0)
                getCollectQuestionList()
                collectAdapter = CollectWrongAdapter(supportFragmentManager)
            }
        }
        // directionName is set only for type 1, so the title shows an empty string for the other
        // types.
        initView()
        createBroadcastReceiver()
    }

    /**
     * Saves all three lists, including null ones, under the same keys that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("errorQuestionsVoList", errorQuestionsVoList)
        outState.putSerializable("userErrorQuestionsVoList", userErrorQuestionsVoList)
        outState.putSerializable("coolectQuestionList", coolectQuestionList)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.id_left_back -> {
                finish()
            }
        }
    }

    fun createBroadcastReceiver() {
        intentFilter.addAction(CONST.ERROR_QUESTION_NEXT)
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, questionNextReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Requires initView to have created the scroller, or the !! throws. The scroll duration is set
     * to 0 before the scroller is applied to the pager and currentItem changes.
     */
    fun jumpToPage(index: Int) {
        scroller!!.setScrollDuration(0)
        scroller!!.initViewPagerScroll(viewPager_wrong_question, index)
        viewPager_wrong_question.currentItem = index
    }

    private fun initView() {
        scroller = ViewPagerScroller(this)
        id_foo_text.text = directionName
        id_left_back.setOnClickListener(this)
        // This runs before any adapter is attached, since the adapter is only attached once a
        // request has succeeded.
        viewPager_wrong_question.setCurrentItem(0)
    }

    /**
     * Sends collectType as a string, the "corrId" value held in dirId, fixed paging arguments and
     * userPid.
     */
    private fun getCollectQuestionList() {
        ApiFactory.getApiService(this)
            .getCollectQuestionList(collectType.toString(), dirId, 1, 10, userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({
                Log.e("OkHttp", "---getOptionList" + it.data.quesList)
                if (it.resultCode == "000000") {
                    coolectQuestionList = it.data.quesList as ArrayList<CeMockExamQuestionsVo>
                    // An empty list only shows a toast and never attaches the adapter, so the
                    // pager stays blank.
                    if (coolectQuestionList!!.isEmpty()) {
                        toast(this, "暂无试题数据", 3000)
                    } else {
                        // With 3 questions, all three get myAnswer "" and isRight "", and the
                        // pager ends up holding collectAdapter. Collected items use a string
                        // isRight, while the other two lists use the number 1.
                        for (i in 0 until coolectQuestionList!!.size) {
                            coolectQuestionList!![i].myAnswer = ""
                            coolectQuestionList!![i].isRight = ""
                            viewPager_wrong_question.adapter = collectAdapter
                        }
                    }
                } else {
                    toast(this, it.resultMsg)
                }
            }, {
                Log.e("OkHttp", "---onResult: $it")
                onError(this, it)
            })
    }

    /**
     * The type 1 request needs only dirId. It follows the same success, empty and failure handling
     * as the collection request.
     */
    private fun getOptionList() {
        ApiFactory.getApiService(this)
            .ErrorgetOptionList(dirId)
            .compose(RxJavaHelper.attach())
            .subscribe({
                Log.e("OkHttp", "---getOptionList" + it.data.quesList)
                if (it.resultCode == "000000") {
                    errorQuestionsVoList = it.data.quesList as ArrayList<CePlatformQuestionsVo>
                    if (errorQuestionsVoList!!.isEmpty()) {
                        toast(this, "暂无试题数据", 3000)
                    } else {
                        for (i in 0 until errorQuestionsVoList!!.size) {
                            errorQuestionsVoList!![i].myAnswer = ""
                            errorQuestionsVoList!![i].isRight = 1
                            viewPager_wrong_question.adapter = pagerAdapter
                        }
                    }
                } else {
                    toast(this, it.resultMsg)
                }
            }, {
                Log.e("OkHttp", "---onResult: $it")
                onError(this, it)
            })
    }

    /**
     * The type 2 request sends compulsoryId, dirId and userPid, and it reads
     * userErrorQuestionsVoList from the response rather than quesList.
     */
    private fun ceQuestionUserErrordetail() {
        ApiFactory.getApiService(this)
            .ceQuestionUserErrordetail(compulsoryId, dirId, userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({
                if (it.resultCode == "000000") {
                    userErrorQuestionsVoList = it.data.userErrorQuestionsVoList as ArrayList<UserErrorQuestionsVo>
                    if (userErrorQuestionsVoList!!.isEmpty()) {
                        toast(this, "暂无试题数据", 3000)
                    } else {
                        for (i in 0 until userErrorQuestionsVoList!!.size) {
                            userErrorQuestionsVoList!![i].myAnswer = ""
                            userErrorQuestionsVoList!![i].isRight = 1
                            viewPager_wrong_question.adapter = pagerAdapterMy
                        }
                    }
                } else {
                    toast(this, it.resultMsg)
                }
            }, {
                Log.e("OkHttp", "---onResult: $it")
                onError(this, it)
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in createBroadcastReceiver, so the receiver does not outlive
        // the activity.
        unregisterReceiver(questionNextReceiver)
    }

    inner class QuestionNextReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The !! assumes a non-null intent. A broadcast without an "index" extra jumps to page
            // 0.
            when (intent!!.action) {
                CONST.ERROR_QUESTION_NEXT -> {
                    val index = intent.getIntExtra("index", 0)
                    jumpToPage(index)
                }
            }
        }

    }

    /**
     * Each adapter is attached only after its list field has been assigned. That ordering keeps
     * the !! in getCount from throwing.
     */
    inner class ItemWrongAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return errorQuestionsVoList!!.size
        }

        override fun getItem(position: Int): Fragment {
            // The fragment receives only its position. FragmentStatePagerAdapter may destroy it
            // off-screen and restore it later, which is why the lists are kept in saved state.
            return ErrorQuestionItemFragment(position)
        }
    }

    inner class MyWrongAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return userErrorQuestionsVoList!!.size
        }

        override fun getItem(position: Int): Fragment {
            // Positions run from 0 to the size of userErrorQuestionsVoList minus one, as reported
            // by getCount.
            return UserErrorQuestionItemFragment(position)
        }
    }

    inner class CollectWrongAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return coolectQuestionList!!.size
        }

        override fun getItem(position: Int): Fragment {
            // With 10 collected questions, positions 0 to 9 each get a
            // CollectionQuestionItemFragment.
            return CollectionQuestionItemFragment(position)
        }
    }

}
