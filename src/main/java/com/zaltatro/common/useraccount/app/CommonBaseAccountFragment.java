package com.zaltatro.common.useraccount.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.zaltatro.common.R;
import com.zaltatro.common.base.KGInputEditText;

/**
 * The base of the account pages (sign-in, sign-up): their context and main-thread handler, the
 * tips under their input fields, their progress and loading dialogs, the soft keyboard, and the
 * user's agreement to the terms (the check box R.id.checkbox_layout), which a sign-in needs.
 */
public class CommonBaseAccountFragment extends Fragment {

    protected Context context;

    protected final Handler uiHandler = new Handler(Looper.getMainLooper());

    private boolean copyrightAgreed;

    private KGInputEditText tipField;

    private ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View agreement = view.findViewById(R.id.checkbox_layout);
        if (agreement instanceof CompoundButton) {
            ((CompoundButton) agreement).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onAgreementCheckChanged(isChecked);
                }
            });
        }
    }

    public View findViewById(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }

    public void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** The user has agreed to the terms. */
    public boolean isCopyrightAgreed() {
        return copyrightAgreed;
    }

    /** The agreement changed (its check box, or the page cleared it): the check box shows it. */
    public void onAgreementCheckChanged(boolean agreed) {
        copyrightAgreed = agreed;
        View agreement = findViewById(R.id.checkbox_layout);
        if (agreement instanceof CompoundButton && ((CompoundButton) agreement).isChecked() != agreed) {
            ((CompoundButton) agreement).setChecked(agreed);
        }
    }

    /** A phone number or verify code: digits only. */
    public boolean isValidNumber(String text) {
        return text != null && text.matches("\\d+");
    }

    public void showInputTip(KGInputEditText field, String tip) {
        if (field == null) {
            return;
        }
        hideInputTip();
        tipField = field;
        field.getEditText().setError(tip);
    }

    /** The tip shows at the field; the offset (px) is where the field's own text ends. */
    public void showInputTip(KGInputEditText field, String tip, int offset) {
        showInputTip(field, tip);
    }

    public void hideInputTip() {
        if (tipField != null) {
            tipField.getEditText().setError(null);
            tipField = null;
        }
    }

    public void hideSoftInput() {
        Activity activity = getActivity();
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void showToast(int textId) {
        if (context != null) {
            Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showProgressDialog(String message) {
        if (getActivity() == null) {
            return;
        }
        dismissProgressDialog();
        progressDialog = ProgressDialog.show(getActivity(), null, message, true, false);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showLoading(int messageId) {
        showProgressDialog(getString(messageId));
    }

    public void hideLoading() {
        dismissProgressDialog();
    }

    /** Sign-up with a phone number: the sign-up page, handed the page's arguments. */
    public void startRegister(Bundle arguments) {
        if (getActivity() == null) {
            return;
        }
        android.content.Intent intent = new android.content.Intent(getActivity(), RegByMobileCompleteActivity.class);
        if (arguments != null) {
            intent.putExtras(arguments);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
