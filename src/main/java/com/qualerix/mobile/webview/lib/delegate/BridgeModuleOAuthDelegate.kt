/*
 * Host-side entry points for third-party sign-in and binding; every method hands its result back
 * through the IThirdAuthCallback it is given.
 */
package com.qualerix.mobile.webview.lib.delegate

import com.qualerix.mobile.lib.xbase.thirdauth.callback.IThirdAuthCallback
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * Implemented by the host screen: the third-party sign-in SDKs (WeChat, QQ, Ximalaya, Mi Home).
 */
interface BridgeModuleOAuthDelegate {
    fun wx(callback: IThirdAuthCallback)
    fun qq(callback: IThirdAuthCallback)
    fun xmly(callback: IThirdAuthCallback)
    fun bindWX(callback: IThirdAuthCallback)
    fun bindQQ(callback: IThirdAuthCallback)
    fun bindXMLY(callback: IThirdAuthCallback)
    fun miHome(did: String?, bindKey: String?, type: Int, callbackURL: String?, callback: IThirdAuthCallback)
    /**
     * The two Mi Home calls with an appId also receive the whole page event, so the host can read
     * its params and callbackId.
     */
    fun bindMiHome(appId: String, event: RKWebBridgeEvent, callback: IThirdAuthCallback)
    fun authMiHome(appId: String, event: RKWebBridgeEvent, callback: IThirdAuthCallback)
}
