package com.zaltatro.common.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class KGCommRecyclerView extends RecyclerView {
    public KGCommRecyclerView(Context context) {
        super(context);
    }

    public KGCommRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGCommRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addFooterView(LinearLayout footerView) {
    }

    public void addHeaderView(LinearLayout headerView) {
    }

    public static class ViewHolder {
        public void bindData(Object data, int position) {
        }

        public void refresh(Object data, int position) {
        }
    }
}
