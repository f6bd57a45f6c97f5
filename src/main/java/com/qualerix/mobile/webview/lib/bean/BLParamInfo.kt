package com.qualerix.mobile.webview.lib.bean

import com.google.gson.JsonElement

/**
 * Parameters of a BroadLink call of the page: the action and its JSON params.
 */
class BLParamInfo {
    var action: String? = null
    var params: JsonElement? = null
    var endPointInfo: JsonElement? = null
    var subEndPointInfo: JsonElement? = null
}
