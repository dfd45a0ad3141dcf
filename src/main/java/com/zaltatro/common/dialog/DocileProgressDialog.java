/*
 * Gray-mode progress dialog whose only addition is a dim helper bound to it, which is told of
 * onStop after the platform stop runs.
 */
package com.zaltatro.common.dialog;

import android.content.Context;

/**
 * 老实本分的ProgressDialog
 */
public class DocileProgressDialog extends GrayModeProgressDialog {

    private final DialogHelper.DialogDimHelper dimHelper = new DialogHelper.DialogDimHelper(this);

	public DocileProgressDialog(Context context, int theme) {
		super(context, theme);

	}

    @Override
    protected void onStop() {
        super.onStop();
        dimHelper.onStop();
    }
}
