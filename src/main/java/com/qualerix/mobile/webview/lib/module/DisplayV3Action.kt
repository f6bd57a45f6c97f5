/*
 * Checks a bridge request and routes it to one of three media operations. The appId and intent
 * must both be non-empty. The appId, together with the optional "dataType" in params, must resolve
 * to an app bean through MediaAppIdHolder. Each failed check sends one invalid-param response and
 * returns. The "target" param is then matched against the three target values held by the media
 * module, and the matching media method is called with the bridge and event.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean
import com.qualerix.mobile.lib.xbase.media.MediaAppIdHolder
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import org.json.JSONObject

internal class DisplayV3Action(private val media: BridgeModuleMedia) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, requestEvent: RKWebBridgeEvent) {
        Logger.d("The v3 display is called.")

        val appId = requestEvent.params.optString("appId", "")
        if (appId.isEmpty()) {
            val response = requestEvent.toResponse().errorInvalidateParam("The appId is empty.")!!
            bridge.nativeToJS(response.toEventString())
            return
        }

        val intent = requestEvent.params.optString("intent", "")
        if (intent.isEmpty()) {
            val response = requestEvent.toResponse().errorInvalidateParam("The intent is empty.")!!
            bridge.nativeToJS(response.toEventString())
            return
        }

        // A missing params object becomes an empty JSONObject, so the lookup and the media calls
        // below never receive null.
        var businessParams = requestEvent.params.optJSONObject("params")
        if (businessParams == null) {
            businessParams = JSONObject()
        }

        // dataType falls back to "" when params lack it; for example, {"appId":"a"} looks up with
        // ("a", "").
        val app: InternalAppBean? = MediaAppIdHolder.findAppBean(appId, businessParams.optString("dataType", ""))
        if (app == null) {
            val response = requestEvent.toResponse()
                .errorInvalidateParam("Can't find the appId's data. appId: $appId")!!
            bridge.nativeToJS(response.toEventString())
            return
        }

        // optString gives "" when target is absent. A target that matches none of the three
        // branches gets an invalid-param error.
        val target = requestEvent.params.optString("target")
        when (target) {
            media.v3TargetDisplay -> {
                media.v3Display(intent, app, businessParams, bridge, requestEvent)
            }

            media.v3TargetControl -> {
                media.v3Control(intent, app, businessParams, bridge, requestEvent)
            }

            media.v3TargetOpen -> {
                // Unlike the display and control targets, open receives the raw appId rather than
                // the resolved bean.
                media.v3Open(appId, businessParams, bridge, requestEvent)
            }

            else -> {
                val response = requestEvent.toResponse()
                    .errorInvalidateParam("The target is invalid. target: $target")!!
                bridge.nativeToJS(response.toEventString())
            }
        }
    }
}
