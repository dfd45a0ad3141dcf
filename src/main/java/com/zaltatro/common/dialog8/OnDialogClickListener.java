package com.zaltatro.common.dialog8;

public class OnDialogClickListener implements DialogClickListener {
    public OnDialogClickListener() {
    }

    public void onNegativeClick() {
    }

    public void onOptionClick(DialogItem p0) {
    }

    public void onPositiveClick() {
    }

    public Object getActivity() { return null;
    }
}
