/*
 * The wallet and settings endpoints of the backend replacement (see Backend.kt): balance and its
 * records, withdrawals, payout accounts, the payment password, shipping addresses, changing the
 * phone and binding WeChat/QQ to the signed-in account. Kinds: "currencies" {userId, userTotalMoney,
 * userTotalIntegral, payPassword} (a missing row is all 0, no password), "currencyRecords" {userId,
 * operationCategory 1 income / 2 spending, incomeType, consumeType, payMode, money, description,
 * recDate}, "withdrawals", "banks" (one payout record per user), "addresses".
 */
package backend

import backend.Backend.Companion.obj
import backend.Backend.Failure
import com.easy.test.bean.CeUserBank
import com.easy.test.bean.RtCeUserAddress
import com.easy.test.bean.RtCeUserAddressList
import com.easy.test.bean.RtCeUserCurrency
import com.easy.test.bean.RtCurrencyRecordList
import com.easy.test.bean.RtWithdrawalsList
import com.easy.test.bean.SimpleBean
import com.easy.test.bean.SimpleBeanTwo
import com.google.gson.JsonObject

object WalletRoutes {
    fun install(b: Backend) {
        wallet(b)
        settings(b)
        addresses(b)
    }

    private val PHONE = Regex("1[3-9]\\d{9}")

    /** the user's wallet row, made (all 0, no password) on first write */
    fun currency(b: Backend, userId: String): JsonObject = b.list("currencies").firstOrNull { it["userId"].asString == userId }
        ?: b.insert("currencies", obj("userId" to userId, "userTotalMoney" to "0", "userTotalIntegral" to "0", "payPassword" to ""))

    private fun money(d: Double) = if (d == Math.floor(d)) d.toLong().toString() else d.toString()

    private fun bank(b: Backend, userId: String) = b.list("banks").firstOrNull { it["userId"].asString == userId }

    /** balance, records, withdrawals */
    private fun wallet(b: Backend) {
        // the balance is what can be spent or withdrawn; the payment password only shows whether one is set
        b.route("GET v1/ce/ceUser/gerCurrency", RtCeUserCurrency::class.java) { c ->
            val user = b.user(c)
            val row = b.list("currencies").firstOrNull { it["userId"] == user["id"] } ?: JsonObject()
            val withdrawn = b.list("withdrawals").filter { it["userId"] == user["id"] && it["withdrawalsStatus"].asInt != 3 }
                .sumOf { it.num("withdrawalsMoney") }
            obj("userCurrency" to obj("id" to row.str("id"), "userId" to user["id"].asString,
                "userTotalMoney" to row.num("userTotalMoney"), "userWithdrawMoney" to row.num("userTotalMoney"),
                "userHaveWithdrawMoney" to withdrawn, "userTotalIntegral" to row.num("userTotalIntegral"),
                "userConsumeIntegral" to row.num("userTotalIntegral"), "payPassword" to if (row.str("payPassword").isEmpty()) "" else "1"))
        }
        b.route("GET v1/ce/ceUser/gerCurrencyRecordList", RtCurrencyRecordList::class.java) { c ->
            val user = b.user(c)
            val records = b.list("currencyRecords").filter { it["userId"] == user["id"] }.sortedByDescending { it.str("recDate") }
            obj("recordList" to b.page(records, c))
        }
        b.route("GET v1/ce/ceUser/getWithdrawalsList", RtWithdrawalsList::class.java) { c ->
            val user = b.user(c)
            val list = b.list("withdrawals").filter { it["userId"] == user["id"] }.sortedByDescending { it.str("createTime") }
            obj("withdrawalsList" to b.page(list, c))
        }
        // whole yuan, at least 100, to a bound method, with the payment password, within the balance:
        // the money leaves the balance for a pending withdrawal (and a spending record)
        b.routeTop("POST v1/ce/ceUser/submitWithdrawals", SimpleBeanTwo::class.java) { c ->
            val user = b.user(c)
            val amount = c.param("money")?.toIntOrNull() ?: throw Failure("000003", "请输入正确的提现金额")
            if (amount < 100) throw Failure("000003", "最小提现金额100元")
            val bank = bank(b, user["id"].asString)
            val type = c.param("withdrawalsType")
            val field = mapOf("1" to "alipayName", "2" to "wxName", "3" to "bankType")[type]
            if (bank == null || field == null || bank.str(field).isEmpty()) throw Failure("000003", "请选择提现方式")
            val wallet = currency(b, user["id"].asString)
            if (wallet.str("payPassword").isEmpty()) throw Failure("000003", "请先设置支付密码")
            if (wallet.str("payPassword") != c.param("password")) throw Failure("000003", "支付密码错误")
            val balance = wallet.num("userTotalMoney")
            if (amount > balance) throw Failure("000003", "可提现余额不足")
            wallet.addProperty("userTotalMoney", money(balance - amount))
            val now = b.now()
            b.insert("withdrawals", obj("userId" to user["id"].asString, "withdrawalsType" to type!!.toInt(),
                "withdrawalsMoney" to amount.toString(), "withdrawalsStatus" to 1, "createTime" to now, "auditDate" to "",
                "realName" to bank.str("realName"), "bankNum" to bank.str("bankNum"), "bankType" to bank.str("bankType"),
                "bankAddress" to bank.str("bankAddress")))
            b.insert("currencyRecords", obj("userId" to user["id"].asString, "operationCategory" to 2, "consumeType" to 3,
                "money" to amount.toDouble(), "description" to "提现", "recDate" to now))
            obj("resultMsg" to "提现申请已提交")
        }
    }

