/*
 * Exposes native methods to web pages under one bridge module. Each method name is registered
 * against a handler object, and injectedJS installs a JavaScript callHandler that maps page-side
 * names onto those names and turns native results into resolve or reject calls. Handlers are given
 * this module, so they can reach the delegate, getBLHelper, paramsError and processNavData.
 */
package com.qualerix.mobile.webview.lib.module

import android.text.TextUtils
import com.qualerix.mobile.lib.base.json.JSONHelper
import com.qualerix.mobile.lib.base.util.CollectionUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.broadlink.BroadLinkHelper
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.RKWebViewBridgeModule
import com.qualerix.mobile.webview.lib.bean.BLActionBean
import com.qualerix.mobile.webview.lib.bean.BroadLinkNavBar
import com.qualerix.mobile.webview.lib.bean.TitleBarButton
import com.qualerix.mobile.webview.lib.delegate.BridgeModuleBroadLinkDelegate
import org.json.JSONException

/**
 * Description : BroadLink Module
 *
 */
class BridgeModuleBroadLink(internal val delegate: BridgeModuleBroadLinkDelegate) : RKWebViewBridgeModule() {
    /**
     * Each name is used twice: as the key passed to registerMethod and as a value in the
     * JavaScript map inside injectedJS. Both sides stay in step because they read the same field.
     */
    private val mnBLSetNavBar = "setNavBar"
    private val mnBLGetSSID = "getSSID"
    private val mnBLGetLocation = "getLocation"

    private val mnBLFinishCurrentPage = "finishCurrentPage"  // 关闭当前页面
    private val mnBLSdkInit = "sdkInit"
    private val mnBLSdkDestroy = "sdkDestroy"
    private val mnBLAM = "accountManagement"  // 账户管理
    private val mnBLFM = "familyManagement"  // 家庭管理
    private val mnBLPM = "productManagement"  // 产品管理
    private val mnBLIRService = "iRService"  // 红外设备
    private val mnBLDeviceConfig = "deviceConfig"  // 设备配网
    private val mnBLDeviceControl = "deviceControl"  // 设备控制
    private val mnBLSubDeviceManage = "subDeviceManagement"  // 子设备
    private val mnClearCookies = "clearCookies"
    private val mnOpenJSCallBack = "openJSCallBack"
    private val mnCloseJSCallBack = "closeJSCallBack"

    private var broadLinkHelper = BroadLinkHelper()

    /**
     * The error payload handlers can send back. Its status is the string "-9999", not a number, so
     * in the injected script it is truthy and not strictly equal to 0, and the page's promise is
     * rejected.
     */
    internal var paramsError = JSONHelper.buildJSON()
            .put("status", "-9999")
            .build()

    /**
     * Kotlin runs property initialisers and init blocks in source order, so these handler fields
     * must stay above init; if one were moved below it, registerMethod would receive null. getSSID
     * is the only handler built without a module reference.
     */
    private val setNavBar: (RKWebBridge, RKWebBridgeEvent) -> Unit = SetNavBarHandler(this)
    private val finishCurrentPage: (RKWebBridge, RKWebBridgeEvent) -> Unit = BridgeModuleBroadLinkFinishCurrentPage(this)
    private val clearCookies: (RKWebBridge, RKWebBridgeEvent) -> Unit = ClearCookiesHandler(this)
    private val getSSID: (RKWebBridge, RKWebBridgeEvent) -> Unit = BridgeModuleBroadLinkGetSsid()

    private val getLocation: (RKWebBridge, RKWebBridgeEvent) -> Unit = BridgeModuleBroadLinkGetLocation(this)

