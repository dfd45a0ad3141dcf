/*
 * Renders a shared karaoke work as a card with a cover, title and singer, and on tap starts
 * KtvTargetLoader while a progress dialog is shown. bindView parses an OpusEntity from the message
 * and cancels any cover load still pending for the reused holder. It then either clears the card
 * when there is no opus or starts a new Glide bitmap load whose target is kept on the holder.
 * handleClick shows the progress dialog, and both loader callbacks call showTip, which dismisses
 * it on the UI thread and toasts any error text.
 */
package com.zaltatro.android.app.msgchat.holder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.zaltatro.android.app.msgchat.adapter.ChatMsgAdapter;
import com.zaltatro.android.app.msgchat.bean.ChatMsgEntityForUI;
import com.zaltatro.android.app.msgchat.message.OpusShareMessage;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.msgview.delegate.BaseDelegate;
import com.zaltatro.common.msgcenter.commonui.delegate.BaseMsgDelegate.MsgViewHolder;
import com.zaltatro.ktv.android.common.image.ImageUrlHelper;
import com.zaltatro.ktv.android.song.entity.OpusEntity;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.ktv.loader.DaoProvider;
import com.zaltatro.ktv.loader.KtvTargetLoader;

import rx.functions.Action1;

public class OpusShareDelegate extends BaseDelegate<ChatMsgEntityForUI> implements View.OnClickListener {

    private DelegateFragment fragment;

    public OpusShareDelegate(DelegateFragment fragment, ChatMsgAdapter adapter) {
        super(fragment.getContext(), adapter);
        this.fragment = fragment;
    }

    @Override
    public View inflateView(LayoutInflater inflater, ChatMsgEntityForUI chatMsgEntity) {
        // A null entity or the user's own message takes the a4u layout; messages from others take
        // a4v.
        if (chatMsgEntity != null && !chatMsgEntity.isSelfMsg()) {
            return (ViewGroup) inflater.inflate(R.layout.a4v, null);
        } else {
            return (ViewGroup) inflater.inflate(R.layout.a4u, null);
        }
    }

    @Override
    public MsgViewHolder createHolder(View itemView) {
        // Listeners and the holder are attached only on a view's first use; recycled views reuse
        // the cached holder.
        OpusShareHolder holder = (OpusShareHolder) itemView.getTag();
        if (holder == null) {
            holder = new OpusShareHolder(itemView);
            holder.container.setOnClickListener(this);
            holder.container.setOnLongClickListener(listener);
            itemView.setTag(holder);
        }
        return holder;
    }

    @Override
    public void bindView(MsgViewHolder holder, ChatMsgEntityForUI uiEntity, int position) {
        super.bindView(holder, uiEntity, position);
        final OpusShareHolder h = (OpusShareHolder) holder;

        OpusEntity opus = new OpusShareMessage(uiEntity.message).getOpus();
        // Cancels the cover load started by this holder's previous bind, so a late bitmap for
        // another message cannot land on this row.
        if (h.coverTarget != null) {
            Glide.clear(h.coverTarget);
        }
        // With no opus, the card is reset and the tag set to null, which makes handleClick return
        // without acting. The avatar is not loaded on this path.
        if (opus == null) {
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

        // The placeholder stays until onResourceReady replaces it with the downloaded cover.
        h.cover.setImageResource(R.drawable.dm6);
        String image = ImageUrlHelper.toFullUrl(opus.getCoverPath());
        // The target returned by into is kept on the holder so the next bind can clear it.
        h.coverTarget = Glide.with(fragment)
                .load(image)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                        h.cover.setImageBitmap(resource);
                        h.cover.postInvalidate();
                    }
                });
        h.titleText.setText(opus.getOpusName());
        h.artistText.setText(opus.getSingerName());
        // The entity is tagged only after a valid opus has been bound.
        h.container.setTag(tagKey, uiEntity);

    }

    private static class OpusShareHolder extends BaseHolder {
        ImageView cover;
        TextView titleText;
        TextView artistText;
        View container;
        Target<Bitmap> coverTarget;

        public OpusShareHolder(View itemView) {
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

        OpusEntity opus = new OpusShareMessage(entity.message).getOpus();

        // Both an opus and a fragment are required, since the progress dialog and the tips both go
        // through the fragment.
        if (opus != null && fragment != null) {
            StatisticsReporter.report(new EasyTraceTask2(EasyTraceEvents.CHAT_MSG_CLICK).setSvar1(entity.msgtype + "")
                    .setSvar2(entity.msgid + ""));

            // In this class the progress dialog is dismissed through showTip, which both callbacks
            // call.
            fragment.showProgressDialog();
            KtvTargetLoader.load("ChatShareKtvOpusDelegate#onClick")
                    .subscribe(new Action1<DaoProvider>() {
                        @Override
                        public void call(DaoProvider integer) {
                            // Success passes null, so showTip only dismisses the dialog.
                            showTip(null);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // The error message becomes the toast text; a null or empty message
                            // only dismisses the dialog.
                            showTip(throwable.getMessage());
                        }
                    });

        }
    }

    public void showTip(final String text) {
        // Once the fragment is no longer alive nothing is done, including the dismissal.
        if (fragment != null && fragment.isAlive()) {
            // Posted to the UI thread so the dialog and toast are handled there, whichever thread
            // the loader callback ran on.
            fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.dismissProgressDialog();
                    if (!TextUtils.isEmpty(text)) {
                        fragment.showToast(text);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Tracking failures are swallowed so the click always reaches handleClick.
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable throwable) {

        }

        handleClick(v);
    }
}
