/*
 * The target-exam and home endpoints of the backend replacement (see Backend.kt) beyond Routes.home():
 * saving the user's directions, regions, news and strategy articles, the home pop-up's coupon.
 */
package backend

import backend.Backend.Companion.obj
import backend.Backend.Failure
import com.easy.test.bean.RtCeExamStrategy
import com.easy.test.bean.RtCeRegionList
import com.easy.test.bean.RtCoupon
import com.easy.test.bean.RtGenNews
import com.easy.test.bean.SimpleBean
import com.easy.test.bean.SimpleBeanTwo
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object HomeRoutes {
    fun install(b: Backend) {
        // replaces the user's target exams by the list in its order: 1 to 3 known directions, no repeats,
        // a region for a regional exam
        b.routeTop("POST v1/ce/ceUserDirection/v3/record", SimpleBean::class.java) { c ->
            val user = b.user(c)
            val list = c.json().getAsJsonArray("directionList")?.map { it.asJsonObject } ?: emptyList()
            if (list.isEmpty()) throw Failure("000003", "目标考试不能为空")
            if (list.size > 3) throw Failure("000003", "目标考试最多选择3个")
            if (list.map { it["pid"].asString }.toSet().size < list.size) throw Failure("000003", "目标考试不能重复")
            val rows = list.map { d ->
                val direction = b.list("examDirections").firstOrNull { it["id"].asString == d["pid"].asString }
                    ?: throw Failure("000003", "考试方向不存在")
                val region = b.list("regions").firstOrNull { it["regionCode"].asString == d["regionCode"]?.asString }
                if (direction["isRegion"].asInt == 2 && region == null) throw Failure("000003", "请选择报考地区")
                val parent = b.list("regions").firstOrNull { it["regionCode"] == region?.get("regionParentCode") }
                obj("userId" to user["id"].asString, "pid" to direction["id"].asString, "pids" to direction["pids"].asString,
                    "directionName" to d["directionName"].asString, "regionCode" to (region?.get("regionCode")?.asString ?: ""),
                    "regionName" to listOfNotNull(parent, region).joinToString("-") { it["regionName"].asString })
            }
            val all = b.state.getAsJsonArray("userDirections")
            val it = all.iterator()
            while (it.hasNext()) if (it.next().asJsonObject["userId"] == user["id"]) it.remove()
            rows.forEachIndexed { i, row -> b.insert("userDirections", row.apply { addProperty("sort", (i + 1).toString()); addProperty("recDate", b.now()) }) }
            obj("userId" to user["id"].asString)
        }
        // provinces ("") or the children of a region
        b.route("GET v1/ce/ceRegion/getList", RtCeRegionList::class.java) { c ->
            val parent = c.query("regionCode").let { if (it.isNullOrEmpty()) "-1" else it }
            obj("ceRegionList" to JsonArray().apply { b.list("regions").filter { it["regionParentCode"].asString == parent }.forEach { add(it) } })
        }
        b.route("GET v1/gen/genNews/detail", RtGenNews::class.java) { c ->
            val news = b.list("news").firstOrNull { it["id"].asString == c.query("id") } ?: throw Failure("000003", "资讯不存在")
            news.addProperty("browseCount", news["browseCount"].asInt + 1)
            obj("genNews" to news)
        }
        b.route("GET v1/ce/ceExamStrategy/detail", RtCeExamStrategy::class.java) { c ->
            val strategy = b.list("strategies").firstOrNull { it["id"].asString == c.query("id") && it["examStatus"].asInt == 1 }
                ?: throw Failure("000003", "攻略不存在")
            strategy.addProperty("browseCount", strategy["browseCount"].asInt + 1)
            obj("ceExamStrategy" to strategy)
        }
        b.route("GET v1/gen/genHomePopupWindows/getCouponInfo", RtCoupon::class.java) { c ->
            obj("couponInfo" to coupon(b, c.query("id")))
        }
        // gives the user the coupon, valid validDay days from now; once per user
        b.routeTop("GET v1/gen/genHomePopupWindows/getCouponOfUser", SimpleBeanTwo::class.java) { c ->
            val user = b.user(c)
            val coupon = coupon(b, c.query("id"))
            if (b.list("userCoupons").any { it["userId"] == user["id"] && it["couponId"] == coupon["id"] }) throw Failure("000003", "您已领取过该优惠券")
            val now = b.now()
            val end = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, coupon["validDay"].asInt) }.time
            b.insert("userCoupons", obj("userId" to user["id"].asString, "couponId" to coupon["id"].asString,
                "couponType" to coupon["couponType"].asString, "minMoney" to coupon["minMoney"].asString,
                "couponCost" to coupon["couponCost"].asString, "labelId" to coupon["labelId"].asString, "labelName" to coupon["labelName"].asString,
                "state" to "1", "startDate" to now, "endDate" to java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(end),
                "recDate" to now))
            obj("resultMsg" to "领取成功")
        }
    }

    /** a coupon template that can be claimed */
    private fun coupon(b: Backend, id: String?): JsonObject =
        b.list("coupons").firstOrNull { it["id"].asString == id && it["couponStatus"].asInt == 1 } ?: throw Failure("000003", "优惠券不存在或已失效")
}
