package com.zaltatro.framework.scan;

import android.os.RemoteException;
import android.util.Log;

import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.scan.SongScannerService;

/**
 * Starts the local music scan from the fore side: it asks the support side's song scanner
 * ("@2:@jit:SongScanner") to scan its folders. Without the service nothing is scanned.
 */
public class ScanManager {
    private static final ScanManager INSTANCE = new ScanManager();

    public static ScanManager getInstance() {
        return INSTANCE;
    }

    public void startScan() {
        SongScannerService service = SongScannerService.SongScannerStub.asInterface(
                ServiceLocator.getBinder("@2:@jit:SongScanner"));
        if (service == null) {
            return;
        }
        try {
            service.startScan();
        } catch (RemoteException e) {
            Log.e("ScanManager", "startScan", e);
        }
    }
}
