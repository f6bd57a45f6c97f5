package com.qualerix.mobile.webview.lib.bean

/**
 * Navigation bar a BroadLink page describes: left items, the centre title and right items.
 */
class BroadLinkNavBar {
    var left: List<BLActionBean>? = null
    var center: BLActionBean? = null
    var right: List<BLActionBean>? = null

    override fun toString(): String = "BroadLinkNavBar(left=$left, center=${center?.text}, right=$right)"
}
