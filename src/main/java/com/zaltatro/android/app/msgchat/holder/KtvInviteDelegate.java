/*
 * Renders chat cards for karaoke invitation messages and their follow-ups, choosing the icon,
 * title, song line and optional reason from the message type. inflateView picks one of two layouts
 * depending on whether the message came from someone else. createHolder caches the view lookups
 * once per row. bindView fills the card from a KtvInviteMessage parsed from the entity. A tap on
 * the card body goes through onClick, which records the click for data collection and then lets
 * handleClick report the click event and start KtvTargetLoader.
 */
package com.zaltatro.android.app.msgchat.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.app.msgchat.adapter.ChatMsgAdapter;
import com.zaltatro.android.app.msgchat.bean.ChatMsgEntityForUI;
import com.zaltatro.android.app.msgchat.message.KtvInviteMessage;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.msgview.delegate.BaseDelegate;
import com.zaltatro.common.msgcenter.commonui.delegate.BaseMsgDelegate.MsgViewHolder;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.ktv.loader.KtvErrorAction;
import com.zaltatro.ktv.loader.DaoProvider;
import com.zaltatro.ktv.loader.KtvTargetLoader;

import rx.functions.Action1;

public class KtvInviteDelegate extends BaseDelegate<ChatMsgEntityForUI> implements View.OnClickListener {

    DelegateFragment fragment;

    public KtvInviteDelegate(DelegateFragment fragment, ChatMsgAdapter adapter) {
        super(fragment.getContext(), adapter);
        this.fragment = fragment;
    }

    @Override
    public View inflateView(LayoutInflater inflater, ChatMsgEntityForUI chatMsgEntity) {
        // A null entity falls into the else branch, so it gets the same layout as the user's own
        // messages.
        if (chatMsgEntity != null && !chatMsgEntity.isSelfMsg()) {
            return (ViewGroup) inflater.inflate(R.layout.a4k, null);
        } else {
            return (ViewGroup) inflater.inflate(R.layout.a4j, null);
        }
    }

    @Override
    public MsgViewHolder createHolder(View itemView) {
        // Listeners are attached and the holder is stored in the tag only the first time a view is
        // seen; later binds reuse them.
        KtvInviteHolder holder = (KtvInviteHolder) itemView.getTag();
        if (holder == null) {
            holder = new KtvInviteHolder(itemView);
            holder.contentView.setOnClickListener(this);
            holder.contentView.setOnLongClickListener(listener);
            itemView.setTag(holder);
        }
        return holder;
    }

