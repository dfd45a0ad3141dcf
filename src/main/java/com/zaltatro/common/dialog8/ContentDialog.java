package com.zaltatro.common.dialog8;

import android.content.Context;
import android.view.View;

/** A confirm dialog around a body view (CommonDialog's), with hints given as text or string ids. */
public class ContentDialog extends CommonDialog {
    public ContentDialog(Context context) {
        super(context);
    }

    public ContentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setNegativeHint(Object p0) {
        if (p0 instanceof Integer) {
            setNegativeHint((int) (Integer) p0);
        } else {
            setNegativeHint(p0 == null ? null : String.valueOf(p0));
        }
    }

    public void setPositiveHint(Object p0) {
        if (p0 instanceof Integer) {
            setPositiveHint((int) (Integer) p0);
        } else {
            setPositiveHint(p0 == null ? null : String.valueOf(p0));
        }
    }

    public void setTitleVisible(boolean p0) {
        findViewById(com.zaltatro.common.R.id.title).setVisibility(p0 ? View.VISIBLE : View.GONE);
    }
}
