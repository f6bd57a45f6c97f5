/*
 * Parses a setNavBar request's params into a BroadLinkNavBar and answers the page with a success
 * response on both paths: the shared paramsError value when parsing gives null, otherwise what
 * processNavData returns for the parsed bar.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.json.JsonUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.BroadLinkNavBar

internal class SetNavBarHandler(private val broadLink: BridgeModuleBroadLink) : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink setNavBar is called.")
        // The params object is turned back into a string so JsonUtils can map it onto the bean.
        val navBar: BroadLinkNavBar? = JsonUtils.fromJson(event.params.toString(), BroadLinkNavBar::class.java)
        if (null == navBar) {
            Logger.d("The broadLink processNavData navBar is empty.")
            // The error travels inside a success response, so the page can tell failure apart only
            // by the payload.
            bridge.nativeToJS(event.toResponse().success(broadLink.paramsError)!!.toEventString())
            return
        }
        bridge.nativeToJS(event.toResponse().success(broadLink.processNavData(navBar))!!.toEventString())
    }
}
