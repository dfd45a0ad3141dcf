package com.zaltatro.android.app.dialog;

/** The delete dialog's answer (DeleteConfirmCallback), under the video page's name. */
public interface DeleteDialogCallback extends DeleteConfirmCallback {
}
