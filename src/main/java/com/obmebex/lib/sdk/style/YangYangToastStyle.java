package com.obmebex.lib.sdk.style;

import android.graphics.Color;
import android.widget.Toast;

/**
 * The look of the SDK's toasts, which the host app may set: background and text colour, and a
 * Toast duration.
 */
public class YangYangToastStyle {
    public static int COLOR_BACKGROUND = Color.BLACK;
    public static int COLOR_TEXT = Color.WHITE;
    public static int DURATION = Toast.LENGTH_SHORT;
}
