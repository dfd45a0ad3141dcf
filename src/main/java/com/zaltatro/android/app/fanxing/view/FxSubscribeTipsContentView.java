package com.zaltatro.android.app.fanxing.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zaltatro.android.child.R;

/** The live-notice subscription dialog's content: the offer, and its subscribe (fxo) and later (fxl) buttons. */
public class FxSubscribeTipsContentView extends FrameLayout {

    public FxSubscribeTipsContentView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.fx_subscribe_tips_content, this, true);
    }
}
