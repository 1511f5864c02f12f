/*
 * Reports to the web layer whether a Firebase app exists by probing the FirebaseApp class through
 * reflection, so the plugin still loads and answers when Firebase is absent. Up to three static
 * calls are tried in turn, and later ones run only while no app has been found. The call always
 * resolves with a single boolean field.
 */
package com.evdadex.mpkflow;

import android.content.Context;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.util.List;

@CapacitorPlugin(name = "FirebaseCheck")
public class FirebaseCheckPlugin extends Plugin {
    @PluginMethod
    public void isInitialized(PluginCall call) {
        JSObject ret = new JSObject();
        boolean initialized = false;
        try {
            // Access FirebaseApp reflectively
            Class<?> firebaseAppClass = Class.forName("com.google.firebase.FirebaseApp");
            // Try FirebaseApp.getInstance() if available
            try {
                // Any failure here, such as the method being missing or throwing when no default
                // app exists, is swallowed, and the code falls through to the next probe.
                Object instance = firebaseAppClass.getMethod("getInstance").invoke(null);
                if (instance != null) initialized = true;
            } catch (Throwable ignored) {}

            // Fallback: FirebaseApp.getApps(Context)
            if (!initialized) {
                try {
                    // Uses the plugin's context. Only a non-empty List counts as initialized, so a
                    // null result or another type leaves the flag false.
                    Object apps = firebaseAppClass.getMethod("getApps", Context.class).invoke(null, getContext());
                    if (apps instanceof List) {
                        List<?> list = (List<?>) apps;
                        if (!list.isEmpty()) initialized = true;
                    }
                } catch (Throwable ignored) {}
            }

            // Fallback: FirebaseApp.getApps()
            if (!initialized) {
                try {
                    Object apps = firebaseAppClass.getMethod("getApps").invoke(null);
                    if (apps instanceof List) {
                        List<?> list = (List<?>) apps;
                        if (!list.isEmpty()) initialized = true;
                    }
                } catch (Throwable ignored) {}
            }
        } catch (Throwable t) {
            // Class not found — Firebase not present, leave as false
            initialized = false;
        }

        // A missing Firebase class yields false rather than a rejection, so the JavaScript side
        // gets a value in every case.
        ret.put("initialized", initialized);
        call.resolve(ret);
    }
}
