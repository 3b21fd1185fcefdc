/*
 * The personal ("我的") endpoints of the backend replacement (see Backend.kt): points and the daily
 * sign-in, the profile, the points mall, the user's coupons, orders and group-buys.
 */
package backend

import backend.Backend.Companion.obj
import backend.Backend.Failure
import com.easy.test.bean.RtCeOrdeDetail
import com.easy.test.bean.RtCeOrde
import com.easy.test.bean.RtCeOrderList
import com.easy.test.bean.RtCeUserDirection
import com.easy.test.bean.RtGoodList
import com.easy.test.bean.RtUserCouponList
import com.easy.test.bean.RtUserCurrencyIntegralRecordList
import com.easy.test.bean.SimpleBean
import com.easy.test.bean.SimpleBeanData
import com.easy.test.bean.SimpleBeanTwo
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object PersonalRoutes {
    /** points one daily sign-in earns */
    const val SIGN_IN_POINTS = 5

    fun install(b: Backend) {
        points(b)
        profile(b)
        mall(b)
        coupons(b)
        orders(b)
    }

    private fun array(items: List<JsonObject>) = JsonArray().apply { items.forEach { add(it) } }


    private fun num(s: String): Double = s.toDoubleOrNull() ?: 0.0

    private fun money(d: Double): String = if (d == Math.floor(d)) d.toLong().toString() else d.toString()

    /** the user's "currencies" row (created with all 0 and no pay password when missing) */
    fun currency(b: Backend, userId: String): JsonObject =
        b.list("currencies").firstOrNull { it.str("userId") == userId }
            ?: b.insert("currencies", obj("userId" to userId, "userTotalMoney" to "0", "userTotalIntegral" to "0", "payPassword" to ""))

    /** changes the user's points by delta and writes the record of it (operationCategory 1 income, 2 spending) */
    private fun addPoints(b: Backend, userId: String, delta: Int, category: Int, kindKey: String, kind: Int, orderId: String = "") {
        val row = currency(b, userId)
        val old = num(row.str("userTotalIntegral"))
        val new = old + delta
        row.addProperty("userTotalIntegral", money(new))
        b.insert("integralRecords", obj("userId" to userId, "operationCategory" to category, kindKey to kind,
            "integral" to Math.abs(delta), "oldMoney" to old, "newMoney" to new, "orderId" to orderId, "recDate" to b.now()))
    }

    /** the wallet and points, the daily sign-in, the customer-service line */
    private fun points(b: Backend) {
        // once a day: adds the day's points and writes the sign-in and its points record
        b.routeTop("GET v1/ce/ceUser/userSingnin", SimpleBeanTwo::class.java) { c ->
            val userId = b.user(c).str("id")
            val today = b.now().take(10)
            if (b.list("signIns").any { it.str("userId") == userId && it.str("day") == today }) throw Failure("000003", "今日已签到")
            b.insert("signIns", obj("userId" to userId, "day" to today))
            addPoints(b, userId, SIGN_IN_POINTS, 1, "incomeType", 1)
            obj("resultMsg" to "签到成功，积分+$SIGN_IN_POINTS")
        }
    }

    /** the profile: name, school, major, study goal, area (region codes) and avatar; the study direction */
    private fun profile(b: Backend) {
        b.routeTop("POST v1/ce/ceUser/update", SimpleBeanData::class.java) { c ->
            val user = b.user(c)
            c.param("nickName")?.let { user.addProperty("nickname", it) }
            c.param("graduatedSchool")?.let { user.addProperty("graduatedSchool", it) }
            c.param("graduatedMajor")?.let { user.addProperty("graduatedMajor", it) }
            c.param("learnObject")?.let { user.addProperty("learnObject", it) }
            val codes = listOf("province", "city", "district").map { it to c.param(it) }
            if (codes.all { it.second != null }) codes.forEach { (level, code) ->
                val region = b.list("regions").firstOrNull { it.str("regionCode") == code } ?: throw Failure("000003", "地区不存在")
                user.addProperty(level, code)
                user.addProperty(level + "Name", region.str("regionName"))
            }
            val photo = c.parts["photoImg"]
            if (photo != null && photo.isNotEmpty()) {
                // the upload is kept (bytes as base64 under "uploads") and served at the new address
                val file = b.insert("uploads", obj("userId" to user.str("id"), "bytes" to java.util.Base64.getEncoder().encodeToString(photo)))
                user.addProperty("photoUrl", "{host}/img/upload${file.str("id")}.png")
            }
            obj("resultMsg" to "修改成功", "simpleBean" to obj("userId" to user.str("id")))
        }
        // records the chosen direction as the user's first direction (the v3 list shows it first)
        b.route("POST v1/ce/ceUserDirection/record", RtCeUserDirection::class.java) { c ->
            val userId = b.user(c).str("id")
            val leafId = c.param("threeDirectionId").orEmpty().ifEmpty { c.param("twoDirectionId").orEmpty() }
            val leaf = b.list("examDirections").firstOrNull { it.str("id") == leafId } ?: throw Failure("000003", "请选择完整的报考类型")
            b.state.getAsJsonArray("userDirections")?.removeAll { it.asJsonObject.str("userId") == userId && it.asJsonObject.str("pid") == leafId }
            val record = b.insert("userDirections", obj("userId" to userId, "pid" to leafId, "pids" to leaf.str("pids"),
                "directionName" to leaf.str("directionName"), "regionCode" to c.param("regionCode").orEmpty(), "regionName" to "", "sort" to "1"))
            val directions = b.state.getAsJsonArray("userDirections")
            val others = directions.map { it.asJsonObject }.filter { it !== record }
            directions.removeAll { true }
            directions.add(record)
            others.forEach { directions.add(it) }
            obj("ceUserDirection" to obj("id" to record.str("id"), "userId" to userId, "oneDirectionId" to c.param("oneDirectionId").orEmpty(),
                "twoDirectionId" to c.param("twoDirectionId").orEmpty(), "threeDirectionId" to c.param("threeDirectionId").orEmpty(),
                "fourDirectionId" to "", "regionCode" to "", "oneDirectionName" to (b.list("examDirections")
                    .firstOrNull { it.str("id") == c.param("oneDirectionId") }?.str("directionName") ?: "")))
        }
    }

    /** the points mall: goods, points records, exchanging points for a good */
    private fun mall(b: Backend) {
        b.route("GET ceGood/getGoodList", RtGoodList::class.java) { c ->
            obj("goodList" to b.page(b.list("goods").filter { it.get("goodStatus")?.asInt != 2 }, c))
        }
        b.route("GET ceGood/getIntegralRecordList", RtUserCurrencyIntegralRecordList::class.java) { c ->
            val userId = b.user(c).str("id")
            obj("RtUserCurrencyIntegralRecordList" to b.page(b.list("integralRecords").filter { it.str("userId") == userId }.reversed(), c))
        }
        // pay password, stock, points; then the points and the stock go down by the good's cost and one
        b.routeTop("POST ceGood/forGoods", SimpleBean::class.java) { c ->
            val userId = b.user(c).str("id")
            val good = b.list("goods").firstOrNull { it.str("id") == c.param("goodId") } ?: throw Failure("000003", "商品不存在")
            val row = currency(b, userId)
            if (row.str("payPassword").isEmpty()) throw Failure("000003", "请先设置支付密码")
            if (row.str("payPassword") != c.param("pwd")) throw Failure("000003", "支付密码错误")
            if (good.get("goodRepertory").asInt <= 0) throw Failure("000003", "库存不足")
            val cost = good.get("goodCost").asDouble.toInt()
            if (num(row.str("userTotalIntegral")) < cost) throw Failure("000003", "积分不足")
            good.addProperty("goodRepertory", good.get("goodRepertory").asInt - 1)
            addPoints(b, userId, -cost, 2, "consumeType", 3)
            obj("resultMsg" to "兑换成功", "userId" to userId)
        }
    }

    /** a user coupon as the app lists it ("3": used or expired) */
    private fun userCoupon(b: Backend, uc: JsonObject): JsonObject {
        val expired = uc.str("endDate").isNotEmpty() && uc.str("endDate") < b.now()
        val label = b.list("labels").firstOrNull { it.str("id") == uc.str("labelId") }
        return obj("id" to uc.str("id"), "userId" to uc.str("userId"), "couponId" to uc.str("couponId"), "couponType" to uc.str("couponType"),
            "minMoney" to uc.str("minMoney"), "couponCost" to uc.str("couponCost"), "labelId" to uc.str("labelId"),
            "labelName" to (label?.str("name") ?: uc.str("labelName")), "couponStatus" to if (expired) "3" else uc.str("state"),
            "validStartDate" to uc.str("recDate"), "validEndDate" to uc.str("endDate"), "recDate" to uc.str("recDate"))
    }

    /** the home pop-up's coupon, claiming it, the user's coupons */
    private fun coupons(b: Backend) {
        b.route("GET v1/ce/userCoupon/getMyCouponList", RtUserCouponList::class.java) { c ->
            val userId = b.user(c).str("id")
            array(b.page(b.list("userCoupons").filter { it.str("userId") == userId }.reversed(), c).map { userCoupon(b, it.asJsonObject) })
        }
    }

    /**
     * An order as the app reads it: commonId/commonTitle (the course), orderCost/nowPrice, and for a
     * group-buy the members who joined its group (orders of the same groupbuyInfoId, paid).
     */
    fun order(b: Backend, o: JsonObject): JsonObject {
        val r = o.deepCopy()
        val label = b.list("labels").firstOrNull { it.str("id") == o.str("labelId") }
        r.addProperty("commonId", o.str("labelId"))
        if (r.str("commonTitle").isEmpty()) r.addProperty("commonTitle", label?.str("name") ?: "")
        if (!o.has("orderCost")) r.addProperty("orderCost", num(o.str("orderPrice")))
        if (!o.has("nowPrice")) r.addProperty("nowPrice", num(o.str("orderPrice")))
        if (r.str("orderNum").isEmpty()) r.addProperty("orderNum", "NO" + o.str("recDate").filter { it.isDigit() } + o.str("id"))
        r.addProperty("disCount", 0)
        r.addProperty("discountsStatus", 2)
        val group = o.str("groupbuyInfoId")
        val members = if (group.isEmpty()) emptyList() else b.list("orders")
            .filter { it.str("groupbuyInfoId") == group && it.str("orderStatus") in listOf("9", "5") }
        r.add("ceGroupbuyUserVoList", array(members.mapIndexed { i, m ->
            obj("id" to m.str("id"), "orderId" to m.str("id"), "userId" to m.str("userId"), "groupbuyInfoId" to group, "labelId" to m.str("labelId"),
                "photoUrl" to (b.list("users").firstOrNull { it.str("id") == m.str("userId") }?.str("photoUrl") ?: ""),
                "userType" to if (i == 0) 1 else 2, "userState" to 1, "createDate" to m.str("recDate"))
        }))
        return r
    }

    /** the user's order, else "订单不存在" */
    private fun myOrder(b: Backend, c: Backend.Call): JsonObject {
        val userId = b.user(c).str("id")
        return b.list("orders").firstOrNull { it.str("id") == c.param("orderId") && it.str("userId") == userId } ?: throw Failure("000003", "订单不存在")
    }

    /** moves the order from status `from` to `to`, else answers the refusal */
    private fun step(o: JsonObject, from: String, to: String, refusal: String) {
        if (o.str("orderStatus") != from) throw Failure("000003", refusal)
        o.addProperty("orderStatus", to)
    }

    /**
     * Orders: status 1 待支付, 2 待发货, 3 待收货, 4 待评价, 5 已完成, 6 售后/退款, 0 cancelled (no tab);
     * group-buys (orderType 2): 9 拼团中, 5 done.
     */
    private fun orders(b: Backend) {
        b.route("GET v1/ce/ceOrder/page", RtCeOrderList::class.java) { c ->
            val userId = b.user(c).str("id")
            val type = c.query("orderType").orEmpty()
            val status = c.query("orderStatus").orEmpty()
            // the single orders' fifth tab (售后/退款) holds the finished and the after-sale orders
            val statuses = if (type == "1" && status == "5") listOf("5", "6") else listOf(status)
            val mine = b.list("orders").filter { it.str("userId") == userId && it.str("orderType").ifEmpty { "1" } == type && it.str("orderStatus") in statuses }
            obj("ceOrderList" to array(b.page(mine.reversed(), c).map { order(b, it.asJsonObject) }))
        }
        b.route("POST v1/ce/ceOrder/cancelOrder", RtCeOrde::class.java) { c ->
            val o = myOrder(b, c)
            step(o, "1", "0", "该订单不能取消")
            obj("ceOrder" to order(b, o))
        }
        b.route("POST v1/ce/ceOrder/confirmReceipt", RtCeOrde::class.java) { c ->
            val o = myOrder(b, c)
            step(o, "3", "4", "该订单不能确认收货")
            o.addProperty("reciveDate", b.now())
            obj("ceOrder" to order(b, o))
        }
        // the rating goes to the course's evaluations
        b.route("POST v1/ce/ceOrder/orderEvaluation", RtCeOrde::class.java) { c ->
            val user = b.user(c)
            val o = myOrder(b, c)
            val stars = c.param("evaluateStarLevel")?.toIntOrNull() ?: 0
            if (stars !in 1..5) throw Failure("000003", "请选择星级")
            if (c.param("evaluateContent").isNullOrBlank()) throw Failure("000003", "请输入评价内容")
            step(o, "4", "5", "该订单不能评价")
            b.insert("evaluations", obj("labelId" to o.str("labelId"), "orderId" to o.str("id"), "userId" to user.str("id"),
                "nickname" to user.str("nickname"), "photoUrl" to user.str("photoUrl"), "evaluateContent" to c.param("evaluateContent"),
                "evaluateStarLevel" to stars.toString(), "recDate" to b.now()))
            obj("ceOrder" to order(b, o))
        }
    }
}
