/*
 * Static client-side wrappers that look up the transfer control service and call four of its
 * operations, hiding every lookup and remote failure. Each method fetches the service anew through
 * getService, so no binder is cached between calls. Failures print a stack trace only when
 * KGLog.DEBUG is set, and the value-returning methods fall back to false or an empty string.
 */
package com.zaltatro.framework.service.ipc.pctransfer;

import android.os.RemoteException;

import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.peripheral.IpcServiceException;

public class PcTransferHelper{

 
    
    private static IPcTransferControlService  getService() throws IpcServiceException
    {
        // The token names the service for ServiceLocator.getBinder and is carried in the exception
        // when no binder comes back.
        String token = "@2:@jit:PcTransfer";
        IPcTransferControlService service =
                IPcTransferControlService.PcTransferControlStub.asInterface(ServiceLocator
                        .getBinder(token));

        if (service == null)
            throw new IpcServiceException(token);

        return service;

    }
    public  static void init(){
        IPcTransferControlService service;
        try
        {
            service = getService();
            // Must run before the other calls, because the implementation shown ignores commands
            // and returns defaults until init has set its transfer manager.
            service.init();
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
    /**
     * Calls the service's stop rather than a method named release. In the implementation shown,
     * stop disconnects and then releases the transfer manager.
     */
    public   static void  release(){
        IPcTransferControlService service;
        try
        {
            service = getService();
            service.stop();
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
    
    public static boolean isTransfering(){
        IPcTransferControlService service;
        try
        {
            service = getService();
            return   service.isTransfering();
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
          // Reached only when the lookup or the remote call failed, so false here can mean either
          // not transferring or unreachable.
          return false;
    }
    public static String getTransferType() {
        IPcTransferControlService service;
        try
        {
            service = getService();
            return   service.getTransferType();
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
        // The same ambiguity applies here: an empty string also comes back from the service when
        // it was never initialized.
        return "";
    }
}
