/*
 * Passes WeChat's payment result on as an in-app broadcast. The SDK's handleIntent calls back
 * onResp, and the activity finishes at once without showing anything.
 */
package com.easy.test.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat's callback for payment: its result code goes to the paying screen as the broadcast
 * android.intent.action.PAY_CLOSE with "errCode" (0 paid, -2 cancelled).
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID").handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // Only pay replies are forwarded. Other reply types and a null reply are dropped.
        if (resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val intent = Intent("android.intent.action.PAY_CLOSE")
            intent.setPackage(packageName)
            // Every pay code is forwarded, not just success and cancel, so the receiver must
            // handle all values.
            intent.putExtra("errCode", resp.errCode)
            sendBroadcast(intent)
        }
    }
}
