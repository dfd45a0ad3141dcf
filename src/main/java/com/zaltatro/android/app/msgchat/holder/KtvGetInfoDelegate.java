/*
 * Renders a contact prompt message inside the shared message frame, showing its text and, for
 * received messages, an action button labelled by message type. Tapping the button reports the
 * click, then asynchronously gets a DAO provider from the KTV target loader. It passes the
 * fragment and message type to the provider's chat helper, after setting the chat target id given
 * at construction. Errors from that load go to a KtvErrorAction.
 */
package com.zaltatro.android.app.msgchat.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.app.msgchat.adapter.ChatMsgAdapter;
import com.zaltatro.android.app.msgchat.bean.ChatMsgEntityForUI;
import com.zaltatro.android.app.msgchat.content.ContactMessage;
import com.zaltatro.android.chat.delegate.ChatItemDelegate;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.msgcenter.commonui.delegate.MsgItemDelegate;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.ktv.loader.DaoProvider;
import com.zaltatro.ktv.loader.KtvErrorAction;
import com.zaltatro.ktv.loader.KtvTargetLoader;
import com.zaltatro.ktv.loader.MsgChatHelper;

import rx.functions.Action1;

public class KtvGetInfoDelegate extends ChatItemDelegate<ChatMsgEntityForUI> implements View.OnClickListener {


    /**
     * Chat target id passed in by the creator; handleClick copies it into the helper on each
     * click.
     */
    long targetId = 0L;
    DelegateFragment fragment;

    public KtvGetInfoDelegate(DelegateFragment fragment, ChatMsgAdapter adapter, long targetId) {
        super(fragment.getContext(), adapter);
        this.fragment = fragment;
        this.targetId = targetId;
    }

    @Override
    public View inflateView(LayoutInflater inflater, ChatMsgEntityForUI entity) {
        // Uses inflateFrame rather than the base frame, then inflates the content layout into the
        // frame's container.
        View view = inflateFrame(inflater, entity);
        inflater.inflate(R.layout.a4g, (ViewGroup)view.findViewById(R.id.b1x));
        return view;
    }

    @Override
    public MsgItemDelegate.ItemHolder createHolder(View view) {
        GetInfoViewHolder holder = (GetInfoViewHolder) view.getTag();
        if (holder == null) {
            holder = new GetInfoViewHolder(view);
            // Only the action button reacts to taps; the content area has only the long-click
            // listener.
            holder.actionView.setOnClickListener(this);
            holder.contentView.setOnLongClickListener(longClickListener);
            view.setTag(holder);
        }
        return holder;
    }

    @Override
    public void bindView(MsgItemDelegate.ItemHolder holder, ChatMsgEntityForUI entity, int position) {
        super.bindView(holder, entity, position);
        GetInfoViewHolder infoHolder = (GetInfoViewHolder) holder;
        ContactMessage contactMsg = new ContactMessage(entity.message);

        // Both views carry the message so either listener can find it.
        infoHolder.actionView.setTag(KtvGetInfoDelegate.TAG_MSG, entity);
        infoHolder.contentView.setTag(KtvGetInfoDelegate.TAG_MSG, entity);

        try {
            this.headLoader.load(infoHolder.headView, entity);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // Sent messages hide the button, so only received ones can be clicked through.
        if(entity.isReceived()) {
            infoHolder.actionView.setVisibility(View.VISIBLE);
            // Example: msgtype 209 gives the second label, while a type other than 208, 209 or 211
            // gives empty text on a visible button.
            infoHolder.actionView.setText(getTypeText(entity.msgtype));
        } else {
            infoHolder.actionView.setVisibility(View.GONE);
        }
        infoHolder.statusView.setText(contactMsg.getText());
    }

    public void handleClick(View view) {
        ChatMsgEntityForUI msg = (ChatMsgEntityForUI) view.getTag(TAG_MSG);
        if (msg != null) {
            StatisticsReporter.report(new EasyTraceTask2(EasyTraceEvents.CHAT_MSG_CLICK).setSvar1("" + msg.msgtype).setSvar2("" + msg.msgid));
        }

        // The helper is reached only when the loader emits a provider; the tag read above must be
        // non-null for the call to read msg.msgtype.
        KtvTargetLoader.load("ChatKtvGetInfoDelegate#onClick").subscribe(new Action1<DaoProvider>() {
            @Override
            public void call(DaoProvider daoProvider) {
                MsgChatHelper chatMsgHelper = daoProvider.getMsgChatHelper();
                // The target id is set before onItemClick, so the helper handles the click with
                // this delegate's target.
                chatMsgHelper.setTargetId(targetId);
                chatMsgHelper.onItemClick(fragment, msg.msgtype);
            }
        }, new KtvErrorAction());
    }

    /**
     * Maps the three known prompt types to their button labels; every other type maps to empty
     * text.
     */
    private String getTypeText(int type) {
        if (type == 208) {
            return "上传照片";
        } else if (type == 209) {
            return "发给她";
        } else if (type == 211) {
            return "完善资料";
        }
        return "";
    }

    @Override
    public void onClick(View view) {
        try {
            DataCollector.getInstance().collect(view);
        } catch (Throwable e) {
        }
        handleClick(view);
    }

    private static class GetInfoViewHolder extends ChatItemDelegate.ChatItemHolder {

        TextView statusView;
        TextView actionView;
        View contentView;

        public GetInfoViewHolder(View view) {
            super(view);
            statusView = (TextView) view.findViewById(R.id.b3a);
            actionView = (TextView) view.findViewById(R.id.b2i);
            contentView = view.findViewById(R.id.b2_);

        }
    }
}
