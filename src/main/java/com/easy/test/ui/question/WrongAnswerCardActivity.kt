/*
 * Shows a pop-up answer card: a grid of numbered cells, one for each question in a list passed by
 * Intent, each colored by the question's isRight value. onCreate reads the "type" extra to choose
 * which of three serializable list types to read from "quesList" and which of three inner adapters
 * fills the TiledGridView. Each adapter inflates answer_card_item or reuses the view it is given.
 * Tapping a cell sends an ERROR_QUESTION_NEXT broadcast carrying the cell's 0-based "index" and
 * "analysisIsShow" = 1, then finishes the activity.
 */
package com.easy.test.ui.question

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.easy.test.R
import com.easy.test.app.BaseAdapter
import com.easy.test.bean.RtMockExamQuestionList.CeMockExamQuestionsVo
import com.easy.test.bean.RtPlatformQuestionErrorList.CePlatformQuestionsVo
import com.easy.test.bean.RtUserErrorQuestionsVoList.UserErrorQuestionsVo
import com.easy.test.task.CONST
import com.easy.test.widget.TiledGridView

class WrongAnswerCardActivity : Activity() {
    /**
     * onCreate sets only the list and adapter that match type; the other two pairs stay null.
     */
    var errorQuestionsVoList: ArrayList<CePlatformQuestionsVo>? = null
    var adapter: errorAdapter? = null
    var userAdapter: userErrorAdapter? = null
    var collAdapter: collectionAdapter? = null
    /**
     * Stays 0 if the Intent has no "type" extra; 0 matches no branch below, so the grid gets no
     * adapter.
     */
    var type = 0
    var userErrorQuestionsVoList: ArrayList<UserErrorQuestionsVo>? = null
    var coolectQuestionList: ArrayList<CeMockExamQuestionsVo>? = null

