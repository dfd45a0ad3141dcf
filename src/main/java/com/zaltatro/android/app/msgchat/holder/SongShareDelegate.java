/*
 * Renders a shared song as a card with a cover, song name and singer, and on tap opens that song
 * by its id. bindView parses a SongEntity from the message and clears any cover load the reused
 * holder still has pending. It then either resets the card for a missing song or starts a Glide
 * bitmap load into a SimpleTarget kept on the holder. onClick records the click for data
 * collection and hands over to handleClick, which reads back the entity that bindView tagged on
 * the container.
 */
package com.zaltatro.android.app.msgchat.holder;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaltatro.android.app.msgchat.adapter.ChatListAdapter;
import com.zaltatro.android.app.msgchat.bean.ChatMsgEntityForUI;
import com.zaltatro.android.app.msgchat.message.SongShareMessage;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.msgview.delegate.BaseDelegate;
import com.zaltatro.common.msgcenter.commonui.delegate.BaseMsgDelegate.MsgViewHolder;
import com.zaltatro.ktv.android.song.entity.SongEntity;
import com.zaltatro.ktv.framework.common.helper.KtvSongHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

public class SongShareDelegate extends BaseDelegate<ChatMsgEntityForUI> implements View.OnClickListener {

    private DelegateFragment fragment;

    /**
     * Takes a ChatListAdapter, unlike the sibling delegates here, which take a ChatMsgAdapter.
     */
    public SongShareDelegate(DelegateFragment fragment, ChatListAdapter adapter) {
        super(fragment.getContext(), adapter);
        this.fragment = fragment;
    }

    @Override
    public View inflateView(LayoutInflater inflater, ChatMsgEntityForUI chatMsgEntity) {
        // A null entity or the user's own message takes the a4r layout; messages from others take
        // a4s.
        if (chatMsgEntity != null && !chatMsgEntity.isSelfMsg()) {
            return (ViewGroup) inflater.inflate(R.layout.a4s, null);
        } else {
            return (ViewGroup) inflater.inflate(R.layout.a4r, null);
        }
    }

    @Override
    public MsgViewHolder createHolder(View itemView) {
        // The holder and both listeners are set up only on a view's first use; recycled views
        // reuse the cached holder.
        SongShareHolder holder = (SongShareHolder) itemView.getTag();
        if (holder == null) {
            holder = new SongShareHolder(itemView);
            holder.container.setOnClickListener(this);
            holder.container.setOnLongClickListener(listener);
            itemView.setTag(holder);
        }
        return holder;
    }

    @Override
    public void bindView(MsgViewHolder holder, ChatMsgEntityForUI uiEntity, int position) {
        super.bindView(holder, uiEntity, position);
        final SongShareHolder h = (SongShareHolder) holder;

        SongEntity song = new SongShareMessage(uiEntity.message).getSong();
        // Clears the target from the previous bind so that its pending load cannot set a bitmap on
        // this row.
        if (h.coverTarget != null) {
            Glide.clear(h.coverTarget);
        }
        // A missing song resets the card and sets the tag to null, so handleClick returns early.
        // The avatar is left as it was.
        if (song == null) {
            h.cover.setImageResource(R.drawable.dm6);
            h.titleText.setText(null);
            h.artistText.setText(null);
            h.container.setTag(tagKey, null);
            return;
        }
        try {
            imageLoader.loadAvatar(h.avatar, uiEntity);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        h.cover.setImageResource(R.drawable.dm6);
        String image = song.getImageUrl();
        // The target is created and stored before the load starts, so the holder keeps the same
        // target Glide loads into and the next bind can clear it.
        h.coverTarget = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                        h.cover.setImageBitmap(resource);
                        h.cover.postInvalidate();
                    }
                };
        Glide.with(fragment)
                .load(image)
                .asBitmap()
                .into(h.coverTarget);
        h.titleText.setText(song.getSongName());
        h.artistText.setText(song.getSingerName());
        // The entity is tagged only when a song was found and bound.
        h.container.setTag(tagKey, uiEntity);
    }

    private static class SongShareHolder extends BaseHolder {
        ImageView cover;
        TextView titleText;
        TextView artistText;
        View container;
        SimpleTarget<Bitmap> coverTarget;

        public SongShareHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.b27);
            titleText = (TextView) itemView.findViewById(R.id.b29);
            artistText = (TextView) itemView.findViewById(R.id.b2a);
            container = itemView.findViewById(R.id.b25);

        }
    }

    public void handleClick(View view) {
        ChatMsgEntityForUI entity = (ChatMsgEntityForUI) view.getTag(tagKey);
        if (entity == null) {
            return;
        }
        SongEntity song = new SongShareMessage(entity.message).getSong();

        // Reads the same tag again, so uiEntity is the same object as entity.
        ChatMsgEntityForUI uiEntity = (ChatMsgEntityForUI) view.getTag(tagKey);
        if (song != null && fragment != null) {
            // Opens the song by its id with the flag set to true, then reports the click with the
            // message type and id.
            KtvSongHelper.open(song.getSongId(), true);
            StatisticsReporter.report(new EasyTraceTask2(EasyTraceEvents.CHAT_MSG_CLICK).setSvar1(uiEntity.msgtype + "")
                    .setSvar2(uiEntity.msgid + ""));

        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Tracking failures are swallowed so the click still reaches handleClick.
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable throwable) {

        }

        handleClick(v);
    }
}
