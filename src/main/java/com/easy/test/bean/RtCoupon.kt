package com.easy.test.bean

import java.io.Serializable

/**
 * couponInfo	    Object  	    Y	    优惠券信息
 */
data class RtCoupon(var data: Data,var resultCode: String, var resultMsg: String) {
    /**
     * Unlike Coupon, neither this wrapper nor RtCoupon implements Serializable, so only the coupon
     * itself can be serialized on its own.
     */
    data class Data(var couponInfo: Coupon)
    /**
     * How couponCost reads depends on couponType: a discount rate when the type is 0, a face value
     * when it is 1. minMoney is a whole-number threshold, while couponCost is a Double.
     */
    data class Coupon(var auditDate: String,
                      var auditUserId: String,
                      var couponCost: Double,
                      var couponStatus: Int,
                      var couponType: Int,
                      var labelName: String,
                      var id: String,
                      var labelId: String,
                      var minMoney: Int,
                      var validDay: Int): Serializable

    /**
     * auditDate	    String	    N	    优惠券最后一次审核日期(过期不生效)
     * auditUserId	    String	    N	    优惠券最后一次审核者(过期不生效)
     * couponCost	    Double	    Y	    优惠券折扣/面值
     * couponStatus	    Integer	    Y	    优惠券状态  0 获取优惠券字段值   1 可用   2 已使用 3:过期4:隐藏
     * couponType	    Integer	    Y	    优惠券类型: 0  折扣卡   1 代金卡
     * labelName	    String	    Y	    课程系列名称
     * id	            String	    Y	    优惠券id
     * labelId	        String	    Y	    招生专业id
     * minMoney	        Integer	    Y	    最低消费
     * validDay	        Integer	    Y	    有效天数字:返回15代表15天有效
     */
}
