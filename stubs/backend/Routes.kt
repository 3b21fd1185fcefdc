/*
 * The endpoints of the backend replacement (see Backend.kt), by domain: each computes its answer
 * from the request and the in-memory state.
 */
package backend

import backend.Backend.Companion.obj
import backend.Backend.Failure
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.easy.test.bean.AgreementInfo
import com.easy.test.bean.RtAllUserDirection
import com.easy.test.bean.RtCeExamStrategyList
import com.easy.test.bean.RtCeRecommendedList
import com.easy.test.bean.RtCeUser
import com.easy.test.bean.RtUserCheck
import com.easy.test.bean.SimpleBeanTwo
import com.easy.test.bean.RtCurrentUserDirection
import com.easy.test.bean.RtGenAgreement
import com.easy.test.bean.RtGenBanner
import com.easy.test.bean.RtGenHomePopupWindows
import com.easy.test.bean.RtGenShortcutEntranceList
import com.easy.test.bean.RtGenUserPageList
import com.easy.test.bean.VersionInfoBean

/**
 * Registers this object's start, account and home route groups on one shared Backend, then passes
 * that Backend to the other route objects so every endpoint is wired in one place. Each handler
 * reads query or form parameters from c, filters the in-memory lists that b.list returns, and
 * answers with a JsonObject or JsonArray built with obj, array or b.page. A bad request ends in a
 * thrown Failure that carries a code and a message. The account routes share b.smsCodes and
 * b.carrierNumbers: getVerify stores a code that login and userBind pass to b.checkCode, and
 * loggedIn opens a session through b.signIn.
 */
object Routes {
    fun install(b: Backend) {
        start(b)
        account(b)
        home(b)
        MoreRoutes.install(b)
        PersonalRoutes.install(b)
        TeacherRoutes.install(b)
        WalletRoutes.install(b)
        HomeRoutes.install(b)
        PracticeRoutes.install(b)
        CourseRoutes.install(b)
    }

    private fun array(items: List<JsonObject>) = JsonArray().apply { items.forEach { add(it) } }

    /** splash and guide pages, agreements, the app version */
    private fun start(b: Backend) {
        // 启动页: the pages of the asked type (1 splash, 2 guide) in their sort order
        b.route("GET v1/gen/startPage/getList", RtGenUserPageList::class.java) { c ->
            val type = c.query("type")?.toIntOrNull() ?: throw Failure("000003", "参数错误")
            val pages = b.list("startPages").filter { it["startPageType"].asInt == type }.sortedBy { it["sort"].asInt }
            obj("pageList" to b.page(pages, c))
        }
        b.route("GET v1/gen/genCommonParam/agreement", RtGenAgreement::class.java) { c ->
            val type = c.query("agreementType")
            val agreement = b.list("agreements").firstOrNull { it["agreementType"].asString == type } ?: throw Failure("000003", "协议不存在")
            obj("genAgreement" to agreement)
        }
        b.route("GET memUser/getAgreement", AgreementInfo::class.java) { c ->
            val id = c.query("id")
            val agreement = b.list("agreements").firstOrNull { it["id"].asString == id } ?: throw Failure("000003", "协议不存在")
            obj("agreement" to agreement)
        }
        b.route("GET app/current-version", VersionInfoBean::class.java) { c ->
            val version = b.list("appVersions").firstOrNull { it["type"].asString == c.query("type") } ?: throw Failure("000003", "暂无版本")
            obj("appVersion" to version)
        }
    }

    /** the profile as RtCeUser.CeUser: every field but the secrets */
    fun ceUser(user: JsonObject): JsonObject = user.deepCopy().apply { remove("password"); remove("payPassword") }

    /** login's answer: a new session's token, the profile, whether the user has chosen directions */
    private fun loggedIn(b: Backend, user: JsonObject, message: String) = obj(
        "resultMsg" to message,
        "data" to obj("ceUser" to ceUser(user), "jwtToken" to b.signIn(user),
            "userDirections" to if (b.list("userDirections").any { it["userId"] == user["id"] }) 1 else 0))

    private fun userByPhone(b: Backend, phone: String?) = b.list("users").firstOrNull { it["userPhone"].asString == phone }

    /** the user the third-party sign-in names: bindType/loginType 1 WeChat (wxUid), 2 QQ (qqUid) */
    private fun thirdKey(type: String?) = if (type == "1") "wxUid" else "qqUid"

