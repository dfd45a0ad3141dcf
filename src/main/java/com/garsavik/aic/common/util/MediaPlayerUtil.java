/*
 * Plays asset audio files through one MediaPlayer shared by the whole process. getInstance creates
 * both the singleton and the player, so play only works after it has run. release frees the player
 * and nulls it, after which play shows a toast until getInstance runs again. Each play call
 * replaces whatever was playing.
 */
package com.garsavik.aic.common.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.Toast;

/**
 * 播放assert 目录下的音频文件
 */
public class MediaPlayerUtil {
    private static MediaPlayerUtil mediaPlayerUtil;
    private static MediaPlayer player;

    /**
     * Recreates the player after release, under the class lock.
     */
    public static MediaPlayerUtil getInstance() {
        synchronized (MediaPlayerUtil.class) {
            if (mediaPlayerUtil == null) {
                mediaPlayerUtil = new MediaPlayerUtil();
            }
            if (player == null) {
                player = new MediaPlayer();
            }
        }
        return mediaPlayerUtil;
    }


    public static void play(Context context, String fileName) {
        if (player == null) {
            Toast.makeText(context, "播放器初始化失败", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            AssetFileDescriptor asf = context.getAssets().openFd(fileName);
            try {
                // reset returns a used or playing player to the idle state so that a new data
                // source can be set.
                player.reset();
                player.setDataSource(asf.getFileDescriptor(),
                        asf.getStartOffset(), asf.getLength());
            } finally {
                // The descriptor is closed once setDataSource returns, even when that call fails.
                asf.close();
            }
            player.setLooping(false);
            // prepare is synchronous, so the calling thread waits until the player is ready to
            // start.
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "资源文件有误", Toast.LENGTH_SHORT).show();
        }
    }

    public static void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    public static void release() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            //使用release()方法释放掉之前分配到的资源。
            player.release();
            player = null;
        }
    }
}
