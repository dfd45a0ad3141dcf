package com.zaltatro.android.mymusic.localmusic;

import android.os.RemoteException;
import android.util.Log;

import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.scan.SongScannerService;

/**
 * The local music scan that the main screen starts at its delayed init: it asks the support
 * side's song scanner ("@2:@jit:SongScanner") to scan its folders. Without the service nothing is
 * scanned.
 */
public class LocalMusicScanner {

    public static void init() {
        SongScannerService service = SongScannerService.SongScannerStub.asInterface(
                ServiceLocator.getBinder("@2:@jit:SongScanner"));
        if (service == null) {
            return;
        }
        try {
            service.startScan();
        } catch (RemoteException e) {
            Log.e("LocalMusicScanner", "init", e);
        }
    }
}
