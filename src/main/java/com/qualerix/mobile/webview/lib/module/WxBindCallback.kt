/*
 * Carries the outcome of a WX bind started by BridgeModuleOAuth back across the bridge. The
 * constructor keeps the request event, so each override answers that request with a success or
 * error response sent through nativeToJS.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IThirdAuthCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 *    Description:  微信绑定回调
 */
internal class WxBindCallback(private val bridge: RKWebBridge, private val event: RKWebBridgeEvent) : IThirdAuthCallback {

    override fun onSucceed() {
        Logger.d("This wx auth is succeed.")
        val response = event.toResponse().successDefault()!!
        bridge.nativeToJS(response.toEventString())
    }

    /**
     * The platform's errorCode and errorMsg only reach the page as text inside the message; the
     * response code is always ERROR_OAUTH_BIND_FAILED.
     */
    override fun onFailed(errorCode: String?, errorMsg: String?) {
        Logger.e("The wx Auth is failed.")
        val response = event.toResponse().error(event.ERROR_OAUTH_BIND_FAILED, "This wx auth is failed; errorCode: $errorCode; errorMsg: $errorMsg")!!
        bridge.nativeToJS(response.toEventString())
    }

    override fun onCancel() {
        Logger.w("The wx Auth is cancel.")
        val response = event.toResponse().error(event.ERROR_OAUTH_BIND_CANCEL, "This wx auth is cancel")!!
        bridge.nativeToJS(response.toEventString())
    }
}
