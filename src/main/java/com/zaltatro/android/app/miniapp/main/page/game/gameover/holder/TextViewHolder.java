/*
 * Binds a plain chat text message into a row with a mine side and an other side, each built from a
 * UserInfoHolder for name, formatted content and avatar and a StatusIconHolder for the send-state
 * icons. bind shows the side matching entity.isMine(), hides the other side with hideInfo, and
 * drives the shown side's status icons from the message state while forcing the hidden side's
 * icons to state 1. Only the other side's avatar opens a user page on click, and the failed-state
 * icon resends the message tagged on it.
 */
package com.zaltatro.android.app.miniapp.main.page.game.gameover.holder;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.miniapp.main.page.game.gameover.msg.ChatMsgActions;
import com.zaltatro.android.app.miniapp.main.page.game.gameover.msg.ChatMsgEntity;
import com.zaltatro.android.app.miniapp.utils.MiniAppUserUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.msgcenter.utils.MsgTextFormatter;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.ToastUtils;

public class TextViewHolder extends BaseResultViewHolder<ChatMsgEntity> {
    private UserInfoHolder mineInfo;
    private UserInfoHolder otherInfo;
    private StatusIconHolder mineStatus;
    private StatusIconHolder otherStatus;

    public TextViewHolder(View itemView) {
        super(itemView);
        // Each side is looked up by its own view ids in the same row, and the two sides must not
        // share views, because bind hides one while showing the other.
        this.mineInfo = new UserInfoHolder((TextView) itemView.findViewById(R.id.jjj), (TextView) itemView.findViewById(R.id.jk7), (ImageView) itemView.findViewById(R.id.jji));
        this.otherInfo = new UserInfoHolder((TextView) itemView.findViewById(R.id.jjh), (TextView) itemView.findViewById(R.id.jk3), (ImageView) itemView.findViewById(R.id.jjg));
        this.mineStatus = new StatusIconHolder((ImageView) itemView.findViewById(R.id.jje), (ImageView) itemView.findViewById(R.id.jjf));
        this.otherStatus = new StatusIconHolder((ImageView) itemView.findViewById(R.id.jk5), (ImageView) itemView.findViewById(R.id.jk6));
    }

    @Override
    public void bind(final ChatMsgEntity entity) {
        if (entity.isMine()) {
            // The content is formatted against the text view that will display it, then shown on
            // the own side.
            SpannableString span = MsgTextFormatter.format(itemView.getContext(), mineInfo.contentView, entity.getContent());
            mineInfo.showInfo(entity.getNickName(), span, entity.getAvatarUrl());
            otherInfo.hideInfo();
            mineStatus.setState(entity.getMsgState(), entity);
            // State 1 only hides both icons and never reads the entity, so null is passed.
            otherStatus.setState(1, null);
        } else {
            SpannableString span = MsgTextFormatter.format(itemView.getContext(), otherInfo.contentView, entity.getContent());
            otherInfo.showInfo(entity.getNickName(), span, entity.getAvatarUrl());
            mineInfo.hideInfo();
            // A fresh listener is attached on each bind of a foreign message so the click opens
            // the uid of the message now bound; hideInfo removes it when the row is reused for an
            // own message.
            otherInfo.avatarView.setOnClickListener(new View.OnClickListener() {
                public void handleClick(View v) {
                    if (!NetworkUtils.isNetworkAvailable(KGCommonApplication.getContext())) {
                        ToastUtils.showToast(KGCommonApplication.getContext(), com.zaltatro.common.R.string.network_error);
                        return;
                    }

                    MiniAppUserUtils.openUserPage(entity.getUid());
                }

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable e) {
                        // click tracking must never break the click itself
                    }
                    handleClick(v);
                }
            });
            otherStatus.setState(entity.getMsgState(), entity);
            mineStatus.setState(1, null);
        }
    }

    /**
     * Groups one side's name, content and avatar so bind can show or hide a whole side in one
     * call.
     */
    class UserInfoHolder {
        final TextView nameView;
        final TextView contentView;
        final ImageView avatarView;

        UserInfoHolder(TextView nameView, TextView contentView, ImageView avatarView) {
            this.nameView = nameView;
            this.contentView = contentView;
            this.avatarView = avatarView;
        }

        /**
         * Uses GONE, so the hidden side takes no space, and swaps in a fixed drawable and drops
         * the click listener so a recycled row keeps neither the old avatar image nor the old
         * action.
         */
        public void hideInfo() {
            this.nameView.setVisibility(View.GONE);
            this.contentView.setVisibility(View.GONE);
            this.avatarView.setImageResource(R.drawable.aly);
            this.avatarView.setVisibility(View.GONE);
            this.avatarView.setOnClickListener(null);
        }

        public void showInfo(String nickname, SpannableString content, String avaterUrl) {
            this.nameView.setVisibility(View.VISIBLE);
            this.contentView.setVisibility(View.VISIBLE);
            this.avatarView.setVisibility(View.VISIBLE);
            nameView.setText(nickname);
            contentView.setText(content);
            contentView.requestLayout();
            // Glide loads the avatar URL into the view, showing the placeholder drawable until the
            // image arrives.
            Glide.with(TextViewHolder.this.itemView.getContext()).load(avaterUrl)
                    .placeholder(R.drawable.dzv)
                    .into(this.avatarView);
        }

    }

    /**
     * 聊天显示状态持有类
     */
    class StatusIconHolder {
        public final ImageView hintIcon;
        public final ImageView actionIcon;

        StatusIconHolder(ImageView hintIcon, ImageView actionIcon) {
            this.hintIcon = hintIcon;
            this.actionIcon = actionIcon;
        }

        /**
         * States 1, 2 and 3 set both icons, for example state 2 shows only hintIcon; any other
         * value leaves both icons as they were.
         */
        void setState(int state, ChatMsgEntity entity) {
            switch (state) {
                case 1:
                    hintIcon.setVisibility(View.GONE);
                    actionIcon.setVisibility(View.GONE);
                    break;
                case 2:
                    hintIcon.setVisibility(View.VISIBLE);
                    actionIcon.setVisibility(View.GONE);
                    break;
                case 3:
                    hintIcon.setVisibility(View.GONE);
                    actionIcon.setVisibility(View.VISIBLE);
                    // The entity is kept on the icon's tag and read back at click time, so a click
                    // resends whichever message was tagged last.
                    actionIcon.setTag(entity);
                    actionIcon.setOnClickListener(new View.OnClickListener() {
                        public void handleClick(View v) {
                            ChatMsgEntity p = (ChatMsgEntity) v.getTag();
                            ChatMsgActions.resend(p);
                        }

                        @Override
                        public void onClick(View v) {
                            try {
                                DataCollector.getInstance().trackClick(v);
                            } catch (Throwable e) {
                                // click tracking must never break the click itself
                            }
                            handleClick(v);
                        }
                    });
                    break;
            }
        }
    }
}
