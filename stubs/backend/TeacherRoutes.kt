/*
 * The teacher side of the backend replacement (see Backend.kt): the teacher's profile, lessons and
 * classes, figures, income ledger and withdrawals, the login password, and the live rooms a teacher
 * hosts (entry check, presence, link-mic, push address). Teachers are "teachers" rows {id, userId, ...};
 * their lessons are "lessonTables" rows with teacherId (the teacher's id) and teacherUserId.
 */
package backend

import backend.Backend.Companion.obj
import backend.Backend.Failure
import com.easy.test.bean.CeTeacherBank
import com.easy.test.bean.RtCeProductLabelLessonTableList1
import com.easy.test.bean.RtCeProductLabelList
import com.easy.test.bean.RtCurrencyInfo
import com.easy.test.bean.RtLinkInfo
import com.easy.test.bean.RtLivingPush
import com.easy.test.bean.RtLivingroomUserList
import com.easy.test.bean.RtStatisticalInfo
import com.easy.test.bean.RtTeacherCurrencyRecordList
import com.easy.test.bean.RtTeacherMyClassInfo
import com.easy.test.bean.RtUserTableList
import com.easy.test.bean.RtWithdrawalsList
import com.easy.test.bean.SimpleBean
import com.easy.test.bean.SimpleBeanTwo
import com.easy.test.bean.SimpleBeanUserSig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Locale

object TeacherRoutes {
    private val format get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    private fun time(date: String?): Long = if (date.isNullOrEmpty()) 0 else format.parse(date)!!.time
    private fun money(v: Double) = Math.round(v * 100) / 100.0
    private fun array(items: List<JsonObject>) = JsonArray().apply { items.forEach { add(it) } }

    private fun teacherOfUser(b: Backend, userId: String?) =
        b.list("teachers").firstOrNull { it.str("userId") == userId } ?: throw Failure("000001", "暂无教师信息")
    private fun teacher(b: Backend, teacherId: String?) =
        b.list("teachers").firstOrNull { it.str("id") == teacherId } ?: throw Failure("000001", "暂无教师信息")
    private fun lessonsOf(b: Backend, teacher: JsonObject) =
        b.list("lessonTables").filter { it.str("teacherId") == teacher.str("id") }.sortedBy { time(it.str("lessonTableStartDate")) }
    private fun lesson(b: Backend, id: String?) =
        b.list("lessonTables").firstOrNull { it.str("id") == id } ?: throw Failure("000001", "课程不存在")

    /** whether the user entered the lesson's room */
    private fun attended(b: Backend, lessonId: String, userId: String) =
        b.list("roomPresences").any { it.str("lessonTableId") == lessonId && it.str("userId") == userId }

    /** a lesson as the app's lesson rows read it, for the user (attendStatus "1": ended and never entered) */
    private fun render(b: Backend, lesson: JsonObject, userId: String): JsonObject {
        val o = lesson.deepCopy()
        val now = System.currentTimeMillis()
        val end = time(lesson.str("lessonTableEndDate"))
        val teacher = b.list("teachers").firstOrNull { it.str("id") == lesson.str("teacherId") }
        o.addProperty("currentDateStr", b.now())
        o.addProperty("isOver", if (end < now) 1 else 0)
        o.addProperty("attendStatus", if (end < now && !attended(b, lesson.str("id"), userId)) "1" else "2")
        if (teacher != null) {
            o.addProperty("realName", teacher.str("realName"))
            o.addProperty("teacherPhoto", teacher.str("teacherPhoto"))
        }
        if (o.str("lessonTableDate").isEmpty()) {
            o.addProperty("lessonTableDate", lesson.str("lessonTableStartDate").take(16) + "-" + lesson.str("lessonTableEndDate").drop(11).take(5))
        }
        return o
    }

    /** the teacher's ledger: income (operationCategory 1) and withdrawals (2) */
    private fun ledger(b: Backend, teacherId: String) = b.list("teacherIncomes").filter { it.str("teacherId") == teacherId }
    private fun sum(items: List<JsonObject>, category: Int) =
        money(items.filter { it["operationCategory"].asInt == category }.sumOf { it["incomeMoney"].asDouble })
    private fun balance(b: Backend, teacherId: String) = ledger(b, teacherId).let { money(sum(it, 1) - sum(it, 2)) }

    /** hours taught: the ended lessons the teacher entered */
    private fun duration(b: Backend, teacher: JsonObject): Double {
        val now = System.currentTimeMillis()
        val ms = lessonsOf(b, teacher).filter { time(it.str("lessonTableEndDate")) < now && attended(b, it.str("id"), teacher.str("userId")) }
            .sumOf { time(it.str("lessonTableEndDate")) - time(it.str("lessonTableStartDate")) }
        return money(ms / 3_600_000.0)
    }

