/*
 * Shows a course's evaluations in a list inside CourseDetailsNewActivity. Once the activity is
 * created, initView casts the host activity, attaches a ListAdapter to the tiled list and calls
 * getList. getList fetches evaluations for the activity's labelId through ApiFactory and appends
 * them to the adapter. The adapter binds each evaluation's avatar, nickname, date, text and star
 * level into item views that are recycled through a ViewHolder stored in each view's tag. The
 * fragment and its adapter both cast to CourseDetailsNewActivity, so they work only under that
 * host.
 */
package com.easy.test.ui.my.course

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseAdapter
import com.easy.test.app.BaseFragment
import com.easy.test.bean.RtCeProductLabelEvaluateList
import com.easy.test.ui.view.RatingBar
import com.easy.test.utils.ScreenRuler
import com.easy.test.utils.glideRound1
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.TiledListView

class EvaluateFragment : BaseFragment() {

    var page = 1
    var pageSize = 10
    var isRefresh = false

    lateinit var listAdapter : ListAdapter
    lateinit var thisActivity : CourseDetailsNewActivity

    override fun inflateRootView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_evaluate, null)
    }

    /**
     * initView runs here because view!! needs the root view, and the fragment lifecycle has
     * created it by onActivityCreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    fun initView() {
        // The cast throws ClassCastException under any other activity; labelId and onError are
        // both read from this reference.
        thisActivity = requireActivity() as CourseDetailsNewActivity
        listAdapter = ListAdapter(requireActivity())
        view!!.findViewById<TiledListView>(R.id.listView_evaluate).adapter = listAdapter
        getList()
    }

    /**
     * Requests page 1 with up to 100 items for the activity's labelId. Rows are appended only when
     * resultCode equals the string checked below. Any other code shows resultMsg as a toast, and a
     * thrown error is logged and handed to the activity's onError.
     */
    private fun getList() {
        ApiFactory.getApiService(thisActivity)
            .evaluatePage(thisActivity.labelId,1, 100)
            .compose(RxJavaHelper.attach())
            .subscribe({ t: RtCeProductLabelEvaluateList ->
                if (t.resultCode == "000000") {
                    // Appends to the rows already held rather than replacing them, so a second
                    // call adds the same evaluations again.
                    listAdapter.addDataAndNotify(t.data.ceProductLabelEvaluateVoList)

                } else {
                    toast(t.resultMsg)
                }
            },{t ->
                Log.e("OkHttp", "---onResult: t" + t)
                thisActivity.onError(t)
            })
    }

    class ListAdapter(context: Context) : BaseAdapter<RtCeProductLabelEvaluateList.CeProductLabelEvaluate>(context) {

        var context: Context = context
        /**
         * Same precondition as the fragment: the context passed in must be a
         * CourseDetailsNewActivity, or construction throws.
         */
        var thisActivity: CourseDetailsNewActivity = context as CourseDetailsNewActivity

        val metrics = context.getResources().getDisplayMetrics()
        /**
         * Screen width minus 20dp as converted by ScreenRuler.dp2Px. For example, if that
         * conversion gives 60 px on a 1080 px screen, width is 1020, height is 510, and lp
         * describes a full-width view at a 2:1 ratio.
         */
        var width = metrics.widthPixels - ScreenRuler.dp2Px(this.context, 20f)
        var height = width / 2
        var lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)

        /**
         * A null convertView means a new row: it is inflated, its child views are cached in a
         * ViewHolder, and the holder is stored as the tag. Otherwise the tag's holder is reused,
         * which skips findViewById.
         */
        override fun getView(position: Int, convertView: View?, container: ViewGroup?): View {
            val bean = getItem(position)
            var view : View
            var vh : ViewHolder
            if (convertView == null) {
                vh = ViewHolder()
                view = mInflater.inflate(R.layout.item_evaluate, null)
                vh.tvTeacherHead = view.findViewById(R.id.teacher_head)
                vh.tvTeacherName = view.findViewById(R.id.teacher_name)
                vh.tvEvaluateTime = view.findViewById(R.id.tv_evaluate_time)
                vh.EvaluateStar = view.findViewById(R.id.is_indate)
                vh.EvaluateContent = view.findViewById(R.id.tv_evaluate_content)
                // The rating bar only displays the score, so taps on it are ignored.
                vh.EvaluateStar.isClickable = false
                view.tag = vh
            } else {
                view = convertView
                vh = (convertView.tag as ViewHolder)
            }
            vh.tvTeacherHead.glideRound1(bean.photoUrl)
            vh.tvTeacherName.setText(bean.nickname)
            vh.tvEvaluateTime.setText(bean.recDate)
            vh.EvaluateContent.setText(bean.evaluateContent)
            // A null or empty level skips setStar. Non-numeric text would make toFloat throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(bean.evaluateStarLevel)) {
                vh.EvaluateStar.setStar(bean.evaluateStarLevel.toFloat())
            }
            return view
        }

        class ViewHolder {
            lateinit var tvTeacherHead : ImageView
            lateinit var tvTeacherName : TextView
            lateinit var tvEvaluateTime : TextView
            lateinit var EvaluateContent : TextView
            lateinit var EvaluateStar : RatingBar
        }
    }

    /**
     * Returns an uncommitted transaction on the child fragment manager, and the caller must commit
     * it.
     */
    private fun getTransaction(): FragmentTransaction {
        return childFragmentManager.beginTransaction()
    }

    companion object {
        /**
         * The arguments Bundle is empty because the fragment takes its data from the host activity
         * instead.
         */
        fun newInstance(): EvaluateFragment {
            val args = Bundle()
            val fragment = EvaluateFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
