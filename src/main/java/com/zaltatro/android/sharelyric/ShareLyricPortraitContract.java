package com.zaltatro.android.sharelyric;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.common.player.manager.Initiator;

/** The portrait lyric card's page and its presenter. */
public interface ShareLyricPortraitContract {

    interface PortraitView {
        Context getViewContext();

        AbsBaseActivity getContext();

        void showAvatarBitmap(Bitmap bitmap);

        /** The share's link picture is ready (path, may be empty): needShare goes on to save and share the card. */
        void onShareInfoLoaded(boolean needShare, String path, String channelId);

        Initiator getInitiator();
    }

    interface Presenter {
        void start();

        void loadShareUrl(String filename, String hash, String albumAudioId, long duration, String channelId, boolean preload);

        Bitmap blurBitmap(Bitmap bitmap);

        void shareCard(View card, Bundle arguments, String imagePath);

        void selectCover(int position);

        Bitmap loadBitmap(String path, boolean keepFull);

        void saveAndShare(Activity activity, View card, Bitmap background, boolean withText, String imagePath,
                          String avatarPath, String channelId);

        void destroy();
    }
}
