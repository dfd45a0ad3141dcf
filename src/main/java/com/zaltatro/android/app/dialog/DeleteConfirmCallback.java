package com.zaltatro.android.app.dialog;

import android.content.Intent;

/** The answer to a "delete these?" dialog; the intent carries what was to be deleted. */
public interface DeleteConfirmCallback {

    void onConfirm(Intent intent);

    void onCancel(Intent intent);
}
