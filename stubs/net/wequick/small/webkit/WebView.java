// Stand-in for the plugin framework's WebView: the platform WebView under the name its callers use.
package net.wequick.small.webkit;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {
    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
