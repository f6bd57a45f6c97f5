package com.qualerix.mobile.webview.lib.bean

/**
 * One item of a BroadLink navigation bar.
 */
class BLActionBean {
    var type: String? = null
    var text: String? = null
    var content: String? = null
    var eventName: String? = null
}
