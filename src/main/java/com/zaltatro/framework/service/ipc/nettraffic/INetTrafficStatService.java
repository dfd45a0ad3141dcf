/*
 * Declares a two-method Binder interface for reporting statistic and traffic events, with a stub
 * that a service subclasses and a proxy that callers use across processes. The proxy writes the
 * interface token, the arguments and a call trace into a parcel and transacts. The stub reads them
 * back in that order, calls the subclass and writes the reply, after which a reply trace is
 * appended.
 */
package com.zaltatro.framework.service.ipc.nettraffic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.StackTraceUtils;

public interface INetTrafficStatService extends IInterface
{
  public void reportStat (int type) throws RemoteException;
  public void reportTraffic (int type, long statNus) throws RemoteException;

  static abstract class NetTrafficStatStub extends Binder implements INetTrafficStatService
  {
    private static final String DESCRIPTOR = "com.zaltatro.framework.service.ipc.iservice.nettraffic.INetTrafficStatService";
    /**
     * reportTraffic's code is one above reportStat's. Proxy and stub both use these constants, so
     * reordering them changes which method a given code reaches.
     */
    private static final int TRANSACTION_reportStat = IBinder.FIRST_CALL_TRANSACTION;
    private static final int TRANSACTION_reportTraffic = IBinder.FIRST_CALL_TRANSACTION + 1;
    
    public NetTrafficStatStub ()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    public static INetTrafficStatService asInterface (IBinder binder)
    {
      if (binder == null)
        return null;
      // The constructor registered the stub under the descriptor, so a caller in the same process
      // gets the stub itself and skips parcels entirely. Any other binder is wrapped in a proxy.
      IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
      if ((iface != null) && (iface instanceof INetTrafficStatService))
        return (INetTrafficStatService) iface;
      return new NetTrafficStatProxy(binder);
    }
    @Override
    public boolean onTransact (int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
      boolean result = handleTransaction(code, data, reply, flags);
      // The trace is written after the handler returns, so it follows the no-exception header in
      // the reply. It is skipped when the handler throws.
      StackTraceUtils.writeReplyTrace(code, reply);
      return result;
    }
    private boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
      switch (code)
      {
          case TRANSACTION_reportStat:
        {
          data.enforceInterface(DESCRIPTOR);
          int type = data.readInt();
          StackTraceUtils.readCallTrace(data);
          this.reportStat(type);
          reply.writeNoException();
          return true;
        }
          case TRANSACTION_reportTraffic:
        {
          data.enforceInterface(DESCRIPTOR);
          int type = data.readInt();
          // The long follows the int and comes before the call trace, mirroring the proxy's write
          // order.
          long statNus = data.readLong();
          StackTraceUtils.readCallTrace(data);
          this.reportTraffic(type, statNus);
          reply.writeNoException();
          return true;
        }
          // Answers the descriptor query without a token check, since this code carries no
          // arguments.
          case INTERFACE_TRANSACTION:
        {
          reply.writeString(DESCRIPTOR);
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }
    @Override
    public IBinder asBinder ()
    {
      return this;
    }
    private static class NetTrafficStatProxy implements INetTrafficStatService
    {
      private IBinder remote;
      
      NetTrafficStatProxy(IBinder remote)
      {
        this.remote = remote;
      }
      @Override
      public IBinder asBinder ()
      {
        return remote;
      }
      @Override
      public void reportStat (int type) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        // Starts at -1 so the finally block has a value to pass if writing the token throws before
        // the call trace is written.
        int _tid = -1;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          _tid = StackTraceUtils.writeCallTrace(_data);
          // Flags 0 make this a blocking two-way call; readException then rethrows any exception
          // the service recorded in the reply.
          remote.transact(TRANSACTION_reportStat, _data, _reply, 0);
          _reply.readException();
        } finally {
          // Runs on success and failure alike, before both parcels go back to the pool; neither
          // may be used after recycle.
          StackTraceUtils.readReplyTrace(_reply, _tid);
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override
      public void reportTraffic (int type, long statNus) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        
        int _tid = -1;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          _data.writeLong(statNus);
          _tid = StackTraceUtils.writeCallTrace(_data);
          remote.transact(TRANSACTION_reportTraffic, _data, _reply, 0);
          _reply.readException();
        } finally {
          StackTraceUtils.readReplyTrace(_reply, _tid);
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }

  
  
}
