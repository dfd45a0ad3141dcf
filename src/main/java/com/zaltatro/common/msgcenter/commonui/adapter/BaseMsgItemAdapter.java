package com.zaltatro.common.msgcenter.commonui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zaltatro.common.msgcenter.commonui.TagKeyGenerator;
import com.zaltatro.common.msgcenter.commonui.bean.MsgEntityBaseForUI;

import java.util.ArrayList;
import java.util.List;

/**
 * A message list's rows: each row's view is made for its message, its holder kept as the view's tag, and the message
 * bound to it. itemTagKey is the view tag key under which a row's views carry their message.
 */
public abstract class BaseMsgItemAdapter<T extends MsgEntityBaseForUI> extends BaseAdapter {

    protected Context context;
    protected final int itemTagKey = TagKeyGenerator.next();
    private final List<T> data = new ArrayList<T>();

    public BaseMsgItemAdapter(Context context) {
        this.context = context;
    }

    /** The messages to show, in the page's order. */
    public void setData(List<? extends T> entities) {
        data.clear();
        if (entities != null) {
            data.addAll(entities);
        }
    }

    public abstract View createView(LayoutInflater inflater, T entity);

    public abstract ViewHolder createViewHolder(View itemView);

    public abstract void bindView(ViewHolder holder, T entity, int position);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return data.get(position).msgid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T entity = getItem(position);
        View view = convertView != null ? convertView : createView(LayoutInflater.from(context), entity);
        bindView(createViewHolder(view), entity, position);
        return view;
    }

    /** A row's views. */
    public static class ViewHolder {
    }
}
