package com.zaltatro.fanxing.diversion;

import android.content.Context;

import com.zaltatro.fanxing.enterproxy.Source;

/**
 * Decides whether entering a live room is taken over by a diversion prompt. The prompt is shown
 * by the live module; with none installed no entry is taken over.
 */
public class FxDiversionFilterHelper {

    public static boolean intercept(Context context, long roomId, Source source) {
        return false;
    }

    /** Told to go on with the entry once a prompt that took it over is closed. */
    public interface Callback {
        void onContinue();
    }

    /** The song that led to the room: its singer, name, id and hash, and the room's type. */
    private static long divUserId;
    private static String divSongName;
    private static long divAudioId;
    private static String divHash;
    private static int divRoomType;

    public static synchronized void setDiversion(long userId, String songName, long audioId, String hash, int roomType) {
        divUserId = userId;
        divSongName = songName;
        divAudioId = audioId;
        divHash = hash;
        divRoomType = roomType;
    }

    /** With no prompt installed the entry is never taken over, so {@code callback} is not called. */
    public static boolean intercept(Context context, long roomId, Source source, Callback callback) {
        return intercept(context, roomId, source);
    }

    /** Forgets the song that led to the room, once the room is entered. */
    public static synchronized void clear() {
        setDiversion(0L, null, 0L, null, 0);
    }

    /** The same under the local list's names: the song that led to the room. */
    public static void saveDiversionInfo(long userId, String songName, long audioId, String hash, int roomType) {
        setDiversion(userId, songName, audioId, hash, roomType);
    }

    public static boolean interceptEnter(Context context, long roomId, Source source, Callback callback) {
        return intercept(context, roomId, source, callback);
    }

    public static void clearInterceptState() {
        clear();
    }
}
