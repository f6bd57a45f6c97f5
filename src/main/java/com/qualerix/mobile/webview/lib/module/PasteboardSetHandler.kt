/*
 * Copies the "text" parameter from the JavaScript event into the system clipboard as an unlabelled
 * plain-text clip, then replies with a default success response.
 */
package com.qualerix.mobile.webview.lib.module

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.qualerix.mobile.lib.base.BaseLibrary
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * 剪切板设置
 */
internal object PasteboardSetHandler : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The Pasteboard.Set is called.")

        // optString yields an empty string for a missing key, so a call without "text" writes an
        // empty clip instead of failing.
        val text = event.getParams().optString("text")

        BaseLibrary.getInstance().context.run {
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText(null, text))
        }

        val response = event.toResponse().successDefault()!!
        bridge.nativeToJS(response.toEventString())
    }
}
