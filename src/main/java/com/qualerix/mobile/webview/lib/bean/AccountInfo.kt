package com.qualerix.mobile.webview.lib.bean

/**
 * Login state of the app as the page reads it.
 */
class AccountInfo {
    var login: Boolean = false
    var userId: String? = null
    var userToken: String? = null
    var qualerixId: String? = null
    var qualerixNick: String? = null
    var deviceCount: Int = 0
}