    // SDK
    private val sdkInit: (RKWebBridge, RKWebBridgeEvent) -> Unit = BridgeModuleBroadLinkSdkInit(this)
    private val sdkDestroy: (RKWebBridge, RKWebBridgeEvent) -> Unit = BridgeModuleBroadLinkSdkDestroy(this)
    private val accountManagement: (RKWebBridge, RKWebBridgeEvent) -> Unit = AccountManagementHandler(this)
    private val familyManagement: (RKWebBridge, RKWebBridgeEvent) -> Unit = BridgeModuleBroadLinkFamilyManagement(this)
    private val productManagement: (RKWebBridge, RKWebBridgeEvent) -> Unit = BridgeModuleBroadLinkProductManagement(this)
    private val iRService: (RKWebBridge, RKWebBridgeEvent) -> Unit = BridgeModuleBroadLinkIrService(this)
    private val deviceConfig: (RKWebBridge, RKWebBridgeEvent) -> Unit = DeviceConfigHandler(this)
    private val deviceControl: (RKWebBridge, RKWebBridgeEvent) -> Unit = BridgeModuleBroadLinkDeviceControl(this)
    private val subDeviceManage: (RKWebBridge, RKWebBridgeEvent) -> Unit = SubDeviceManageHandler(this)
    private val openJSCallBack: (RKWebBridge, RKWebBridgeEvent) -> Unit = BridgeModuleBroadLinkOpenJsCallback(this)
    private val closeJSCallBack: (RKWebBridge, RKWebBridgeEvent) -> Unit = CloseJsCallbackHandler(this)

    /**
     * Registers sixteen names. A name missing from the injected map cannot be reached through
     * callHandler, which rejects it with Error('no func') before calling bridgeReq. Every map key
     * equals its value except subDeviceManage, so callHandler("subDeviceManage", ...) reaches
     * "subDeviceManagement".
     */
    init {
        registerMethod(mnBLSetNavBar, setNavBar)
        registerMethod(mnBLGetSSID, getSSID)
        registerMethod(mnBLGetLocation, getLocation)
        registerMethod(mnBLFinishCurrentPage, finishCurrentPage)
        registerMethod(mnOpenJSCallBack, openJSCallBack)
        registerMethod(mnCloseJSCallBack, closeJSCallBack)

        // SDK
        registerMethod(mnBLSdkInit, sdkInit)
        registerMethod(mnBLSdkDestroy, sdkDestroy)
        registerMethod(mnBLAM, accountManagement)
        registerMethod(mnBLFM, familyManagement)
        registerMethod(mnBLPM, productManagement)
        registerMethod(mnBLIRService, iRService)
        registerMethod(mnBLDeviceConfig, deviceConfig)
        registerMethod(mnBLDeviceControl, deviceControl)
        registerMethod(mnBLSubDeviceManage, subDeviceManage)
        registerMethod(mnClearCookies, clearCookies)
    }

    /**
     * Used both as the property name under the bridge namespace and as self.moduleName, the first
     * argument of every bridgeReq call.
     */
    override val moduleName: String
        get() = "BroadLink"

    override val moduleVersion: String
        get() = "1.0.0"

