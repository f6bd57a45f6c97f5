/*
 * Exposes a "Phone" module to page JavaScript. injectedJS builds an object under the bridge
 * namespace whose Pasteboard, Socket and Touch functions each pass a method name, a parameter
 * object and a callback to bridgeReq. The init block pairs each of those same method names with a
 * native handler through registerMethod. The mn* strings are the shared contract: they are
 * interpolated into the script and also used as registration keys, so renaming one field keeps
 * both sides in step.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.RKWebViewBridgeModule
import com.qualerix.mobile.webview.lib.delegate.BridgeModulePhoneDelegate

class BridgeModulePhone(internal val delegate: BridgeModulePhoneDelegate) : RKWebViewBridgeModule() {
    override val moduleName: String
        get() = "Phone"

    override val moduleVersion: String
        get() = "1.0.0"

    private val mnPasteboardSet = "pasteboardSet"
    private val mnPasteboardGet = "pasteboardGet"

    private val mnSocketSendUdp = "socketSendUdp"

    private val mnTouchDown = "touchDown"
    private val mnTouchMove = "touchMove"
    private val mnTouchUp = "touchUp"
    private val mnScroll = "scroll"

    /**
     * PasteboardSetHandler, PasteboardGetHandler and UdpSendHandler are assigned without
     * arguments. The four touch handlers are constructed with this module, which gives them a path
     * to the internal delegate.
     */
    private val pasteboardSet: ((bridge: RKWebBridge, e: RKWebBridgeEvent) -> Unit) = PasteboardSetHandler
    private val pasteboardGet: ((bridge: RKWebBridge, e: RKWebBridgeEvent) -> Unit) = PasteboardGetHandler

    private val socketSendUdp: ((bridge: RKWebBridge, e: RKWebBridgeEvent) -> Unit) = UdpSendHandler

    private val touchDown: ((bridge: RKWebBridge, e: RKWebBridgeEvent) -> Unit) = TouchDownHandler(this)
    private val touchMove: ((bridge: RKWebBridge, e: RKWebBridgeEvent) -> Unit) = TouchMoveHandler(this)
    private val touchUp: ((bridge: RKWebBridge, e: RKWebBridgeEvent) -> Unit) = TouchUpHandler(this)
    private val scroll: ((bridge: RKWebBridge, e: RKWebBridgeEvent) -> Unit) = PhoneScrollHandler(this)

    override val injectedJS: String
        get() {
            // The script is rebuilt on every read. bridgeReq is a free identifier in it, so it
            // only has to exist when a page function is called, not when this object is defined.
            // For example, Phone.Touch.scroll(10, 20, cb) calls bridgeReq with "Phone", "scroll",
            // {"x": 10, "y": 20} and cb.
            return """
        ${RKWebBridge.bridge_JSNameSpace}.$moduleName = new function() {
            var self = this;
            self.moduleName = "$moduleName";
            self.version = "$moduleVersion";

            self.Pasteboard = {
                set: function(text, callback) {
                    bridgeReq(self.moduleName, "$mnPasteboardSet", {
                        "text": text
                    }, callback);
                },
                get: function(callback) {
                    bridgeReq(self.moduleName, "$mnPasteboardGet", {}, callback);
                }
            };

            self.Socket = {
                sendUdp: function(host, port, data, callback) {
                    bridgeReq(self.moduleName, "$mnSocketSendUdp", {
                        "host": host,
                        "port": port,
                        "data": data
                    }, callback);
                }
            };

            self.Touch = {
                down: function(callback) {
                    bridgeReq(self.moduleName, "$mnTouchDown", {}, callback);
                },
                move: function(callback) {
                    bridgeReq(self.moduleName, "$mnTouchMove", {}, callback);
                },
                up: function(callback) {
                    bridgeReq(self.moduleName, "$mnTouchUp", {}, callback);
                },
                scroll: function(x, y, callback) {
                    bridgeReq(self.moduleName, "$mnScroll", {
                        "x": x,
                        "y": y
                    }, callback);
                }
            };
        };
        """
        }

    /**
     * This block has to come after all the handler fields, because Kotlin runs property
     * initializers and init blocks in textual order. Placed earlier, these calls would pass fields
     * that are still null.
     */
    init {
        registerMethod(mnPasteboardSet, pasteboardSet)
        registerMethod(mnPasteboardGet, pasteboardGet)
        registerMethod(mnSocketSendUdp, socketSendUdp)

        registerMethod(mnTouchDown, touchDown)
        registerMethod(mnTouchMove, touchMove)
        registerMethod(mnTouchUp, touchUp)
        registerMethod(mnScroll, scroll)
    }
}
