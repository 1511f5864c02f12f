// Stand-in for Capacitor's Android runtime, which can't be built here.
package com.getcapacitor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the boolean put is overridden here, unlike Capacitor's fuller JSObject.
 */
public class JSObject extends JSONObject {
    @Override
    public JSObject put(String key, boolean value) {
        try {
            super.put(key, value);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return this;
    }
}
