/*
 * Builds the content of the resident HiCar card as RemoteViews. On each update it binds click
 * PendingIntents and, once the playback service is initialized, the song text, the play-state icon
 * and a cover image. Outside group modes, the cover is a singer avatar read from local files,
 * cropped from the top. In group modes, the group cover is fetched by URL with Glide on the main
 * thread and set into the same RemoteViews when it arrives. Next and previous buttons are wired
 * only outside group modes.
 */
package com.zaltatro.android.app.hicar.card;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaltatro.android.app.hicar.HiCarMainHelper;
import com.zaltatro.android.app.hicar.HiCarUtils;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.appwidget.AppWidgetHelper;
import com.zaltatro.android.kuqun.KuqunHelper;
import com.zaltatro.android.kuqun.kuqunMembers.state.KuqunMemberChecker;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.avatar.util.AvatarDirUtil;
import com.zaltatro.framework.avatar.util.AvatarIdHelper;
import com.zaltatro.framework.service.CommandIntentAcceptor;
import com.zaltatro.framework.service.ipc.artistmatcher.IpcTextUtil;
import com.zaltatro.framework.service.ipc.core.lyravatar.LyraAvatarStore;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.io.File;

import rx.Observable;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 常驻卡片
 */
public class MainCard extends BaseCard {

    /**
     * Per-instance flag, so HiCarMainHelper.init runs at most once for each MainCard object, on
     * its first view update.
     */
    private boolean heartBeatStarted;

    @Override
    protected int getLayoutId() {
        return R.layout.vj;
    }

    @Override
    protected Bundle getExtras() {
        // These extras describe the card to the host: card type 2 and priority 0.
        Bundle bundle = new Bundle();
        bundle.putInt("cardType", 2);
        bundle.putInt("priority", 0);
        return bundle;
    }

    @Override
    protected void updateView(Context context, RemoteViews views) {
        if (!heartBeatStarted) {
            heartBeatStarted = true;
            HiCarMainHelper.init();
        }
        // Click intents are bound in both branches so the card stays tappable even before the
        // playback service is up. Music info is only read once the service is initialized.
        if (PlaybackServiceUtil.isInitialized()) {
            bindClickIntents(context, views);
            bindMusicInfo(context, views);
        } else {
            bindClickIntents(context, views);
        }
    }


