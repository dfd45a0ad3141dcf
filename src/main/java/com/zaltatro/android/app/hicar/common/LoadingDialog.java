/*
 * A progress dialog that keeps KGProgressDialog's behaviour but supplies its own layout through
 * getLayoutId. BasePageFragment uses it as its blocking loading indicator.
 */
package com.zaltatro.android.app.hicar.common;

import android.content.Context;

import com.zaltatro.android.child.R;
import com.zaltatro.common.widget.KGProgressDialog;

public class LoadingDialog extends KGProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.w0;
    }
}
