/*
 * A RecyclerView whose addHeaderView and addFooterView accept a LinearLayout and leave the list
 * unchanged, plus a generic row holder. The holder's refresh forwards to bindData, which binds
 * nothing in the base, so a row type shows its data by overriding bindData or refresh.
 */
package com.zaltatro.common.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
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

    /** A row of the list, shown from its data at its position. */
    public static class ViewHolder<T> extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Subclasses override this hook; data is whatever the caller passes, null included.
         */
        public void bindData(T data, int position) {
        }

        /** Shows the row's data, as bindData binds it. */
        public void refresh(T data, int position) {
            bindData(data, position);
        }
    }
}
