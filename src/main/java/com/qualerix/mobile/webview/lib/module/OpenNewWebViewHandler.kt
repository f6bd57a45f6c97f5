/*
 * Opens a URL from the page in a new web view through the app delegate, passing along an optional
 * title. It replies with the default success, or with an invalid-parameter error when no url is
 * given.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

class OpenNewWebViewHandler(
    private val app: BridgeModuleApp
): Function2<RKWebBridge, RKWebBridgeEvent, Unit> {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The navigator open New Webview is called.")
        // The title is optional and may reach openNewWebView as an empty string; only the url is
        // checked.
        val title = event.params.optString("title", "")
        val url = event.params.optString("url", "")
        // Missing and empty urls both land here as an empty string, so the delegate is only called
        // with a non-empty url.
        if (url.isEmpty()) {
            // 参数错误
            val response = event.toResponse().errorInvalidateParam("The url is empty.")!!
            bridge.nativeToJS(response.toEventString())
        } else {
            app.delegate.openNewWebView(title, url)
            // 返回参数，执行结束。
            val response = event.toResponse().successDefault()!!
            bridge.nativeToJS(response.toEventString())
        }
    }
}
