package com.zaltatro.android.ugc.album;

import android.content.Context;

import com.zaltatro.android.useraccount.dialog.BirthdayPickerDialog;
import com.zaltatro.common.dialog8.OptionClickListener;

/** Picks an album's release date (yyyy-MM-dd), starting from the date the form holds; its option rows confirm. */
class UgcEditDialog extends BirthdayPickerDialog {

    UgcEditDialog(Context context) {
        super(context);
        setTitleText("发行时间");
    }

    public void setDefaultValue(String date) {
        setDate(date);
    }

    public void setOnDialogClickListener(OptionClickListener listener) {
        setOptionListener(listener);
    }

    public String getSelectedValue() {
        return getSelectedDate();
    }

    @Override
    public void show() {
        initViews();
        super.show();
    }
}
