package com.qualerix.mobile.webview.lib.bean

/**
 * A right-hand button of the web screen's title bar.
 */
class TitleBarButton {
    var text: String = ""
    var icon: String? = null
    var targetUrl: String? = null
    var dotState: Boolean = false
}
