/*
 * Builds a tabbed screen: a horizontal strip of title TextViews sits above a ViewPager, and each
 * page is a ListView showing the same testBean list. initData makes one title per strList entry
 * through addTitleLayout, which also stores in moveToList the strip offset for each title. Swiping
 * to a page or tapping a title updates currentPos and turns the old title black and the new one
 * red. onPageSelected then scrolls the strip to the stored offset. initView must run before
 * initData, because initData uses viewPager and titleLayout.
 */
package com.easy.test.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.easy.test.R
import com.easy.test.app.BaseAdapter
import com.easy.test.bean.testBean
import com.easy.test.ui.fragment.TestFragment

class MainActivity5 : FragmentActivity(), ViewPager.OnPageChangeListener {


    /**
     * Set to this in onCreate; it serves as the page change listener and as the context for
     * dip2px.
     */
    var mActivity: MainActivity5? = null

    //ViewPager的内容
    var fragmentsList: ArrayList<Fragment>? = null
    var fragment: TestFragment? = null
    var testBeanList: ArrayList<testBean>? = null
    var mAdapter: customAdapter? = null

    //Title和View
    var titleList: ArrayList<String>? = null //Title文字的集合
    var textViewList: ArrayList<TextView>? = null //textView的集合
    /**
     * Entry i is the x offset the strip scrolls to for page i; entry 0 is 0, and each later entry
     * adds the previous title's measured width and mTitleMargin.
     */
    var moveToList: ArrayList<Int>? = null//记录滑动位置
    var currentPos: Int = 0//当前位置
    var mTitleMargin: Int = 0//Title默认直接边距
    var chooseId: Int = 0//最后加入的Title的Id
    //滑动控件
    var scrollView: HorizontalScrollView? = null//滑动Title栏
    var viewPager: ViewPager? = null
    var titleLayout: LinearLayout? = null//滑动控件中放Title

    val strList = arrayOf(
        "物业服务", "教育", "医疗卫生", "劳动保障",
        "交通出行", "投资服务", "关于左邻右里"
    )
    /**
     * Each value must equal its index, since addTitleLayout uses it to index textViewList and
     * moveToList.
     */
    val idList = intArrayOf(0, 1, 2, 3, 4, 5, 6)

    companion object {
        // Multiplies dp by screen density and adds 0.5 so the Int conversion rounds to nearest;
        // for example, 3dp at density 2.0 gives 6.5, which becomes 6. A null context throws a
        // NullPointerException at the !! operator.
        fun dip2px(context: Context?, dpValue: Float): Int {
            val scale = context!!.resources.displayMetrics.density
            return (dpValue * scale + 0.5f).toInt()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main3)
        mActivity = this
        mTitleMargin = dip2px(this, 3f)
        // Order matters: initData reads the views that initView looks up.
        initView()
        initData()
    }

    fun initView() {
        viewPager = findViewById<View>(R.id.view_pager) as ViewPager
        viewPager!!.setOnPageChangeListener(mActivity)
        scrollView = findViewById<View>(R.id.scrollView) as HorizontalScrollView
        titleLayout = findViewById<View>(R.id.title_Layout) as LinearLayout
    }

    fun initData() {
        fragmentsList = ArrayList()
        titleList = ArrayList()
        textViewList = ArrayList()
        moveToList = ArrayList()
        testBeanList = ArrayList()

        testBeanList!!.add(testBean("测试数据" + 0, 0))
        testBeanList!!.add(testBean("测试数据" + 1, 4))
        testBeanList!!.add(testBean("测试数据" + 2, 2))
        testBeanList!!.add(testBean("测试数据" + 3, 3))
        testBeanList!!.add(testBean("测试数据" + 4, 4))

        // Each title's index in titleList, textViewList and moveToList is the same i.
        for (i in 0 until strList.size) {
            titleList!!.add(strList[i])
            chooseId = idList[i]
            addTitleLayout(titleList!![i], idList[i])
        }

        // The adapter is built after the titles, so getCount matches the number of titles; every
        // page shares testBeanList.
        mAdapter = customAdapter(this, titleList!!, testBeanList!!)
        viewPager!!.adapter = mAdapter
        viewPager!!.offscreenPageLimit = 1//预加载页面
        // Page 0 is highlighted here, since no selection event marks the starting page.
        textViewList!![0].setTextColor(Color.rgb(255, 0, 0))
        currentPos = 0
    }

