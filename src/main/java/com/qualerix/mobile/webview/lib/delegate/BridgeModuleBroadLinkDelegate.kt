package com.qualerix.mobile.webview.lib.delegate

import com.qualerix.mobile.webview.lib.bean.TitleBarButton

/**
 * Implemented by the host screen of the BroadLink pages.
 */
interface BridgeModuleBroadLinkDelegate {
    fun close()
    fun clearCookies()
    fun openJSCallback()
    fun closeJSCallBack()
    fun setTitle(title: String)
    fun setTitleBarRights(buttons: Array<TitleBarButton>)
}
