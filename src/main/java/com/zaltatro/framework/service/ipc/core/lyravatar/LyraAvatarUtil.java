package com.zaltatro.framework.service.ipc.core.lyravatar;

import android.os.RemoteException;
import android.util.Log;

import com.zaltatro.framework.service.ipc.lyravatar.LyrAvatarOperatorService;

/**
 * Where the singer picture of the song in play comes from, as the lyric avatar operator says.
 */
public class LyraAvatarUtil {
    public static String getAvatarUrl() {
        LyrAvatarOperatorService operator = LyraAvatarStore.operator();
        try {
            return operator == null ? null : operator.getAvatarUrl();
        } catch (RemoteException e) {
            Log.e("LyraAvatarUtil", "getAvatarUrl", e);
            return null;
        }
    }
}
