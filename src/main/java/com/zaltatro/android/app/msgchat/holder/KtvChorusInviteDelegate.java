/*
 * Renders a KTV chorus invitation message, choosing a received or a sent layout, and fills it with
 * the song cover, a status label and the song name taken from the message. The cover is loaded
 * asynchronously with Glide, and the requested URL is kept as a view tag so late results for a
 * recycled row are dropped. Clicking the content area rebuilds the song from the tagged message,
 * reports the click and shows the fragment's progress dialog. It then starts an asynchronous KTV
 * target load with two handlers built around this delegate. showMessage dismisses that dialog on
 * the UI thread and can show a toast.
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.zaltatro.android.app.msgchat.adapter.ChatMsgAdapter;
import com.zaltatro.android.app.msgchat.bean.ChatMsgEntityForUI;
import com.zaltatro.android.app.msgchat.content.ChorusInviteMsg;
import com.zaltatro.android.chat.delegate.ChatItemDelegate;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.msgcenter.commonui.bean.MsgEntityBaseForUI;
import com.zaltatro.common.msgcenter.commonui.delegate.MsgItemDelegate;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.utils.ViewFinder;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.ktv.android.common.image.ImageUrlHelper;
import com.zaltatro.ktv.android.song.entity.ChorusSong;
import com.zaltatro.ktv.loader.KtvTargetLoader;

public class KtvChorusInviteDelegate extends ChatItemDelegate<ChatMsgEntityForUI> implements View.OnClickListener {

    private DelegateFragment fragment;

    public KtvChorusInviteDelegate(DelegateFragment fragment, ChatMsgAdapter adapter) {
        super(fragment.getContext(), adapter);
        this.fragment = fragment;
    }

    @Override
    public View inflateView(LayoutInflater inflater, ChatMsgEntityForUI entity) {
        // A null entity gets the received layout.
        if (entity == null || entity.isReceived()) {
            return (ViewGroup) inflater.inflate(R.layout.a4e, null);
        } else {
            return (ViewGroup) inflater.inflate(R.layout.a4f, null);
        }
    }

    @Override
    public MsgItemDelegate.ItemHolder createHolder(View view) {
        // The holder is cached as the view's tag, so the content listeners are added once per
        // view.
        ChorusInviteViewHolder holder = (ChorusInviteViewHolder) view.getTag();
        if (holder == null) {
            holder = new ChorusInviteViewHolder(view);
            holder.contentView.setOnClickListener(this);
            holder.contentView.setOnLongClickListener(longClickListener);
            view.setTag(holder);
        }
        return holder;
    }

    /**
     * handleClick writes the song of the last clicked message here; bindView uses its own local
     * variable instead.
     */
    ChorusSong song;

    @Override
    public void bindView(MsgItemDelegate.ItemHolder holder, ChatMsgEntityForUI entity, int position) {
        super.bindView(holder, entity, position);
        // The invite content is parsed from the raw message on each bind.
        ChorusInviteMsg cIM = new ChorusInviteMsg(entity.message);
        final ChorusInviteViewHolder viewHolder = (ChorusInviteViewHolder) holder;
        viewHolder.contentView.setTag(KtvChorusInviteDelegate.TAG_MSG, entity);

        // Running out of memory on the head image is caught and printed, so the song fields are
        // still bound.
        try {
            this.headLoader.load(viewHolder.headView, entity);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        ChorusSong song = cIM.getSong();
        // Without a song, the method returns after the head image and leaves the cover, label and
        // name views untouched.
        if (song == null) {
            return;
        }
        // A placeholder replaces any cover from an earlier bind while the new one loads.
        viewHolder.avatarView.setImageResource(R.drawable.dm6);
        final String imageUrl = ImageUrlHelper.toFullUrl(song.getImagePath());
        // Stored before loading; the callback compares against it because the row can be rebound
        // to another song first.
        viewHolder.avatarView.setTag(R.id.b27, imageUrl);
        Glide.with(fragment).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> tr) {
                if (!TextUtils.equals(imageUrl, (String) viewHolder.avatarView.getTag(R.id.b27))) {
                    return;
                }
                viewHolder.avatarView.setImageBitmap(bitmap);
                viewHolder.avatarView.postInvalidate();
            }
        });

        // Status 1 and status 2 each set their own label text; any other status leaves the label
        // as it was.
        if (song.getStatus() == 1) {
            viewHolder.inviteLabelView.setText("邀你合唱：");
        } else if (song.getStatus() == 2) {
            viewHolder.inviteLabelView.setText("我已合唱：");
        }

        viewHolder.songNameView.setText(song.getSongName());

    }

    public void handleClick(View view) {
        MsgEntityBaseForUI msg = (MsgEntityBaseForUI) view.getTag(TAG_MSG);
        // instanceof is false for null, so a missing tag or another message type yields no song
        // and the click does nothing.
        song = msg instanceof ChatMsgEntityForUI ? new ChorusInviteMsg(((ChatMsgEntityForUI) msg).message).getSong() : null;
        if (song != null) {
            if (fragment != null) {
                if (msg != null) {
                    StatisticsReporter.report(new EasyTraceTask2(EasyTraceEvents.CHAT_MSG_CLICK).setSvar1("" + msg.msgtype).setSvar2("" + msg.msgid));
                }
                // The progress dialog stays up until something dismisses it, such as showMessage.
                fragment.showProgressDialog();
                KtvTargetLoader.load("ChatKtvChorusInviteDelegate#onClick").subscribe(new KtvChorusInviteDelegate$2(this), new KtvChorusInviteDelegate$3(this));
            }
        }
    }

    public void showMessage(final String msg) {
        // Skipped when the fragment is missing or no longer alive, so no dialog call reaches a
        // dead fragment.
        if (fragment != null && fragment.isAlive()) {
            fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.dismissProgressDialog();
                    // An empty or null message only dismisses the dialog, without a toast.
                    if (!TextUtils.isEmpty(msg)) {
                        fragment.showToast(msg);
                    }
                }
            });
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

    private static class ChorusInviteViewHolder extends ChatItemDelegate.ChatItemHolder {
        ImageView avatarView;
        TextView inviteLabelView;
        TextView songNameView;
        View contentView;

        ChorusInviteViewHolder(View v) {
            super(v);
            avatarView = (ImageView) ViewFinder.find(v, R.id.b27);

            inviteLabelView = (TextView) ViewFinder.find(v, R.id.b29);

            songNameView = (TextView) ViewFinder.find(v, R.id.b2b);

            contentView = ViewFinder.find(v, R.id.b25);
        }
    }
}
