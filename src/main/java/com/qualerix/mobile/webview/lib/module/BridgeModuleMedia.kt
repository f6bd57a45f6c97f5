package com.qualerix.mobile.webview.lib.module

import android.net.Uri
import android.text.TextUtils
import com.qualerix.mobile.lib.base.http.callback.HttpCallback
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem
import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean
import com.qualerix.mobile.lib.xbase.cloudservices.CloudRequestHelper
import com.qualerix.mobile.lib.xbase.media.MediaAppIdHolder
import com.qualerix.mobile.lib.xbase.media.callback.IControlCallBack
import com.qualerix.mobile.lib.xbase.media.control.MediaController
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean
import com.qualerix.mobile.lib.base.json.JsonUtils
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.RKWebViewBridgeModule
import com.qualerix.mobile.webview.lib.delegate.BridgeModuleMediaDelegate
import org.json.JSONObject

/**
 * Exposes a "Media" module to a WebView page: the injected script sends requests to the two
 * registered methods, and the v3 entry points answer each request by sending exactly one response
 * event back to JavaScript through bridge.nativeToJS, either at once or from a media callback.
 */
class BridgeModuleMedia(private val delegate: BridgeModuleMediaDelegate) : RKWebViewBridgeModule() {
    /**
     * Keys read from the page-supplied params object; PARAMS_EXTEDN maps to the "extend" key that
     * is both read by v3Control and echoed into the v3Open link.
     */
    private val PARAMS_ID = "id"
    private val PARAMS_EXTEDN = "extend"
    private val PARAMS_INDEX = "index"
    private val PARAMS_ITEMS = "items"
    private val PARAMS_LINK_URL = "linkUrl"
    private val PARAMS_DATA_TYPE = "dataType"

    /**
     * target names sent with the v3 requests
     */
    val v3TargetDisplay = "v3Display"
    val v3TargetControl = "v3Control"
    val v3TargetOpen = "v3Open"

    /**
     * Method names registered in init and also interpolated into injectedJS, so the script and the
     * native registration always refer to the same strings.
     */
    private val mnV2BuildBody = "v2BuildBody"
    private val mnV3 = "v3"

    /**
     * BuildBodyV2Action is used as a single object, while DisplayV3Action gets this module, giving
     * it access to the internal v3 functions below.
     */
    private val v2BuildBody = BuildBodyV2Action
    private val v3 = DisplayV3Action(this)

    /**
     * Registration must happen at construction, before the page issues any bridgeReq, or requests
     * for these names would find no handler.
     */
    init {
        registerMethod(mnV2BuildBody, v2BuildBody)
        registerMethod(mnV3, v3)
    }

    override val moduleName: String
        get() = "Media"

    override val moduleVersion: String
        get() = "1.0.0"

    /**
     * All three V3 functions post to the single method name mnV3 and differ only in the "target"
     * field (plus linkUrl for open), so the target value is what separates display, control and
     * open on the native side.
     */
    override val injectedJS: String
        get() = """
        ${RKWebBridge.bridge_JSNameSpace}.$moduleName = new function() {
            var self = this;
            self.moduleName = "$moduleName";
            self.version = "$moduleVersion";

            self.V2 = {
                buildBody: function(intent, params, callback) {
                    bridgeReq(self.moduleName, "$mnV2BuildBody", {
                        "intent": intent,
                        "params" : params
                    }, callback);
                }
            };

            self.V3 = {
                display: function(appId, intent, params, callback) {
                    bridgeReq(self.moduleName, "$mnV3", {
                        "target": "$v3TargetDisplay",
                        "appId": appId,
                        "intent": intent,
                        "params": params
                    }, callback);
                },
                control: function(appId, intent, params, callback) {
                    bridgeReq(self.moduleName, "$mnV3", {
                        "target": "$v3TargetControl",
                        "appId": appId,
                        "intent": intent,
                        "params": params
                    }, callback);
                },
                open: function(appId, intent, linkUrl, params, callback) {
                    bridgeReq(self.moduleName, "$mnV3", {
                        "target": "$v3TargetOpen",
                        "appId": appId,
                        "intent": intent,
                        "linkUrl": linkUrl,
                        "params": params
                    }, callback);
                }
            };
        };
        """

