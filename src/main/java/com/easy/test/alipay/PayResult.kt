/*
 * Reads three payment fields out of the SDK's result map; a null map or a missing key gives an
 * empty string, so no field is ever null.
 */
package com.easy.test.alipay

/**
 * The result map the Alipay SDK hands back from payV2: resultStatus ("9000" paid), result and memo.
 */
class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String = rawResult?.get("resultStatus") ?: ""
    val result: String = rawResult?.get("result") ?: ""
    val memo: String = rawResult?.get("memo") ?: ""

    override fun toString(): String {
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }
}
