package com.zaltatro.common.dialog8.popdialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import com.zaltatro.common.dialog8.AbsOnDialogClickListener;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.OnDialogClickListener;

public class PopDialog extends Dialog {
    public PopDialog(Context context) {
        super(context);
    }

    public PopDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public Object getNegativeButton() { return null;
    }

    public Object getPositiveHint() { return null;
    }

    public Object getTitleView() { return null;
    }

    public Object getmText() { return null;
    }

    public boolean isPositiveClicked() { return false;
    }

    public void setBackgroundStyle(boolean p0, Object p1) {
    }

    public void setButtonMode(int p0) {
    }

    public void setDismissOnClickView(boolean p0) {
    }

    public void setMessage(Object p0) {
    }

    public void setNegativeHint(String p0) {
    }

    public void setOnDialogClickListener(DialogClickListener p0) {
    }

    public void setOnDialogClickListener(AbsOnDialogClickListener p0) {
    }

    public void setOnDialogClickListener(OnDialogClickListener p0) {
    }

    public void setPositiveClicked(boolean p0) {
    }

    public void setPositiveHint(String p0) {
    }

    public void setSpannableMessage(SpannableStringBuilder p0) {
    }

    public void setTitleVisible(boolean p0) {
    }

    public static class Builder {
        public Builder(Object a0) {
        }

        public void create() {
        }

        public void setButtonMode(int p0) {
        }

        public com.zaltatro.common.dialog8.popdialogs.PopDialog.Builder setMessage(String p0) { return null;
        }

        public void setNegativeHint(String p0) {
        }

        public void setPositiveHint(String p0) {
        }

        public void setTitle(String p0) {
        }
    }

    public static class PopDialogBuilder {
        public PopDialogBuilder(Object a0) {
        }

        public com.zaltatro.common.dialog8.popdialogs.PopDialog.PopDialogBuilder setCancelable(boolean p0) { return null;
        }

        public com.zaltatro.common.dialog8.popdialogs.PopDialog.PopDialogBuilder setMessage(String p0) { return null;
        }

        public com.zaltatro.common.dialog8.popdialogs.PopDialog.PopDialogBuilder setTitle(String p0) { return null;
        }
    }
}
