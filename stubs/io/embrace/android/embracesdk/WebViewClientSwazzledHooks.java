// Stand-in for the Embrace SDK's web-view hook (io.embrace:embrace-android-sdk, not served): the real
// one records the page start as a breadcrumb; this one records nothing.
package io.embrace.android.embracesdk;

import android.graphics.Bitmap;
import android.webkit.WebView;

public final class WebViewClientSwazzledHooks {

    private WebViewClientSwazzledHooks() {
    }

    public static void _preOnPageStarted(WebView view, String url, Bitmap favicon) {
    }
}