    //滑动
    fun addTitleLayout(title: String, position: Int) {
        // The layout is inflated only to take its TextView out of it.
        val tep = layoutInflater.inflate(R.layout.title_test, null) as LinearLayout

        val titleTextView = tep.findViewById<TextView>(R.id.title_Text)
        titleTextView.text = title
        titleTextView.tag = position
        titleTextView.setOnClickListener(posOnClickListener())
        val llParam = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        llParam.leftMargin = dip2px(mActivity, mTitleMargin.toFloat())
        llParam.rightMargin = dip2px(mActivity, mTitleMargin.toFloat())
        // This detaches the TextView from its inflated parent; addView throws
        // IllegalStateException for a child that still has a parent.
        tep.removeAllViews()
        titleLayout!!.addView(titleTextView, llParam)

        textViewList!!.add(titleTextView)

        if (position == 0) {
            moveToList!!.add(0)
        } else {
            // UNSPECIFIED specs give the text's natural width before any layout pass. For example,
            // previous offset 0, width 120 and margin 6 give 126.
            val widthMeasure = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightMeasure = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            textViewList!![position - 1].measure(widthMeasure, heightMeasure)
            val titleTextWidth = textViewList!![position - 1].measuredWidth
            moveToList!!.add(titleTextWidth + mTitleMargin + moveToList!![moveToList!!.size - 1])
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        // A tap has already set currentPos to position before this runs, so the black-then-red
        // order still leaves the new title red.
        textViewList!![currentPos].setTextColor(Color.rgb(0, 0, 0))
        textViewList!![position].setTextColor(Color.rgb(255, 0, 0))
        currentPos = position
        // HorizontalScrollView clamps offsets past the end of its content.
        scrollView!!.scrollTo(moveToList!![position], 0)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    inner class posOnClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            //对于相同页面不进行重新加载
            if (view.tag as Int == currentPos) return
            textViewList!![currentPos].setTextColor(Color.rgb(0, 0, 0))
            currentPos = view.tag as Int
            textViewList!![currentPos].setTextColor(Color.rgb(255, 0, 0))
            //滑动到那个位置
            viewPager!!.currentItem = currentPos
        }
    }

    //适配器
    class customAdapter(
        context: Context, titleList: ArrayList<String>,
        testBeanList: ArrayList<testBean>
    ) : PagerAdapter() {
        var titleList: ArrayList<String>
        /**
         * One view is pre-built per title; pages are attached and detached but never rebuilt.
         */
        var arr = ArrayList<View>()

        init {
            this.titleList = titleList
            var mView: View
            for (i in 0 until titleList.size) {
                mView = LayoutInflater.from(context).inflate(R.layout.activity_list, null)
                val listView = mView.findViewById<ListView>(R.id.list_view)
                // Each page gets its own ListAdapter filled with the same items.
                val listAdapter = ListAdapter(context)
                listView.adapter = listAdapter
                listAdapter.addDataAndNotify(testBeanList)
                arr.add(mView)
            }
        }

        override fun isViewFromObject(p0: View, p1: Any): Boolean {
            // An identity check is enough because instantiateItem returns the page view itself.
            return p0 == p1
        }

        override fun getCount(): Int {
            return titleList.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(arr[position])
            return arr[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(arr[position])
        }

    }

    class ListAdapter(context: Context) : BaseAdapter<testBean>(context) {
        var context: Context
        var thisActivity: MainActivity5

        init {
            this.context = context
            // The context must be a MainActivity5, or this cast throws ClassCastException.
            thisActivity = this.context as MainActivity5
        }

        @SuppressLint("InflateParams")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val viewHolder: ViewHolder
            val view: View
            val item = getItem(position)

            // A new row is inflated only when there is no recycled view; recycled rows reuse the
            // ViewHolder stored in their tag to skip findViewById.
            if (null == convertView) {
                viewHolder = ViewHolder()
                view = LayoutInflater.from(context).inflate(R.layout.activity_text, null)

                viewHolder.textView = view.findViewById<TextView>(R.id.text_name)
                view.tag = viewHolder
            } else {
                viewHolder = convertView.tag as ViewHolder
                view = convertView
            }

            viewHolder.textView.text = item.text

            return view
        }


        class ViewHolder {
            /**
             * Assigned right after inflation, before the holder is stored in the tag.
             */
            lateinit var textView: TextView
        }
    }
}