    /**
     * Builds a signed cloud request body for the page instead of sending it, so the page performs
     * the network call itself with the returned url and body.
     */
    internal fun v3Display(intent: String, mediaBean: InternalAppBean, params: JSONObject, bridge: RKWebBridge, event: RKWebBridgeEvent) {
        // The builder chain is serialized to a string and reparsed into a JSONObject so that
        // businessParams can be added after signing; the signature therefore does not cover
        // params.
        val requestBody = JSONObject(CloudRequestHelper.Builder().setIntent(intent)
                .setDomain(mediaBean.requestDomain)
                .addCommonParams()
                .build()
                .sign()
                .toJsonStr())

        requestBody.putOpt("businessParams", params)
        val responseBody = JSONObject()
        // For example requestUrl "u" and requestVersion "2" give url "u?version=2"; no encoding or
        // existing-query check is applied.
        responseBody.putOpt("url", mediaBean.requestUrl + "?version=" + mediaBean.requestVersion)
        responseBody.putOpt("body", requestBody)

        Logger.d("Push the body Response to H5: $responseBody")
        // The `!!` throws NullPointerException if success returns null, in which case no response
        // reaches the page.
        val responseEvent = event.toResponse().success(responseBody)
        bridge.nativeToJS(responseEvent!!.toEventString())
    }

    /**
     * Sends a playback command for the given intent and answers the page from the controller
     * callback, so the response arrives asynchronously and only after the controller reports.
     */
    internal fun v3Control(intent: String, mediaBean: InternalAppBean, params: JSONObject, bridge: RKWebBridge, event: RKWebBridgeEvent) {
        // All four keys are read before the intent is checked, so a missing id, index, extend or
        // items throws JSONException even for pause, resume or unsupported intents.
        val id = params.getString(PARAMS_ID)
        val index = params.getInt(PARAMS_INDEX)
        val extend = params.getString(PARAMS_EXTEDN)
        val data = params.getJSONArray(PARAMS_ITEMS).toString()
        // The items array is round-tripped through a string to let JsonUtils map each element to a
        // MediaItem; only play uses the list.
        val list: MutableList<MediaItem> = JsonUtils.fromJsonList(data, MediaItem::class.java)
        Logger.d("genControl intent: $intent; id: $id; index: $index; extend: $extend")
        when (intent) {
            "play" -> {
                MediaAppIdHolder.getInstance()
                // The empty string is passed as the second argument as it stands; index selects
                // the position within list and extend is forwarded unchanged.
                MediaController.play(mediaBean, "", id, extend, index, list, object : HttpCallback<RCBaseBean> {
                    override fun onSucceed(data: RCBaseBean) {
                        Logger.d("The media play succeed.")
                        val responseEvent = event.toResponse().successDefault()
                        bridge.nativeToJS(responseEvent!!.toEventString())
                    }

                    override fun onFailed(errorCode: String, errorMsg: String) {
                        Logger.w("The media play failed.")
                        val responseEvent = event.toResponse().error("ERROR_PLAY_FAILED", errorMsg)
                        bridge.nativeToJS(responseEvent!!.toEventString())
                    }
                })
                // Returning here means the response comes only from the callback; nothing is sent
                // synchronously for a recognized intent.
                return
            }
            "pause" -> {
                MediaAppIdHolder.getInstance()
                // pause and resume take only mediaBean, ignoring id, index, extend and the parsed
                // list.
                MediaController.pause(mediaBean, object : IControlCallBack {
                    override fun onSucceed(bean: RCBaseBean?) {
                        Logger.d("The media pause succeed.")
                        val responseEvent = event.toResponse().successDefault()
                        bridge.nativeToJS(responseEvent!!.toEventString())
                    }

                    override fun onFailed(code: String?, msg: String?) {
                        Logger.w("The media pause failed.")
                        // A null message from the controller is replaced with an empty string
                        // because error requires a non-null text.
                        val responseEvent = event.toResponse().error("ERROR_PAUSE_FAILED", msg ?: "")
                        bridge.nativeToJS(responseEvent!!.toEventString())
                    }
                })
                return
            }
            "resume" -> {
                MediaAppIdHolder.getInstance()
                MediaController.resume(mediaBean, object : IControlCallBack {
                    override fun onSucceed(bean: RCBaseBean?) {
                        Logger.d("The media pause succeed.")
                        val responseEvent = event.toResponse().successDefault()
                        bridge.nativeToJS(responseEvent!!.toEventString())
                    }

                    override fun onFailed(code: String?, msg: String?) {
                        Logger.w("The media pause failed.")
                        val responseEvent = event.toResponse().error("ERROR_PAUSE_FAILED", msg ?: "")
                        bridge.nativeToJS(responseEvent!!.toEventString())
                    }
                })
                return
            }
            else -> {
                // Unknown intents are answered immediately with an unsupported error instead of
                // being left unanswered.
                val responseEvent = event.toResponse().errorUnsupported("The intent no support")
                bridge.nativeToJS(responseEvent!!.toEventString())
                Logger.e("genControl intent no such ..")
            }
        }
    }

