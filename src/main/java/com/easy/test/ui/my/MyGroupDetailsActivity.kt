/*
 * Shows the details of one group-buy order that arrives in the launching intent. onCreate reads
 * the order, then initView sets the title and back handler and starts the detail request. The
 * request's success callback fills the address, course, order and group views from the response.
 * Member avatars and empty slots share five fixed image views, sized by the response's peopleNum
 * and member list.
 */
package com.easy.test.ui.my

import android.os.Bundle
import android.util.Log
import android.view.View
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.bean.CeOrder
import com.easy.test.utils.getMoneyStr
import com.easy.test.utils.glideRound1
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import kotlinx.android.synthetic.main.activity_my_group_details.*

class MyGroupDetailsActivity : BaseActivity() {

    // Set in onCreate before initView runs, so ceOrderdetail can read its id; reading it before
    // that throws.
    lateinit var ceOrder: CeOrder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_group_details)
        // If the extra is missing or of another type, this cast throws and the screen does not
        // open.
        ceOrder = intent.getSerializableExtra("ceOrder") as CeOrder
        initView()
    }

    fun initView() {
        id_foo_text.text = "我的订单"
        // Clicks are routed by view id through onClickListener.
        id_left_back.setOnClickListener { view -> onClickListener(view.id) }
        ceOrderdetail()
    }

    private fun ceOrderdetail() {
        // Only the order id is sent; every text shown below comes from the response, not from the
        // order passed in the intent.
        val call = ApiFactory.getApiService(this).ceOrderdetail1(ceOrder.id)
        call.compose(RxJavaHelper.attach())
                .subscribe(
                        {
                            // Views are filled only when resultCode is exactly "000000"; any other
                            // code leaves the layout as it is and shows a toast instead.
                            if (it.resultCode == "000000") {
                                var bean = it.data
                                tvAddressName.text = bean.orderName
                                tvPhone.text = bean.orderPhone
                                tvAddress.text = bean.orderAddress

                                tvCourseName.text = bean.commonTitle
                                tvCoursePrice.text = bean.orderCost.getMoneyStr()

                                tvOrderNum.text = bean.orderNum
                                tvOrderTime.text = bean.recDate
                                tvPayTime.text = bean.payDate


                                // Only statuses 9 and 5 set the state texts; any other value
                                // leaves both views unchanged, and a non-numeric status throws in
                                // toInt.
                                when (bean.orderStatus.toInt()) {
                                    9 -> {
                                        // The missing count is peopleNum minus the members already
                                        // joined, e.g. peopleNum "3" with one member gives
                                        // "差2人拼团成功".
                                        group_state.text = "差${bean.peopleNum.toInt() - bean.ceGroupbuyUserVoList.size}人拼团成功"
                                        tvOrderState.text = "拼团中"
                                    }
                                    5 -> {
                                        group_state.text = "拼团成功"
                                        tvOrderState.text = "已完成"
                                    }
                                }


                                // Member index picks image1 to image5 in order; members past the
                                // fifth have no case and get no view.
                                for (i in 0 until bean.ceGroupbuyUserVoList.size) {
                                    when (i) {
                                        0 -> {
                                            image1.visibility = View.VISIBLE
                                            image1.glideRound1("")
                                        }
                                        1 -> {
                                            image2.visibility = View.VISIBLE
                                            image2.glideRound1("")
                                        }
                                        2 -> {
                                            image3.visibility = View.VISIBLE
                                            image3.glideRound1("")
                                        }
                                        3 -> {
                                            image4.visibility = View.VISIBLE
                                            image4.glideRound1("")
                                        }
                                        4 -> {
                                            image5.visibility = View.VISIBLE
                                            image5.glideRound1("")
                                        }
                                    }
                                }
                                // Show slots for the members still missing from the group
                                for (i in 1..bean.peopleNum.toInt() - bean.ceGroupbuyUserVoList.size) {
                                    // The missing slots follow the member avatars the loop above
                                    // showed. If peopleNum is not above the member count, the range
                                    // is empty and nothing changes.
                                    when (i + bean.ceGroupbuyUserVoList.size - 1) {
                                        // Example: peopleNum 3 with one member runs i over 1..2,
                                        // giving indices 1 and 2, so image2 and image3 appear.
                                        // Index 0 has no case, so with no members image1 is not
                                        // shown by this loop.
                                        1 -> {
                                            image2.visibility = View.VISIBLE
                                        }
                                        2 -> {
                                            image3.visibility = View.VISIBLE
                                        }
                                        3 -> {
                                            image4.visibility = View.VISIBLE
                                        }
                                        4 -> {
                                            image5.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            } else {
                                toast("已无更多信息")
                            }
                        },
                        {
                            // Network and parse failures are logged under the "OkHttp" tag and
                            // then passed with this activity to the shared onError handler.
                            Log.e("OkHttp", "---onResult: t" + it)
                            onError(this, it)
                        }
                )
    }




    // Only the back button id is handled, finishing the activity; any other id does nothing.
    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_left_back -> {
                finish()
            }
        }
    }


}
