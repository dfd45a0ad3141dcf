/*
 * Binds one invite chat message into a row that has a mine side and an other side, showing only
 * the side that matches entity.isMine(). bind sets side visibility and the avatar click, parses
 * the message content as JSON into InviteInfoEntity and hands it to bindInviteInfo, which fills
 * the game name and icon, the send-state indicators and the action button. If parsing or
 * bindInviteInfo throws, the row falls back to an empty game card with the action button hidden.
 * Because holders are recycled, bind clears the action button's click and the own avatar's click
 * before deciding what to attach.
 */
package com.zaltatro.android.app.miniapp.main.page.game.gameover.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zaltatro.android.app.miniapp.main.page.game.gameover.stat.GameOverStatManager;
import com.zaltatro.android.app.miniapp.main.page.game.gameover.msg.ChatMsgActions;
import com.zaltatro.android.app.miniapp.main.page.game.gameover.msg.ChatMsgEntity;
import com.zaltatro.android.app.miniapp.main.page.game.gameover.msg.InviteInfoEntity;
import com.zaltatro.android.app.miniapp.utils.MiniAppUserUtils;
import com.zaltatro.android.app.minigame.entity.AppItem;
import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.ToastUtils;

public class InviteViewHolder extends BaseResultViewHolder<ChatMsgEntity> {
    /**
     * Views for the own side; the fields below hold the matching views for the other side, and
     * only one set is visible after each bind.
     */
    private TextView mineNameView;
    private TextView otherNameView;

    private ImageView mineAvatarView;
    private ImageView otherAvatarView;
    private ViewGroup mineContainer;
    private ViewGroup otherContainer;

    public InviteViewHolder(View itemView) {
        super(itemView);
        this.mineNameView = (TextView) itemView.findViewById(R.id.jjj);
        this.otherNameView = (TextView) itemView.findViewById(R.id.jjh);
        this.mineAvatarView = (ImageView) itemView.findViewById(R.id.jji);
        this.otherAvatarView = (ImageView) itemView.findViewById(R.id.jjg);
        this.mineContainer = (ViewGroup) itemView.findViewById(R.id.jjl);
        this.otherContainer = (ViewGroup) itemView.findViewById(R.id.jjk);
    }

    /**
     * Created on the first bind and reused by later binds of this holder.
     */
    private Gson gson;

