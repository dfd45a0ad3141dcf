package com.zaltatro.common.datacollect.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView of the pages whose lists the data collector knows.
 */
public class KgDataRecylerView extends RecyclerView {

    public KgDataRecylerView(Context context) {
        super(context);
    }

    public KgDataRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KgDataRecylerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
