/*
 * Shows a toast requested by the web page through the view module's delegate. It replies with the
 * default success once the toast call returns, or with an invalid-parameter error when the message
 * is empty.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * 抽象Toast的操作
 */
class ToastHandler(private val view: BridgeModuleView): Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

  override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
    Logger.d("The toast is called.")
    /**
     * --> body
     * message 	信息
     */
    val message = event.params.optString("message")
    // An empty message is rejected before the delegate is reached, so showToast only ever receives
    // non-empty text.
    if (message.isEmpty()) {
      // 参数错误
      val response = event.toResponse().errorInvalidateParam("The message is empty.")!!
      bridge.nativeToJS(response.toEventString())
    } else {
      view.delegate.showToast(message)
      // 返回参数，执行结束。
      val response = event.toResponse().successDefault()!!
      bridge.nativeToJS(response.toEventString())
    }
  }

}
