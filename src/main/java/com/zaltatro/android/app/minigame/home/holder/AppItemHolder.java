/*
 * Shows one mini-game tile: an icon loaded with Glide, a colour bar tinted from that icon, the
 * label, a formatted hot count, the player and top badges, and a rank hint. Because the holder is
 * reused for other items, bind first cancels the previous icon load and palette job. A tap is
 * tracked, then checked for network and online state. It then either launches the game with a
 * default route or, for multiplayer games not yet launched, goes through login and an invite
 * dialog. That dialog starts either an invite route or a solo route.
 */
package com.zaltatro.android.app.minigame.home.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaltatro.android.app.miniapp.main.hostmgr.MiniAppProcessManager;
import com.zaltatro.android.app.miniapp.main.page.game.gameover.GameResultEntity;
import com.zaltatro.android.app.miniapp.route.GameRouteEntity;
import com.zaltatro.android.app.minigame.MiniGameLauncher;
import com.zaltatro.android.app.minigame.entity.AppItem;
import com.zaltatro.android.app.minigame.home.GameLoginEvent;
import com.zaltatro.android.app.minigame.invite.InviteDialog;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.userCenter.util.NumberFormatter;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.UUID;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

class AppItemHolder extends RecyclerView.ViewHolder {

    private ImageView icon;
    private View colorBar;
    private TextView labelView;
    private TextView hotNumView;
    private View playersBadge;
    private View topBadge;

    private TextView rankHint;

    /**
     * Holds the in-flight Glide target so the next bind can clear it. Without that, a slow load
     * for an earlier item could still set this row's icon.
     */
    private SimpleTarget<Bitmap> iconTarget;
    /**
     * Holds the palette job so rebinding can unsubscribe it; otherwise an earlier item's colour
     * could land on the reused colour bar.
     */
    private Subscription paletteSubscription;

    AppItemHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.jm_);
        playersBadge = itemView.findViewById(R.id.jma);
        colorBar = itemView.findViewById(R.id.jmc);
        labelView = itemView.findViewById(R.id.jmd);
        hotNumView = itemView.findViewById(R.id.jme);
        topBadge = itemView.findViewById(R.id.jmb);
        rankHint = itemView.findViewById(R.id.jm2);
    }

    /**
     * type is the owning GameListAdapter's list type, and 4 is the only value that shows the top
     * badge.
     */
    void bind(final AppItem item, int type) {
        if (iconTarget != null) {
            Glide.clear(iconTarget);
        }
        if (paletteSubscription != null) {
            paletteSubscription.unsubscribe();
        }
        iconTarget = Glide.with(icon.getContext()).load(item.iconUrl)
                .asBitmap()
                .placeholder(com.zaltatro.common.R.drawable.miniapp_mgr_item_dft_icon_center)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                        icon.setImageBitmap(bitmap);
                        // The palette is computed on an io thread and the colour is applied on the
                        // main thread. This subscription replaces the field value that bind
                        // cancels on the next call.
                        paletteSubscription = Observable.just(bitmap)
                                .map(new Func1<Bitmap, Integer>() {
                                    @Override
                                    public Integer call(Bitmap bitmap) {
                                        // Tries the vibrant swatch first, then the dark vibrant
                                        // one, generating the palette again for the second try. If
                                        // both are missing, a colour is taken from the bitmap
                                        // itself; both paths pass 3 to BitmapUtils.
                                        Palette.Swatch swatch = Palette.generate(bitmap).getVibrantSwatch();
                                        if (swatch == null) {
                                            swatch = Palette.generate(bitmap).getDarkVibrantSwatch();
                                        }
                                        if (swatch == null) {
                                            return BitmapUtils.colorFromBitmap(bitmap, 3);
                                        } else {
                                            return BitmapUtils.adjustColor(swatch.getRgb(), 3);
                                        }
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Integer>() {
                                    @Override
                                    public void call(Integer color) {
                                        colorBar.setBackgroundColor(color);
                                    }
                                });
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // On failure the icon shows the same default drawable that served as
                        // placeholder, and the colour bar keeps whatever colour it had.
                        super.onLoadFailed(e, errorDrawable);
                        icon.setImageResource(com.zaltatro.common.R.drawable.miniapp_mgr_item_dft_icon_center);
                    }
                });

        // Follows the flag that HomeAdapter.showRankHintForGame sets on matching items.
        rankHint.setVisibility(item.rankActivityHintShow ? View.VISIBLE : View.GONE);
        KGLog.d("kg_miniapp", item.label + " show:" + item.rankActivityHintShow);

        topBadge.setVisibility(type == 4
                ? View.VISIBLE : View.GONE);
        labelView.setText(item.label);

        // The hot count passes through NumberFormatter before it is placed into the string
        // resource.
        hotNumView.setText(itemView.getResources().getString(
                com.zaltatro.common.R.string.miniapp_square_hot_num,
                NumberFormatter.format(item.hotNum)));
        playersBadge.setVisibility(item.players > 0 ? View.VISIBLE : View.GONE);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracking errors are swallowed so they can never stop the launch below.
                try {
                    DataCollector.getInstance().trackClick(view);
                } catch (Throwable ignored) {
                }
                //网络检测
                if (!NetworkUtils.isNetworkAvailable(KGCommonApplication.getContext())) {
                    ToastUtils.show(KGCommonApplication.getContext(), com.zaltatro.common.R.string.network_error);
                    return;
                }
                //在线
                if (!EnvManager.isOnline()) {
                    DisplayUtils.showOfflineTip(view.getContext());
                    return;
                }
                // The invite path runs only when players is above 0 and the process manager
                // reports the route as not launched. Solo games and routes already launched start
                // at once with an empty GameRouteEntity.
                if (item.players > 0
                        && !MiniAppProcessManager.getInstance().isLaunched(item.route)) {

                    launchOrLogin(view, item);
                } else {
                    MiniGameLauncher.launch(itemView.getContext(), item, new GameRouteEntity());
                }
            }
        });
    }

    /**
     * Logged-in users get the dialog at once. Otherwise the login screen opens and a
     * GameLoginEvent carries a Runnable that checks login again before showing the dialog, so
     * running it after a cancelled login does nothing.
     */
    private void launchOrLogin(View v, final AppItem item) {
        // 在线需要登录
        if (!EnvironmentHelper.isLoggedIn()) {
            KGSystemUtil.startLoginFragment(v.getContext(), "其他", true);

            EventBus.getDefault().post(new GameLoginEvent(new Runnable() {
                @Override
                public void run() {
                    if (EnvironmentHelper.isLoggedIn()) {
                        showInviteDialog(item);
                    }
                }
            }));
        } else {
            showInviteDialog(item);
        }
    }

    private void showInviteDialog(final AppItem item) {
        InviteDialog dialog = new InviteDialog(itemView.getContext(), item);
        dialog.setInviteListener(new InviteDialog.InviteListener() {
            @Override
            public void onInvite(AppItem item) {
                GameResultEntity.UserInfo user = new GameResultEntity.UserInfo();
                user.setUserId(EnvironmentHelper.getUserId());
                // The invite route carries the game id, player count and current user id. Each
                // invite gets a fresh 32-character hex string: a UUID's 36 characters minus its 4
                // dashes.
                GameRouteEntity entity = new GameRouteEntity(item.gameId, item.players,
                        false, 3, user);
                entity.setRandomString(UUID.randomUUID().toString().replaceAll("-", ""));
                MiniGameLauncher.launch(itemView.getContext(), item, entity);
            }

            @Override
            public void onPlaySolo(AppItem item) {
                // Playing solo uses the same empty route as a direct launch.
                MiniGameLauncher.launch(itemView.getContext(), item, new GameRouteEntity());
            }
        });
        dialog.show();
    }
}