    /** payout accounts, the payment password, the phone, WeChat/QQ binding */
    private fun settings(b: Backend) {
        b.route("GET v1/ce/ceUser/getUserBankInfo", CeUserBank::class.java) { c ->
            val bank = bank(b, b.user(c)["id"].asString) ?: throw Failure("000001", "暂未填写收款信息")
            obj("bank" to bank)
        }
        // one record per user: a bank card (name, number, bank) and/or WeChat/Alipay (name and QR image);
        // a group not sent keeps what was saved
        b.routeTop("POST v1/ce/ceUser/editBankInfo", SimpleBeanTwo::class.java) { c ->
            val userId = b.user(c)["id"].asString
            val bank = bank(b, userId) ?: JsonObject()
            val card = listOf("realName", "bankNum", "bankType").map { c.param(it).orEmpty() }
            val sent = mutableListOf<String>()
            if (card.all { it.isNotEmpty() }) {
                listOf("realName", "bankNum", "bankType", "bankAddress").forEach { bank.addProperty(it, c.param(it).orEmpty()) }
                sent += "bank"
            }
            for ((name, img) in listOf("wxName" to "wxImg", "alipayName" to "alipayImg")) {
                val bytes = c.parts[img]
                if (c.param(name).isNullOrEmpty() || bytes == null || bytes.isEmpty()) continue
                bank.addProperty(name, c.param(name))
                bank.addProperty(img, "{host}/img/$userId-$img-${bytes.size}.png")
                sent += name
            }
            if (sent.isEmpty()) throw Failure("000003", "请至少填写完整一种收款信息")
            if (bank["id"] == null) b.insert("banks", bank.apply { addProperty("userId", userId); addProperty("createDate", b.now()) })
            obj("resultMsg" to "保存成功")
        }
        // six digits, with the code sent to the account's phone
        b.routeTop("POST v1/ce/ceUser/setPayPwd", SimpleBeanTwo::class.java) { c ->
            val user = b.user(c)
            if (c.param("phone") != user["userPhone"].asString) throw Failure("000003", "请输入本账号绑定的手机号")
            b.checkCode(c.param("phone"), c.param("smsCode"))
            val password = c.param("password").orEmpty()
            if (!password.matches(Regex("\\d{6}"))) throw Failure("000003", "支付密码须为6位数字")
            currency(b, user["id"].asString).addProperty("payPassword", password)
            obj("resultMsg" to "支付密码设置成功")
        }
        // the code was sent to the new phone, which no other account holds
        b.routeTop("POST v1/ce/ceUser/changePhoneNum", SimpleBeanTwo::class.java) { c ->
            val user = b.user(c)
            val newPhone = c.param("newPhone").orEmpty()
            if (c.param("oldPhone") != user["userPhone"].asString) throw Failure("000003", "原手机号不正确")
            if (!newPhone.matches(PHONE)) throw Failure("000003", "手机号格式错误")
            if (b.list("users").any { it["userPhone"].asString == newPhone }) throw Failure("000003", "该手机号已注册")
            b.checkCode(newPhone, c.param("smsCode"))
            user.addProperty("userPhone", newPhone)
            obj("resultMsg" to "手机号修改成功")
        }
        // bindType 1 WeChat (wxUid), 2 QQ (qqUid): the id joins the signed-in account unless another holds it
        b.routeTop("POST v1/ce/ceUser/userBindAfterLogin", SimpleBean::class.java) { c ->
            val user = b.user(c)
            val uid = c.param("thirdUid").orEmpty()
            val key = when (c.param("bindType")) { "1" -> "wxUid"; "2" -> "qqUid"; else -> throw Failure("000003", "参数错误") }
            if (uid.isEmpty()) throw Failure("000003", "授权失败")
            if (b.list("users").any { it !== user && it[key]?.asString == uid }) throw Failure("000003", "该账号已绑定其他用户")
            user.addProperty(key, uid)
            obj("resultMsg" to "绑定成功", "userId" to user["id"].asString)
        }
    }

