package com.qualerix.mobile.webview.lib.delegate

/**
 * Implemented by the host screen: touch and scroll gestures the page forwards (remote touch pad).
 */
interface BridgeModulePhoneDelegate {
    fun touchDown()
    fun touchMove()
    fun touchUp()
    fun scroll(x: Float, y: Float)
}
