/*
 * Renders a live-room invitation message in the shared message frame, with a line of text and, for
 * received messages, an enter button. bindView stores the message and the room id as tags on the
 * content view. A click there reads the room id back and enters that room with the chat source,
 * then reports the click. The text shown is the message content after a prefix given at
 * construction.
 */
package com.zaltatro.android.app.msgchat.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.app.msgchat.adapter.ChatMsgAdapter;
import com.zaltatro.android.app.msgchat.bean.ChatMsgEntityForUI;
import com.zaltatro.android.app.msgchat.content.RoomEnterMsg;
import com.zaltatro.android.chat.delegate.ChatItemDelegate;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.msgcenter.commonui.TagKeyGenerator;
import com.zaltatro.common.msgcenter.commonui.bean.MsgEntityBaseForUI;
import com.zaltatro.common.msgcenter.commonui.delegate.MsgItemDelegate;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.utils.FxRoomUtil;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.ums.util.UmsFilter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

public class RoomEnterDelegate extends ChatItemDelegate<ChatMsgEntityForUI> implements View.OnClickListener {

    // View tag key holding the room id
    private static final int textTagKey = TagKeyGenerator.next();
    private DelegateFragment fragment;
    /**
     * Text placed before each message's content, joined to it by a full-width comma.
     */
    private String prefix;

    public RoomEnterDelegate(DelegateFragment fragment, ChatMsgAdapter adapter, String prefix) {
        super(fragment.getContext(), adapter);
        this.fragment = fragment;
        this.prefix = prefix;
    }

    @Override
    public View inflateView(LayoutInflater inflater, ChatMsgEntityForUI entity) {
        View view = inflateFrame(inflater, entity);
        // The content layout is inflated into the frame's container and joins it as a child.
        inflater.inflate(R.layout.a4g, (ViewGroup)view.findViewById(R.id.b1x));
        return view;
    }

    @Override
    public MsgItemDelegate.ItemHolder createHolder(View view) {
        // Listeners are registered only when no holder is found in the view's tag.
        RoomEnterViewHolder holder = (RoomEnterViewHolder) view.getTag();
        if(holder == null) {
            holder = new RoomEnterViewHolder(view);
            holder.contentView.setOnLongClickListener(longClickListener);
            // Only the content view gets this click listener; the enter button is not wired here.
            holder.contentView.setOnClickListener(this);
        }
        return holder;
    }

    @Override
    public void bindView(MsgItemDelegate.ItemHolder holder, ChatMsgEntityForUI entity, int position) {
        super.bindView(holder, entity, position);
        RoomEnterViewHolder roomHolder = (RoomEnterViewHolder) holder;
        RoomEnterMsg roomEnter = new RoomEnterMsg(entity.message);

        try {
            this.headLoader.load(roomHolder.headView, entity);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        if(entity.isReceived()) {
            roomHolder.enterButton.setVisibility(View.VISIBLE);
            roomHolder.enterButton.setText("进入直播间");
        } else {
            roomHolder.enterButton.setVisibility(View.GONE);
        }

        // Example: prefix "A" and content "B" display as "A，B".
        roomHolder.nameView.setText(prefixName(roomEnter.getContent()));
        roomHolder.contentView.setTag(RoomEnterDelegate.TAG_MSG, entity);
        // The room id travels with the view, so handleClick needs no further lookup.
        roomHolder.contentView.setTag(textTagKey, roomEnter.getRoomId());
    }

    private String prefixName(String name) {
        return prefix + "，" + name;
    }

    public void handleClick(View view) {
        String tag = (String) view.getTag(textTagKey);
        MsgEntityBaseForUI msg = (MsgEntityBaseForUI) view.getTag(TAG_MSG);
        // Accepts taps from the enter button id or the content view id; any other id does nothing.
        if (view.getId() == R.id.b2i || view.getId() == R.id.b2_) {
            // The enter-room notice is sent before entering the room, and the click is reported
            // afterwards only if a message tag is present.
            UmsFilter.sendEnterRoom(context);
            FxRoomUtil.enterPcRoom(context, tag, Source.TING_MSG_CHAT);
            if (msg != null) {
                StatisticsReporter.report(new EasyTraceTask2(EasyTraceEvents.CHAT_MSG_CLICK).setSvar1("" + msg.msgtype).setSvar2("" + msg.msgid));
            }
        }
    }

    @Override
    public void onClick(View view) {
        try {
            DataCollector.getInstance().collect(view);
        } catch (Throwable e) {
        }
        handleClick(view);
    }

    private static class RoomEnterViewHolder extends ChatItemDelegate.ChatItemHolder {

        TextView nameView;
        TextView enterButton;
        View contentView;

        public RoomEnterViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.b3a);
            enterButton = (TextView) view.findViewById(R.id.b2i);
            contentView = view.findViewById(R.id.b2_);

        }
    }
}