    fun install(b: Backend) {
        profile(b)
        lessons(b)
        wallet(b)
        live(b)
    }

    private fun profile(b: Backend) {
        // 000001 when the user has no teacher record (the profile uses that to decide)
        b.route("GET v1/ce/ceTeacher/getTeacherInfo", CeTeacherBank::class.java) { c ->
            obj("teacherInfo" to teacherOfUser(b, c.query("userId")))
        }
        b.route("GET v1/ce/ceTeacher/getTeacherStatisticalInfo", RtStatisticalInfo::class.java) { c ->
            val teacher = teacher(b, c.query("teacherId"))
            val today = b.now().take(10)
            val now = System.currentTimeMillis()
            val todays = lessonsOf(b, teacher).filter { it.str("lessonTableStartDate").take(10) == today }
            val id = teacher.str("id")
            obj("bean" to obj("teacherId" to id, "teacherTotalMoney" to sum(ledger(b, id), 1), "totalDuration" to duration(b, teacher),
                "thisDaySum" to todays.size, "thisDayLessonSum" to todays.count { time(it.str("lessonTableEndDate")) < now }))
        }
        // the login password, after the SMS code sent to the account's phone (type 6)
        b.routeTop("POST v1/ce/ceUser/setPassword", SimpleBean::class.java) { c ->
            val user = b.user(c)
            if (c.param("phone") != user.str("userPhone")) throw Failure("000003", "手机号与当前账号不符")
            b.checkCode(c.param("phone"), c.param("smsCode"))
            val password = c.param("password") ?: ""
            if (password.length < 6) throw Failure("000003", "密码不能少于6位")
            user.addProperty("password", password)
            obj("resultMsg" to "密码设置成功", "userId" to user.str("id"))
        }
    }

    private fun lessons(b: Backend) {
        // 近七日: the teacher's lessons starting within seven days of now, by start
        b.route("GET v1/ce/ceLessonTable/getLessonTableListByUserId", RtCeProductLabelLessonTableList1::class.java) { c ->
            val userId = c.query("userId") ?: ""
            val now = System.currentTimeMillis()
            val week = 7 * 24 * 3_600_000L
            val near = lessonsOf(b, teacherOfUser(b, userId)).filter { Math.abs(time(it.str("lessonTableStartDate")) - now) <= week }
            obj("ceProductLabelLessonTableList" to b.page(near.map { render(b, it, userId) }, c))
        }
        // ended lessons, newest first
        b.route("GET v1/ce/ceLessonTable/getHistoryTableList", RtCeProductLabelLessonTableList1::class.java) { c ->
            val userId = c.query("userId") ?: ""
            val now = System.currentTimeMillis()
            val ended = lessonsOf(b, teacherOfUser(b, userId)).filter { time(it.str("lessonTableEndDate")) < now }.reversed()
            obj("ceProductLabelLessonTableList" to b.page(ended.map { render(b, it, userId) }, c))
        }
        // the classes (labels) the teacher teaches: first and last lesson, number of lessons (extend1), name (extend2)
        b.route("GET v1/ce/ceLessonTable/getTeacherClassList", RtCeProductLabelList::class.java) { c ->
            val mine = lessonsOf(b, teacherOfUser(b, c.query("userId")))
            val classes = b.list("labels").filter { label -> mine.any { it.str("labelId") == label.str("id") } }.map { label ->
                val ls = mine.filter { it.str("labelId") == label.str("id") }
                label.deepCopy().apply {
                    addProperty("lessonStartDate", ls.first().str("lessonTableStartDate"))
                    addProperty("lessonEndDate", ls.map { it.str("lessonTableEndDate") }.maxByOrNull { time(it) })
                    addProperty("extend1", ls.size.toString())
                    addProperty("extend2", label.str("name"))
                    addProperty("labelName", label.str("name"))
                }
            }
            obj("ceProductLabelList" to b.page(classes, c))
        }
        b.route("GET v1/ce/ceLessonTable/getCountOfTeacher", RtTeacherMyClassInfo::class.java) { c ->
            val teacher = teacher(b, c.query("teacherId"))
            val mine = lessonsOf(b, teacher)
            val now = System.currentTimeMillis()
            obj("bean" to obj("teacherId" to teacher.str("id"), "teacherWithdrawMoney" to balance(b, teacher.str("id")),
                "countClassSum" to mine.map { it.str("labelId") }.distinct().size,
                "countTableSum" to mine.count { time(it.str("lessonTableEndDate")) < now }))
        }
        // a class's lessons in their order (MyCourseDetailsActivity reads it too)
        b.route("GET v1/ce/ceLessonTable/getTableList", RtUserTableList::class.java) { c ->
            val userId = c.query("userId") ?: ""
            val ls = b.list("lessonTables").filter { it.str("labelId") == c.query("labelId") }.sortedBy { time(it.str("lessonTableStartDate")) }
            obj("tableList" to b.page(ls.map { render(b, it, userId) }, c))
        }
    }