    /** shipping addresses: the default first, then the newest */
    private fun addresses(b: Backend) {
        fun mine(b: Backend, c: Backend.Call): JsonObject {
            val userId = b.user(c)["id"].asString
            return b.list("addresses").firstOrNull { it["id"].asString == c.query("id") && it["userId"].asString == userId }
                ?: throw Failure("000003", "地址不存在")
        }
        /** takes the JSON body's fields after the editor's checks */
        fun fill(address: JsonObject, body: JsonObject): JsonObject {
            val keys = listOf("consigneeName", "contactPhone", "detailAddress", "addressName", "province", "city", "district", "zipCode")
            keys.forEach { address.addProperty(it, body[it]?.takeIf { e -> !e.isJsonNull }?.asString?.trim().orEmpty()) }
            if (address.str("consigneeName").isEmpty() || address.str("detailAddress").isEmpty()) throw Failure("000003", "请填写收货人和详细地址")
            if (!address.str("contactPhone").matches(PHONE)) throw Failure("000003", "请输入正确的手机号码")
            if (address.str("province").isEmpty() || address.str("city").isEmpty() || address.str("district").isEmpty()) throw Failure("000003", "请选择所在地区")
            return address
        }
        fun makeDefault(b: Backend, address: JsonObject) =
            b.list("addresses").filter { it["userId"] == address["userId"] }.forEach { it.addProperty("isDefault", if (it === address) 1 else 0) }

        b.route("GET v1/ce/ceUserAddress/page", RtCeUserAddressList::class.java) { c ->
            val userId = b.user(c)["id"].asString
            val list = b.list("addresses").filter { it["userId"].asString == userId }
                .sortedWith(compareByDescending<JsonObject> { it["isDefault"].asInt }.thenByDescending { it["id"].asString.toLong() })
            obj("ceUserAddressList" to b.page(list, c))
        }
        b.route("GET v1/ce/ceUserAddress/detail", RtCeUserAddress::class.java) { c -> obj("ceUserAddress" to mine(b, c)) }
        b.route("POST v1/ce/ceUserAddress/insert", RtCeUserAddress::class.java) { c ->
            val body = c.json()
            val userId = b.user(c)["id"].asString
            val address = fill(obj("userId" to userId, "description" to ""), body)
            val first = b.list("addresses").none { it["userId"].asString == userId }
            b.insert("addresses", address.apply { addProperty("isDefault", 0) })
            if (first || body["isDefault"]?.asInt == 1) makeDefault(b, address)
            obj("ceUserAddress" to address)
        }
        b.route("POST v1/ce/ceUserAddress/update", RtCeUserAddress::class.java) { c ->
            val body = c.json()
            val userId = b.user(c)["id"].asString
            val address = b.list("addresses").firstOrNull { it["id"].asString == body["id"]?.asString && it["userId"].asString == userId }
                ?: throw Failure("000003", "地址不存在")
            fill(address.deepCopy(), body) // checked before it changes
            fill(address, body)
            if (body["isDefault"]?.asInt == 1) makeDefault(b, address)
            obj("ceUserAddress" to address)
        }
        // a deleted default hands the default to the newest address left
        b.routeTop("DELETE v1/ce/ceUserAddress/delete", RtCeUserAddress::class.java) { c ->
            val address = mine(b, c)
            b.state.getAsJsonArray("addresses").remove(address)
            if (address["isDefault"].asInt == 1) b.list("addresses").filter { it["userId"] == address["userId"] }
                .maxByOrNull { it["id"].asString.toLong() }?.let { makeDefault(b, it) }
            obj("resultMsg" to "删除成功", "data" to obj("ceUserAddress" to address))
        }
    }
}
