// Stand-in for Capacitor's Android runtime, which can't be built here.
package com.getcapacitor;

import android.content.Context;

/**
 * No load() hook, unlike Capacitor's Plugin.
 */
public class Plugin {
    Context context;

    public Context getContext() {
        return context;
    }
}
