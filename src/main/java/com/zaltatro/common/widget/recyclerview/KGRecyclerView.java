package com.zaltatro.common.widget.recyclerview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class KGRecyclerView extends RecyclerView {
    public KGRecyclerView(Context context) {
        super(context);
    }

    public KGRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addFooterView(View p0) {
    }

    public void addHeaderView(View p0) {
    }

    public View findItemViewById(Object p0) { return null;
    }

    public float getHeaderHeight() { return 0;
    }

    public LinearLayoutManager getLinearLayoutManager() { return null;
    }

    public int headerAreaCount() { return 0;
    }

    public void setHasHeaderFooter(boolean p0) {
    }

    public void setOnItemClickListener(Object p0) {
    }

    public void setOnItemLongClickListener(com.zaltatro.common.widget.recyclerview.KGRecyclerView.OnItemLongClickListener p0) {
    }

    public static class Adapter {
        public Object g;

        public Object presenter;

        public Adapter() {
        }

        public int getCount() { return 0;
        }

        public int getItemType(int p0) { return 0;
        }

        public void onBoundViewHolder(com.zaltatro.common.widget.recyclerview.KGRecyclerView.ViewHolder p0, int p1) {
        }

        public com.zaltatro.common.widget.recyclerview.KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup p0, int p1) { return null;
        }

        public void a(Exception p0, Drawable p1) {
        }
    }

    public interface OnItemClickListener {
        void onItemClick(KGRecyclerView p0, View p1, int p2, long p3);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(KGRecyclerView p0, View p1, int p2, long p3);
    }

    public static class ViewHolder {
        public Object b_2;

        public Object bean;

        public Object data;

        public Object entity;

        public Object entry;

        public Object f;

        public Object f_2;

        public Object g;

        public Object item;

        public ViewHolder(View a0) {
        }

        public void refresh(Object p0, int p1) {
        }

        public Object getDatas() { return null;
        }
    }
}
