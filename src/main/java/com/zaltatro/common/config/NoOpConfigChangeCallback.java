/*
 * Gives a stub whose onConfigChanged does nothing; callers subclass it and override that method.
 */
package com.zaltatro.common.config;

import android.os.RemoteException;

public class NoOpConfigChangeCallback extends ConfigChangeCallback.ConfigChangeCallbackStub {
    @Override
    public void onConfigChanged(String key, String value) throws RemoteException {
    }
}
