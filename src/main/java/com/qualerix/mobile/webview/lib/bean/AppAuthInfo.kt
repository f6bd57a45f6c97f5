package com.qualerix.mobile.webview.lib.bean

/**
 * Mi Home authorisation asked by the page.
 */
class AppAuthInfo {
    var did: String? = null
    var bindKey: String? = null
    var callbackURL: String? = null
}
