/*
 * Stand-in for the plug-in framework's web view (net.wequick.small; see net.wequick.small.g):
 * the platform's WebView, which its callers use for its static debugging switch.
 */
package net.wequick.small.webkit;

import android.content.Context;

public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }
}
