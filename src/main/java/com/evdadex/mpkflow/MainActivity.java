/*
 * Starts the Capacitor bridge activity with the Firebase check plugin registered. It also exposes
 * the same check to page scripts as a plain JavaScript object named AndroidFirebase. Both routes
 * probe FirebaseApp reflectively in the same order: getInstance, then getApps with a context, then
 * getApps without one.
 */
package com.evdadex.mpkflow;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.getcapacitor.BridgeActivity;

import java.util.List;

public class MainActivity extends BridgeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Plugins are registered before super.onCreate, which builds the bridge. A plugin
        // registered later would not be known to it.
        registerPlugin(FirebaseCheckPlugin.class);

        super.onCreate(savedInstanceState);

        try {
            // The bridge and its WebView only exist after super.onCreate, so the interface is
            // added here. Any failure is printed and the activity still starts.
            WebView webView = this.bridge.getWebView();
            if (webView != null) {
                webView.addJavascriptInterface(new FirebaseCheck(), "AndroidFirebase");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class FirebaseCheck {
        @JavascriptInterface
        public boolean isInitialized() {
            try {
                Class<?> firebaseAppClass = Class.forName("com.google.firebase.FirebaseApp");
                // Try getInstance()
                try {
                    Object instance = firebaseAppClass.getMethod("getInstance").invoke(null);
                    if (instance != null) return true;
                } catch (Throwable ignored) {}

                // Try getApps(Context)
                try {
                    // The outer activity serves as the Context argument.
                    Object apps = firebaseAppClass.getMethod("getApps", Context.class).invoke(null, MainActivity.this);
                    if (apps instanceof List) {
                        List<?> list = (List<?>) apps;
                        if (!list.isEmpty()) return true;
                    }
                } catch (Throwable ignored) {}

                // Try getApps()
                try {
                    Object apps = firebaseAppClass.getMethod("getApps").invoke(null);
                    if (apps instanceof List) {
                        List<?> list = (List<?>) apps;
                        if (!list.isEmpty()) return true;
                    }
                } catch (Throwable ignored) {}
            } catch (Throwable t) {
                return false;
            }
            return false;
        }
    }
}
