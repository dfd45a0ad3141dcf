/*
 * Gives a TextView equal top and bottom padding once it has been laid out: 3dp for a single line
 * and 7dp for more. Its left and right padding become zero.
 */
package com.zaltatro.framework.musicfees.ui.dialog;

import android.widget.TextView;

import com.zaltatro.common.utils.DeviceInfoUtil;
import com.zaltatro.common.utils.KGLog;

public class TextPaddingHelper {
    public static void addPadding(final TextView target) {
        if (target == null) {
            return;
        }

        // Deferred with post because getLineCount returns 0 until the view has a layout. Zero
        // lines or one line both get 3dp.
        target.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = target.getLineCount();
                if (KGLog.isDebug) {
                    KGLog.debug("zzm-log", "lineCount:" + lineCount);
                }
                float topPadding = 3.0F;
                if (lineCount > 1) {
                    topPadding = 7.0F;
                }
                final int paddingTop = DeviceInfoUtil.dpToPx(topPadding);
                target.setPadding(0, paddingTop, 0, paddingTop);
            }
        });
    }
}
