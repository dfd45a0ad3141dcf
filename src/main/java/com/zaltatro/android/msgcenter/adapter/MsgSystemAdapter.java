package com.zaltatro.android.msgcenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.msgcenter.entity.MsgSystemEntity;
import com.zaltatro.common.msgcenter.utils.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a system message list (MessageSystemFragment, one message tag): each message's
 * title, its content and when it came.
 */
public class MsgSystemAdapter extends BaseAdapter {

    private final Context context;
    private final List<MsgSystemEntity> data = new ArrayList<>();

    public MsgSystemAdapter(AbsFrameworkFragment fragment, MainFragmentContainer container) {
        this(fragment, container, null);
    }

    public MsgSystemAdapter(AbsFrameworkFragment fragment, MainFragmentContainer container, String tag) {
        this.context = fragment.getContext();
    }

    /** The messages to show, newest first as the page keeps them. */
    public void setData(List<MsgSystemEntity> entities) {
        data.clear();
        if (entities != null) {
            data.addAll(entities);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public MsgSystemEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return data.get(position).msgid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < 3; i++) {
                row.addView(new TextView(context));
            }
        }
        MsgSystemEntity entity = getItem(position);
        ((TextView) row.getChildAt(0)).setText(entity.getRealTitle());
        TextView content = (TextView) row.getChildAt(1);
        content.setText(entity.content);
        content.setVisibility(TextUtils.isEmpty(entity.content) ? View.GONE : View.VISIBLE);
        ((TextView) row.getChildAt(2)).setText(TimeFormatter.format(entity.addtime, true, false));
        return row;
    }
}