    @Override
    public void bind(final ChatMsgEntity entity) {
        // INVISIBLE rather than GONE, so the hidden side keeps its space in the layout.
        int showMine = entity.isMine() ? View.VISIBLE : View.INVISIBLE;
        int showOther = entity.isMine() ? View.INVISIBLE : View.VISIBLE;
        this.otherAvatarView.setVisibility(showOther);
        this.otherNameView.setVisibility(showOther);
        this.otherContainer.setVisibility(showOther);
        this.mineAvatarView.setVisibility(showMine);
        this.mineNameView.setVisibility(showMine);
        this.mineContainer.setVisibility(showMine);

        TextView nameView;
        ImageView avatarView;
        ViewGroup container;
        if (entity.isMine()) {
            nameView = this.mineNameView;
            avatarView = this.mineAvatarView;
            // The own avatar gets no click action.
            avatarView.setOnClickListener(null);
            container = this.mineContainer;
        } else {
            nameView = this.otherNameView;
            avatarView = this.otherAvatarView;
            container = this.otherContainer;
            // The other sender's avatar opens that user's page using the uid captured from this
            // entity; without a network it only shows a toast.
            avatarView.setOnClickListener(new View.OnClickListener() {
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
        }
        if (gson == null) {
            gson = new Gson();
        }

        try {
            // Parsing sits inside the try so malformed content, or an invite missing what
            // bindInviteInfo reads, ends in the fallback instead of failing the bind; for example
            // null content makes fromJson return null and the first getAppItem call throws.
            bindInviteInfo(entity, container, gson.fromJson(entity.getContent(), InviteInfoEntity.class));
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback hides and detaches the action button, clears the game name and loads a null
            // URL so Glide shows only the default icon, leaving no game data from an earlier
            // message.
            View actionView = container.findViewById(R.id.jjd);
            actionView.setOnClickListener(null);
            actionView.setVisibility(View.GONE);
            ((TextView) container.findViewById(R.id.jjc)).setText(null);
            Glide.with(itemView.getContext()).load((String) null).placeholder(com.zaltatro.common.R.drawable.miniapp_mgr_item_dft_icon_center)
                    .into((ImageView) container.findViewById(R.id.jjb));
        }
        // Avatar and nickname are set after the try, so they show even when the invite content
        // cannot be used.
        Glide.with(itemView.getContext()).load(entity.getAvatarUrl())
                .placeholder(R.drawable.dzv)
                .into(avatarView);
        nameView.setText(entity.getNickName());
    }

    /**
     * Writes into the container of the visible side; a null appItem or a missing view throws here
     * and is caught by bind's fallback.
     */
    private void bindInviteInfo(ChatMsgEntity entity, View container, final InviteInfoEntity inviteInfo) {
        AppItem appItem = inviteInfo.getAppItem();
        boolean mine = entity.isMine();
        int inviteState = entity.getMsgInviteState();
        ImageView icon = (ImageView) container.findViewById(R.id.jjb);
        TextView name = (TextView) container.findViewById(R.id.jjc);
        name.setText(appItem.label);
        Glide.with(itemView.getContext()).load(appItem.iconUrl).placeholder(com.zaltatro.common.R.drawable.miniapp_mgr_item_dft_icon_center)
                .into(icon);
        View sending = container.findViewById(R.id.jje);
        View failed = container.findViewById(R.id.jjf);
        //状态处理
        int state = entity.getMsgState();
        // State 3 shows the failed view with a resend action, 2 shows only the sending view and 1
        // hides both; any other value leaves both views as an earlier bind set them.
        switch (state) {
            case 3:
                sending.setVisibility(View.GONE);
                failed.setVisibility(View.VISIBLE);
                // The entity rides on the view's tag and the listener reads it back at click time,
                // so the click resends the message tagged here last.
                failed.setTag(entity);
                failed.setOnClickListener(new View.OnClickListener() {
                    public void handleClick(View v) {
                        ChatMsgEntity p = (ChatMsgEntity) v.getTag();
                        ChatMsgActions.resendInvite(p);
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
            case 2:
                sending.setVisibility(View.VISIBLE);
                failed.setVisibility(View.GONE);
                break;
            case 1:
                sending.setVisibility(View.GONE);
                failed.setVisibility(View.GONE);
                break;
        }

        // The button is made visible and its click cleared first, so a listener from an earlier
        // bind cannot fire for this message; only the other side in invite state 12 gets a new
        // listener.
        Button actionView = (Button) container.findViewById(R.id.jjd);
        actionView.setOnClickListener(null);
        actionView.setVisibility(View.VISIBLE);
        if (mine) {
            // Own messages map invite states 10, 11 and 14 to a label and background; the button
            // gets no action in any of them.
            if (inviteState == 10) {
                actionView.setText("约战成功，等待对方回应");
                actionView.setBackgroundResource(R.drawable.add);
            } else if (inviteState == 11) {
                actionView.setText("约战失败");
                actionView.setBackgroundResource(R.drawable.ade);
            } else if (inviteState == 14) {
                actionView.setText("对战结束");
                actionView.setBackgroundResource(R.drawable.ade);
            }
        } else {
            // Messages from the other user map state 12 to a join action and states 11 and 14 to
            // labels on the second background.
            if (inviteState == 12) {
                actionView.setText("对方已经准备，点击参战");
                actionView.setOnClickListener(new View.OnClickListener() {
                    public void handleClick(View v) {
                        if (!NetworkUtils.isNetworkAvailable(KGCommonApplication.getContext())) {
                            ToastUtils.showToast(KGCommonApplication.getContext(), com.zaltatro.common.R.string.network_error);
                            return;
                        }
                        // Joins using the invite parsed during this bind, captured as a final
                        // parameter.
                        GameOverStatManager.getInstance().joinBattle(inviteInfo);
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
                actionView.setBackgroundResource(R.drawable.add);
            } else if (inviteState == 11) {
                actionView.setText("对方已离开");
                actionView.setBackgroundResource(R.drawable.ade);
            } else if (inviteState == 14) {
                actionView.setText("对战结束");
                actionView.setBackgroundResource(R.drawable.ade);
            }
        }
    }
}
