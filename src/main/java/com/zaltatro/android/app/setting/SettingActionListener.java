/*
 * Callback pair a caller implements to react to confirm and cancel actions.
 */
package com.zaltatro.android.app.setting;

public interface SettingActionListener {
    void onConfirm();

    void onCancel();
}
