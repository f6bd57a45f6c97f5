/*
 * Sets one right-hand title bar button from the event's "button" object, which JsonUtils maps to a
 * TitleBarButton. The dot state is then taken from that same button. If no button comes out of the
 * mapping, the handler sends an invalid-parameter reply. Otherwise it sends a default success
 * response.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.base.json.JsonUtils
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.TitleBarButton
import org.json.JSONObject

internal class NavigationBarRightHandler(
        val view: BridgeModuleView
) : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The navigationBar right is called.")
        val buttonRaw: JSONObject? = event.params.optJSONObject("button")
        // If "button" is absent or not an object, the value is null and fromJson is never called.
        val button: TitleBarButton? =
                buttonRaw?.let { JsonUtils.fromJson(it.toString(), TitleBarButton::class.java) }
        if (button == null) {
            // Returning after the error reply means neither delegate setter runs for a bad or
            // missing button.
            bridge.nativeToJS(event.toResponse()
                    .errorInvalidateParam("The button is empty.")!!.toEventString())
            return
        }
        val buttons = ArrayList<TitleBarButton>()
        buttons.add(button)
        // The single button is wrapped in a one-element array, so this replaces any earlier right
        // buttons with just this one.
        view.delegate.setTitleBarRights(buttons.toTypedArray())
        view.delegate.setTitleBarRightDotState(button.dotState)
        bridge.nativeToJS(event.toResponse().successDefault()!!.toEventString())
    }
}
