package com.qualerix.mobile.webview.lib

/**
 * A group of native methods the page can call: its name, version and injected API script, and a
 * handler per method name registered with registerMethod.
 */
abstract class RKWebViewBridgeModule {

    abstract val moduleName: String
    abstract val moduleVersion: String
    abstract val injectedJS: String

    private val methods = LinkedHashMap<String, (RKWebBridge, RKWebBridgeEvent) -> Unit>()

    protected fun registerMethod(name: String, handler: (RKWebBridge, RKWebBridgeEvent) -> Unit) {
        methods[name] = handler
    }

    fun hasMethod(name: String?): Boolean = methods.containsKey(name)

    fun handle(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        val handler = methods[event.method]
        if (handler == null) {
            bridge.nativeToJS(event.toResponse().errorUnsupported("The method ${event.method} is not supported.").toEventString())
        } else {
            handler(bridge, event)
        }
    }
}
