/*
 * Reads the stored user account and builds an AccountInfo from it and from the device manager. It
 * converts that object to JSON and sends it back to the page as the success response for the
 * calling event.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.json.JsonUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.account.RKAccountManager
import com.qualerix.mobile.lib.xbase.device.RKDeviceManager
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.AccountInfo

/**
 * Answers the web page with the login state, the current device and the device count.
 */
object GetAccountInfoHandler : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The get account info is called.")
        val userAccount = RKAccountManager.getInstance().requestUserAccount()
        // The user counts as logged out when no account is returned or its access token is empty;
        // only login=false is set then, and every other field keeps AccountInfo's default.
        val accountInfo: AccountInfo = if (userAccount == null || userAccount.accessToken.isEmpty()){
            AccountInfo().apply {
                login = false
            }
        } else {
            val manager = RKDeviceManager.getInstance()
            val device = manager.getCurrentDevice()
            AccountInfo().apply {
                login = true
                userId = userAccount.userId
                userToken = userAccount.accessToken
                // A missing current device leaves qualerixId and qualerixNick null while login
                // stays true.
                qualerixId = device?.rokiId
                qualerixNick = device?.qualerixNick
                // Taken from the size of the full device list, independent of whether a current
                // device exists.
                deviceCount = manager.getDeviceList().size
            }
        }
        val resultJson = JsonUtils.toJsonObject(accountInfo)
        // The reply is derived from the incoming event through toResponse(), and the success()
        // result is asserted non-null.
        val jsResponse = event.toResponse().success(resultJson)!!
        bridge.nativeToJS(jsResponse.toEventString())
    }

}
