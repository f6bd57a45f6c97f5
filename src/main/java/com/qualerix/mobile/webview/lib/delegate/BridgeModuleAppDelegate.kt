package com.qualerix.mobile.webview.lib.delegate

/**
 * Implemented by the host screen: page navigation asked by the App module.
 */
interface BridgeModuleAppDelegate {
    fun close()
    fun open(title: String, url: String)
    fun openNewWebView(title: String, url: String)
    fun openExternal(url: String)
    fun goBack(module: String, page: String)
}
