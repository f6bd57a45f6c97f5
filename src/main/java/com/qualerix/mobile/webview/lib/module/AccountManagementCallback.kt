/*
 * Passes an account-management result back to the web page as the success response to the event
 * that started the call.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

class AccountManagementCallback(private val bridge: RKWebBridge, private val event: RKWebBridgeEvent) : IBLCallback {

    override fun onResult(result: String) {
        Logger.d("the broadLink accountManagement result=$result")
        // The result goes out as success whatever it contains, so callHandler in the injected
        // script decides between resolve and reject from its status field.
        event.toResponse()
                .success(result)!!
                .also {
                    bridge.nativeToJS(it.toEventString())
                }
    }

}
