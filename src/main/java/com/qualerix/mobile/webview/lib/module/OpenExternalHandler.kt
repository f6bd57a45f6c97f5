/*
 * Opens a URL from the page outside the web view through the app delegate. It replies with the
 * default success, or with an invalid-parameter error when the url is empty.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * 在外部打开 url
 */
class OpenExternalHandler(
    private val app: BridgeModuleApp
) : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The navigator open external is called.")
        val url = event.params.optString("url", "")
        // An absent url becomes the empty default above, so both absent and empty values take the
        // error path, and openExternal is never called with an empty string.
        if (url.isEmpty()) {
            // 参数错误
            val response = event.toResponse().errorInvalidateParam("The url is empty.")!!
            bridge.nativeToJS(response.toEventString())
        } else {
            app.delegate.openExternal(url)
            // 返回参数，执行结束。
            val response = event.toResponse().successDefault()!!
            bridge.nativeToJS(response.toEventString())
        }
    }
}
