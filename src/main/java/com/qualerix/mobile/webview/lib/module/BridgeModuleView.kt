/*
 * Exposes a "NativeUI" module to page JavaScript for a toast, a loading indicator, a navigation
 * bar and an error view. injectedJS builds an object under the bridge namespace whose functions
 * call bridgeReq with the module name, one of the mn* method names and a parameter object. The
 * init block registers a handler under each of those names. Every handler is constructed with this
 * module, so each can reach the internal delegate. The script and the registrations interpolate
 * the same fields, which keeps them in agreement.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.RKWebViewBridgeModule
import com.qualerix.mobile.webview.lib.delegate.BridgeModuleViewDelegate

class BridgeModuleView(internal val delegate: BridgeModuleViewDelegate) : RKWebViewBridgeModule() {
    override val moduleName: String
        get() = "NativeUI"

    override val moduleVersion: String
        get() = "1.0.0"

    private val mnToast = "toast"
    private val mnLoadingShow = "loadingShow"
    private val mnLoadingHide = "loadingHide"
    private val mnNavigationBarSetup = "navigationBarSetup"
    private val mnNavigationBarRight = "navigationBarRight"
    private val mnNavigationBarRights = "navigationBarRights"
    private val mnNavigationBarRightDotState = "navigationBarRightDotState"

    /**
     * Unlike the names above, these values keep the mn prefix. NavigationBar.show and hide
     * therefore send "mnNavigationBarShow" and "mnNavigationBarHide" as the method name. The
     * script and init both read these fields, so the two sides still match.
     */
    private val mnNavigationBarHide = "mnNavigationBarHide"
    private val mnNavigationBarShow = "mnNavigationBarShow"

    private val mnErrorViewShow = "errorViewShow"
    private val mnErrorViewHide = "errorViewHide"

    private val toast: ((bridge: RKWebBridge, e: RKWebBridgeEvent) -> Unit) = ToastHandler(this)
    private val loadingShow: ((bridge: RKWebBridge, e: RKWebBridgeEvent) -> Unit) = LoadingShowHandler(this)
    private val loadingHide: ((bridge: RKWebBridge, e: RKWebBridgeEvent) -> Unit) = LoadingHideHandler(this)
    /**
     * The field is named navigatorBarSetup, which differs from its method name. Pairing with a
     * method name is set only by the registerMethod call in init, not by matching names.
     */
    private val navigatorBarSetup: ((bridge: RKWebBridge, e: RKWebBridgeEvent) -> Unit) = NavigationBarSetupHandler(this)
    private val navigationBarRights: ((bridge: RKWebBridge, e: RKWebBridgeEvent) -> Unit) = NavigationBarRightsHandler(this)
    private val navigationBarRight: ((bridge: RKWebBridge, e: RKWebBridgeEvent) -> Unit) = NavigationBarRightHandler(this)
    private val navigationBarRightDotState: ((bridge: RKWebBridge, e: RKWebBridgeEvent) -> Unit) = NavigationBarRightStateHandler(this)
    private val navigationBarHide: ((bridge: RKWebBridge, e: RKWebBridgeEvent) -> Unit) = NavigationBarHideHandler(this)
    private val navigationBarShow: ((bridge: RKWebBridge, e: RKWebBridgeEvent) -> Unit) = NavigationBarShowHandler(this)
    private val errorViewShow: ((bridge: RKWebBridge, e: RKWebBridgeEvent) -> Unit) = ErrorViewShowHandler(this)
    private val errorViewHide: ((bridge: RKWebBridge, e: RKWebBridgeEvent) -> Unit) = ErrorViewHideHandler(this)


    override val injectedJS: String
        get() {
            // The script is rebuilt on every read. Keys such as title, style, buttons, state and
            // retryUrl are the parameter names sent with each request, so renaming one here
            // changes what the native side is given. For example,
            // NativeUI.NavigationBar.setup("Home", s, cb) sends method "navigationBarSetup" with
            // {"title": "Home", "style": s}. Functions that take no arguments send an empty
            // object.
            return """
        ${RKWebBridge.bridge_JSNameSpace}.$moduleName = new function() {
            var self = this;
            self.moduleName = "$moduleName";
            self.version = "$moduleVersion";

            self.Toast = {
                show: function(message, callback) {
                    bridgeReq(self.moduleName, "$mnToast", {
                        "message": message
                    }, callback);
                }
            };

            self.Loading = {
                show: function(message, callback) {
                    bridgeReq(self.moduleName, "$mnLoadingShow", {
                        "message": message
                    }, callback);
                },
                hide: function(callback) {
                    bridgeReq(self.moduleName, "$mnLoadingHide", {}, callback)
                }
            };

            self.NavigationBar = {
                setup: function(title, style, callback) {
                    bridgeReq(self.moduleName, "$mnNavigationBarSetup", {
                        "title": title,
                        "style": style
                    }, callback);
                },
                rightButton: function(button, callback) {
                    bridgeReq(self.moduleName, "$mnNavigationBarRight", {
                        "button": button
                    }, callback);
                },
                rightButtons: function(buttons, callback) {
                    bridgeReq(self.moduleName, "$mnNavigationBarRights", {
                        "buttons": buttons
                    }, callback);
                },
                rightDotState: function(state, callback) {
                    bridgeReq(self.moduleName, "$mnNavigationBarRightDotState", {
                        "state": state
                    }, callback);
                },
                show: function(callback) {
                    bridgeReq(self.moduleName, "$mnNavigationBarShow", {}, callback)
                },
                hide: function(callback) {
                    bridgeReq(self.moduleName, "$mnNavigationBarHide", {}, callback)
                }
            };

            self.ErrorView = {
                show: function(retryUrl, callback) {
                    bridgeReq(self.moduleName, "$mnErrorViewShow", {
                        "retryUrl": retryUrl
                    }, callback);
                },
                hide: function(callback) {
                    bridgeReq(self.moduleName, "$mnErrorViewHide", {}, callback);
                }
            };

        };
        """
        }

    /**
     * This block has to follow the handler fields, because Kotlin initializes properties and init
     * blocks in textual order; placed earlier, it would register null handlers. Eleven names are
     * registered here, one for each of the eleven script functions. A function added to the script
     * without a matching call here has no handler paired with its name.
     */
    init {
        registerMethod(mnToast, toast)
        registerMethod(mnLoadingShow, loadingShow)
        registerMethod(mnLoadingHide, loadingHide)
        registerMethod(mnNavigationBarSetup, navigatorBarSetup)
        registerMethod(mnNavigationBarRight, navigationBarRight)
        registerMethod(mnNavigationBarRights, navigationBarRights)
        registerMethod(mnNavigationBarRightDotState, navigationBarRightDotState)
        registerMethod(mnNavigationBarShow, navigationBarShow)
        registerMethod(mnNavigationBarHide, navigationBarHide)
        registerMethod(mnErrorViewShow, errorViewShow)
        registerMethod(mnErrorViewHide, errorViewHide)
    }
}
