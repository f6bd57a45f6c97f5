/*
 * Reads the text of the first clipboard item through the library's application context and returns
 * it to JavaScript under the "text" key of a success response.
 */
package com.qualerix.mobile.webview.lib.module

import android.content.ClipboardManager
import android.content.Context
import com.qualerix.mobile.lib.base.BaseLibrary
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import org.json.JSONObject

/**
 * 剪切板获取
 */
internal object PasteboardGetHandler : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The Pasteboard.Get is called.")

        val text = BaseLibrary.getInstance().context.run {
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // With no primary clip, or a first item without text, the result is an empty string,
            // so the response always carries a "text" field.
            if (cmb.hasPrimaryClip()) {
                cmb.primaryClip!!.getItemAt(0).text?.toString() ?: ""
            } else {
                ""
            }
        }
        val params = JSONObject()
        params.put("text", text)
        val response = event.toResponse().success(params)!!
        bridge.nativeToJS(response.toEventString())
    }
}
