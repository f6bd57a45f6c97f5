package com.qualerix.mobile.webview.lib.delegate

import com.qualerix.mobile.webview.lib.bean.TitleBarButton

/**
 * Implemented by the host screen: title bar, toast, loading and error view asked by the View
 * module.
 */
interface BridgeModuleViewDelegate {
    fun showToast(message: String)
    fun showBridgeLoading()
    fun hideLoading()
    fun setTitle(title: String)
    fun setTitleBarStyle(style: String)
    fun setTitleBarRights(buttons: Array<TitleBarButton>)
    fun setTitleBarRightDotState(state: Boolean)
    fun titleBarVisibility(visible: Boolean)
    fun errorView(show: Boolean, retryUrl: String)
}
