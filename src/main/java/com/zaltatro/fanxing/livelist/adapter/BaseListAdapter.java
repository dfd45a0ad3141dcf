package com.zaltatro.fanxing.livelist.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list view's adapter over one list of items (dataList); the rows come from the subclass.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected final List<T> dataList = new ArrayList<>();

    /** The items shown from now on (null: none). */
    public void setData(List<T> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** The items shown. */
    public List<T> getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
