// Stand-in for Capacitor's Android runtime, which can't be built here.
package com.getcapacitor;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.getcapacitor.annotation.CapacitorPlugin;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Bridge {
    private final WebView webView;
    private final Map<String, Plugin> plugins = new HashMap<>();

    Bridge(Activity activity, List<Class<? extends Plugin>> pluginClasses) {
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        for (Class<? extends Plugin> pluginClass : pluginClasses) {
            try {
                Plugin plugin = pluginClass.getDeclaredConstructor().newInstance();
                plugin.context = activity;
                plugins.put(pluginClass.getAnnotation(CapacitorPlugin.class).name(), plugin);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        webView.addJavascriptInterface(this, "androidBridge");
        webView.loadUrl("file:///android_asset/public/index.html");
    }

    public WebView getWebView() {
        return webView;
    }

    @JavascriptInterface
    public void postMessage(String json) {
        // Runs calls on the WebView's thread and throws on failure; Capacitor uses a background
        // thread and reports errors back to the page.
        webView.post(() -> {
            try {
                JSONObject message = new JSONObject(json);
                Plugin plugin = plugins.get(message.getString("pluginId"));
                // @PluginMethod is not checked here, unlike Capacitor.
                plugin.getClass().getMethod(message.getString("methodName"), PluginCall.class)
                        .invoke(plugin, new PluginCall(webView, message));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }
}