    private void bindMusicInfo(Context context, RemoteViews views) {
        String str = null;
        String ly = null;
        final String displayName = PlaybackServiceUtil.getDisplayName();
        if (!TextUtils.isEmpty(displayName)) {
            // The first part of the split display name goes to the dib view and the second part to
            // the dlx view, in that order.
            String[] names = IpcTextUtil.splitName(displayName);
            str = names[0];
            ly = names[1];
        } else {
            // With no display name, fixed fallback text is shown instead.
            str = "就是歌多";
            ly = "酷狗儿歌";
        }
        views.setTextViewText(R.id.dlx, ly);
        views.setTextViewText(R.id.dib, str);
        if (PlaybackServiceUtil.isPlaying()) {
            views.setImageViewResource(R.id.g32, R.drawable.bnb);
        } else {
            // When not playing, the icon depends on group state: bnd is shown only when group
            // playback is active and the member live status is true, otherwise bnc is shown.
            if (PlaybackServiceUtil.isKuqunPlaying() && PlaybackServiceUtil.getKuqunMemberNewLiveStatus()) {
                views.setImageViewResource(R.id.g32, R.drawable.bnd);
            } else {
                views.setImageViewResource(R.id.g32, R.drawable.bnc);
            }
        }

        String url = LyraAvatarStore.getAvatarPath();
        String value;

        // In the avatar branch below, which runs only outside group playback and membership, value
        // ends up as the display name and serves as a key for the avatar lookup.
        if (PlaybackServiceUtil.isKuqunPlaying()) {
            value = PlaybackServiceUtil.getKuqunName();
            if (TextUtils.isEmpty(value)) {
                value = KuqunHelper.getInstance().getName();
            }
        } else {
            if (KuqunHelper.getInstance().isInKuqun()) {
                value = KuqunHelper.getInstance().getName();
            } else {
                value = PlaybackServiceUtil.getDisplayName();
            }
        }
        if (!PlaybackServiceUtil.isKuqunPlaying() && !KuqunHelper.getInstance().isInKuqun()) { //非群聚状态和组队状态显示歌手头像
            // When the avatar store has no path, the avatar id is derived from the song hash,
            // audio id, name and mix id, and the first file in that singer's directory is used, if
            // any.
            if (TextUtils.isEmpty(url)) {
                int avatarId = AvatarIdHelper.getAvatarId(PlaybackServiceUtil.getHashvalue(),
                        PlaybackServiceUtil.getAudioId(), value,
                        PlaybackServiceUtil.getMixSongId());
                File[] file = FileHelper.listFiles(AvatarDirUtil.getSingerDir(KugouPaths.fsSingerResDir, avatarId));
                if (file != null && file.length > 0)
                    url = file[0].getAbsolutePath();
            }

            if (FileHelper.isFileExists(url)) {
                Bitmap bitmap = PlayerViewUtils.loadBitmap(url, PlayerViewUtils.getTargetSize(hostContext), false);
                // The crop keeps the full width and a height of min(width, height) from the top.
                // For example, 300x400 becomes 300x300, while 400x300 stays 400x300.
                if (bitmap != null && !bitmap.isRecycled())
                    views.setImageViewBitmap(R.id.g2x, Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), Math.min(bitmap.getWidth(), bitmap.getHeight())));
                else
                    views.setImageViewResource(R.id.g2x, R.drawable.aly);
            } else
                views.setImageViewResource(R.id.g2x, R.drawable.aly);
        } else {  //群聚模式加载群封面
            // In group modes the cover comes from a URL, with aly as the fallback.
            loadImage(views, R.id.g2x, R.drawable.aly);
        }
    }


    private void loadImage(RemoteViews views, final int viewId, final int defaultResId) {
        String url = null;
        // The group playback URL is tried first, when group playback is active or the member is
        // online. If it is still empty and the user is in a group, the group cover URL is used.
        if (PlaybackServiceUtil.isKuqunPlaying() || KuqunMemberChecker.isMemberOnline()) {
            url = PlaybackServiceUtil.getKuqunUrl();
        }
        if (TextUtils.isEmpty(url) && KuqunHelper.getInstance().isInKuqun()) {
            url = KuqunHelper.getInstance().getCoverUrl();
        }
        if (KGLog.DEBUG) {
            KGLog.debug("cardImgUrl", "img url :" + url);
        }
        final String imageUrl = url;
        // With no URL, the default resource is set synchronously and no load is started.
        if (TextUtils.isEmpty(imageUrl)) {
            views.setImageViewResource(viewId, defaultResId);
        } else {
            // The Glide request is started on the Android main thread through a one-item
            // Observable. The bitmap is applied to this RemoteViews object later, after updateView
            // has already returned.
            Observable.just((Object) null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            Glide.with(hostContext)
                                    .load(imageUrl)
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                                            if (bitmap != null && !bitmap.isRecycled() && views != null) {
                                                views.setImageViewBitmap(viewId, bitmap);
                                            }
                                        }

                                        @Override
                                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                            // A failed load puts back the default resource on the
                                            // same view.
                                            views.setImageViewResource(viewId, defaultResId);
                                        }
                                    });
                        }
                    });
        }
    }


    public void bindClickIntents(Context context, RemoteViews views) { //卡片点击意图
        // Intents are built against the context returned by HiCarUtils.getRealContext rather than
        // the passed context. That context also supplies the package for the card broadcast.
        Context realContext = HiCarUtils.getRealContext(context);
        ComponentName me = CommandIntentAcceptor.getComponentName();
        Intent cardIntent = new Intent("com.zaltatro.android.hicar_CARD");
        cardIntent.setPackage(realContext.getPackageName());
        // Tapping the card body sends a broadcast limited to this app's package.
        // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent and replaces its extras.
        PendingIntent pI = PendingIntent.getBroadcast(realContext, 0, cardIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.g2y, pI);

        Intent toggleintent = new Intent("com.zaltatro.android.music.musicservicecommand.togglepause.from.widget");
        toggleintent.setComponent(me);
        PendingIntent aI = AppWidgetHelper.getPendingIntent(realContext, 0, toggleintent, PendingIntent.FLAG_UPDATE_CURRENT);
        // If the helper returns null, the same call is made once more. The button is left unbound
        // if both calls return null.
        if (aI == null)
            aI = AppWidgetHelper.getPendingIntent(realContext, 0, toggleintent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (aI != null)
            views.setOnClickPendingIntent(R.id.g31, aI);

        Intent nextintent = new Intent("com.zaltatro.android.music.musicservicecommand.next.from.widget");
        nextintent.setComponent(me);
        PendingIntent aI2 = AppWidgetHelper.getPendingIntent(realContext, 0, nextintent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (aI2 == null)
            aI2 = AppWidgetHelper.getPendingIntent(realContext, 0, nextintent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Next is wired only outside group playback and group membership.
        if (aI2 != null && (!PlaybackServiceUtil.isKuqunPlaying() && !KuqunHelper.getInstance().isInKuqun()))
            views.setOnClickPendingIntent(R.id.g33, aI2);

        Intent previousintent = new Intent("com.zaltatro.android.music.musicservicecommand.previous.from.widget");
        previousintent.setComponent(me);
        // Only the previous-track intent carries the isWiget extra.
        previousintent.putExtra("isWiget", true);
        PendingIntent aI3 = AppWidgetHelper.getPendingIntent(realContext, 0, previousintent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (aI3 == null)
            aI3 = AppWidgetHelper.getPendingIntent(realContext, 0, previousintent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Previous follows the same group-mode rule as next.
        if (aI3 != null && (!PlaybackServiceUtil.isKuqunPlaying() && !KuqunHelper.getInstance().isInKuqun()))
            views.setOnClickPendingIntent(R.id.g2z, aI3);
    }


}
