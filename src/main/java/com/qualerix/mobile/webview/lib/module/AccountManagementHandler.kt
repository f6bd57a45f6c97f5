/*
 * Handles an account-management request from the web page. It parses the event parameters into a
 * BLParamInfo and hands its action and params to the helper obtained from the link. When parsing
 * yields null, it answers at once through the success path, with the link's paramsError as the
 * data.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.json.JsonUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.BLParamInfo

/**
 * @JsEvent  account management
 */
class AccountManagementHandler(private val link: BridgeModuleBroadLink) :
        Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink accountManagement is called.")
        val blParams = JsonUtils.fromJson<BLParamInfo>(event.params.toString(), BLParamInfo::class.java)

        if (blParams == null) {
            Logger.d("The  broadLink accountManagement params is empty.")
            // The !! makes a null response throw here before anything reaches the page.
            val response = event.toResponse().success(link.paramsError)!!
            bridge.nativeToJS(response.toEventString())
        } else {
            // The reply is left to AccountManagementCallback, which gets the same bridge and
            // event, so this branch sends nothing itself.
            link.getBLHelper().accountManagement(blParams.action, blParams.params, AccountManagementCallback(bridge, event))
        }
    }

}
