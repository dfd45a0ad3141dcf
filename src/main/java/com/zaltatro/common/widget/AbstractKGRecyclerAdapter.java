package com.zaltatro.common.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class AbstractKGRecyclerAdapter<T0> {
    public Object album;

    public Object bean;

    public Object callback;

    public Object entry;

    public LayoutInflater layoutInflater;

    public Object mDatas;

    public Object song;

    public Object version;

    public AbstractKGRecyclerAdapter() {
    }

    public int getCount() { return 0;
    }

    public int getItemType(int p0) { return 0;
    }

    public void onBoundViewHolder(com.zaltatro.common.widget.recyclerview.KGRecyclerView.ViewHolder p0, int p1) {
    }

    public com.zaltatro.common.widget.recyclerview.KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup p0, int p1) { return null;
    }

    public void clearData() {
    }

    public Object getDatas() { return null;
    }

    public Object getItem(int p0) { return null;
    }

    public void notifyDataSetChanged() {
    }

    public void refresh(Object p0, int p1) {
    }

    public void removeData(int p0) {
    }
}
