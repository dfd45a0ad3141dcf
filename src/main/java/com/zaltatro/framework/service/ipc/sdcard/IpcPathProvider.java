/*
 * Each call looks up the SD card binder under "@2:@jit:SDCard" again, wraps it and forwards one
 * request, so a service published later is found on the next call. A RemoteException is logged
 * under the calling method's name and answered like a missing service, so callers cannot tell a
 * failed call from an absent manager.
 */
package com.zaltatro.framework.service.ipc.sdcard;

import android.os.RemoteException;
import android.util.Log;

import com.zaltatro.framework.service.ipc.core.ServiceLocator;

import java.util.List;

/**
 * The app's paths and storage roots, asked of the SD card manager of the support side. Without it
 * every answer is null and nothing switches.
 */
public class IpcPathProvider {

    private static SDCardManagerService service() {
        return SDCardManagerService.SDCardManagerServiceStub.asInterface(ServiceLocator.getBinder("@2:@jit:SDCard"));
    }

    public static String resolvePath(String path) {
        SDCardManagerService service = service();
        try {
            return service == null ? null : service.getSdCardPath(path);
        } catch (RemoteException e) {
            Log.e("IpcPathProvider", "resolvePath", e);
            return null;
        }
    }

    public static String getStorageRoot() {
        SDCardManagerService service = service();
        try {
            return service == null ? null : service.getSdCardInfo();
        } catch (RemoteException e) {
            Log.e("IpcPathProvider", "getStorageRoot", e);
            return null;
        }
    }

    public static List<String> getIpcPathList() {
        SDCardManagerService service = service();
        try {
            return service == null ? null : service.getSdCardPaths();
        } catch (RemoteException e) {
            Log.e("IpcPathProvider", "getIpcPathList", e);
            return null;
        }
    }

    /** Makes the given root the one in use; whether it could. */
    public static boolean resolvePathFlagged(String root, boolean nullRet) {
        SDCardManagerService service = service();
        try {
            // Passes true as the value, which asks the manager to make root the one in use; the
            // answer is false when the manager is missing or the call fails.
            return service != null && service.setOption(root, true);
        } catch (RemoteException e) {
            Log.e("IpcPathProvider", "resolvePathFlagged", e);
            return false;
        }
    }

    public static void registerCallback(SDCardListener callback) {
        SDCardManagerService service = service();
        try {
            if (service != null) {
                // Registered only when the service is present; otherwise the callback is dropped
                // without notice and gets no change events.
                service.registerListener(callback);
            }
        } catch (RemoteException e) {
            Log.e("IpcPathProvider", "registerCallback", e);
        }
    }
}
