package com.zaltatro.android.common.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * An activity shown as a dialog (its manifest entry gives it a dialog theme): no title bar, and
 * closed by its buttons.
 */
public class BaseDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
}