    /**
     * Builds a link for the page from linkUrl and params, hands it to the delegate's router, and
     * then reports success without waiting for the navigation.
     */
    internal fun v3Open(appId: String, params: JSONObject, bridge: RKWebBridge, event: RKWebBridgeEvent) {
        // linkUrl is read from the whole event params rather than the nested params object,
        // matching where the injected open function places it.
        val linkUrl = event.params.optString(PARAMS_LINK_URL, "")
        if (linkUrl.isEmpty()) {
            Logger.w("genOpen This linkUrl is invalid.")
            val responseEvent = event.toResponse().errorInvalidateParam("This linkUrl is invalid.")
            bridge.nativeToJS(responseEvent!!.toEventString())
        } else {
            val id = params.getString(PARAMS_ID)
            // An empty id gets an invalid-param error; a missing id key throws JSONException from
            // getString before this check.
            if (id.isEmpty()) {
                Logger.w("genOpen id is null")
                val responseEvent = event.toResponse().errorInvalidateParam("This id is invalid.")
                bridge.nativeToJS(responseEvent!!.toEventString())
                return
            }
            // Uri.Builder percent-encodes each appended value; for example linkUrl "page", appId
            // "a1", id "7", empty dataType and extend "x" give "page?appId=a1&id=7&extend=x".
            val builder = Uri.parse(linkUrl).buildUpon()
                    .appendQueryParameter("appId", appId)
                    .appendQueryParameter("id", id)
            // dataType and extend are required keys because getString throws when they are absent,
            // but they are added to the link only when non-empty.
            val dataType = params.getString(PARAMS_DATA_TYPE)
            if (!TextUtils.isEmpty(dataType)) {
                builder.appendQueryParameter("dataType", dataType)
            }
            val extend = params.getString(PARAMS_EXTEDN)
            if (!TextUtils.isEmpty(extend)) {
                builder.appendQueryParameter("extend", extend)
            }
            val updateLinkUrl = builder.build().toString()
            Logger.d("genOpen linkUrl=$updateLinkUrl")
            // Success is reported right after router returns, so the page's callback only confirms
            // the link was passed on.
            delegate.router(updateLinkUrl)
            val responseEvent = event.toResponse().successDefault()
            bridge.nativeToJS(responseEvent!!.toEventString())
        }
    }
}
