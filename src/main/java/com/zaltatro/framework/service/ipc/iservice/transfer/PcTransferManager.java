package com.zaltatro.framework.service.ipc.iservice.transfer;

import android.os.RemoteException;
import android.util.Log;

import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.pctransfer.IPcTransferControlService;

/**
 * The support side's hold on the PC transfer service, which is made on first request.
 */
public class PcTransferManager {

    /** Stops a transfer service that was made; one never asked for is left unmade. */
    public static void stop() {
        if (!ServiceLocator.isServiceReady("@2:@jit:PcTransfer")) {
            return;
        }
        IPcTransferControlService service = IPcTransferControlService.PcTransferControlStub
                .asInterface(ServiceLocator.getBinder("@2:@jit:PcTransfer"));
        try {
            service.stop();
        } catch (RemoteException e) {
            Log.e("PcTransferManager", "stop", e);
        }
    }
}
