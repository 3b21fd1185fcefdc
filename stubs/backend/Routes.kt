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
import com.easy.test.bean.RtCurrentUserDirection
import com.easy.test.bean.RtGenAgreement
import com.easy.test.bean.RtGenBanner
import com.easy.test.bean.RtGenHomePopupWindows
import com.easy.test.bean.RtGenShortcutEntranceList
import com.easy.test.bean.RtGenUserPageList
import com.easy.test.bean.VersionInfoBean

object Routes {
    fun install(b: Backend) {
        start(b)
        home(b)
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
            array(mine.ifEmpty { b.list("userDirections").filter { it["userId"].asString == "" } })
        }
        b.route("GET v1/gen/genBanner/page", RtGenBanner::class.java) { c ->
            obj("genBannerList" to b.page(b.list("banners").filter { it["directionId"].asString == c.query("directionId") }, c))
        }
        b.route("GET v1/gen/genShortcutEntrance/page", RtGenShortcutEntranceList::class.java) { c ->
            obj("genShortcutEntranceList" to b.page(b.list("shortcuts"), c))
        }
        b.route("GET v1/gen/genHomePopupWindows/getPopList", RtGenHomePopupWindows::class.java) { c ->
            obj("popList" to b.page(b.list("popups").filter { it["type"].asString == c.query("type") }, c))
        }
        b.route("GET v1/ce/ceExamStrategy/page", RtCeExamStrategyList::class.java) { c ->
            val strategies = b.list("strategies").filter { it["directionId"].asString == c.query("directionId") }
            obj("ceExamStrategyList" to b.page(strategies.sortedBy { it["sort"].asInt }, c))
        }
        b.route("GET v1/ce/ceProductTopics/v3/recommended", RtCeRecommendedList::class.java) { c ->
            array(b.list("topics").filter { it["directionId"].asString == c.query("directionId") && it["recommended"].asBoolean })
        }
    }
}
