// Stand-in for Capacitor's Android runtime, which can't be built here.
package com.getcapacitor;

import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only resolve exists here; Capacitor's PluginCall also reads options and can reject.
 */
public class PluginCall {
    private final WebView webView;
    private final JSONObject message;

    PluginCall(WebView webView, JSONObject message) {
        this.webView = webView;
        this.message = message;
    }

    /** Answers the page: the call's callbackId, pluginId and methodName, with success and data. */
    public void resolve(JSObject data) {
        message.remove("options");
        try {
            message.put("success", true).put("data", data);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        webView.evaluateJavascript("window.Capacitor.fromNative(" + message + ")", null);
    }
}
