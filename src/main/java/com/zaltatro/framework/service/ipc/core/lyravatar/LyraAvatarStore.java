package com.zaltatro.framework.service.ipc.core.lyravatar;

import android.os.RemoteException;
import android.util.Log;

import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.lyravatar.LyrAvatarOperatorService;

/**
 * The singer picture of the song in play, asked of the lyric avatar operator of the support side;
 * null while it is not running or has no picture.
 */
public class LyraAvatarStore {

    static LyrAvatarOperatorService operator() {
        return LyrAvatarOperatorService.LyrAvatarOperatorStub.asInterface(ServiceLocator.getBinder("@2:@manual:LyrAvatarOperator"));
    }

    public static String getAvatarPath() {
        LyrAvatarOperatorService operator = operator();
        try {
            return operator == null ? null : operator.getAvatarPath();
        } catch (RemoteException e) {
            Log.e("LyraAvatarStore", "getAvatarPath", e);
            return null;
        }
    }
}
