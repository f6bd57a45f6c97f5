/*
 * Replaces the right-hand title bar buttons with each entry of the event's "buttons" array that
 * JsonUtils maps to a TitleBarButton. Entries that map to null are dropped. If none remain,
 * JavaScript gets an invalid-parameter error and the delegate is not called. Unlike the
 * single-button handler, the dot state is not changed.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.base.json.JsonUtils
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.TitleBarButton
import org.json.JSONArray

internal class NavigationBarRightsHandler(
        val view: BridgeModuleView
) : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The navigationBar right is called.")
        // A missing "buttons" key is replaced by an empty array, so it ends in the same error as
        // an empty list.
        val arrays = event.params.optJSONArray("buttons") ?: JSONArray()
        val buttons = ArrayList<TitleBarButton>()
        // For an empty array the range is 0..-1, so the loop body never runs. For three entries, i
        // runs over 0, 1 and 2.
        for (i in 0..(arrays.length() - 1)) {
            val buttonRaw = arrays.getJSONObject(i)
            val button: TitleBarButton? =
                    JsonUtils.fromJson(buttonRaw.toString(), TitleBarButton::class.java)
            button?.apply {
                buttons.add(this)
            }
        }
        if (buttons.isEmpty()) {
            bridge.nativeToJS(event.toResponse()
                    .errorInvalidateParam("The button is empty.")!!.toEventString())
            return
        }
        view.delegate.setTitleBarRights(buttons.toTypedArray())
        bridge.nativeToJS(event.toResponse().successDefault()!!.toEventString())
    }
}