    private fun wallet(b: Backend) {
        b.route("GET v1/ce/ceTeacher/getTeacherCurrency", RtCurrencyInfo::class.java) { c ->
            val teacher = teacher(b, c.query("teacherId"))
            val id = teacher.str("id")
            val paid = b.list("teacherWithdrawals").filter { it.str("teacherId") == id && it["withdrawalsStatus"].asInt == 2 }
                .sumOf { it["withdrawalsMoney"].asDouble }
            obj("currencyInfo" to obj("id" to id, "teacherId" to id, "teacherTotalMoney" to sum(ledger(b, id), 1),
                "teacherWithdrawMoney" to balance(b, id), "teacherHaveWithdrawMoney" to money(paid).toString(), "totalDuration" to duration(b, teacher)))
        }
        b.route("GET v1/ce/ceTeacher/gerCurrencyRecordList", RtTeacherCurrencyRecordList::class.java) { c ->
            obj("recordList" to b.page(ledger(b, c.query("teacherId") ?: "").reversed(), c))
        }
        b.route("GET v1/ce/ceTeacher/getWithdrawalsList", RtWithdrawalsList::class.java) { c ->
            obj("withdrawalsList" to b.page(b.list("teacherWithdrawals").filter { it.str("teacherId") == c.query("teacherId") }.reversed(), c))
        }
        // at least 100, the pay password, a payout account of that kind, no more than the balance: the money
        // leaves the balance (ledger record) for a withdrawal awaiting review (status 1)
        b.routeTop("POST v1/ce/ceTeacher/submitWithdrawals", SimpleBeanTwo::class.java) { c ->
            val user = b.user(c)
            val teacher = teacher(b, c.param("teacherId"))
            if (teacher.str("userId") != user.str("id")) throw Failure("000003", "教师信息不符")
            val amount = c.param("money")?.toDoubleOrNull() ?: throw Failure("000003", "请输入提现金额")
            if (amount < 100) throw Failure("000003", "最小提现金额100元")
            val wallet = b.list("currencies").firstOrNull { it.str("userId") == user.str("id") }
            if (wallet == null || wallet.str("payPassword").isEmpty()) throw Failure("000003", "请先设置支付密码")
            if (wallet.str("payPassword") != c.param("password")) throw Failure("000003", "支付密码错误")
            val type = c.param("withdrawalsType")
            val bank = b.list("banks").firstOrNull { it.str("userId") == user.str("id") } ?: throw Failure("000001", "提现方式未完善")
            val account = when (type) { "1" -> "alipayName"; "2" -> "wxName"; "3" -> "bankType"; else -> throw Failure("000003", "请选择提现方式") }
            if (bank.str(account).isEmpty()) throw Failure("000003", "该提现方式未完善")
            val id = teacher.str("id")
            if (amount > balance(b, id)) throw Failure("000003", "可提现余额不足")
            b.insert("teacherWithdrawals", obj("teacherId" to id, "withdrawalsType" to type!!.toInt(), "withdrawalsMoney" to amount.toInt().toString(),
                "withdrawalsStatus" to 1, "createTime" to b.now(), "realName" to bank.str("realName"), "bankType" to bank.str("bankType"),
                "bankNum" to bank.str("bankNum"), "bankAddress" to bank.str("bankAddress")))
            b.insert("teacherIncomes", obj("teacherId" to id, "incomeMoney" to amount, "operationCategory" to 2, "expendType" to 1, "recDate" to b.now()))
            obj("resultMsg" to "提现申请已提交")
        }
    }

