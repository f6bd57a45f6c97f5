/*
 * Exposes an "App" object to page JavaScript and routes each of its calls to a native handler. The
 * injected script defines Account, Wifi and Navigator groups. Every function in them forwards to
 * bridgeReq with the module name, a method-name string, a parameter object and the page callback.
 * The init block registers a handler under each of those same strings, so a page request is
 * dispatched by name to its Kotlin function.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.RKWebViewBridgeModule
import com.qualerix.mobile.webview.lib.delegate.BridgeModuleAppDelegate

class BridgeModuleApp(internal val delegate: BridgeModuleAppDelegate): RKWebViewBridgeModule() {

    /**
     * Serves both as the JavaScript property name under the bridge namespace and as the first
     * argument of every bridgeReq call.
     */
    override val moduleName: String
        get() = "App"

    override val moduleVersion: String
        get() = "1.0.0"

    /**
     * The string is rebuilt on each read after construction, so the interpolated method-name
     * fields are already set. For example, Navigator.open(title, url, cb) becomes bridgeReq("App",
     * "navigatorOpen", {title, url}, cb). bridgeReq must exist in page scope when these functions
     * run.
     */
    override val injectedJS: String
        get() = """
        ${RKWebBridge.bridge_JSNameSpace}.$moduleName = new function() {
            var self = this;
            self.moduleName = "$moduleName";
            self.version = "$moduleVersion";

            self.Account = {
                getInfo: function(callback) {
                    bridgeReq(self.moduleName, "$mnAccountGetInfo", {}, callback)
                }
            };

            self.Wifi = {
                getInfo: function(callback) {
                    bridgeReq(self.moduleName, "$mnWifiGetInfo", {}, callback)
                }
            };

            self.Navigator = {
                close: function(callback) {
                    bridgeReq(self.moduleName, "$mnNavigatorClose", {}, callback)
                },
                open: function(title, url, callback) {
                    bridgeReq(self.moduleName, "$mnNavigatorOpen", {
                        "title": title,
                        "url": url
                    }, callback);
                },
                openNewWebview: function(title, url, callback) {
                    bridgeReq(self.moduleName, "$mnNavigatorOpenNewWebview", {
                        "title": title,
                        "url": url
                    }, callback);
                },
                openExternal: function(url, callback) {
                    bridgeReq(self.moduleName, "$mnNavigatorOpenExternal", {
                        "url": url
                    }, callback);
                },
                goBack: function(module, page, callback) {
                    bridgeReq(self.moduleName, "$mnNavigatorGoBack", {
                        "module": module,
                        "page": page
                    }, callback);
                }
            };
        };
        """

    // Methods
    private val mnAccountGetInfo = "accountGetInfo"
    /**
     * Each name is both the key the script sends and the key registered in init, so changing one
     * field keeps both sides matched.
     */
    private val mnWifiGetInfo = "wifiGetInfo"

    private val mnNavigatorClose = "navigatorClose"
    private val mnNavigatorOpen = "navigatorOpen"
    private val mnNavigatorOpenNewWebview = "navigatorOpenNewWebview"
    private val mnNavigatorOpenExternal = "navigatorOpenExternal"
    private val mnNavigatorGoBack = "navigatorGoBack"

    private val accountGetInfo: (RKWebBridge, RKWebBridgeEvent) -> Unit = BridgeCommonImpl.GetAccountInfoHandler
    private val wifiGetInfo: (RKWebBridge, RKWebBridgeEvent) -> Unit = BridgeCommonImpl.GetWifiInfoHandler

    /**
     * Navigator handlers are built with this module while properties initialize, before init runs.
     * The Account and Wifi handlers above are BridgeCommonImpl values used as they are.
     */
    private val navigatorClose: (RKWebBridge, RKWebBridgeEvent) -> Unit = AppNavigatorImpl.NavigatorCloseHandler(this)
    private val navigatorOpen: (RKWebBridge, RKWebBridgeEvent) -> Unit = AppNavigatorImpl.OpenPageHandler(this)
    private val navigatorOpenNewWebview: (RKWebBridge, RKWebBridgeEvent) -> Unit = AppNavigatorImpl.OpenNewWebViewHandler(this)
    private val navigatorOpenExternal: (RKWebBridge, RKWebBridgeEvent) -> Unit = AppNavigatorImpl.OpenExternalHandler(this)
    private val navigatorGoBack: (RKWebBridge, RKWebBridgeEvent) -> Unit = AppNavigatorImpl.GoBackHandler(this)

    /**
     * Property initializers and init blocks run in declaration order, so this block must stay
     * below the fields it reads. If it were placed above them, it would register null names and
     * handlers.
     */
    init {
        registerMethod(mnAccountGetInfo, accountGetInfo)
        registerMethod(mnWifiGetInfo, wifiGetInfo)
        registerMethod(mnNavigatorClose, navigatorClose)
        registerMethod(mnNavigatorOpen, navigatorOpen)
        registerMethod(mnNavigatorOpenNewWebview, navigatorOpenNewWebview)
        registerMethod(mnNavigatorOpenExternal, navigatorOpenExternal)
        registerMethod(mnNavigatorGoBack, navigatorGoBack)
    }
}