    /** SMS codes, login by code, one-click login, WeChat/QQ login and phone binding, the profile */
    private fun account(b: Backend) {
        // a fresh 6-digit code per phone, kept until it is used (the phone shows it: Backend.smsCodes)
        b.routeTop("POST v1/ce/ceUser/getVerify", SimpleBeanTwo::class.java) { c ->
            val phone = c.param("phone")
            if (phone == null || !phone.matches(Regex("1\\d{10}"))) throw Failure("000003", "手机号格式错误")
            b.smsCodes[phone] = (100000 + java.util.Random().nextInt(900000)).toString()
            obj("resultMsg" to "验证码已发送")
        }
        // loginType 1: phone + SMS code (an unknown phone gets a new account); 2: the carrier's token for this SIM's number
        b.routeTop("POST v2/ce/ceUser/login", RtCeUser::class.java) { c ->
            val phone = if (c.param("loginType") == "2") {
                b.carrierNumbers[c.param("validateCode")] ?: throw Failure("000003", "一键登录认证失败")
            } else {
                b.checkCode(c.param("userPhone"), c.param("validateCode"))
                c.param("userPhone")!!
            }
            val user = userByPhone(b, phone) ?: b.insert("users", obj("userPhone" to phone, "nickname" to "用户" + phone.takeLast(4),
                "userSex" to "2", "userCategory" to "1", "recDate" to b.now(), "userStatus" to 1))
            loggedIn(b, user, "登录成功")
        }
        b.routeTop("GET v1/ce/ceUser/detail", RtCeUser::class.java) { c ->
            val user = b.user(c)
            val today = b.now().take(10)
            obj("data" to obj("ceUser" to ceUser(user), "userDirections" to if (b.list("userDirections").any { it["userId"] == user["id"] }) 1 else 0),
                "singinState" to if (b.list("signIns").any { it["userId"] == user["id"] && it["day"].asString == today }) "2" else "1",
                "bingState" to "1")
        }
        // 000002: no account holds this WeChat/QQ id yet, the app asks for a phone to bind
        b.routeTop("POST v2/ce/ceUser/thirdLogin", RtCeUser::class.java) { c ->
            val uid = c.param("thirdUid")
            val key = thirdKey(c.param("loginType"))
            val user = b.list("users").firstOrNull { !uid.isNullOrEmpty() && it[key]?.asString == uid } ?: throw Failure("000002", "该账号未绑定手机号")
            loggedIn(b, user, "登录成功")
        }
        // validateState 2: the phone has an account (merge), 1: it has none
        b.routeTop("POST v1/ce/ceUser/checkPhone", RtUserCheck::class.java) { c ->
            val phone = if (c.param("validateType") == "2") b.carrierNumbers[c.param("validateCode")] ?: throw Failure("000003", "一键登录认证失败")
                else c.param("validateCode")
            obj("phone" to phone, "validateState" to if (userByPhone(b, phone) != null) "2" else "1")
        }
        // binds the WeChat/QQ id to the phone's account (isCover 1) or to a new account with the third-party profile (isCover 2)
        b.routeTop("POST v2/ce/ceUser/userBind", RtCeUser::class.java) { c ->
            val phone = if (c.param("validateType") == "2") b.carrierNumbers[c.param("validateCode")] ?: throw Failure("000003", "一键登录认证失败")
                else c.param("phone").also { b.checkCode(it, c.param("validateCode")) }!!
            val existing = userByPhone(b, phone)
            val user = if (c.param("isCover") == "1" && existing != null) existing else {
                if (existing != null) throw Failure("000003", "该手机号已注册")
                b.insert("users", obj("userPhone" to phone, "nickname" to c.param("userName"), "photoUrl" to c.param("fileUrl"),
                    "userSex" to c.param("sex"), "userCategory" to "1", "recDate" to b.now(), "userStatus" to 1))
            }
            user.addProperty(thirdKey(c.param("bindType")), c.param("thirdUid"))
            loggedIn(b, user, "绑定成功")
        }
    }

    /** exam directions and the home tab: banners, shortcuts, pop-ups, strategies, recommended topics */
    private fun home(b: Backend) {
        // children of directionId ("" and "0": the roots)
        b.route("GET v1/ce/ceExamDirection/getList", RtAllUserDirection::class.java) { c ->
            val pid = c.query("directionId").let { if (it.isNullOrEmpty()) "0" else it }
            obj("ceExamDirectionList" to array(b.list("examDirections").filter { it["pid"].asString == pid }))
        }
        // the signed-in user's chosen directions, else the default ones
        b.route("GET v1/ce/ceUserDirection/v3/record/list", RtCurrentUserDirection::class.java) { c ->
            val userId = b.userId(c)
            val mine = b.list("userDirections").filter { it["userId"].asString == userId }
            array(mine.ifEmpty { b.list("userDirections").filter { it["userId"].asString == "" } }.sortedBy { it["sort"].asInt })
        }
        // the shown banners of the direction, for every region or for the asked one
        b.route("GET v1/gen/genBanner/page", RtGenBanner::class.java) { c ->
            val region = c.query("regionCode") ?: ""
            obj("genBannerList" to b.page(b.list("banners").filter { it["directionId"].asString == c.query("directionId") &&
                it["bannerStatus"].asInt == 1 && (it["regionCode"]?.asString ?: "").let { r -> r == "" || r == region } }, c))
        }
        b.route("GET v1/gen/genShortcutEntrance/page", RtGenShortcutEntranceList::class.java) { c ->
            obj("genShortcutEntranceList" to b.page(b.list("shortcuts"), c))
        }
        // the pop-ups of the asked type whose window holds now
        b.route("GET v1/gen/genHomePopupWindows/getPopList", RtGenHomePopupWindows::class.java) { c ->
            val now = b.now()
            obj("popList" to b.page(b.list("popups").filter { it["type"].asString == c.query("type") &&
                it["windowsStartTime"].asString <= now && now <= it["windowsEndTime"].asString }, c))
        }
        b.route("GET v1/ce/ceExamStrategy/page", RtCeExamStrategyList::class.java) { c ->
            val strategies = b.list("strategies").filter { it["directionId"].asString == c.query("directionId") && it["examStatus"].asInt == 1 }
            obj("ceExamStrategyList" to b.page(strategies.sortedBy { it["sort"].asInt }, c))
        }
        b.route("GET v1/ce/ceProductTopics/v3/recommended", RtCeRecommendedList::class.java) { c ->
            array(b.list("topics").filter { it["directionId"].asString == c.query("directionId") && it.str("recommended") == "true" }
                .map { CourseRoutes.topicRow(b, it) })
        }
    }
}
