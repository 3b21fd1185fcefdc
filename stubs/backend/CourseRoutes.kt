/*
 * The course endpoints of the backend replacement (see Backend.kt): packages (topics) and their
 * courses (labels), details, lessons, ratings, collecting, orders and payment, owned courses and
 * courseware. Each answer is computed from the request and the in-memory state.
 */
package backend

import backend.Backend.Companion.obj
import backend.Backend.Failure
import com.easy.test.bean.RtCeCourseAddressList
import com.easy.test.bean.RtCeLesson
import com.easy.test.bean.RtCeOrde
import com.easy.test.bean.RtCeOrdeDetail
import com.easy.test.bean.RtCePay
import com.easy.test.bean.RtCeProductLabelAttachList
import com.easy.test.bean.RtCeProductLabelEvaluateList
import com.easy.test.bean.RtCeProductLabelLessonTable
import com.easy.test.bean.RtCeRecommendedList
import com.easy.test.bean.RtGenCommonParam
import com.easy.test.bean.RtUserCouponList
import com.easy.test.bean.RtUserLabelList
import com.easy.test.bean.RtUserTableList
import com.easy.test.bean.SimpleBean
import com.easy.test.bean.SimpleBeanTwo
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object CourseRoutes {
    fun install(b: Backend) {
        catalogue(b)
        details(b)
        orders(b)
        study(b)
    }

    private fun array(items: List<JsonObject>) = JsonArray().apply { items.forEach { add(it) } }
    /** 199.0 -> "199", 19.9 -> "19.9" */
    fun money(d: Double): String = java.math.BigDecimal(d).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    /** the signed-in user's id, else the call's userId */
    private fun uid(b: Backend, c: Backend.Call): String = b.userId(c).ifEmpty { c.param("userId") ?: "" }

    private fun label(b: Backend, id: String?) = b.list("labels").firstOrNull { it.str("id") == id }
    private fun labelsOf(b: Backend, topicsId: String) = b.list("labels").filter { it.str("topicsId") == topicsId }
    private fun topic(b: Backend, id: String) = b.list("topics").firstOrNull { it.str("id") == id }
    /** the user's enrolment in the course */
    fun owned(b: Backend, userId: String, labelId: String) =
        b.list("userLabels").firstOrNull { it.str("userId") == userId && it.str("labelId") == labelId }

    /** average stars, their text and the number of ratings of the courses ("" when none) */
    private fun ratings(b: Backend, labelIds: Set<String>): Triple<String, String, String> {
        val stars = b.list("evaluations").filter { it.str("labelId") in labelIds }.map { it.num("evaluateStarLevel") }
        if (stars.isEmpty()) return Triple("", "", "0")
        val avg = String.format(java.util.Locale.US, "%.1f", stars.average())
        return Triple(avg, avg, stars.size.toString())
    }

    private fun buyCount(b: Backend, labelIds: Set<String>) =
        b.list("labels").filter { it.str("id") in labelIds }.sumOf { it.num("virtualSaleCount").toInt() } +
            b.list("orders").count { it.str("labelId") in labelIds && it.str("orderStatus") != "1" }

    /** a package row (RtCeRecommendedList.Data): its courses' count, price range, first course, sales and rating */
    fun topicRow(b: Backend, t: JsonObject): JsonObject {
        val row = t.deepCopy()
        val labels = labelsOf(b, t.str("id"))
        if (labels.isEmpty()) return row
        val ids = labels.map { it.str("id") }.toSet()
        val prices = labels.map { it.num("extend2") }
        val (level, score, number) = ratings(b, ids)
        row.addProperty("number", labels.size)
        row.addProperty("extend2", money(prices.minOrNull()!!))
        row.addProperty("extend3", money(if (labels.size > 1) prices.maxOrNull()!! else labels[0].num("extend3")))
        row.addProperty("productLabelId", labels[0].str("id"))
        row.addProperty("buyCount", buyCount(b, ids))
        row.addProperty("topLevel", level); row.addProperty("topScore", score); row.addProperty("topNumber", number)
        return row
    }

    /** a course as a list row (RtCeRecommendedList.Data) and as the details' ceProductLabel */
    private fun labelRow(b: Backend, l: JsonObject): JsonObject {
        val row = l.deepCopy()
        val id = l.str("id")
        val (level, score, number) = ratings(b, setOf(id))
        row.addProperty("productLabelId", id)
        row.addProperty("number", 1)
        row.addProperty("topicsType", topic(b, l.str("topicsId"))?.get("topicsType")?.asInt ?: 1)
        row.addProperty("buyCount", buyCount(b, setOf(id)))
        row.addProperty("topLevel", level); row.addProperty("topScore", score); row.addProperty("topNumber", number)
        return row
    }

    private fun lessonRow(b: Backend, lesson: JsonObject): JsonObject = lesson.deepCopy().apply {
        addProperty("isOver", if (lesson.str("lessonTableEndDate") < b.now()) 1 else 0)
        addProperty("currentDateStr", b.now())
    }

    /** packages by direction, search by name, the courses of a package */
    private fun catalogue(b: Backend) {
        // one path for both: newCourseList (directionId) and newSearchCourseList (topicsName, across directions)
        b.route("GET v1/ce/ceProductTopics/v3/iosBuyPage", RtCeRecommendedList::class.java) { c ->
            val name = c.query("topicsName")
            val topics = if (name != null) b.list("topics").filter { name.isNotBlank() && it.str("name").contains(name.trim()) }
                else b.list("topics").filter { it.str("directionId") == c.query("directionId") }
            b.page(topics.map { topicRow(b, it) }, c)
        }
        // the details screen passes its course's id: a course id stands for its package
        b.route("GET v1/ce/ceProductLabel/v3/selectLabelsByTopicsId", RtCeRecommendedList::class.java) { c ->
            val id = c.query("topicsId") ?: ""
            val topicsId = if (topic(b, id) != null) id else label(b, id)?.str("topicsId") ?: id
            b.page(labelsOf(b, topicsId).map { labelRow(b, it) }, c)
        }
    }

    /** details, evaluations, collecting, hot line, face-to-face cities, share icon, lessons, rating */
    private fun details(b: Backend) {
        b.route("GET v1/ce/ceProductLabel/v3/lessonInfo", RtCeLesson::class.java) { c ->
            val l = label(b, c.query("labelId")) ?: throw Failure("000003", "课程不存在")
            val id = l.str("id")
            val userId = uid(b, c)
            val mine = owned(b, userId, id)
            val evaluations = b.list("evaluations").filter { it.str("labelId") == id }
            val groups = b.list("groupbuyInfos").filter { it.str("labelId") == id && it.str("endDate") > b.now() &&
                it.num("buyerSum") > 0 && it.num("buyerSum") < it.num("groupbuyNum") }
            obj("ceProductLabel" to labelRow(b, l).apply {
                    addProperty("isEval", if (evaluations.any { it.str("userId") == userId }) 1 else 0) },
                "ceProductLabelLessonTableList" to array(b.list("lessonTables").filter { it.str("labelId") == id }.map { lessonRow(b, it) }),
                "ceTeacherVoList" to (l["teacherList"] ?: JsonArray()),
                "ceProductLabelAttachList" to array(b.list("attaches").filter { it.str("labelId") == id }),
                "ceProductLabelEvaluateList" to array(evaluations),
                "isBuy" to if (mine != null) 2 else 1,
                "ceUserLabelId" to (mine?.str("id") ?: ""),
                "isCollect" to if (b.list("collects").any { it.str("userId") == userId && it.str("corrId") == id }) 2 else 1,
                "groupbuyId" to if (l.str("isGroupbuy") == "2") id else "",
                "groupbuyNum" to l.num("groupbuyNum").toInt(),
                "groupbuyPrice" to l.num("groupbuyPrice"),
                "groupbuyCount" to groups.size,
                "ceGroupbuyInfoList" to array(groups))
        }
        b.route("GET v1/ce/ceProductLabel/evaluate/page", RtCeProductLabelEvaluateList::class.java) { c ->
            val list = b.list("evaluations").filter { it.str("labelId") == c.query("labelId") }.sortedByDescending { it.str("recDate") }
            obj("ceProductLabelEvaluateVoList" to b.page(list, c))
        }
        b.route("GET v1/gen/genCommonParam/share/iconAddress", RtGenCommonParam::class.java) { _ ->
            obj("shareIconAddress" to (b.list("settings").firstOrNull { it.has("shareIcon") }?.str("shareIcon") ?: ""))
        }
        // the cities where the face-to-face course (or its package) holds classes
        b.route("GET v1/ce/ceOrder/v3/province", RtCeCourseAddressList::class.java) { c ->
            val id = c.query("lableId") ?: ""
            val labels = label(b, id)?.let { listOf(it) } ?: labelsOf(b, id)
            val provinces = labels.flatMap { it.getAsJsonArray("cities")?.map { p -> p.asJsonObject } ?: emptyList() }
            if (provinces.isEmpty()) throw Failure("000003", "暂无开班城市")
            array(provinces)
        }
        // a lesson's playback data: free lessons for all, the others for the course's owners and the lesson's teacher
        b.route("GET v1/ce/ceProductLabel/lessonTableInfo", RtCeProductLabelLessonTable::class.java) { c ->
            val lesson = b.list("lessonTables").firstOrNull { it.str("id") == c.query("tableId") } ?: throw Failure("000003", "课程不存在")
            if (lesson.num("free") == 0.0 && owned(b, b.userId(c), lesson.str("labelId")) == null && lesson.str("teacherUserId") != b.userId(c))
                throw Failure("000003", "购买后方可观看")
            obj("ceProductLabelLessonTable" to lessonRow(b, lesson))
        }
        // the user's rating of a course (level 1-5 stars); a later rating replaces it
        b.routeTop("POST v1/ce/ceProductLabel/v3/eval", SimpleBean::class.java) { c ->
            val user = b.user(c)
            val l = label(b, c.param("labelId")) ?: throw Failure("000003", "课程不存在")
            val level = c.param("level")?.toIntOrNull()?.takeIf { it in 1..5 } ?: throw Failure("000003", "请选择评分")
            val old = b.list("evaluations").firstOrNull { it.str("labelId") == l.str("id") && it.str("userId") == user.str("id") }
            val e = old ?: b.insert("evaluations", obj("labelId" to l.str("id"), "userId" to user.str("id"), "evaluateContent" to "",
                "evaluateAuditState" to 1))
            e.addProperty("evaluateStarLevel", level)
            e.addProperty("nickname", user.str("nickname")); e.addProperty("photoUrl", user.str("photoUrl"))
            e.addProperty("recDate", b.now())
            obj("resultMsg" to "评价成功")
        }
    }

    /** the wallet row of the user (a missing row is an empty wallet) */
    private fun wallet(b: Backend, userId: String): JsonObject =
        b.list("currencies").firstOrNull { it.str("userId") == userId }
            ?: obj("userId" to userId, "userTotalMoney" to "0", "userTotalIntegral" to "0", "payPassword" to "")

    /** what the order costs before coupon and wallet: the deposit for a deposit order */
    private fun amount(o: JsonObject) = if (o.str("orderType") == "3") o.num("depositPrice") else o.num("nowPrice")

    /** the user's unused, unexpired coupons that the order can take: threshold reached, and any course or this one */
    private fun usableCoupons(b: Backend, o: JsonObject) = b.list("userCoupons").filter {
        it.str("userId") == o.str("userId") && it.str("state") == "1" && (it.str("endDate").isEmpty() || it.str("endDate") >= b.now()) &&
            it.num("minMoney") <= amount(o) && (it.str("couponType") == "1" || it.str("labelId") == o.str("labelId"))
    }

    /**
     * The paid order enrols the user in its course. A group-buy's order carries its group's size (peopleNum) and reads 9
     * (拼团中) while the group is short; the payment that fills the group makes every paid order of it 5 (已完成).
     */
    private fun paid(b: Backend, o: JsonObject, payType: String) {
        o.addProperty("orderStatus", "2"); o.addProperty("payType", payType); o.addProperty("payDate", b.now())
        val l = label(b, o.str("labelId")) ?: return
        if (owned(b, o.str("userId"), l.str("id")) == null) {
            val end = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_YEAR, l.num("validityDays").toInt().coerceAtLeast(1)) }
            b.insert("userLabels", obj("userId" to o.str("userId"), "labelId" to l.str("id"), "orderId" to o.str("id"), "isGift" to 0,
                "validityDate" to java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(end.time), "recDate" to b.now()))
        }
        val info = b.list("groupbuyInfos").firstOrNull { o.str("groupbuyInfoId").isNotEmpty() && it.str("id") == o.str("groupbuyInfoId") } ?: return
        val sum = info.num("buyerSum").toInt() + 1
        info.addProperty("buyerSum", sum)
        o.addProperty("peopleNum", info.num("groupbuyNum").toInt().toString())
        val status = if (sum >= info.num("groupbuyNum")) "5" else "9"
        b.list("orders").filter { it === o || it.str("groupbuyInfoId") == info.str("id") && it.str("orderStatus") == "9" }
            .forEach { it.addProperty("orderStatus", status) }
    }

    /** orders, their details, usable coupons, wallet, addresses and payment */
    private fun orders(b: Backend) {
        // orderType 1 full price, 2 group-buy (groupbuyUserType 1 start, 2 join), 3 deposit; a free course is enrolled at once (orderStatus 2).
        // orderCategory 2: labelId is a mock exam, the order buys its video-analysis course (mockExamId kept on the order)
        b.route("POST v1/ce/ceOrder/submitOrder", RtCeOrde::class.java) { c ->
            val user = b.user(c)
            val exam = if (c.param("orderCategory") != "2") null else b.list("mockExams")
                .firstOrNull { it.str("id") == c.param("labelId") && it.num("isVideoAnalysis") == 1.0 } ?: throw Failure("000003", "该模考暂无视频解析")
            val l = label(b, exam?.str("productLabelId") ?: c.param("labelId")) ?: throw Failure("000003", "课程不存在")
            if (owned(b, user.str("id"), l.str("id")) != null) throw Failure("000003", "您已购买该课程")
            val orderType = c.param("orderType") ?: "1"
            var infoId = ""
            val price = when (orderType) {
                "1" -> l.num("extend2")
                "3" -> if (l.str("payType") == "2") l.num("extend2") else throw Failure("000003", "该课程不支持定金")
                "2" -> {
                    if (l.str("isGroupbuy") != "2") throw Failure("000003", "该课程不支持拼团")
                    if (c.param("groupbuyUserType") == "2") {
                        val info = b.list("groupbuyInfos").firstOrNull { it.str("id") == c.param("groupbuyInfoId") && it.str("labelId") == l.str("id") }
                        if (info == null || info.str("endDate") < b.now() || info.num("buyerSum") >= info.num("groupbuyNum")) throw Failure("000003", "该拼团已结束")
                        infoId = info.str("id")
                    }
                    l.num("groupbuyPrice")
                }
                else -> throw Failure("000003", "参数错误")
            }
            val o = b.insert("orders", obj("userId" to user.str("id"), "labelId" to l.str("id"), "commonId" to l.str("id"), "commonTitle" to l.str("name"),
                "orderName" to l.str("name"), "orderCategory" to (c.param("orderCategory") ?: "1"), "orderType" to orderType, "orderStatus" to "1",
                "orderCost" to price, "nowPrice" to price, "lessonPrice" to money(price),
                "depositPrice" to if (orderType == "3") money(l.num("depositPrice")) else "0", "city" to (c.param("city") ?: ""),
                "groupbuyId" to (c.param("groupbuyId") ?: ""), "groupbuyInfoId" to infoId, "groupbuyUserType" to (c.param("groupbuyUserType") ?: ""),
                "mockExamId" to (exam?.str("id") ?: ""), "recDate" to b.now()))
            o.addProperty("orderNum", b.now().filter { it.isDigit() } + o.str("id"))
            if (orderType == "2" && infoId.isEmpty()) {
                val info = b.insert("groupbuyInfos", obj("labelId" to l.str("id"), "userId" to user.str("id"), "nickname" to user.str("nickname"),
                    "photoUrl" to user.str("photoUrl"), "groupbuyNum" to l.num("groupbuyNum").toInt(), "buyerSum" to 0, "createDate" to b.now(),
                    "endDate" to java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(java.util.Date(System.currentTimeMillis() + 86_400_000)),
                    "state" to 0, "orderId" to o.str("id")))
                o.addProperty("groupbuyInfoId", info.str("id"))
            }
            if (amount(o) == 0.0) paid(b, o, "0")
            obj("ceOrder" to o)
        }
        b.route("GET v1/ce/ceOrder/v3/detail", RtCeOrdeDetail::class.java) { c ->
            val o = b.list("orders").firstOrNull { it.str("id") == c.query("orderId") && it.str("userId") == b.userId(c) } ?: throw Failure("000003", "订单不存在")
            val usable = usableCoupons(b, o).size
            PersonalRoutes.order(b, o).apply { addProperty("discountsStatus", if (usable > 0) 1 else 2); addProperty("disCount", usable.toString()) }
        }
        b.route("GET v1/ce/userCoupon/v3/usableCouponList", RtUserCouponList::class.java) { c ->
            val o = b.list("orders").firstOrNull { it.str("id") == c.query("orderId") && it.str("userId") == uid(b, c) } ?: throw Failure("000003", "订单不存在")
            b.page(usableCoupons(b, o).map { it.deepCopy().apply {
                addProperty("couponStatus", it.str("state")); addProperty("validEndDate", it.str("endDate")) } }, c)
        }
        // payType 1 WeChat, 2 Alipay, 3 balance only, 4 WeChat + balance, 5 Alipay + balance. Only a balance payment that covers
        // the amount due is accepted here; the others hand out a prepay request and the order stays unpaid until the provider
        // confirms (which it never does here).
        b.route("POST v1/pay/userPay/v3/unionPay", RtCePay::class.java) { c ->
            val user = b.user(c)
            val o = b.list("orders").firstOrNull { it.str("id") == c.param("orderId") && it.str("userId") == user.str("id") } ?: throw Failure("000003", "订单不存在")
            if (o.str("orderStatus") != "1") throw Failure("000003", "订单已支付")
            val payType = c.param("payType") ?: ""
            val coupon = c.param("couponId")?.takeIf { it.isNotEmpty() }?.let { id ->
                usableCoupons(b, o).firstOrNull { it.str("couponId") == id } ?: throw Failure("000003", "优惠券不可用")
            }
            val due = (amount(o) - (coupon?.num("couponCost") ?: 0.0)).coerceAtLeast(0.0)
            val deduction = c.param("deductionAmount")?.toDoubleOrNull() ?: 0.0
            if (deduction < 0 || deduction > due + 0.001) throw Failure("000003", "抵扣金额有误")
            val w = wallet(b, user.str("id"))
            if (payType == "3") {
                if (w.str("payPassword").isEmpty()) throw Failure("000003", "请先设置支付密码")
                if (w.str("payPassword") != c.param("payPassword")) throw Failure("000003", "支付密码错误")
            }
            if (w.num("userTotalMoney") < deduction - 0.001) throw Failure("000003", "余额不足")
            // Unlike real WeChat Pay and Alipay, where the merchant server gets the prepay id from
            // the provider's order API and signs what it hands the app, the requests here are
            // built locally. The WeChat prepayid comes from the order number and its sign is
            // always empty. The Alipay order string carries no sign field. So neither provider's
            // app SDK can complete a payment with them.
            when (payType) {
                "3" -> {
                    if (deduction < due - 0.001) throw Failure("000003", "余额支付金额不足")
                    w.addProperty("userTotalMoney", money(w.num("userTotalMoney") - deduction))
                    b.insert("currencyRecords", obj("userId" to user.str("id"), "type" to "2", "money" to money(deduction),
                        "description" to "购买课程：" + o.str("commonTitle"), "recDate" to b.now(), "orderId" to o.str("id")))
                    coupon?.addProperty("state", "3")
                    o.addProperty("cashCoupon", money(coupon?.num("couponCost") ?: 0.0)); o.addProperty("cashDeduction", money(deduction))
                    o.addProperty("userCoupon", coupon?.str("couponId") ?: ""); o.addProperty("userAddressId", c.param("addressId") ?: "")
                    paid(b, o, payType)
                    obj()
                }
                "1", "4" -> obj("wxPayResult" to obj("appid" to "wx0000000000000000", "mchId" to "1600000000", "prepayid" to "wx" + o.str("orderNum"),
                    "noncestr" to o.str("orderNum"), "timestamp" to (System.currentTimeMillis() / 1000).toString(), "packageValue" to "Sign=WXPay", "sign" to ""))
                "2", "5" -> obj("payCert" to "app_id=2021000000000000&biz_content={\"out_trade_no\":\"${o.str("orderNum")}\",\"total_amount\":\"${money(due - deduction)}\"}")
                else -> throw Failure("000003", "请选择支付方式")
            }
        }
    }

    /** owned courses, their lessons and courseware */
    private fun study(b: Backend) {
        // isEffect 2 valid, 1 expired; labelStatus 1 on sale, 2 withdrawn; labelRecStatus Y kept, N deleted
        b.route("GET v1/ce/ceUserLabel/getUserLabelList", RtUserLabelList::class.java) { c ->
            val userId = uid(b, c)
            val today = b.now().take(10)
            val rows = b.list("userLabels").filter { it.str("userId") == userId }.sortedByDescending { it.str("recDate") }.mapNotNull { ul ->
                val l = label(b, ul.str("labelId")) ?: return@mapNotNull null
                val order = b.list("orders").firstOrNull { it.str("id") == ul.str("orderId") }
                ul.deepCopy().apply {
                    addProperty("labelTitle", l.str("name")); addProperty("labelImg", l.str("topicsImg")); addProperty("typeStr", l.str("shortName"))
                    addProperty("labelCode", l.str("labelCode")); addProperty("labelMsgCode", l.str("labelMsgCode")); addProperty("teacherQrcode", l.str("teacherQrcode"))
                    addProperty("productPrice", l.str("extend3")); addProperty("nowPrice", money(order?.num("nowPrice") ?: l.num("extend2")))
                    addProperty("lessonPrice", l.str("extend2"))
                    addProperty("isEffect", if (ul.str("validityDate") >= today) 2 else 1)
                    addProperty("labelStatus", l.str("status")); addProperty("labelRecStatus", l.str("recStatus"))
                }
            }
            obj("labelList" to b.page(rows, c))
        }
        b.route("GET v1/ce/ceUserLabel/getUserTableList", RtUserTableList::class.java) { c ->
            val ul = b.list("userLabels").firstOrNull { it.str("id") == c.query("userLabelId") && it.str("userId") == uid(b, c) } ?: throw Failure("000003", "请先购买课程")
            val lessons = b.list("lessonTables").filter { it.str("labelId") == ul.str("labelId") }.map { lessonRow(b, it) }
            obj("tableList" to b.page(lessons, c))
        }
        // the app passes the course's id in userLabelId
        b.route("GET v1/ce/ceUserLabel/getAttachList", RtCeProductLabelAttachList::class.java) { c ->
            val labelId = c.query("userLabelId") ?: ""
            if (owned(b, b.userId(c), labelId) == null) throw Failure("000003", "请先购买课程")
            obj("attachList" to b.page(b.list("attaches").filter { it.str("labelId") == labelId }, c))
        }
    }
}
