/*
 * Exposes an "LSN" object whose LSNStub group has nine functions. Each one forwards its single
 * lsnobj argument through bridgeReq under its own method-name string. The init block registers a
 * BridgeLSNImpl handler under each of those same nine strings, so page requests are dispatched by
 * name. The Context constructor also initializes WifiStubDispatcher after registration has
 * finished.
 */
package com.qualerix.mobile.webview.lib.module

import android.content.Context
import com.d.a.a.a.jsbridge.WifiStubDispatcher
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.RKWebViewBridgeModule

class BridgeModuleLSN() : RKWebViewBridgeModule() {
    /**
     * This constructor delegates to the no-argument constructor first, so every handler is already
     * registered before WifiStubDispatcher.init runs. Building through the no-argument constructor
     * skips this init call entirely, although registration still happens.
     */
    constructor(context: Context) : this() {
        // Initializes the wifi stub with the context.
        WifiStubDispatcher.init(context)
    }

    override val moduleName: String
        get() = "LSN"
    override val moduleVersion: String
        get() = "1.0.0"
    /**
     * Every wrapper sends a parameter object with exactly one key, lsnobj, whatever the method.
     * JavaScript object literals accept the trailing comma after the last member.
     */
    override val injectedJS: String
        get() = """
        ${RKWebBridge.bridge_JSNameSpace}.$moduleName = new function() {
            var self = this;
            self.moduleName = "$moduleName";
            self.version = "$moduleVersion";

            self.LSNStub = {
                getSSID: function(lsnobj, callback) {
                    bridgeReq(self.moduleName, "$mnGetSSID", {
                        "lsnobj": lsnobj
                    }, callback)
                },
                savePersistentConfig: function(lsnobj, callback) {
                    bridgeReq(self.moduleName, "$mnSavePersistentConfig", {
                        "lsnobj": lsnobj
                    }, callback)
                },
                retrievePersistentConfig: function(lsnobj, callback) {
                    bridgeReq(self.moduleName, "$mnRetrievePersistentConfig", {
                        "lsnobj": lsnobj
                    }, callback)
                },
                startWifiEspTouchConfig: function(lsnobj, callback) {
                    bridgeReq(self.moduleName, "$mnStartWifiEspTouchConfig", {
                        "lsnobj": lsnobj
                    }, callback)
                },
                retrieveWifiEspTouchConfig: function(lsnobj, callback) {
                    bridgeReq(self.moduleName, "$mnRetrieveWifiEspTouchConfig", {
                        "lsnobj": lsnobj
                    }, callback)
                },
                stopWifiEspTouchConfig: function(lsnobj, callback) {
                    bridgeReq(self.moduleName, "$mnStopWifiEspTouchConfig", {
                        "lsnobj": lsnobj
                    }, callback)
                },
                startWifiAirKissConfig: function(lsnobj, callback) {
                    bridgeReq(self.moduleName, "$mnStartWifiAirKissConfig", {
                        "lsnobj": lsnobj
                    }, callback)
                },
                retrieveWifiAirKissConfig: function(lsnobj, callback) {
                    bridgeReq(self.moduleName, "$mnRetrieveWifiAirKissConfig", {
                        "lsnobj": lsnobj
                    }, callback)
                },
                stopWifiAirKissConfig: function(lsnobj, callback) {
                    bridgeReq(self.moduleName, "$mnStopWifiAirKissConfig", {
                        "lsnobj": lsnobj
                    }, callback)
                },
            }
        }
        """

    // Methods
    private val mnGetSSID = "getSSID"
    /**
     * The savePersistentConfig wrapper and its registration both read this field. The name the
     * page sends and the registered key are therefore always the same string, whatever its value.
     */
    private val mnSavePersistentConfig = "getPersistentConfig"
    private val mnRetrievePersistentConfig = "retrievePersistentConfig"
    private val mnStartWifiEspTouchConfig = "startWifiEspTouchConfig"
    private val mnRetrieveWifiEspTouchConfig = "retrieveWifiEspTouchConfig"
    private val mnStopWifiEspTouchConfig = "stopWifiEspTouchConfig"
    private val mnStartWifiAirKissConfig = "startWifiAirKissConfig"
    private val mnRetrieveWifiAirKissConfig = "retrieveWifiAirKissConfig"
    private val mnStopWifiAirKissConfig = "stopWifiAirKissConfig"

    /**
     * These handlers are BridgeLSNImpl values referenced directly and are not constructed with
     * this module, so each is called with only the bridge and the event.
     */
    private val getSSID: (RKWebBridge, RKWebBridgeEvent) -> Unit = BridgeLSNImpl.GetSsidHandler
    private val savePersistentConfig: (RKWebBridge, RKWebBridgeEvent) -> Unit = BridgeLSNImpl.SavePersistentConfigHandler
    private val retrievePersistentConfig: (RKWebBridge, RKWebBridgeEvent) -> Unit = BridgeLSNImpl.RetrieveConfigHandler
    /**
     * EspTouch and AirKiss each get separate start, retrieve and stop entries, so the page issues
     * each step as its own request.
     */
    private val startWifiEspTouchConfig: (RKWebBridge, RKWebBridgeEvent) -> Unit = BridgeLSNImpl.StartWifiEspTouchConfigHandler
    private val retrieveWifiEspTouchConfig: (RKWebBridge, RKWebBridgeEvent) -> Unit = BridgeLSNImpl.RetrieveWifiEspTouchConfigHandler
    private val stopWifiEspTouchConfig: (RKWebBridge, RKWebBridgeEvent) -> Unit = BridgeLSNImpl.StopEspTouchConfigAction
    private val startWifiAirKissConfig: (RKWebBridge, RKWebBridgeEvent) -> Unit = BridgeLSNImpl.StartWifiAirKissConfigHandler
    private val retrieveWifiAirKissConfig: (RKWebBridge, RKWebBridgeEvent) -> Unit = BridgeLSNImpl.RetrieveWifiAirKissConfigHandler
    private val stopWifiAirKissConfig: (RKWebBridge, RKWebBridgeEvent) -> Unit = BridgeLSNImpl.StopAirKissConfigAction

    /**
     * As with the App module, this block reads the fields declared above it and must stay after
     * them. Otherwise registerMethod would receive nulls for names and handlers.
     */
    init {
        registerMethod(mnGetSSID, getSSID)
        registerMethod(mnSavePersistentConfig, savePersistentConfig)
        registerMethod(mnRetrievePersistentConfig, retrievePersistentConfig)
        registerMethod(mnStartWifiEspTouchConfig, startWifiEspTouchConfig)
        registerMethod(mnRetrieveWifiEspTouchConfig, retrieveWifiEspTouchConfig)
        registerMethod(mnStopWifiEspTouchConfig, stopWifiEspTouchConfig)
        registerMethod(mnStartWifiAirKissConfig, startWifiAirKissConfig)
        registerMethod(mnRetrieveWifiAirKissConfig, retrieveWifiAirKissConfig)
        registerMethod(mnStopWifiAirKissConfig, stopWifiAirKissConfig)
    }
}
