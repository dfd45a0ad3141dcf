package com.zaltatro.android.msgcenter.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.msgcenter.SystemMsgAdapter;
import com.zaltatro.common.R;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.msgcenter.MsgTypeHelper;
import com.zaltatro.common.msgcenter.entity.MsgSystemEntity;

import java.util.Arrays;
import java.util.List;

/**
 * The rows of a system message list (MessageSystemFragment, one message tag), as SystemMsgAdapter shows them: the
 * system messages with their picture, button and jump; the messages of the other kinds that this version shows
 * (the kids' activity news) with their title and text.
 */
public class MsgSystemAdapter extends SystemMsgAdapter<MsgSystemEntity> {
    /** The tags whose rows SystemMsgAdapter fills itself. */
    private static final List<String> SYSTEM_TAGS = Arrays.asList("", "kid_system", "kid_comment");

    public MsgSystemAdapter(AbsFrameworkFragment fragment, MainFragmentContainer container) {
        this(fragment, container, null);
    }

    public MsgSystemAdapter(AbsFrameworkFragment fragment, MainFragmentContainer container, String tag) {
        super(fragment, container, null, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        MsgSystemEntity entity = getItem(position);
        if (!SYSTEM_TAGS.contains(entity.tag) && MsgTypeHelper.isSupported(entity.msgtype)) {
            TextView title = (TextView) row.findViewById(R.id.msg_title);
            title.setText(entity.getRealTitle());
            title.setVisibility(View.VISIBLE);
            ((TextView) row.findViewById(R.id.msg_detail)).setText(entity.picUrl);
        }
        return row;
    }
}