    @Override
    public void bindView(MsgViewHolder holder, ChatMsgEntityForUI uiEntity, int position) {
        super.bindView(holder, uiEntity, position);
        KtvInviteMessage ktvMessage = new KtvInviteMessage(uiEntity.message);
        KtvInviteHolder h = (KtvInviteHolder) holder;
        // handleClick reads the entity back from this tag, so it must be set on every bind before
        // the card can be clicked.
        h.contentView.setTag(tagKey, uiEntity);

        try {
            imageLoader.loadAvatar(h.avatar, uiEntity);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // Hidden up front because only the 213/222 branch may show it. Otherwise a row reused from
        // an invite with bottomFlag 1 would keep it visible.
        h.bottomView.setVisibility(View.GONE);
        // 按消息类型设置卡片图标与文案
        switch (uiEntity.msgtype) {
            // Types 213 and 222 share the invite card, and its subtitle pairs the song with
            // singerName. Types 214, 221, 217 and 218 use opusSingerName instead.
            case 213:
            case 222:
                h.icon.setImageResource(R.drawable.dql);
                h.titleView.setText("约你唱首歌");
                h.reasonView.setText(context.getString(com.zaltatro.common.R.string.ktv_chat_invite_gift, ktvMessage.getInfo().giftName));
                h.subtitleView.setText(formatSongName(context, ktvMessage.getInfo().songName, ktvMessage.getInfo().singerName));
                h.reasonView.setVisibility(View.VISIBLE);
                // bottomView is shown only when bottomFlag is exactly 1; any other value keeps it
                // hidden.
                if (ktvMessage.getInfo().bottomFlag == 1) {
                    h.bottomView.setVisibility(View.VISIBLE);
                } else {
                    h.bottomView.setVisibility(View.GONE);
                }
                break;
            case 214:
                h.icon.setImageResource(R.drawable.dqk);
                h.titleView.setText("我已经唱了");
                h.subtitleView.setText(formatSongName(context, ktvMessage.getInfo().songName, ktvMessage.getInfo().opusSingerName));
                // Types without a reason line hide reasonView so that a reused row does not show
                // an older reason.
                h.reasonView.setVisibility(View.GONE);
                break;
            case 221:
                h.icon.setImageResource(R.drawable.dqh);
                h.titleView.setText("已确认收歌");
                h.subtitleView.setText(formatSongName(context, ktvMessage.getInfo().songName, ktvMessage.getInfo().opusSingerName));
                h.reasonView.setVisibility(View.GONE);
                break;
            case 220:
                h.icon.setImageResource(R.drawable.dqj);
                h.titleView.setText("拒绝录唱");
                // Types 220 and 217 both put refuseReason into the refuse-reason format string and
                // show the reason line.
                h.reasonView.setText(context.getString(com.zaltatro.common.R.string.ktv_chat_invite_refuse_reason, ktvMessage.getInfo().refuseReason));
                h.subtitleView.setText(formatSongName(context, ktvMessage.getInfo().songName, ktvMessage.getInfo().singerName));
                h.reasonView.setVisibility(View.VISIBLE);
                break;
            case 217:
                h.icon.setImageResource(R.drawable.dqi);
                h.titleView.setText("已拒绝收歌");
                h.reasonView.setText(context.getString(com.zaltatro.common.R.string.ktv_chat_invite_refuse_reason, ktvMessage.getInfo().refuseReason));
                h.subtitleView.setText(formatSongName(context, ktvMessage.getInfo().songName, ktvMessage.getInfo().opusSingerName));
                h.reasonView.setVisibility(View.VISIBLE);
                break;
            case 218:
                h.icon.setImageResource(R.drawable.dqg);
                h.titleView.setText("已申诉");
                h.subtitleView.setText(formatSongName(context, ktvMessage.getInfo().songName, ktvMessage.getInfo().opusSingerName));
                h.reasonView.setVisibility(View.GONE);
                break;
            default:
                // Unknown types only log, and only in debug builds. The icon, title and text views
                // keep whatever they were last given.
                if (KGLog.DEBUG) {
                    KGLog.d("gehu", "ChatKtvInviteDelegate updateViews default.");
                }
                break;
        }
    }

    /**
     * Joins the song name and the second value with a hyphen when the second value is non-empty,
     * then wraps the result in the song-name string resource. For name "Song" and hash "Singer"
     * the inner text is "Song-Singer". With an empty or null hash it is just "Song".
     */
    private String formatSongName(Context context, String name, String hash) {
        String songMessage;
        if (!TextUtils.isEmpty(hash)) {
            songMessage = name + "-" + hash;
        } else {
            songMessage = name;
        }
        return context.getString(com.zaltatro.common.R.string.ktv_chat_invite_song_name, songMessage);
    }

    /**
     * Holds the views of one card. bottomView comes from the common resource package and the rest
     * from the app's own ids.
     */
    private static class KtvInviteHolder extends BaseHolder {
        TextView titleView;
        TextView subtitleView;
        TextView reasonView;
        ImageView icon;
        View contentView;
        View bottomView;

        public KtvInviteHolder(View itemView) {
            super(itemView);
            bottomView = itemView.findViewById(com.zaltatro.common.R.id.kg_chat_msg_item_bottom);
            icon = (ImageView) itemView.findViewById(R.id.b27);
            titleView = (TextView) itemView.findViewById(R.id.b29);
            subtitleView = (TextView) itemView.findViewById(R.id.b28);
            reasonView = (TextView) itemView.findViewById(R.id.b26);
            contentView = itemView.findViewById(R.id.b25);
        }
    }

    /**
     * Expects the entity that bindView stored under tagKey; there is no null check, so the view
     * must have been bound first. The click is reported with the message type and id.
     * KtvTargetLoader is then loaded with this caller label, and failures go to KtvErrorAction.
     */
    public void handleClick(View view) {
        ChatMsgEntityForUI entity = (ChatMsgEntityForUI) view.getTag(tagKey);
        KtvInviteMessage ktvMessage = new KtvInviteMessage(entity.message);

        StatisticsReporter.report(new EasyTraceTask2(EasyTraceEvents.CHAT_MSG_CLICK).setSvar1(entity.msgtype + "")
                .setSvar2(entity.msgid + ""));
        KtvTargetLoader
                .load("ChatKtvInviteDelegate#onClick")
                .subscribe(new Action1<DaoProvider>() {
                    @Override
                    public void call(DaoProvider e) {
                    }
                }, new KtvErrorAction());

    }

    @Override
    public void onClick(View v) {
        try {
            // Errors of any kind from click tracking are swallowed so data collection cannot stop
            // handleClick from running.
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable throwable) {

        }

        handleClick(v);
    }

}
