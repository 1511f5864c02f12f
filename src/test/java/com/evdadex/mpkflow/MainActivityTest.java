/*
 * Robolectric tests that check MainActivity reports Firebase status to the page two ways: a
 * Capacitor plugin call to FirebaseCheck.isInitialized and the AndroidFirebase JavaScript
 * interface. launch builds a fresh activity and keeps the shadow of its WebView before each test.
 * resetFirebase clears Firebase instances afterward, so a default app made in one test can't leak
 * into the next. pluginCall and androidFirebase read the status anew on each call, so a test can
 * compare them before and after changing Firebase state.
 */
package com.evdadex.mpkflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.getcapacitor.Bridge;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ShadowWebView webView;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getChildAt(0) works because the stub BridgeActivity sets the WebView itself as the
        // content view.
        webView = shadowOf((WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @After
    public void resetFirebase() {
        FirebaseApp.clearInstancesForTest();
    }

    private String pluginCall() {
        ((Bridge) webView.getJavascriptInterface("androidBridge")).postMessage(
                "{\"callbackId\":\"42\",\"pluginId\":\"FirebaseCheck\",\"methodName\":\"isInitialized\",\"options\":{}}");
        // postMessage only queues the call on the WebView, so the looper must idle before the
        // evaluated JavaScript can be read.
        shadowOf(Looper.getMainLooper()).idle();
        return webView.getLastEvaluatedJavascript();
    }

    private boolean androidFirebase() {
        return ((MainActivity.FirebaseCheck) webView.getJavascriptInterface("AndroidFirebase")).isInitialized();
    }

    @Test
    public void launchShowsTheBridgePageWithAndroidFirebase() throws Exception {
        assertEquals("file:///android_asset/public/index.html", webView.getLastLoadedUrl());
        activity.getAssets().open("public/index.html").close();
        assertTrue(webView.getJavascriptInterface("AndroidFirebase") instanceof MainActivity.FirebaseCheck);
    }

    @Test
    public void pluginCallComesBackToThePage() {
        // The reply echoes the request with options swapped for success and data; initialized is
        // false because no provider has created a Firebase app.
        assertEquals("window.Capacitor.fromNative({\"callbackId\":\"42\",\"pluginId\":\"FirebaseCheck\","
                + "\"methodName\":\"isInitialized\",\"success\":true,\"data\":{\"initialized\":false}})", pluginCall());
    }

    @Test
    public void bothChecksFollowTheDefaultFirebaseApp() throws Exception {
        // The device starts the manifest's providers; Robolectric doesn't.
        ProviderInfo provider = activity.getPackageManager()
                .resolveContentProvider("com.evdadex.mpkflow.firebaseinitprovider", 0);
        // Creating the provider from its manifest entry runs its onCreate, which the test then
        // expects to have set up the default FirebaseApp.
        Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        assertTrue(pluginCall().contains("\"initialized\":true"));
        assertTrue(androidFirebase());

        // Deleting the default app must turn both checks false, proving neither keeps its first
        // answer.
        FirebaseApp.getInstance().delete();
        assertTrue(pluginCall().contains("\"initialized\":false"));
        assertFalse(androidFirebase());
    }
}
