/*
 * Checks that WebDialog's WebViewClient refuses a URL outside its allow list:
 * shouldOverrideUrlLoading returns true and the WebView never loads that URL.
 */
package com.vivo.unionsdk.cookie;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebDialogTest {
    @Test
    public void linkOutsideTheAllowListIsNotLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        new WebDialog(activity, new HashMap<String, String>()).onCreate();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The cast relies on the dialog's layout being the first child of the content view, with
        // the WebView as that layout's first child; any change to that layout breaks it.
        WebView webView = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // Returning true tells the WebView that the client has handled the URL, so the WebView
        // does not load it itself.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://elsewhere.test/page"));
        assertNotEquals("https://elsewhere.test/page", shadowOf(webView).getLastLoadedUrl());
    }
}
