package com.zaltatro.android.child.content.base;

import android.view.View;

/**
 * A row of a BaseChildAdapter.
 */
public class BaseChildViewHolder extends BaseViewHolder {

    public BaseChildViewHolder(View itemView) {
        super(itemView);
    }
}