    /**
     * Assigns one function to both self.BL.callHandler and
     * window.WebViewJavascriptBridge.callHandler, and keeps any existing bridge object. Params
     * default to {}. A string result is parsed only to choose the outcome, and the original result
     * is still what gets passed on. For example, {"status":0} resolves, while {"status":3} and
     * {"status":"0"} reject. A result with no status resolves, and text that is not JSON makes
     * JSON.parse throw and rejects.
     */
    override val injectedJS: String
        get() {
            return "\n        ${RKWebBridge.bridge_JSNameSpace}.${moduleName} = new function() {\n" +
                    "            var self = this;\n" +
                    "            self.moduleName = \"${moduleName}\";\n" +
                    "            self.version = \"${moduleVersion}\";\n" +
                    "            self.BL = {};\n" +
                    "            window.WebViewJavascriptBridge = window.WebViewJavascriptBridge || {};\n" +
                    "            window.WebViewJavascriptBridge.callHandler = self.BL.callHandler = function(name, params, resolve, reject){\n" +
                    "                var map = {\n" +
                    "                    setNavBar: \"$mnBLSetNavBar\",\n" +
                    "                    getSSID: \"$mnBLGetSSID\",\n" +
                    "                    getLocation: \"$mnBLGetLocation\",\n" +
                    "                    finishCurrentPage: \"$mnBLFinishCurrentPage\",\n" +
                    "                    sdkInit: \"$mnBLSdkInit\",\n" +
                    "                    sdkDestroy: \"$mnBLSdkDestroy\",\n" +
                    "                    accountManagement: \"$mnBLAM\",\n" +
                    "                    familyManagement: \"$mnBLFM\",\n" +
                    "                    productManagement: \"$mnBLPM\",\n" +
                    "                    iRService: \"$mnBLIRService\",\n" +
                    "                    deviceConfig: \"$mnBLDeviceConfig\",\n" +
                    "                    deviceControl: \"$mnBLDeviceControl\",\n" +
                    "                    subDeviceManage: \"$mnBLSubDeviceManage\",\n" +
                    "                    clearCookies: \"$mnClearCookies\",\n" +
                    "                    openJSCallBack: \"$mnOpenJSCallBack\",\n" +
                    "                    closeJSCallBack: \"$mnCloseJSCallBack\"\n" +
                    "                };\n" +
                    "                if (!map[name]) {return reject(new Error('no func'))}\n" +
                    "                bridgeReq(self.moduleName, map[name], params||{}, function(err, result){\n" +
                    "                    if (err) {\n" +
                    "                        return reject(err)\n" +
                    "                    }\n" +
                    "                    try {\n" +
                    "                        var r = typeof result === 'string' ? JSON.parse(result) : result;\n" +
                    "                        if (r && r.status === 0) {\n" +
                    "                            resolve(result);\n" +
                    "                        } else if (r && r.status && r.status !== 0) {\n" +
                    "                            reject(result);\n" +
                    "                        } else {\n" +
                    "                          resolve(result)\n" +
                    "                        }\n" +
                    "                    } catch (err) {\n" +
                    "                        reject(err);\n" +
                    "                    }\n" +
                    "                });\n" +
                    "            }\n\n" +
                    "        };\n" +
                    "        "
        }

    /**
     * Applies a navigation-bar description through the delegate. An empty left list closes the JS
     * callback and any other list opens it. The centre text becomes the title, or an empty string
     * when it is absent.
     */
    internal fun processNavData(bar: BroadLinkNavBar): String {
        Logger.d("The broadLink processNavData navBar=$bar")
        if (CollectionUtils.isEmpty(bar.left)) {
            delegate.closeJSCallBack()
        } else {
            delegate.openJSCallback()
        }
        delegate.setTitle(bar.center?.text ?: "")
        // Only the first right-side action is shown; an empty bean when there is none
        (bar.right?.getOrNull(0) ?: BLActionBean()).apply {
            // An action without an eventName changes nothing. With one, only type "TEXT" replaces
            // the right buttons, and other types leave them as they were.
            if (!TextUtils.isEmpty(eventName)) {
                try {
                    when (type) {
                        "TEXT" -> {
                            // The right side becomes a single button labelled with content, or
                            // with an empty label when content is null. Only eventName
                            // "exitCurrent" sets targetUrl to "close".
                            delegate.setTitleBarRights(arrayListOf(TitleBarButton().apply {
                                text = content ?: ""
                                if ("exitCurrent" == eventName) {
                                    targetUrl = "close"
                                }
                            }).toTypedArray())
                        }
                    }
                } catch (e: JSONException) {
                }
            }
        }

        // A numeric 0 makes the injected callHandler resolve.
        return JSONHelper.buildJSON()
                .put("status", 0)
                .build()
    }

    /**
     * Returns the same instance on every call, since broadLinkHelper is never reassigned in this
     * class.
     */
    internal fun getBLHelper(): BroadLinkHelper {
        return broadLinkHelper
    }

}
