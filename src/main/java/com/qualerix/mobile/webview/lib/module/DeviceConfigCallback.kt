/*
 * Passes a device-configuration result back to the web page as the success response to the event
 * that started the call.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

class DeviceConfigCallback(private val bridge: RKWebBridge, private val event: RKWebBridgeEvent) : IBLCallback {

	override fun onResult(result: String) {
		Logger.d("the broadLink deviceConfig result=$result")
		// Sent as success regardless of content, so callHandler rejects only when the result
		// carries a nonzero status.
		event.toResponse()
				.success(result)!!
				.also {
					bridge.nativeToJS(it.toEventString())
				}
	}
}
