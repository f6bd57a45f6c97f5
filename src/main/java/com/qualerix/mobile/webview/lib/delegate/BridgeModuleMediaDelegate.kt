/*
 * Contract with one callback, router, which receives a link URL string.
 */
package com.qualerix.mobile.webview.lib.delegate

interface BridgeModuleMediaDelegate {
    fun router(linkUrl: String)
}
