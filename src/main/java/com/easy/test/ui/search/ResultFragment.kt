/*
 * Shows a paged news list inside SearchResultActivity, with pull-to-refresh and load-more.
 * initView connects the list adapter and the SmartRefreshLayout listeners, then asks for page 1.
 * Every fetch goes through getList, which stores the requested page and mode in fields; both its
 * success and error callbacks stop the refresh indicators through finishEvent. A refresh replaces
 * the adapter's rows, a load-more appends to them, and an empty page leaves the list unchanged and
 * shows a toast. The host must be SearchResultActivity, because both the fragment and its adapter
 * cast their activity to that type.
 */
package com.easy.test.ui.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseAdapter
import com.easy.test.app.BaseFragment
import com.easy.test.bean.NewsList
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class ResultFragment : BaseFragment() {
    companion object {

        /**
         * The arguments Bundle is empty; it is attached so callers can add arguments later through
         * fragment.arguments.
         */
        fun newInstance(): ResultFragment {
            val args = Bundle()

            val fragment = ResultFragment()
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var thisActivity: SearchResultActivity
    lateinit var listAdapter: ListAdapter
    var page = 1
    var pageSize = 10
    var isRefresh = false
    override fun inflateRootView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_result, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    /**
     * Runs from onActivityCreated, so requireView and requireActivity succeed here. The adapter is
     * attached before the first getList call, so the first page has a list to fill.
     */
    fun initView() {
        thisActivity = requireActivity() as SearchResultActivity
        listAdapter = ListAdapter(requireActivity())
        requireView().findViewById<ListView>(R.id.listView).adapter = listAdapter
        requireView().findViewById<ListView>(R.id.listView)
            .setOnItemClickListener { parent, view, position, id ->
            }
        getList(1, true)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh)
            .setOnRefreshListener { getList(1, true) }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh)
            .setOnLoadMoreListener { getList(++page, false) }
    }

    /**
     * Inside the callbacks, isRefresh is this parameter, not the field.
     */
    private fun getList(page: Int, isRefresh: Boolean) {
        this.page = page
        this.isRefresh = isRefresh
        ApiFactory.getApiService(requireActivity())
            .getNewsList(this.page, pageSize)
            .compose(RxJavaHelper.attach())
            .subscribe({
                finishEvent()
                if (it.data.genNewsList.size != 0) {
                    if (isRefresh) {
                        listAdapter.clearDataWithoutNotify()
                        // Cleared only when new rows arrive. An empty refresh result therefore
                        // keeps the old rows and leaves the field set.
                        this.isRefresh = false
                    }
                    listAdapter.addDataAndNotify(it.data.genNewsList)
                } else toast("已无更多信息")
            }, {
                // Rolls back a failed load-more so the next attempt asks for the same page. For
                // example, getList(3, false) fails, page becomes 2, and the next load-more asks
                // for 3 again.
                if (!isRefresh) this.page = page - 1
                requireActivity().onError(it)
                finishEvent()
            })
    }

    /**
     * Stops both indicators, because nothing records whether a refresh or a load-more started the
     * request.
     */
    private fun finishEvent() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore()
    }

    class ListAdapter(context: Context) : BaseAdapter<NewsList.Info>(context) {
        var context: Context = context
        /**
         * Throws ClassCastException unless the context is a SearchResultActivity.
         */
        var thisActivity: SearchResultActivity =
            context as SearchResultActivity

        /**
         * Recycles convertView when one is given and reads its cached ViewHolder from the tag.
         * Otherwise it inflates item_facility and stores the looked-up TextViews in the tag, so
         * later reuses skip findViewById.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val element = getItem(position)
            lateinit var holder: ViewHolder
            var convertViews: View? = convertView
            if (convertView == null) {
                holder = ViewHolder()
                convertViews = mInflater.inflate(R.layout.item_facility, null)
                holder.tvName = convertViews.findViewById(R.id.tvName)
                holder.tvState = convertViews.findViewById(R.id.tvState)
                holder.tvType = convertViews.findViewById(R.id.tvType)
                holder.tvTime = convertViews.findViewById(R.id.tvTime)
                convertViews.tag = holder
            } else holder = convertView.tag as ViewHolder

            return convertViews!!
        }

        class ViewHolder {
            lateinit var tvName: TextView
            lateinit var tvState: TextView
            lateinit var tvType: TextView
            lateinit var tvTime: TextView
        }

    }

    private fun getTransaction(): FragmentTransaction {
        return childFragmentManager
            .beginTransaction()
    }
}
