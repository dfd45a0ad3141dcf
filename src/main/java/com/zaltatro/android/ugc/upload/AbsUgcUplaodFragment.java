package com.zaltatro.android.ugc.upload;

import android.view.KeyEvent;
import android.view.View;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.common.dialog8.popdialogs.ConfirmDialog;

/**
 * The UGC upload forms' base: the submit checks the day's limit, then the required fields, then starts the upload;
 * leaving a form with edits (by its back button or the back key) asks first. oldId is the server id of the upload
 * that the form edits (0 for a new one).
 */
public abstract class AbsUgcUplaodFragment extends DelegateFragment {

    protected long oldId;

    /** Whether every required field is filled; the form shows what is missing. */
    protected abstract boolean checkRequiredFields();

    protected abstract void startUpload();

    /** Whether the form was changed since it opened. */
    protected abstract boolean hasEdited();

    /** Whether the user may upload once more today; the form says why not. */
    protected abstract boolean checkUploadLimit();

    public void submit() {
        if (checkUploadLimit() && checkRequiredFields()) {
            startUpload();
        }
    }

    /** The form's title bar, whose back button asks before edits are dropped. */
    public void initTitleBar() {
        enableTitleDelegate(new FragmentMenuDelegate.OnBackClickListener() {
            @Override
            public void onBackClick(View view) {
                leave();
            }
        });
        initDelegates();
    }

    /** Called once the form's views are bound. */
    protected void onViewsReady() {
    }

    /** Whether the form closes with its finish animation. */
    public boolean hasFinishAnim() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && hasEdited()) {
            leave();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void leave() {
        if (!hasEdited()) {
            finish();
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(getContext());
        dialog.setMessage("放弃本次编辑？");
        dialog.setPositiveHint("放弃");
        dialog.setOnDialogClickListener(new com.zaltatro.common.dialog8.DialogClickListener() {
            @Override
            public void onPositiveClick() {
                finish();
            }

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onOptionClick(com.zaltatro.common.dialog8.DialogOption option) {
            }
        });
        dialog.show();
    }
}
