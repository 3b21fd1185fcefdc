/*
 * More personal endpoints of the backend replacement (see Backend.kt): messages, feedback, the hotline,
 * the share icon, news and the teacher application.
 */
package backend

import backend.Backend.Companion.obj
import backend.Backend.Failure
import com.easy.test.bean.RtGenFeedback
import com.easy.test.bean.RtHotLine
import com.easy.test.bean.RtPushRecord
import com.easy.test.bean.SimpleBeanTwo

object MoreRoutes {
    /** the teacher application's image parts -> the TeacherInfo field that holds each image's address */
    private val images = mapOf("IDcardImg1" to "frontCert", "IDcardImg2" to "reverseCert", "teacherZgzImg" to "titleCert",
        "xwzImg" to "graduatedCert", "teacherImg" to "teacherPhoto")

    fun install(b: Backend) {
        val settings = { b.list("settings").firstOrNull() ?: obj() }
        // the messages to everyone (userId "") and to this user, newest first
        b.route("GET v1/ce/pushRecord/getMsgList", RtPushRecord::class.java) { c ->
            val userId = c.query("userId") ?: ""
            val mine = b.list("pushRecords").filter { it["userId"].asString.let { u -> u == "" || u == userId } }
            obj("pushRecordList" to b.page(mine.sortedByDescending { it["pushDate"].asString }, c))
        }
        b.routeTop("POST v1/gen/genFeedback/insert", RtGenFeedback::class.java) { c ->
            val user = b.user(c)
            val content = c.param("feedbackContent")?.trim()
            if (content.isNullOrEmpty()) throw Failure("000003", "请填写反馈内容")
            val feedback = obj("userId" to user["id"].asString, "userName" to user["nickname"]?.asString, "feedbackContent" to content,
                "feedbackName" to c.param("feedbackName"), "feedbackTitle" to c.param("feedbackTitle"), "phoneModel" to c.param("phoneModel"),
                "softwareVersion" to c.param("softwareVersion"), "systemVersion" to c.param("systemVersion"),
                "feedbackType" to "1", "status" to "0", "createTime" to b.now())
            obj("resultMsg" to "提交成功，感谢您的反馈", "data" to obj("genFeedback" to b.insert("feedbacks", feedback)))
        }
        // the hotline numbers and the hotline page
        b.route("GET v1/ce/ceUser/getHotLineInfo", RtHotLine::class.java) { _ ->
            val s = settings()
            obj("hotLine" to obj("afterSalePhone" to s["hotLine"], "beforeSalePhone" to s["beforeSalePhone"], "content" to s["hotLineContent"]))
        }
        // the user's application (new, or changed after a refusal): every field and the five images (an image not sent
        // again keeps the stored one); it then waits for review (realNameState "1")
        b.routeTop("POST v1/ce/ceTeacher/editTeacherInfo", SimpleBeanTwo::class.java) { c ->
            val user = b.user(c)
            val userId = user["id"].asString
            val fields = listOf("realName", "schoolName", "academic", "workYear", "desc").associateWith { c.param(it)?.trim() ?: "" }
            if (fields.values.any { it.isEmpty() }) throw Failure("000003", "请填写完整的信息")
            val old = b.list("teachers").firstOrNull { it["userId"].asString == userId }
            if (old?.get("realNameState")?.asString == "1") throw Failure("000003", "资料审核中，请耐心等待")
            val addresses = images.map { (part, field) ->
                val bytes = c.parts[part]
                field to if (bytes != null && bytes.isNotEmpty()) "{host}/img/teacher/${userId}_$part.png" else old?.get(field)?.asString ?: ""
            }.toMap()
            if (addresses.values.any { it.isEmpty() }) throw Failure("000003", "请上传完整的证件照片")
            val teacher = old ?: b.insert("teachers", obj("userId" to userId, "isTeacher" to "0", "recDate" to b.now()))
            mapOf("realName" to "realName", "teacherName" to "realName", "graduatedSchool" to "schoolName", "education" to "academic", "jobYears" to "workYear",
                "personTeachAdvantage" to "desc").forEach { (k, p) -> teacher.addProperty(k, fields[p]) }
            addresses.forEach { (k, v) -> teacher.addProperty(k, v) }
            teacher.addProperty("realNameState", "1")
            teacher.addProperty("description", "")
            teacher.addProperty("updateDate", b.now())
            obj("resultMsg" to "提交成功，请等待审核")
        }
    }
}
