package com.zaltatro.android.common.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A list's adapter over its items, which come one at a time or a page at a time. */
public abstract class DataListAdapter extends BaseAdapter {

    protected List mDatas = new ArrayList();

    public void addData(Object item) {
        mDatas.add(item);
        notifyDataSetChanged();
    }

    public void addData(List list) {
        if (list != null) {
            mDatas.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