    //type 1 用户错题
    //type 2 平台错题
    //type 3 收藏的题目
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wrong_answer_card)

        //把activity显示在界面底部，达到弹窗效果
        val p = window.attributes //获取对话框当前的参数值
        // p is the object returned by window.attributes, so the height changes in the branches
        // below edit this same params object.
        p.width = WindowManager.LayoutParams.MATCH_PARENT //宽度设置为充满全屏
        p.height = WindowManager.LayoutParams.WRAP_CONTENT //高度随内容
        val w = window
        w.setGravity(Gravity.BOTTOM) //显示在底部
        w.attributes = p
        // Removes the decor view's padding so the card spans the full width at the bottom edge.
        w.decorView.setPadding(0, 0, 0, 0) //消除边距

        //通过接受不同的type类型进行判断
        type = intent.getIntExtra("type", 0)
        // Each branch reads "quesList" as a different element type, so the sender must pair the
        // type value with a matching list.
        when (type) {
            1 -> {
                // Casting to a non-null ArrayList throws if the "quesList" extra is missing.
                userErrorQuestionsVoList =
                    intent.getSerializableExtra("quesList") as ArrayList<UserErrorQuestionsVo>
                // More than 25 questions sets the height to half the screen; a 2000 px tall screen
                // gives 1000. With 25 or fewer it stays WRAP_CONTENT.
                if (userErrorQuestionsVoList!!.size > 25) {
                    p.height =
                        (resources.displayMetrics.heightPixels * 0.5).toInt()
                }
                userAdapter = userErrorAdapter(this@WrongAnswerCardActivity)
                userAdapter!!.addDataAndNotify(userErrorQuestionsVoList!!)
                val grid =
                    findViewById<TiledGridView>(R.id.wrong_answer_grid)
                grid.adapter = userAdapter
            }
            2 -> {
                errorQuestionsVoList =
                    intent.getSerializableExtra("quesList") as ArrayList<CePlatformQuestionsVo>

                if (errorQuestionsVoList!!.size > 25) {
                    p.height =
                        (resources.displayMetrics.heightPixels * 0.5).toInt()
                }
                adapter = errorAdapter(this@WrongAnswerCardActivity)
                adapter!!.addDataAndNotify(errorQuestionsVoList!!)
                val grid =
                    findViewById<TiledGridView>(R.id.wrong_answer_grid)
                grid.adapter = adapter
            }
            3 -> {
                coolectQuestionList =
                    intent.getSerializableExtra("quesList") as ArrayList<CeMockExamQuestionsVo>

                if (coolectQuestionList!!.size > 25) {
                    p.height =
                        (resources.displayMetrics.heightPixels * 0.5).toInt()
                }

                collAdapter = collectionAdapter(this@WrongAnswerCardActivity)
                collAdapter!!.addDataAndNotify(coolectQuestionList!!)
                val grid =
                    findViewById<TiledGridView>(R.id.wrong_answer_grid)
                grid.adapter = collAdapter
            }
        }
    }


    //type 2 平台错题
    inner class errorAdapter(val context: Context) :
        BaseAdapter<CePlatformQuestionsVo?>(this@WrongAnswerCardActivity) {
        /**
         * Cell for a platform question: numbered label, background from isRight, and a click
         * handler that reports the position.
         */
        override fun getView( position: Int, view: View?,  parent: ViewGroup): View {
            val item = getItem(position)
            var convertView = view
            if (convertView == null) {
                convertView =
                    LayoutInflater.from(mContext).inflate(R.layout.answer_card_item, null)
            }
            val num = convertView!!.findViewById<TextView>(R.id.tv_answer_num)
            val bg = convertView.findViewById<RelativeLayout>(R.id.answer_card_bg)
            // Cells are numbered from 1 while the broadcast index stays 0-based, so cell "3" sends
            // index 2.
            num.text = Integer.toString(position + 1)
            num.gravity = Gravity.CENTER
            // 1 gives a gray cell with black text, 2 purple, 3 red. Any other value skips every
            // branch, so the cell keeps whatever styling the inflated or reused view already had.
            when (item!!.isRight) {
                1 -> {
                    num.setTextColor(ContextCompat.getColor(context, R.color.black))
                    bg.setBackgroundResource(R.drawable.gray_corners_35)
                }
                2 -> bg.setBackgroundResource(R.drawable.purple_corners_35)
                3 -> bg.setBackgroundResource(R.drawable.red_corners_35)
            }

            // Runs after the isRight styling, so a question with quesType 3 is always shown
            // purple, even when isRight is 3.
            if (item.quesType.toInt() == 3) {
                bg.setBackgroundResource(R.drawable.purple_corners_35)
            }
            // The listener captures this call's position. Because it is set again on every
            // getView, a reused view reports its current position.
            convertView.setOnClickListener {
                val intent = Intent()
                intent.putExtra("index", position)
                intent.putExtra("analysisIsShow", 1)
                intent.action = CONST.ERROR_QUESTION_NEXT
                // The broadcast goes to whatever receiver registered for
                // CONST.ERROR_QUESTION_NEXT. finish() then closes the card, so only one selection
                // is made per opening.
                sendBroadcast(intent)
                finish()
            }
            return convertView
        }
    }

    //type 1 用户错题
    inner class userErrorAdapter( val context: Context) :
        BaseAdapter<UserErrorQuestionsVo?>(this@WrongAnswerCardActivity) {
        /**
         * Cell for the user's own wrong questions. It has no quesType override and sets the text
         * color for every isRight case it handles.
         */
        override fun getView( position: Int, view: View?,  parent: ViewGroup): View {
            val item = getItem(position)
            var convertView = view
            if (convertView == null) {
                convertView =
                    LayoutInflater.from(mContext).inflate(R.layout.answer_card_item, null)
            }
            val num = convertView!!.findViewById<TextView>(R.id.tv_answer_num)
            val bg = convertView.findViewById<RelativeLayout>(R.id.answer_card_bg)
            num.text = Integer.toString(position + 1)
            num.gravity = Gravity.CENTER
            // 1 gives gray with black text, 2 purple with white, 3 red with white. Other values
            // leave the view's previous styling.
            when (item!!.isRight) {
                1 -> {
                    num.setTextColor(ContextCompat.getColor(context, R.color.black))
                    bg.setBackgroundResource(R.drawable.gray_corners_35)
                }
                2 -> {
                    num.setTextColor(ContextCompat.getColor(context, R.color.white))
                    bg.setBackgroundResource(R.drawable.purple_corners_35)
                }
                3 -> {
                    num.setTextColor(ContextCompat.getColor(context, R.color.white))
                    bg.setBackgroundResource(R.drawable.red_corners_35)
                }
            }

            // The same selection protocol as the other adapters, so the receiver cannot tell which
            // list type the card was showing.
            convertView.setOnClickListener {
                val intent = Intent()
                intent.putExtra("index", position)
                intent.putExtra("analysisIsShow", 1)
                intent.action = CONST.ERROR_QUESTION_NEXT
                sendBroadcast(intent)
                finish()
            }
            return convertView
        }
    }

    //type 3 收藏的题目
    inner class collectionAdapter( val context: Context) :
        BaseAdapter<CeMockExamQuestionsVo?>(this@WrongAnswerCardActivity) {
        /**
         * Cell for collected questions. Here isRight is compared as a String, not an Int.
         */
        override fun getView( position: Int, view: View?,  parent: ViewGroup): View {
            val item = getItem(position)
            var convertView = view
            if (convertView == null) {
                convertView =
                    LayoutInflater.from(mContext).inflate(R.layout.answer_card_item, null)
            }
            val num = convertView!!.findViewById<TextView>(R.id.tv_answer_num)
            val bg = convertView.findViewById<RelativeLayout>(R.id.answer_card_bg)
            num.text = Integer.toString(position + 1)
            num.gravity = Gravity.CENTER
            // Only "2" and "3" get purple or red. "1", null and any other string fall to the gray,
            // black-text default.
            when (item!!.isRight) {
                "2" -> bg.setBackgroundResource(R.drawable.purple_corners_35)
                "3" -> bg.setBackgroundResource(R.drawable.red_corners_35)
                else -> {
                    num.setTextColor(ContextCompat.getColor(context, R.color.black))
                    bg.setBackgroundResource(R.drawable.gray_corners_35)
                }
            }

            // Overrides the isRight color: quesType 3 always shows purple.
            if (item.quesType.toInt() == 3) {
                bg.setBackgroundResource(R.drawable.purple_corners_35)
            }
            // Sends the tapped 0-based position and closes the card.
            convertView.setOnClickListener {
                val intent = Intent()
                intent.putExtra("index", position)
                intent.putExtra("analysisIsShow", 1)
                intent.action = CONST.ERROR_QUESTION_NEXT
                sendBroadcast(intent)
                finish()
            }
            return convertView
        }
    }
}
