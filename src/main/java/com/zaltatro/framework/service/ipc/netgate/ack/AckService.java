/*
 * Carries calls on the AckService contract across Binder between processes. On the calling side,
 * AckServiceProxy packs each method's arguments into a Parcel, sends it under a fixed transaction
 * code and unpacks the reply. On the serving side, AckServiceStub reads the same fields in the
 * same order, invokes the concrete implementation and writes the result back. asInterface chooses
 * between handing back a local object directly and wrapping a remote binder in a proxy. Both sides
 * share DESCRIPTOR and the TRANSACTION_ constants, so any change to argument order, encoding or
 * codes must be made on both sides together.
 */
package com.zaltatro.framework.service.ipc.netgate.ack;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Extends IInterface so that any implementation can report its backing binder through asBinder,
 * which asInterface and the Binder framework rely on.
 */
public interface AckService extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class AckServiceStub extends android.os.Binder implements AckService
  {
    private static class AckServiceProxy implements AckService
    {
      /**
       * The remote binder that every call transacts on. It is fixed at construction, and each
       * method sends its Parcels to it.
       */
      private android.os.IBinder remote;
      AckServiceProxy(android.os.IBinder remote)
      {
        this.remote = remote;
      }
      /**
       * Returns the wrapped remote binder, not this proxy, so callers that compare or link to the
       * binder see the real remote object.
       */
      public android.os.IBinder asBinder()
      {
        return remote;
      }
      @Override
      public java.util.List<com.zaltatro.common.network.netgate.NetgateEntity> queryNetgateEntities(java.lang.String host) throws android.os.RemoteException
      {
        // The request and reply Parcels are taken from the shared pool and handed back in the
        // finally block, whether the call succeeds or throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        // Starts at -1 so that the finally block still has a value to pass to afterTransact if
        // writing the request throws before beforeTransact returns a token.
        int token=-1;
        java.util.List<com.zaltatro.common.network.netgate.NetgateEntity> _result;
        try {
          // The interface token must go first, because the stub's enforceInterface checks it
          // before reading any argument.
          OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
          _data.writeString(host);
          // Runs only after every argument has been written, so the token is taken over the
          // complete request Parcel just before it is sent.
          token = ParcelGuard.beforeTransact(_data);
          // Flag 0 makes the call synchronous: the calling thread blocks until the service has
          // filled _reply, which is what lets the following reads see the result.
          OaidMonitor.binderTransact(remote, AckServiceStub.TRANSACTION_queryNetgateEntities, _data, _reply, 0);
          // Throws if the service side put an exception into the reply in place of the
          // no-exception header written by writeNoException, so no result is read on failure.
          _reply.readException();
          // Pairs with writeTypedList on the stub side, which writes a count and then each element
          // through NetgateEntity's parceling; a null list sent by the service comes back as null
          // here.
          _result = _reply.createTypedArrayList(com.zaltatro.common.network.netgate.NetgateEntity.CREATOR);
        }
        finally {
          // Runs on success and on failure, before either Parcel is recycled, so the reply is
          // still valid when it receives it together with the token.
          ParcelGuard.afterTransact(_reply, token);
          OaidMonitor.parcelRecycle(_reply);
          OaidMonitor.parcelRecycle(_data);
        }
        return _result;
      }
      @Override
      public boolean setNetgateEnabled(java.lang.String host, boolean enable) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        int token=-1;
        try {
          OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
          _data.writeString(host);
          // Booleans travel as ints. true is sent as 1 and false as 0, and the stub reads any
          // nonzero value as true.
          _data.writeInt(((enable)?(1):(0)));
          token = ParcelGuard.beforeTransact(_data);
          OaidMonitor.binderTransact(remote, AckServiceStub.TRANSACTION_setNetgateEnabled, _data, _reply, 0);
          _reply.readException();
          // Any nonzero int decodes to true, so a reply of 1 gives true and 0 gives false.
          _result = ((0!=_reply.readInt())?(true):(false));
        }
        finally {
          ParcelGuard.afterTransact(_reply, token);
          OaidMonitor.parcelRecycle(_reply);
          OaidMonitor.parcelRecycle(_data);
        }
        return _result;
      }
      @Override
      public void setAckTime(long time) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int token=-1;
        try {
          OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
          // Sent as a 64-bit value with writeLong; the stub must read it with readLong, or the
          // reads that follow would be misaligned.
          _data.writeLong(time);
          token = ParcelGuard.beforeTransact(_data);
          OaidMonitor.binderTransact(remote, AckServiceStub.TRANSACTION_setAckTime, _data, _reply, 0);
          // The method returns void, but the call is still synchronous, so readException is the
          // only way a failure in the service reaches the caller.
          _reply.readException();
        }
        finally {
          ParcelGuard.afterTransact(_reply, token);
          OaidMonitor.parcelRecycle(_reply);
          OaidMonitor.parcelRecycle(_data);
        }
      }
      @Override
      public java.util.List<java.lang.String> getIpList(java.lang.String host) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.util.List<java.lang.String> _result;
        int token=-1;
        try {
          OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
          _data.writeString(host);
          token = ParcelGuard.beforeTransact(_data);
          OaidMonitor.binderTransact(remote, AckServiceStub.TRANSACTION_getIpList, _data, _reply, 0);
          _reply.readException();
          // Pairs with writeStringList on the stub side. A null list from the service arrives as
          // null, not as an empty list.
          _result = _reply.createStringArrayList();
        }
        finally {
          ParcelGuard.afterTransact(_reply, token);
          OaidMonitor.parcelRecycle(_reply);
          OaidMonitor.parcelRecycle(_data);
        }
        return _result;
      }
      @Override
      public boolean setHostFlag(java.lang.String host, java.lang.String key, boolean value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        int token=-1;
        try {
          OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
          _data.writeString(host);
          // Host, then key, then the flag: the stub reads the three fields in this same order, so
          // reordering the writes on one side alone would swap their meanings.
          _data.writeString(key);
          _data.writeInt(((value)?(1):(0)));
          token = ParcelGuard.beforeTransact(_data);
          OaidMonitor.binderTransact(remote, AckServiceStub.TRANSACTION_setHostFlag, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())?(true):(false));
        }
        finally {
          ParcelGuard.afterTransact(_reply, token);
          OaidMonitor.parcelRecycle(_reply);
          OaidMonitor.parcelRecycle(_data);
        }
        return _result;
      }
      @Override
      public java.util.List<java.lang.String> getHostList() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.util.List<java.lang.String> _result;
        int token=-1;
        try {
          // No arguments follow the interface token, so the request carries only the descriptor
          // check.
          OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
          token = ParcelGuard.beforeTransact(_data);
          OaidMonitor.binderTransact(remote, AckServiceStub.TRANSACTION_getHostList, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createStringArrayList();
        }
        finally {
          ParcelGuard.afterTransact(_reply, token);
          OaidMonitor.parcelRecycle(_reply);
          OaidMonitor.parcelRecycle(_data);
        }
        return _result;
      }
      @Override
      public boolean setRetryEnabled(java.lang.String host, boolean retryenabled) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        int token=-1;
        try {
          OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
          _data.writeString(host);
          _data.writeInt(((retryenabled)?(1):(0)));
          token = ParcelGuard.beforeTransact(_data);
          OaidMonitor.binderTransact(remote, AckServiceStub.TRANSACTION_setRetryEnabled, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())?(true):(false));
        }
        finally {
          ParcelGuard.afterTransact(_reply, token);
          OaidMonitor.parcelRecycle(_reply);
          OaidMonitor.parcelRecycle(_data);
        }
        return _result;
      }
      @Override
      public java.util.List<java.lang.String> getBlockedHosts() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.util.List<java.lang.String> _result;
        int token=-1;
        try {
          OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
          token = ParcelGuard.beforeTransact(_data);
          OaidMonitor.binderTransact(remote, AckServiceStub.TRANSACTION_getBlockedHosts, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createStringArrayList();
        }
        finally {
          ParcelGuard.afterTransact(_reply, token);
          OaidMonitor.parcelRecycle(_reply);
          OaidMonitor.parcelRecycle(_data);
        }
        return _result;
      }
      @Override
      public boolean setStatEnabled(java.lang.String host, boolean statenabled) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        int token=-1;
        try {
          OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
          _data.writeString(host);
          _data.writeInt(((statenabled)?(1):(0)));
          token = ParcelGuard.beforeTransact(_data);
          OaidMonitor.binderTransact(remote, AckServiceStub.TRANSACTION_setStatEnabled, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())?(true):(false));
        }
        finally {
          ParcelGuard.afterTransact(_reply, token);
          OaidMonitor.parcelRecycle(_reply);
          OaidMonitor.parcelRecycle(_data);
        }
        return _result;
      }
      @Override
      public void reportRetryStatics(com.zaltatro.common.network.retrystatics.RetryStaticsEntity retrydata) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int token=-1;
        try {
          OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
          // A leading int marks presence: 1 followed by the object's fields, or 0 alone for null.
          // The stub reads this marker before it calls RetryStaticsEntity.CREATOR.
          if ((retrydata!=null)) {
            _data.writeInt(1);
            retrydata.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          token = ParcelGuard.beforeTransact(_data);
          OaidMonitor.binderTransact(remote, AckServiceStub.TRANSACTION_reportRetryStatics, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          ParcelGuard.afterTransact(_reply, token);
          OaidMonitor.parcelRecycle(_reply);
          OaidMonitor.parcelRecycle(_data);
        }
      }
      @Override
      public boolean isAckEnabled() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        int token=-1;
        try {
          OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
          token = ParcelGuard.beforeTransact(_data);
          OaidMonitor.binderTransact(remote, AckServiceStub.TRANSACTION_isAckEnabled, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())?(true):(false));
        }
        finally {
          ParcelGuard.afterTransact(_reply, token);
          OaidMonitor.parcelRecycle(_reply);
          OaidMonitor.parcelRecycle(_data);
        }
        return _result;
      }
      @Override
      public void reportRetry(java.lang.String host, java.lang.String Ip, int port, int retryCount) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int token=-1;
        try {
          OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
          // Four fields in fixed order, host, Ip, port and retryCount, matching the four reads in
          // the stub's TRANSACTION_reportRetry branch.
          _data.writeString(host);
          _data.writeString(Ip);
          _data.writeInt(port);
          _data.writeInt(retryCount);
          token = ParcelGuard.beforeTransact(_data);
          OaidMonitor.binderTransact(remote, AckServiceStub.TRANSACTION_reportRetry, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          ParcelGuard.afterTransact(_reply, token);
          OaidMonitor.parcelRecycle(_reply);
          OaidMonitor.parcelRecycle(_data);
        }
      }
      @Override
      public com.zaltatro.common.network.retry.RetryConfigInfo getRetryConfig(java.lang.String host) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        com.zaltatro.common.network.retry.RetryConfigInfo _result;
        int token=-1;
        try {
          OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
          _data.writeString(host);
          token = ParcelGuard.beforeTransact(_data);
          OaidMonitor.binderTransact(remote, AckServiceStub.TRANSACTION_getRetryConfig, _data, _reply, 0);
          _reply.readException();
          // Reads the presence marker the stub writes: 0 means the service returned null, and then
          // no object bytes follow, so CREATOR must not be called.
          if ((0!=_reply.readInt())) {
            _result = com.zaltatro.common.network.retry.RetryConfigInfo.CREATOR.createFromParcel(_reply);
          }
          else {
            _result = null;
          }
        }
        finally {
          ParcelGuard.afterTransact(_reply, token);
          OaidMonitor.parcelRecycle(_reply);
          OaidMonitor.parcelRecycle(_data);
        }
        return _result;
      }
      @Override
      public com.zaltatro.common.network.netgate.AckUpdateStatEntity getAckUpdateStat() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        com.zaltatro.common.network.netgate.AckUpdateStatEntity _result;
        int token=-1;
        try {
          OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
          token = ParcelGuard.beforeTransact(_data);          
          OaidMonitor.binderTransact(remote, AckServiceStub.TRANSACTION_getAckUpdateStat, _data, _reply, 0);
          _reply.readException();
          if ((0!=_reply.readInt())) {
            _result = com.zaltatro.common.network.netgate.AckUpdateStatEntity.CREATOR.createFromParcel(_reply);
          }
          else {
            _result = null;
          }
        }
        finally {
          ParcelGuard.afterTransact(_reply, token);
          OaidMonitor.parcelRecycle(_reply);
          OaidMonitor.parcelRecycle(_data);
        }
        return _result;
      }
      @Override
      public int[] getPorts(java.lang.String host) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int[] _result;
        int token=-1;
        try {
          OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
          _data.writeString(host);
          token = ParcelGuard.beforeTransact(_data);
          OaidMonitor.binderTransact(remote, AckServiceStub.TRANSACTION_getPorts, _data, _reply, 0);
          _reply.readException();
          // Pairs with writeIntArray on the stub side, which writes a length and then the
          // elements; a null array arrives as null.
          _result = _reply.createIntArray();
        }
        finally {
          ParcelGuard.afterTransact(_reply, token);
          OaidMonitor.parcelRecycle(_reply);
          OaidMonitor.parcelRecycle(_data);
        }
        return _result;
      }
      @Override
      public java.lang.String getHostByName(java.lang.String hostName) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        int token=-1;
        try {
          OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
          _data.writeString(hostName);
          token = ParcelGuard.beforeTransact(_data);
          OaidMonitor.binderTransact(remote, AckServiceStub.TRANSACTION_getHostByName, _data, _reply, 0);
          _reply.readException();
          // A single string comes back, and null from the service comes back as null.
          _result = _reply.readString();
        }
        finally {
          ParcelGuard.afterTransact(_reply, token);
          OaidMonitor.parcelRecycle(_reply);
          OaidMonitor.parcelRecycle(_data);
        }
        return _result;
      }
      @Override
      public void removeHost(java.lang.String host) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int token=-1;
        try {
          OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
          _data.writeString(host);
          token = ParcelGuard.beforeTransact(_data);
          OaidMonitor.binderTransact(remote, AckServiceStub.TRANSACTION_removeHost, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          ParcelGuard.afterTransact(_reply, token);
          OaidMonitor.parcelRecycle(_reply);
          OaidMonitor.parcelRecycle(_data);
        }
      }
      @Override
      public com.zaltatro.common.network.netgate.HostKeyProtocolEntity getHostKeyProtocol(java.lang.String hostName) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        com.zaltatro.common.network.netgate.HostKeyProtocolEntity _result;
        int token=-1;
        try {
          OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
          _data.writeString(hostName);
          token = ParcelGuard.beforeTransact(_data);
          OaidMonitor.binderTransact(remote, AckServiceStub.TRANSACTION_getHostKeyProtocol, _data, _reply, 0);
          _reply.readException();
          if ((0!=_reply.readInt())) {
            _result = com.zaltatro.common.network.netgate.HostKeyProtocolEntity.CREATOR.createFromParcel(_reply);
          }
          else {
            _result = null;
          }
        }
        finally {
          ParcelGuard.afterTransact(_reply, token);
          OaidMonitor.parcelRecycle(_reply);
          OaidMonitor.parcelRecycle(_data);
        }
        return _result;
      }
      @Override
      public com.zaltatro.common.network.AckHostListWrapper getAckHostList(java.lang.String host) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        com.zaltatro.common.network.AckHostListWrapper _result;
        int token=-1;
        try {
          OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
          _data.writeString(host);
          token = ParcelGuard.beforeTransact(_data);          
          OaidMonitor.binderTransact(remote, AckServiceStub.TRANSACTION_getAckHostList, _data, _reply, 0);
          _reply.readException();
          if ((0!=_reply.readInt())) {
            _result = com.zaltatro.common.network.AckHostListWrapper.CREATOR.createFromParcel(_reply);
          }
          else {
            _result = null;
          }
        }
        finally {
          ParcelGuard.afterTransact(_reply, token);
          OaidMonitor.parcelRecycle(_reply);
          OaidMonitor.parcelRecycle(_data);
        }
        return _result;
      }
    }
    /**
     * The interface token shared by both sides: the proxy writes it, enforceInterface checks it,
     * and INTERFACE_TRANSACTION returns it. It has to match exactly in both processes for any call
     * to be accepted.
     */
    private static final java.lang.String DESCRIPTOR = "com.zaltatro.framework.service.ipc.iservice.netgate.IAckService";
    /** Construct the stub and attach it to the interface. */
    public AckServiceStub()
    {
      // Registering the descriptor is what lets queryLocalInterface in asInterface find this
      // object when caller and service live in the same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.zaltatro.framework.service.ipc.iservice.netgate.IAckService interface,
     * generating a proxy if needed.
     */
    public static com.zaltatro.framework.service.ipc.netgate.ack.AckService asInterface(android.os.IBinder obj)
    {
      // A null binder, for example from a service connection that did not deliver one, maps to a
      // null interface rather than to a proxy around null.
      if ((obj==null)) {
        return null;
      }
      // In the same process this returns the stub attached in the constructor, so calls skip
      // Parcel marshalling entirely and go straight to the implementation.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.zaltatro.framework.service.ipc.netgate.ack.AckService))) {
        return ((com.zaltatro.framework.service.ipc.netgate.ack.AckService)iin);
      }
      // For a binder from another process, or one that does not implement AckService, every call
      // goes through a new proxy that marshals over transact.
      return new com.zaltatro.framework.service.ipc.netgate.ack.AckService.AckServiceStub.AckServiceProxy(obj);
    }
    public android.os.IBinder asBinder()
    {
      // On the service side the stub is itself the binder handed out to clients.
      return this;
    }
    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
    	// All decoding and dispatch happens in handleTransact. Its return value is passed on
    	// unchanged, so an unknown code still yields Binder's default answer.
    	boolean isTran=handleTransact(code,data,reply,flags);
    	// Called after every dispatch that returns normally, including INTERFACE_TRANSACTION and
    	// codes that fall through to the superclass. It is skipped if handleTransact throws.
    	ParcelGuard.afterOnTransact(code,reply);
    	return isTran;
    }
    private boolean handleTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      // Each case must read its arguments in the order the matching proxy method wrote them, and
      // write its result in the order that proxy reads it back.
      switch (code)
      {
        // Answers Binder's interface-descriptor query without checking a token, since that query
        // carries none.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_queryNetgateEntities:
        {
          // Checks that the request begins with DESCRIPTOR before anything else is read; a
          // mismatched token makes it throw, and no argument is read.
          data.enforceInterface(DESCRIPTOR);
          final java.lang.String host = data.readString();
          // Called once the arguments are read and before the implementation runs, so the request
          // Parcel is fully consumed at that point.
          ParcelGuard.afterReadRequest(data);
          final java.util.List<com.zaltatro.common.network.netgate.NetgateEntity> _result = this.queryNetgateEntities(host);
          reply.writeNoException();
          // Writes a count and each element, which the proxy decodes with createTypedArrayList and
          // NetgateEntity.CREATOR.
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_setNetgateEnabled:
        {
          data.enforceInterface(DESCRIPTOR);
          final java.lang.String host = data.readString();
          // Decodes the int written by the proxy; for example a 1 becomes true, and 0 becomes
          // false.
          final boolean enable = 0!=data.readInt();
          ParcelGuard.afterReadRequest(data);
          final boolean _result = this.setNetgateEnabled(host, enable);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_setAckTime:
        {
          data.enforceInterface(DESCRIPTOR);
          final long time;
          // Read with readLong to match the proxy's writeLong, keeping the full 64-bit value.
          time = data.readLong();
          ParcelGuard.afterReadRequest(data);
          this.setAckTime(time);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getIpList:
        {
          data.enforceInterface(DESCRIPTOR);
          final java.lang.String host = data.readString();
          ParcelGuard.afterReadRequest(data);
          final java.util.List<java.lang.String> _result = this.getIpList(host);
          reply.writeNoException();
          reply.writeStringList(_result);
          return true;
        }
        case TRANSACTION_setHostFlag:
        {
          data.enforceInterface(DESCRIPTOR);
          final java.lang.String host = data.readString();
          final java.lang.String key = data.readString();
          final boolean value = 0!=data.readInt();
          ParcelGuard.afterReadRequest(data);
          final boolean _result = this.setHostFlag(host, key, value);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getHostList:
        {
          data.enforceInterface(DESCRIPTOR);
          ParcelGuard.afterReadRequest(data);
          final java.util.List<java.lang.String> _result = this.getHostList();
          reply.writeNoException();
          reply.writeStringList(_result);
          return true;
        }
        case TRANSACTION_setRetryEnabled:
        {
          data.enforceInterface(DESCRIPTOR);
          final java.lang.String host = data.readString();
          final boolean retryenabled = 0!=data.readInt();
          ParcelGuard.afterReadRequest(data);
          final boolean _result = this.setRetryEnabled(host, retryenabled);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getBlockedHosts:
        {
          data.enforceInterface(DESCRIPTOR);
          ParcelGuard.afterReadRequest(data);
          final java.util.List<java.lang.String> _result = this.getBlockedHosts();
          reply.writeNoException();
          reply.writeStringList(_result);
          return true;
        }
        case TRANSACTION_setStatEnabled:
        {
          data.enforceInterface(DESCRIPTOR);
          final java.lang.String host = data.readString();
          final boolean statenabled = 0!=data.readInt();
          ParcelGuard.afterReadRequest(data);
          final boolean _result = this.setStatEnabled(host, statenabled);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_reportRetryStatics:
        {
          data.enforceInterface(DESCRIPTOR);
          final com.zaltatro.common.network.retrystatics.RetryStaticsEntity retrydata;
          // The 0 or 1 marker decides whether a RetryStaticsEntity follows. With 0 the
          // implementation receives null, and nothing more is read.
          if ((0!=data.readInt())) {
            retrydata = com.zaltatro.common.network.retrystatics.RetryStaticsEntity.CREATOR.createFromParcel(data);
          }
          else {
            retrydata = null;
          }
          ParcelGuard.afterReadRequest(data);
          this.reportRetryStatics(retrydata);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_isAckEnabled:
        {
          data.enforceInterface(DESCRIPTOR);
          ParcelGuard.afterReadRequest(data);
          final boolean _result = this.isAckEnabled();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_reportRetry:
        {
          data.enforceInterface(DESCRIPTOR);
          final java.lang.String host = data.readString();
          // Reads Ip after host, then port and retryCount as ints, mirroring the proxy's write
          // sequence one field at a time.
          final java.lang.String Ip = data.readString();
          final int port = data.readInt();
          final int retryCount = data.readInt();
          ParcelGuard.afterReadRequest(data);
          this.reportRetry(host, Ip, port, retryCount);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getRetryConfig:
        {
          data.enforceInterface(DESCRIPTOR);
          final java.lang.String host = data.readString();
          ParcelGuard.afterReadRequest(data);
          final com.zaltatro.common.network.retry.RetryConfigInfo _result = this.getRetryConfig(host);
          reply.writeNoException();
          // A null result is sent as the single int 0, and a non-null one as 1 followed by its
          // fields. The proxy's marker check depends on this layout.
          if ((_result!=null)) {
            reply.writeInt(1);
            // The flag tells writeToParcel the object is a return value. It follows the 1 marker
            // the proxy checks.
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_getAckUpdateStat:
        {
          data.enforceInterface(DESCRIPTOR);
          ParcelGuard.afterReadRequest(data);
          final com.zaltatro.common.network.netgate.AckUpdateStatEntity _result = this.getAckUpdateStat();
          reply.writeNoException();
          // Same presence-marker layout as getRetryConfig: 1 and then the object, or 0 alone,
          // which the proxy turns back into null.
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_getPorts:
        {
          data.enforceInterface(DESCRIPTOR);
          final java.lang.String host = data.readString();
          ParcelGuard.afterReadRequest(data);
          final int[] _result = this.getPorts(host);
          reply.writeNoException();
          // Writes a length and then the elements, which the proxy's createIntArray reads back in
          // the same layout.
          reply.writeIntArray(_result);
          return true;
        }
        case TRANSACTION_getHostByName:
        {
          data.enforceInterface(DESCRIPTOR);
          final java.lang.String hostName = data.readString();
          ParcelGuard.afterReadRequest(data);
          final java.lang.String _result = this.getHostByName(hostName);
          reply.writeNoException();
          // The proxy reads this single value back with readString.
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_removeHost:
        {
          data.enforceInterface(DESCRIPTOR);
          final java.lang.String host = data.readString();
          ParcelGuard.afterReadRequest(data);
          this.removeHost(host);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getHostKeyProtocol:
        {
          data.enforceInterface(DESCRIPTOR);
          final java.lang.String hostName = data.readString();
          ParcelGuard.afterReadRequest(data);
          final com.zaltatro.common.network.netgate.HostKeyProtocolEntity _result = this.getHostKeyProtocol(hostName);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_getAckHostList:
        {
          data.enforceInterface(DESCRIPTOR);
          final java.lang.String host = data.readString();
          ParcelGuard.afterReadRequest(data);
          final com.zaltatro.common.network.AckHostListWrapper _result = this.getAckHostList(host);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
      }
      // Codes not handled above go to Binder's default handling, which handles only codes it knows
      // and returns false for the rest.
      return super.onTransact(code, data, reply, flags);
    }
    /**
     * Transaction codes count up from FIRST_CALL_TRANSACTION, which is 1, so queryNetgateEntities
     * is 1 and getAckHostList is 1 + 18 = 19. The proxy and the stub in the peer process must use
     * identical numbers.
     */
    static final int TRANSACTION_queryNetgateEntities = (android.os.IBinder.FIRST_CALL_TRANSACTION+0);
    static final int TRANSACTION_setNetgateEnabled = (android.os.IBinder.FIRST_CALL_TRANSACTION+1);
    static final int TRANSACTION_setAckTime = (android.os.IBinder.FIRST_CALL_TRANSACTION+2);
    static final int TRANSACTION_getIpList = (android.os.IBinder.FIRST_CALL_TRANSACTION+3);
    static final int TRANSACTION_setHostFlag = (android.os.IBinder.FIRST_CALL_TRANSACTION+4);
    static final int TRANSACTION_getHostList = (android.os.IBinder.FIRST_CALL_TRANSACTION+5);
    static final int TRANSACTION_setRetryEnabled = (android.os.IBinder.FIRST_CALL_TRANSACTION+6);
    static final int TRANSACTION_getBlockedHosts = (android.os.IBinder.FIRST_CALL_TRANSACTION+7);
    static final int TRANSACTION_setStatEnabled = (android.os.IBinder.FIRST_CALL_TRANSACTION+8);
    static final int TRANSACTION_reportRetryStatics = (android.os.IBinder.FIRST_CALL_TRANSACTION+9);
    static final int TRANSACTION_isAckEnabled = (android.os.IBinder.FIRST_CALL_TRANSACTION+10);
    static final int TRANSACTION_reportRetry = (android.os.IBinder.FIRST_CALL_TRANSACTION+11);
    static final int TRANSACTION_getRetryConfig = (android.os.IBinder.FIRST_CALL_TRANSACTION+12);
    static final int TRANSACTION_getAckUpdateStat = (android.os.IBinder.FIRST_CALL_TRANSACTION+13);
    /**
     * The numbering, not the order of the method declarations below, fixes which code each call
     * uses; getHostList is declared first yet uses offset 5.
     */
    static final int TRANSACTION_getPorts = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_getHostByName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_removeHost= (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    static final int TRANSACTION_getHostKeyProtocol= (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    /**
     * Any new method needs its own unused offset, and that offset must be added to both the proxy
     * call and the stub's switch.
     */
    static final int TRANSACTION_getAckHostList= (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
  }
  /**
   * Each method throws RemoteException because, through a proxy, the call crosses process
   * boundaries and can fail in transport.
   */
  public java.util.List<java.lang.String> getHostList() throws android.os.RemoteException;
  public boolean setHostFlag(java.lang.String Host, java.lang.String Key, boolean Value) throws android.os.RemoteException;
  public java.util.List<java.lang.String> getIpList(java.lang.String host) throws android.os.RemoteException;
  public java.util.List<com.zaltatro.common.network.netgate.NetgateEntity> queryNetgateEntities(java.lang.String host) throws android.os.RemoteException;
  public boolean setNetgateEnabled(java.lang.String host, boolean enable) throws android.os.RemoteException;
  public void setAckTime(long time) throws android.os.RemoteException;
  public boolean setRetryEnabled(java.lang.String host, boolean retryenabled) throws android.os.RemoteException;
  public boolean isAckEnabled() throws android.os.RemoteException;
  public java.util.List<java.lang.String> getBlockedHosts() throws android.os.RemoteException;
  public boolean setStatEnabled(java.lang.String host, boolean statenabled) throws android.os.RemoteException;
  /**
   * The argument may be null; it is sent as a single 0 marker and reaches the implementation as
   * null.
   */
  public void reportRetryStatics(com.zaltatro.common.network.retrystatics.RetryStaticsEntity retrydata) throws android.os.RemoteException;
  public void reportRetry(java.lang.String host, java.lang.String Ip, int port, int retryCount) throws android.os.RemoteException;
  /**
   * May return null; the stub encodes a null return as the marker 0, and the proxy turns it back
   * into null.
   */
  public com.zaltatro.common.network.retry.RetryConfigInfo getRetryConfig(java.lang.String host) throws android.os.RemoteException;
  public com.zaltatro.common.network.netgate.AckUpdateStatEntity getAckUpdateStat() throws android.os.RemoteException;
  /**
   * The array may be null across the call, because writeIntArray and createIntArray keep null as
   * null.
   */
  public int[] getPorts(java.lang.String host) throws android.os.RemoteException;
  public java.lang.String getHostByName(java.lang.String hostName) throws android.os.RemoteException;
  public void removeHost(java.lang.String host) throws android.os.RemoteException;
  public com.zaltatro.common.network.netgate.HostKeyProtocolEntity getHostKeyProtocol(java.lang.String hostName) throws android.os.RemoteException;
  /**
   * Returns a Parcelable that may be null, encoded with the same presence marker as the other
   * object-returning methods.
   */
  public com.zaltatro.common.network.AckHostListWrapper getAckHostList(java.lang.String hostName) throws android.os.RemoteException;
}
