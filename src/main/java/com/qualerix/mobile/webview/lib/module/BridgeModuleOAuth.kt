/*
 * Connects web pages to third-party account binding: the init block registers eight method names
 * with handler lambdas, and injectedJS publishes an OAuth object whose functions send those same
 * names back through bridgeReq. The WX, QQ and XMLY bind handlers and both MiHome handlers pass
 * work to the delegate with a new callback object per request. The three unbind handlers call
 * ThirdAuthManager directly through unbindThirdAuth. Every outcome ends in one nativeToJS call
 * whose response is built from the request event.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.thirdauth.ThirdAuthManager
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IUnbindAuthCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.RKWebViewBridgeModule
import com.qualerix.mobile.webview.lib.delegate.BridgeModuleOAuthDelegate

/**
 *    Description:  第三方账号绑定与授权的 JS 桥接模块
 */
class BridgeModuleOAuth(internal val delegate: BridgeModuleOAuthDelegate) : RKWebViewBridgeModule() {
    override val moduleName: String
        get() = "OAuth"
    override val moduleVersion: String
        get() = "1.0.0"
    /**
     * These are the names shared by registerMethod and the injected JS. Since injectedJS
     * interpolates these fields, renaming one changes both sides together. The MiHome names differ
     * in case (miHomeBind versus mihomeAuth), and page code must use them exactly.
     */
    private val mnWXBind = "wxBind"
    private val mnWXUnbind = "wxUnbind"
    private val mnQQBind = "qqBind"
    private val mnQQUnbind = "qqUnbind"
    private val mnXMLYBind = "xmlyBind"
    private val mnXMLYUnbind = "xmlyUnbind"
    private val mnMiHomeBind = "miHomeBind"
    private val mnMiHomeAuth = "mihomeAuth"

    /**
     * Passed unchanged as the first argument to both delegate.bindMiHome and delegate.authMiHome.
     */
    private val MIHOME_APPLICATION_ID = "YOUR_MIHOME_APPLICATION_ID"

    /**
     * Each bind handler wraps this bridge and event in its own callback, so each request is
     * answered through a separate object.
     */
    private val wxBind: (RKWebBridge, RKWebBridgeEvent) -> Unit = { bridge, event ->
        delegate.bindWX(WxBindCallback(bridge, event))
    }
    /**
     * Unbind bypasses the delegate and uses a fixed type string; WX, QQ and XMLY are the only
     * types sent.
     */
    private val wxUnbind: (RKWebBridge, RKWebBridgeEvent) -> Unit = { bridge, event ->
        unbindThirdAuth("WX", bridge, event)
    }
    private val qqBind: (RKWebBridge, RKWebBridgeEvent) -> Unit = { bridge, event ->
        delegate.bindQQ(QqBindCallback(bridge, event))
    }
    private val qqUnbind: (RKWebBridge, RKWebBridgeEvent) -> Unit = { bridge, event ->
        unbindThirdAuth("QQ", bridge, event)
    }
    private val xmlyBind: (RKWebBridge, RKWebBridgeEvent) -> Unit = { bridge, event ->
        delegate.bindXMLY(XmlyBindCallback(bridge, event))
    }
    private val xmlyUnbind: (RKWebBridge, RKWebBridgeEvent) -> Unit = { bridge, event ->
        unbindThirdAuth("XMLY", bridge, event)
    }
    /**
     * Unlike the other binds, the MiHome handlers also give the delegate the event itself. This
     * matches the JS side, where only the MiHome functions forward page params instead of {}.
     */
    private val miHomeBind: (RKWebBridge, RKWebBridgeEvent) -> Unit = { bridge, event ->
        delegate.bindMiHome(MIHOME_APPLICATION_ID, event, MiHomeBindCallback(bridge, event))
    }
    private val miHomeAuth: (RKWebBridge, RKWebBridgeEvent) -> Unit = { bridge, event ->
        delegate.authMiHome(MIHOME_APPLICATION_ID, event, MiHomeAuthCallback(bridge, event))
    }

    /**
     * Runs at construction, so every name used in injectedJS already has a handler. No unbind is
     * registered for MiHome.
     */
    init {
        registerMethod(mnWXBind, wxBind)
        registerMethod(mnWXUnbind, wxUnbind)
        registerMethod(mnQQBind, qqBind)
        registerMethod(mnQQUnbind, qqUnbind)
        registerMethod(mnXMLYBind, xmlyBind)
        registerMethod(mnXMLYUnbind, xmlyUnbind)
        registerMethod(mnMiHomeBind, miHomeBind)
        registerMethod(mnMiHomeAuth, miHomeAuth)
    }

    /**
     * Rebuilt on every read. WX, QQ and XMLY functions take only a callback, while MiHome bind and
     * auth take params first.
     */
    override val injectedJS: String
        get() = """
        ${RKWebBridge.bridge_JSNameSpace}.$moduleName = new function() {
            var self = this;
            self.moduleName = "$moduleName";
            self.version = "$moduleVersion";

            self.WX = {
                bind: function(callback) {
                    bridgeReq(self.moduleName, "$mnWXBind", {}, callback);
                },
                unbind: function(callback) {
                    bridgeReq(self.moduleName, "$mnWXUnbind", {}, callback);
                }
            };

            self.QQ = {
                bind: function(callback) {
                    bridgeReq(self.moduleName, "$mnQQBind", {}, callback);
                },
                unbind: function(callback) {
                    bridgeReq(self.moduleName, "$mnQQUnbind", {}, callback);
                }
            };

            self.XMLY = {
                bind: function(callback) {
                    bridgeReq(self.moduleName, "$mnXMLYBind", {}, callback);
                },
                unbind: function(callback) {
                    bridgeReq(self.moduleName, "$mnXMLYUnbind", {}, callback);
                }
            };

            self.MiHome = {
                bind: function(params, callback) {
                    bridgeReq(self.moduleName, "$mnMiHomeBind", params, callback);
                },
                auth: function(params, callback) {
                    bridgeReq(self.moduleName, "$mnMiHomeAuth", params, callback);
                }
            };
        };
        """

    /**
     * The type string appears in the logs and the error text. For example, QQ failing with
     * errorCode 1001 and a null errorMsg sends "This QQ unbind is failed; errorCode: 1001;
     * errorMsg: null" under ERROR_OAUTH_UNBIND_FAILED.
     */
    internal fun unbindThirdAuth(type: String, bridge: RKWebBridge, event: RKWebBridgeEvent) {
        ThirdAuthManager.unbindThirdAuth(type, object : IUnbindAuthCallback {
            override fun onSucceed() {
                Logger.d("This unbind $type is succeed.")
                // A null from successDefault throws at the !!, and then nothing reaches JS.
                val response = event.toResponse().successDefault()!!
                bridge.nativeToJS(response.toEventString())
            }

            override fun onFailed(errorCode: String?, errorMsg: String?) {
                Logger.d("This unbind $type is failed.")
                val response = event.toResponse().error(event.ERROR_OAUTH_UNBIND_FAILED, "This $type unbind is failed; errorCode: $errorCode; errorMsg: $errorMsg")!!
                bridge.nativeToJS(response.toEventString())
            }
        })
    }
}
