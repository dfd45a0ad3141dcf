/*
 * Runs the portrait card's share. shareCard stores the card's arguments and calls loadShareUrl as
 * a non-preload, which reports onShareInfoLoaded(true, "", channel) to the view; a preload call
 * instead clears the avatar with showAvatarBitmap(null). saveAndShare renders the card through
 * saveCard and sends the file, with "song - singer" text built from the stored arguments. destroy
 * drops the view, so later loadShareUrl calls return without callbacks. saveCard is static and is
 * also used by the letter card.
 */
package com.zaltatro.android.sharelyric;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.BlurUtil;
import com.zaltatro.framework.share.common.ShareUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The portrait lyric card's work: the card is drawn into a picture, saved, and handed to the
 * system's share. The song's share link (the card's scan code) comes from the share server,
 * which is not rebuilt here, so the card goes without it.
 */
public class ShareLyricPortraitPresenter implements ShareLyricPortraitContract.Presenter {

    /**
     * The page is set in the constructor and cleared by destroy; while it is null, loads are
     * ignored.
     */
    private ShareLyricPortraitContract.PortraitView view;
    /**
     * Set by shareCard; without an earlier shareCard, saveAndShare sends the picture with no text.
     */
    private Bundle arguments;
    private int selectedCover;

    public ShareLyricPortraitPresenter(ShareLyricPortraitContract.PortraitView view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void loadShareUrl(String filename, String hash, String albumAudioId, long duration, String channelId,
                             boolean preload) {
        // After destroy the view is null, so a late call makes no callback.
        if (view == null) {
            return;
        }
        if (preload) {
            view.showAvatarBitmap(null);
        } else {
            // The empty path means no link picture goes with the card.
            view.onShareInfoLoaded(true, "", channelId);
        }
    }

    @Override
    public Bitmap blurBitmap(Bitmap bitmap) {
        // Each side shrinks to an eighth, at least 1 pixel, so the blur runs on about 1/64 of the
        // pixels: 1080x1920 becomes 135x240, and 5x5 becomes 1x1.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 8),
                Math.max(1, bitmap.getHeight() / 8), true);
        Bitmap blurred = BlurUtil.blur(KGCommonApplication.getContext(), small, 5);
        // When BlurUtil gives null, the shrunken picture is returned unblurred.
        return blurred != null ? blurred : small;
    }

    @Override
    public void shareCard(View card, Bundle arguments, String imagePath) {
        this.arguments = arguments;
        // The channel is fixed and preload is false, so while a view is set this always ends in
        // onShareInfoLoaded(true, "", "wechat_group"); a missing duration reads as 0.
        loadShareUrl(arguments.getString("Filename"), arguments.getString("HashValue"),
                arguments.getString("albumAudioId"), arguments.getLong("duration", 0), "wechat_group", false);
    }

    @Override
    public void selectCover(int position) {
        selectedCover = position;
    }

    @Override
    public Bitmap loadBitmap(String path, boolean keepFull) {
        // A null or empty path returns null without touching the disk; otherwise the whole file is
        // decoded.
        return TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
    }

    @Override
    public void saveAndShare(Activity activity, View card, Bitmap background, boolean withText, String imagePath,
                             String avatarPath, String channelId) {
        File file = saveCard(card, imagePath);
        // The card is saved first; with no activity or no file, nothing is shared.
        if (activity == null || file == null) {
            return;
        }
        String text = null;
        if (withText && arguments != null) {
            String song = arguments.getString("SongName");
            String singer = arguments.getString("SingerName");
            // Example: song "A" and singer "B" give "A - B"; an empty or missing singer gives "A";
            // withText false sends no text.
            text = TextUtils.isEmpty(singer) ? song : song + " - " + singer;
        }
        ShareUtils.shareContentByIntent(activity, text, file);
    }

    /** The view as a JPEG at path; null when it has no size yet or can't be written. */
    static File saveCard(View card, String path) {
        // A view that is not laid out has zero size, and a bitmap can't be made at 0x0, so this
        // returns null first.
        if (card == null || card.getWidth() <= 0 || card.getHeight() <= 0 || TextUtils.isEmpty(path)) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        // The view draws its current content, children included, into the bitmap at its own size.
        card.draw(new Canvas(bitmap));
        File file = new File(path);
        // The result of mkdirs is ignored; if the folder is still missing, opening the stream
        // throws an IOException and the method returns null.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 of 100; the try-with-resources closes the stream before the file is
            // returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void destroy() {
        view = null;
    }
}
