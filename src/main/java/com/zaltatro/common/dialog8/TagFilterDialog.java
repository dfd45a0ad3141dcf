package com.zaltatro.common.dialog8;

import android.app.Dialog;
import android.content.Context;
import java.util.List;

public class TagFilterDialog extends Dialog {
    public TagFilterDialog(Context context) {
        super(context);
    }

    public TagFilterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public TagFilterDialog(Context a0, List<TagFilterItem> a1) {
        super((Context) a0);
    }

    public void setOnTagSelectedListener(Object onTagSelectedListener) {
    }

    public interface OnTagSelectedListener {

    }
}
