package com.zaltatro.framework.service.ipc.module.avatar;

import android.os.RemoteException;
import android.util.Log;

import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.core.lyravatar.LyraAvatarStore;
import com.zaltatro.framework.service.ipc.lyravatar.LyrAvatarOperatorService;

/**
 * The child player page's view of the lyric avatar operator.
 */
public class LyraAvatarHelper {

    public static String getAvatarPath() {
        return LyraAvatarStore.getAvatarPath();
    }

    public static String getFullScreenAvatarPath() {
        return LyraAvatarStore.getAvatarPath();
    }

    /** Whether the operator is running and has the picture for the song in play. */
    public static boolean isLyricLoaded() {
        LyrAvatarOperatorService operator = LyrAvatarOperatorService.LyrAvatarOperatorStub
                .asInterface(ServiceLocator.getBinder("@2:@manual:LyrAvatarOperator"));
        try {
            return operator != null && operator.isAvailable();
        } catch (RemoteException e) {
            Log.e("LyraAvatarHelper", "isAvailable", e);
            return false;
        }
    }
}
