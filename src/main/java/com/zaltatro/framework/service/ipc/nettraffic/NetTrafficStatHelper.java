/*
 * Static client-side wrappers that look up the net traffic stat service and forward reports to it.
 * Each enum is turned into its ordinal, and lookup and remote failures are swallowed.
 */
package com.zaltatro.framework.service.ipc.nettraffic;

import android.os.RemoteException;

import com.zaltatro.common.network.traffic.NetTrafficType;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.peripheral.IpcServiceException;

public class NetTrafficStatHelper
{

    private static INetTrafficStatService getService() throws IpcServiceException
    {
        // The same token goes to ServiceLocator.getBinder and into the exception, so a failed
        // lookup reports which token was used.
        String token = "@2:@manual:NetTrafficStat";
        INetTrafficStatService service = INetTrafficStatService.NetTrafficStatStub.asInterface(ServiceLocator
                .getBinder(token));

        // asInterface returns null only when the locator hands back no binder, and that case
        // becomes an IpcServiceException.
        if (service == null)
            throw new IpcServiceException(token);

        return service;

    }

    public static void reportStat(NetTrafficType type)
    {
        try
        {
            INetTrafficStatService service = getService();

            // Sends the ordinal, so the int the service receives depends on the declaration order
            // of NetTrafficType; the first constant arrives as 0.
            service.reportStat(type.ordinal());
        }
        catch (IpcServiceException e)
        {
            // Apart from a stack trace when KGLog.DEBUG is set, the caller gets no sign that the
            // report was lost.
            if(KGLog.DEBUG){
                e.printStackTrace();
            }
        }
        catch (RemoteException e)
        {
            if(KGLog.DEBUG){
                e.printStackTrace();
            }
        }

    }

    public static void reportTraffic(NetTrafficType type, long statNus)
    {
        try
        {
            INetTrafficStatService service = getService();

            service.reportTraffic(type.ordinal(), statNus);
        }
        catch (IpcServiceException e)
        {
            if(KGLog.DEBUG){
                e.printStackTrace();
            }
        }
        catch (RemoteException e)
        {
            if(KGLog.DEBUG){
                e.printStackTrace();
            }
        }

    }

}
