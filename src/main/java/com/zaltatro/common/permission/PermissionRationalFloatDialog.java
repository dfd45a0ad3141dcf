package com.zaltatro.common.permission;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.common.R;

/**
 * Floats at the top of the screen while the system's permission request shows, with why the
 * permission is asked for. It takes no touches, so the system request beneath stays usable.
 */
public class PermissionRationalFloatDialog extends Dialog {
    public PermissionRationalFloatDialog(Activity activity, String title, String content) {
        super(activity, R.style.PopDialogTheme);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundResource(R.color.dialog_background);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        TextView contentView = new TextView(activity);
        contentView.setText(content);
        layout.addView(titleView);
        layout.addView(contentView);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }
}
