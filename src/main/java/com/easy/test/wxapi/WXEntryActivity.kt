/*
 * Receives WeChat's reply through the SDK's handleIntent, which calls back onResp. It turns an
 * approved sign-in into an in-app broadcast and closes at once, without showing anything.
 */
package com.easy.test.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.easy.test.bean.wxInfo
import com.easy.test.task.CONST
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat's callback for sign-in: an approved sign-in is handed to the waiting screen as the
 * broadcast CONST.WXLOGIN_SUCCESS with the user's openId in "wxInfo".
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID").handleIntent(intent, this)
        // Finishing right after handing over the intent returns the user to the screen that
        // started sign-in.
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // Only an approved SendAuth reply is passed on. A denied or cancelled sign-in, or any
        // other reply, sends nothing, so the waiting screen hears nothing.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            val intent = Intent(CONST.WXLOGIN_SUCCESS)
            // setPackage limits delivery to this app's own receivers.
            intent.setPackage(packageName)
            // Only the openId is filled in; the other fields are blank or zero. A null openId is
            // sent as an empty string.
            intent.putExtra("wxInfo", wxInfo("", "", 0, resp.openId ?: ""))
            sendBroadcast(intent)
        }
    }
}