    private fun live(b: Backend) {
        // entry: the lesson's teacher (teacher or user id), a free or open lesson, or a user who owns the class
        b.routeTop("POST v1/living/livingroomUser/checkOrderByUserId", SimpleBeanUserSig::class.java) { c ->
            val lesson = lesson(b, c.param("lessonTableId"))
            val userId = c.param("userId") ?: ""
            val allowed = userId == lesson.str("teacherId") || userId == lesson.str("teacherUserId") || lesson.str("isOpen") == "1" ||
                b.list("userLabels").any { it.str("userId") == userId && it.str("labelId") == lesson.str("labelId") }
            if (!allowed) throw Failure("000001", "您还未购买该课程")
            // a placeholder: a real TRTC signature needs Tencent's credentials
            obj("userSig" to "sig-" + lesson.str("id") + "-" + userId, "sdkAppId" to "0")
        }
        // type 1 enters the room, 2 leaves it
        fun presence(c: Backend.Call, tv: Boolean) {
            val lesson = lesson(b, c.param("lessonTableId"))
            val userId = b.user(c)["id"].asString
            val row = b.list("roomPresences").firstOrNull { it.str("lessonTableId") == lesson.str("id") && it.str("userId") == userId }
            when (c.param("type")) {
                "1" -> (row ?: b.insert("roomPresences", obj("lessonTableId" to lesson.str("id"), "labelId" to lesson.str("labelId"),
                    "roomId" to (c.param("roomId") ?: lesson.str("labelCode")), "userId" to userId, "cloudLive" to tv))).apply {
                    addProperty("enterDate", b.now()); addProperty("quitDate", "")
                }
                "2" -> (row ?: throw Failure("000003", "未进入直播间")).addProperty("quitDate", b.now())
                else -> throw Failure("000003", "参数错误")
            }
        }
        b.routeTop("POST v1/living/livingroomUser/comeInOrQuitRoom", SimpleBeanTwo::class.java) { c -> presence(c, false); JsonObject() }
        b.routeTop("POST v1/living/livingroomUser/cloudLiveComeInOrQuitRoom", SimpleBean::class.java) { c -> presence(c, true); JsonObject() }
        // who is in the room now
        b.routeTop("GET v1/living/livingroomUser/getRoomUserList", RtLivingroomUserList::class.java) { c ->
            val here = b.list("roomPresences").filter { it.str("lessonTableId") == c.query("lessonTableId") && it.str("quitDate").isEmpty() }
            obj("userList" to array(here.mapNotNull { p ->
                b.list("users").firstOrNull { it.str("id") == p.str("userId") }?.let { u ->
                    obj("id" to p.str("id"), "labelId" to p.str("labelId"), "lessonTableId" to p.str("lessonTableId"), "roomId" to p.str("roomId"),
                        "userId" to u.str("id"), "nickname" to u.str("nickname"), "photoUrl" to u.str("photoUrl"), "userSex" to u.str("userSex"),
                        "userCategory" to u.str("userCategory"), "userStatus" to u["userStatus"], "quitDate" to "")
                }
            }))
        }
        // link status: 1 teacher calling, 2 accepted, 3 student hung up, 4 refused, 5 teacher cancelled, 6 teacher hung up
        b.routeTop("POST v1/living/livingroomUser/createLinkInfo", RtLinkInfo::class.java) { c ->
            val lesson = lesson(b, c.param("lessonTableId"))
            val target = c.param("targetUserId") ?: throw Failure("000003", "请选择连麦学生")
            if (b.list("roomPresences").none { it.str("lessonTableId") == lesson.str("id") && it.str("userId") == target && it.str("quitDate").isEmpty() })
                throw Failure("000003", "该学生不在直播间")
            if (b.list("linkMics").any { it.str("lessonTableId") == lesson.str("id") && it["status"].asInt in 1..2 }) throw Failure("000003", "正在连麦中")
            val student = b.list("users").first { it.str("id") == target }
            val link = b.insert("linkMics", obj("lableId" to lesson.str("labelId"), "lessonTableId" to lesson.str("id"),
                "labelCode" to c.param("roomId"), "teacherId" to c.param("teacherId"), "userId" to target, "userName" to student.str("nickname"),
                "type" to c.param("linkType"), "status" to 1, "startTime" to b.now(), "endTime" to ""))
            obj("linkBean" to link)
        }
        b.routeTop("GET v1/living/livingroomUser/getLinkInfoByUserId", RtLinkInfo::class.java) { c ->
            val link = b.list("linkMics").lastOrNull { it.str("lessonTableId") == c.query("lessonTableId") && it.str("userId") == c.query("userId") }
                ?: throw Failure("000001", "暂无连麦信息")
            obj("linkBean" to link)
        }
        b.routeTop("POST v1/living/livingroomUser/updateLinkInfo", SimpleBeanTwo::class.java) { c ->
            val link = b.list("linkMics").firstOrNull { it.str("id") == c.param("id") } ?: throw Failure("000001", "暂无连麦信息")
            val status = c.param("status")?.toIntOrNull()?.takeIf { it in 2..6 } ?: throw Failure("000003", "参数错误")
            link.addProperty("status", status)
            if (status != 2) link.addProperty("endTime", b.now())
            JsonObject()
        }
        b.routeTop("POST v1/living/livingroomUser/getPushUrl", RtLivingPush::class.java) { c ->
            val lesson = lesson(b, c.param("lessonTableId"))
            if (lesson.str("pushUrl").isEmpty()) throw Failure("000001", "暂无推流地址")
            obj("pushUrl" to lesson.str("pushUrl"))
        }
    }
}
