/*
 * Defines a Binder IPC contract for an avatar service and both ends of it: the nested stub decodes
 * incoming transactions and calls an implementation, and the nested proxy encodes each call into a
 * Parcel and sends it to a remote binder. Each method has a fixed transaction code from 1 to 19
 * that both sides must agree on. Arguments and results travel as strings, longs or ints, with
 * booleans sent as 1 or 0. Both sides wrap the payload with ParcelGuard: the proxy marks the
 * request after writing its arguments and restores on the reply, while the stub checks the request
 * after reading its arguments and finishes on the reply. asInterface decides whether a caller gets
 * a same-process implementation or a proxy.
 */
package com.zaltatro.framework.service.ipc.lyravatar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.common.player.listener.LyricChangeListener;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Every method declares RemoteException because a proxy call goes through binder transport,
 * whereas an implementation returned directly by asInterface is invoked as a plain Java call.
 */
public interface LyrAvatarOperatorService extends IInterface {

   /**
    * Sent as transaction code 1 with no arguments; the reply carries one string, which may be null
    * because writeString and readString both accept null.
    */
   String getAvatarPath() throws RemoteException;

   /**
    * Code 2; the result crosses the binder as an int, where 1 means true and 0 means false.
    */
   boolean isShowing() throws RemoteException;

   /**
    * Code 3; the reply carries one string.
    */
   String getAvatarUrl() throws RemoteException;

   /**
    * Code 4; the reply carries one long.
    */
   long getAvatarVersion() throws RemoteException;

   /**
    * Code 5; the reply carries one long.
    */
   long getCacheSize() throws RemoteException;

   /**
    * Code 6; the flag is written as an int before the guard mark, and the reply carries only the
    * exception status.
    */
   void setAvatarVisible(boolean visible) throws RemoteException;

   /**
    * Code 7; the result is an int decoded as nonzero meaning true.
    */
   boolean isAvailable() throws RemoteException;

   /**
    * Code 8; the flag is sent as an int of 1 or 0.
    */
   void setAutoRefresh(boolean enable) throws RemoteException;

   /**
    * Code 9; the reply carries one string.
    */
   String getAvatarName() throws RemoteException;

   /**
    * Code 10; sends no arguments and gets back only the exception status.
    */
   void refreshAvatar() throws RemoteException;

   /**
    * Code 11; the interval is sent as a long and is passed to the implementation without any range
    * check.
    */
   void setUpdateInterval(long interval) throws RemoteException;

   /**
    * Code 12; the result is decoded from an int.
    */
   boolean isDownloading() throws RemoteException;

   /**
    * Code 13; the flag is sent as an int of 1 or 0.
    */
   void setWifiOnly(boolean wifiOnly) throws RemoteException;

   /**
    * Code 14; sends no arguments and gets back only the exception status.
    */
   void clearCache() throws RemoteException;

   /**
    * Code 15; the limit is sent as a long and is not range-checked by either side.
    */
   void setCacheLimit(long limit) throws RemoteException;

   /**
    * Code 16; the reply carries one long.
    */
   long getTimestamp() throws RemoteException;

   /**
    * Code 17; sends no arguments and gets back only the exception status.
    */
   void resetAvatar() throws RemoteException;

   /**
    * Code 18; the listener travels as a strong binder followed by op as an int, and the reply
    * carries a boolean as an int.
    */
   boolean bindPlayer(LyricChangeListener listener, int op) throws RemoteException;

   /**
    * Code 19; sends no arguments and gets back only the exception status.
    */
   void release() throws RemoteException;

   /**
    * A subclass supplies the method bodies; this class is itself the Binder that receives
    * transactions and dispatches them to those methods.
    */
   public abstract static class LyrAvatarOperatorStub extends Binder implements LyrAvatarOperatorService {

      public LyrAvatarOperatorStub() {
         // Registers this object under the descriptor so that queryLocalInterface with the same
         // string returns it; the string must stay identical to the one used in asInterface,
         // enforceInterface and the proxy's token.
         this.attachInterface(this, "com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
      }

      /**
       * Callers use this to turn a binder from a service connection into the interface, without
       * knowing whether the service runs in their own process.
       */
      public static LyrAvatarOperatorService asInterface(IBinder obj) {
         // A null binder gives a null interface rather than a proxy around nothing.
         if (obj == null) {
            return null;
         } else {
            // queryLocalInterface returns non-null only for a Binder in this process that attached
            // an interface under this exact descriptor.
            IInterface iin = obj.queryLocalInterface("com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
            // The instanceof test keeps a foreign interface registered under the same string from
            // being cast; otherwise a new proxy wraps obj on every call, because proxies are not
            // cached.
            return iin != null && iin instanceof LyrAvatarOperatorService?(LyrAvatarOperatorService)iin:new LyrAvatarOperatorProxy(obj);
         }
      }

      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // Dispatching is kept separate so that ParcelGuard.finish sees the reply for every code,
         // including the descriptor query and the default path.
         boolean result = this.handleTransaction(code, data, reply, flags);
         // Runs only when handleTransaction returns normally; an exception thrown by the
         // implementation or by enforceInterface skips it.
         ParcelGuard.finish(code, reply);
         return result;
      }

      private boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
         // The codes here must match the ones each proxy method passes to binderTransact, and the
         // read order of each case must match the proxy's write order.
         switch(code) {
            case 1:
               // enforceInterface throws SecurityException when the request header does not name
               // this descriptor, so a mismatched caller never reaches the implementation.
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
               // With no arguments, the guard check comes right after the header, matching the
               // proxy, which marks right after writing its token.
               ParcelGuard.check(data);
               String avatarPath = this.getAvatarPath();
               // The exception status must come before the value, because the proxy calls
               // readException before it reads the result.
               reply.writeNoException();
               reply.writeString(avatarPath);
               return true;
            case 2:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
               ParcelGuard.check(data);
               boolean showing = this.isShowing();
               reply.writeNoException();
               // Booleans are sent as ints; the proxy decodes any nonzero value as true.
               reply.writeInt(showing?1:0);
               return true;
            case 3:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
               ParcelGuard.check(data);
               String avatarUrl = this.getAvatarUrl();
               reply.writeNoException();
               reply.writeString(avatarUrl);
               return true;
            case 4:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
               ParcelGuard.check(data);
               long avatarVersion = this.getAvatarVersion();
               reply.writeNoException();
               reply.writeLong(avatarVersion);
               return true;
            case 5:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
               ParcelGuard.check(data);
               long cacheSize = this.getCacheSize();
               reply.writeNoException();
               reply.writeLong(cacheSize);
               return true;
            case 6:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
               // The argument is read before the guard check, in the same order the proxy writes
               // it before calling mark. Any nonzero int, such as 2, reads as true.
               boolean visible = data.readInt() != 0;
               ParcelGuard.check(data);
               this.setAvatarVisible(visible);
               reply.writeNoException();
               return true;
            case 7:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
               ParcelGuard.check(data);
               boolean available = this.isAvailable();
               reply.writeNoException();
               reply.writeInt(available?1:0);
               return true;
            case 8:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
               // The argument is read ahead of the guard check, mirroring the proxy, which writes
               // the flag before marking.
               boolean autoRefresh = data.readInt() != 0;
               ParcelGuard.check(data);
               this.setAutoRefresh(autoRefresh);
               reply.writeNoException();
               return true;
            case 9:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
               ParcelGuard.check(data);
               String avatarName = this.getAvatarName();
               reply.writeNoException();
               reply.writeString(avatarName);
               return true;
            case 10:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
               ParcelGuard.check(data);
               this.refreshAvatar();
               reply.writeNoException();
               return true;
            case 11:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
               // readLong pairs with the proxy's writeLong; a negative or zero interval is passed
               // through unchanged.
               long interval = data.readLong();
               ParcelGuard.check(data);
               this.setUpdateInterval(interval);
               reply.writeNoException();
               return true;
            case 12:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
               ParcelGuard.check(data);
               boolean downloading = this.isDownloading();
               reply.writeNoException();
               reply.writeInt(downloading?1:0);
               return true;
            case 13:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
               // The argument is read ahead of the guard check, mirroring the proxy's write order.
               boolean wifiOnly = data.readInt() != 0;
               ParcelGuard.check(data);
               this.setWifiOnly(wifiOnly);
               reply.writeNoException();
               return true;
            case 14:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
               ParcelGuard.check(data);
               this.clearCache();
               reply.writeNoException();
               return true;
            case 15:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
               // The limit arrives exactly as written, so a value such as -1 reaches setCacheLimit
               // as -1.
               long limit = data.readLong();
               ParcelGuard.check(data);
               this.setCacheLimit(limit);
               reply.writeNoException();
               return true;
            case 16:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
               ParcelGuard.check(data);
               long timestamp = this.getTimestamp();
               reply.writeNoException();
               reply.writeLong(timestamp);
               return true;
            case 17:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
               ParcelGuard.check(data);
               this.resetAvatar();
               reply.writeNoException();
               return true;
            case 18:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
               // readStrongBinder yields null when the caller passed no listener, and that null is
               // handed to LyricChangeStub.asInterface.
               LyricChangeListener listener = LyricChangeListener.LyricChangeStub.asInterface(data.readStrongBinder());
               // op is read after the binder because the proxy writes the binder first; swapping
               // the two reads would misread the stream.
               int op = data.readInt();
               ParcelGuard.check(data);
               // The implementation receives the listener already converted to the interface,
               // either a local object or a proxy to the caller's binder.
               boolean bound = this.bindPlayer(listener, op);
               reply.writeNoException();
               reply.writeInt(bound?1:0);
               return true;
            case 19:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
               ParcelGuard.check(data);
               this.release();
               reply.writeNoException();
               return true;
            // This case is answered without enforceInterface or a guard check, and its reply holds
            // only the descriptor string with no exception header.
            case 1598968902:
               // interface descriptor query
               reply.writeString("com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
               return true;
            default:
               // Any code not listed goes to Binder.onTransact, which handles the framework's own
               // codes and returns false for unknown ones.
               return super.onTransact(code, data, reply, flags);
         }
      }

      @Override
      public IBinder asBinder() {
         // The stub is itself the Binder, so it returns itself to be passed across processes.
         return this;
      }

      /**
       * Client-side half: each method writes a header, any arguments and a guard mark into a fresh
       * Parcel, sends the matching code, and decodes the reply.
       */
      private static class LyrAvatarOperatorProxy implements LyrAvatarOperatorService {
         /**
          * The binder that every transaction is sent to; it is set once by the constructor.
          */
         private IBinder remote;

         LyrAvatarOperatorProxy(IBinder remote) {
            this.remote = remote;
         }

         @Override
         public IBinder asBinder() {
            // Returns the wrapped remote binder rather than this proxy, so passing the proxy on
            // hands the same binder to the next process.
            return this.remote;
         }

         @Override
         public String getAvatarPath() throws RemoteException {
            // The request parcel is obtained before the outer try, so its finally recycles it even
            // when obtaining the reply parcel throws.
            Parcel _data = Parcel.obtain();

            try {
               Parcel _reply = Parcel.obtain();

               // -1 is what restore receives if writing the token throws before mark runs.
               int callBlock = -1;
               try {
                  // The header goes first because the stub's enforceInterface reads it first,
                  // before any argument.
                  OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
                  // Marking after all arguments mirrors the stub, which runs ParcelGuard.check
                  // after reading them.
                  callBlock = ParcelGuard.mark(_data);
                  // Code 1 selects getAvatarPath on the stub, and flag 0 means the call waits for
                  // a reply.
                  OaidMonitor.binderTransact(this.remote, 1, _data, _reply, 0);
                  // If the stub wrote an exception, readException rethrows it here, so the string
                  // below is never read.
                  _reply.readException();
                  // The string is read before the finally blocks run, so the value is already
                  // captured when the reply is recycled.
                  return _reply.readString();
               } finally {
                  // restore runs before recycling because it needs the reply parcel while it is
                  // still valid.
                  ParcelGuard.restore(_reply, callBlock);
                  OaidMonitor.parcelRecycle(_reply);
               }
            } finally {
               // Recycled last, after the reply, in the outer finally.
               OaidMonitor.parcelRecycle(_data);
            }
         }

         @Override
         public boolean isShowing() throws RemoteException {
            Parcel _data = Parcel.obtain();

            try {
               Parcel _reply = Parcel.obtain();

               // Declared outside the inner try so that it is assigned before the finally recycles
               // the reply, and returned after that.
               boolean result;
               int callBlock = -1;
               try {
                  OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
                  callBlock = ParcelGuard.mark(_data);
                  // Code 2 maps to isShowing in the stub.
                  OaidMonitor.binderTransact(this.remote, 2, _data, _reply, 0);
                  _reply.readException();
                  // Any nonzero int counts as true, matching the stub's 1-or-0 encoding.
                  result = _reply.readInt() != 0;
               } finally {
                  ParcelGuard.restore(_reply, callBlock);
                  OaidMonitor.parcelRecycle(_reply);
               }

               return result;
            } finally {
               OaidMonitor.parcelRecycle(_data);
            }
         }

         @Override
         public String getAvatarUrl() throws RemoteException {
            Parcel _data = Parcel.obtain();

            try {
               Parcel _reply = Parcel.obtain();

               int callBlock = -1;
               try {
                  OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
                  callBlock = ParcelGuard.mark(_data);
                  // Code 3 maps to getAvatarUrl.
                  OaidMonitor.binderTransact(this.remote, 3, _data, _reply, 0);
                  _reply.readException();
                  return _reply.readString();
               } finally {
                  ParcelGuard.restore(_reply, callBlock);
                  OaidMonitor.parcelRecycle(_reply);
               }
            } finally {
               OaidMonitor.parcelRecycle(_data);
            }
         }

         @Override
         public long getAvatarVersion() throws RemoteException {
            Parcel _data = Parcel.obtain();

            try {
               Parcel _reply = Parcel.obtain();

               long result;
               int callBlock = -1;
               try {
                  OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
                  callBlock = ParcelGuard.mark(_data);
                  // Code 4 maps to getAvatarVersion.
                  OaidMonitor.binderTransact(this.remote, 4, _data, _reply, 0);
                  _reply.readException();
                  // readLong must pair with the stub's writeLong; reading an int here would take
                  // only half of the value.
                  result = _reply.readLong();
               } finally {
                  ParcelGuard.restore(_reply, callBlock);
                  OaidMonitor.parcelRecycle(_reply);
               }

               return result;
            } finally {
               OaidMonitor.parcelRecycle(_data);
            }
         }

         @Override
         public long getCacheSize() throws RemoteException {
            Parcel _data = Parcel.obtain();

            try {
               Parcel _reply = Parcel.obtain();

               long result;
               int callBlock = -1;
               try {
                  OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
                  callBlock = ParcelGuard.mark(_data);
                  // Code 5 maps to getCacheSize.
                  OaidMonitor.binderTransact(this.remote, 5, _data, _reply, 0);
                  _reply.readException();
                  result = _reply.readLong();
               } finally {
                  ParcelGuard.restore(_reply, callBlock);
                  OaidMonitor.parcelRecycle(_reply);
               }

               return result;
            } finally {
               OaidMonitor.parcelRecycle(_data);
            }
         }

         @Override
         public void setAvatarVisible(boolean visible) throws RemoteException {
            Parcel _data = Parcel.obtain();

            try {
               Parcel _reply = Parcel.obtain();

               int callBlock = -1;
               try {
                  OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
                  // The flag is written after the token and before the mark, the same position
                  // from which the stub reads it.
                  _data.writeInt(visible ?1 : 0);
                  callBlock = ParcelGuard.mark(_data);
                  // Code 6 maps to setAvatarVisible; the reply is read only for its exception
                  // status.
                  OaidMonitor.binderTransact(this.remote, 6, _data, _reply, 0);
                  _reply.readException();
               } finally {
                  ParcelGuard.restore(_reply, callBlock);
                  OaidMonitor.parcelRecycle(_reply);
               }
            } finally {
               OaidMonitor.parcelRecycle(_data);
            }
         }

         @Override
         public boolean isAvailable() throws RemoteException {
            Parcel _data = Parcel.obtain();

            try {
               Parcel _reply = Parcel.obtain();

               boolean result;
               int callBlock = -1;
               try {
                  OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
                  callBlock = ParcelGuard.mark(_data);
                  // Code 7 maps to isAvailable.
                  OaidMonitor.binderTransact(this.remote, 7, _data, _reply, 0);
                  _reply.readException();
                  result = _reply.readInt() != 0;
               } finally {
                  ParcelGuard.restore(_reply, callBlock);
                  OaidMonitor.parcelRecycle(_reply);
               }

               return result;
            } finally {
               OaidMonitor.parcelRecycle(_data);
            }
         }

         @Override
         public void setAutoRefresh(boolean enable) throws RemoteException {
            Parcel _data = Parcel.obtain();

            try {
               Parcel _reply = Parcel.obtain();

               int callBlock = -1;
               try {
                  OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
                  // The flag is written as 1 or 0 between the token and the mark.
                  _data.writeInt(enable ?1 : 0);
                  callBlock = ParcelGuard.mark(_data);
                  // Code 8 maps to setAutoRefresh.
                  OaidMonitor.binderTransact(this.remote, 8, _data, _reply, 0);
                  _reply.readException();
               } finally {
                  ParcelGuard.restore(_reply, callBlock);
                  OaidMonitor.parcelRecycle(_reply);
               }
            } finally {
               OaidMonitor.parcelRecycle(_data);
            }
         }

         @Override
         public String getAvatarName() throws RemoteException {
            Parcel _data = Parcel.obtain();

            try {
               Parcel _reply = Parcel.obtain();

               int callBlock = -1;
               try {
                  OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
                  callBlock = ParcelGuard.mark(_data);
                  // Code 9 maps to getAvatarName.
                  OaidMonitor.binderTransact(this.remote, 9, _data, _reply, 0);
                  _reply.readException();
                  return _reply.readString();
               } finally {
                  ParcelGuard.restore(_reply, callBlock);
                  OaidMonitor.parcelRecycle(_reply);
               }
            } finally {
               OaidMonitor.parcelRecycle(_data);
            }
         }

         @Override
         public void refreshAvatar() throws RemoteException {
            Parcel _data = Parcel.obtain();

            try {
               Parcel _reply = Parcel.obtain();

               int callBlock = -1;
               try {
                  OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
                  callBlock = ParcelGuard.mark(_data);
                  // Code 10 maps to refreshAvatar; the call still waits so that a remote exception
                  // surfaces here.
                  OaidMonitor.binderTransact(this.remote, 10, _data, _reply, 0);
                  _reply.readException();
               } finally {
                  ParcelGuard.restore(_reply, callBlock);
                  OaidMonitor.parcelRecycle(_reply);
               }
            } finally {
               OaidMonitor.parcelRecycle(_data);
            }
         }

         @Override
         public void setUpdateInterval(long interval) throws RemoteException {
            Parcel _data = Parcel.obtain();

            try {
               Parcel _reply = Parcel.obtain();

               int callBlock = -1;
               try {
                  OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
                  // The interval is written between the token and the mark, where the stub reads
                  // it with readLong.
                  _data.writeLong(interval);
                  callBlock = ParcelGuard.mark(_data);
                  // Code 11 maps to setUpdateInterval.
                  OaidMonitor.binderTransact(this.remote, 11, _data, _reply, 0);
                  _reply.readException();
               } finally {
                  ParcelGuard.restore(_reply, callBlock);
                  OaidMonitor.parcelRecycle(_reply);
               }
            } finally {
               OaidMonitor.parcelRecycle(_data);
            }
         }

         @Override
         public boolean isDownloading() throws RemoteException {
            Parcel _data = Parcel.obtain();

            try {
               Parcel _reply = Parcel.obtain();

               boolean result;
               int callBlock = -1;
               try {
                  OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
                  callBlock = ParcelGuard.mark(_data);
                  // Code 12 maps to isDownloading.
                  OaidMonitor.binderTransact(this.remote, 12, _data, _reply, 0);
                  _reply.readException();
                  result = _reply.readInt() != 0;
               } finally {
                  ParcelGuard.restore(_reply, callBlock);
                  OaidMonitor.parcelRecycle(_reply);
               }

               return result;
            } finally {
               OaidMonitor.parcelRecycle(_data);
            }
         }

         @Override
         public void setWifiOnly(boolean wifiOnly) throws RemoteException {
            Parcel _data = Parcel.obtain();

            try {
               Parcel _reply = Parcel.obtain();

               int callBlock = -1;
               try {
                  OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
                  // The flag is written between the token and the mark.
                  _data.writeInt(wifiOnly ?1 : 0);
                  callBlock = ParcelGuard.mark(_data);
                  // Code 13 maps to setWifiOnly.
                  OaidMonitor.binderTransact(this.remote, 13, _data, _reply, 0);
                  _reply.readException();
               } finally {
                  ParcelGuard.restore(_reply, callBlock);
                  OaidMonitor.parcelRecycle(_reply);
               }
            } finally {
               OaidMonitor.parcelRecycle(_data);
            }
         }

         @Override
         public void clearCache() throws RemoteException {
            Parcel _data = Parcel.obtain();

            try {
               Parcel _reply = Parcel.obtain();

               int callBlock = -1;
               try {
                  OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
                  callBlock = ParcelGuard.mark(_data);
                  // Code 14 maps to clearCache.
                  OaidMonitor.binderTransact(this.remote, 14, _data, _reply, 0);
                  _reply.readException();
               } finally {
                  ParcelGuard.restore(_reply, callBlock);
                  OaidMonitor.parcelRecycle(_reply);
               }
            } finally {
               OaidMonitor.parcelRecycle(_data);
            }
         }

         @Override
         public void setCacheLimit(long limit) throws RemoteException {
            Parcel _data = Parcel.obtain();

            try {
               Parcel _reply = Parcel.obtain();

               int callBlock = -1;
               try {
                  OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
                  // The limit is written between the token and the mark, where the stub reads it
                  // with readLong.
                  _data.writeLong(limit);
                  callBlock = ParcelGuard.mark(_data);
                  // Code 15 maps to setCacheLimit.
                  OaidMonitor.binderTransact(this.remote, 15, _data, _reply, 0);
                  _reply.readException();
               } finally {
                  ParcelGuard.restore(_reply, callBlock);
                  OaidMonitor.parcelRecycle(_reply);
               }
            } finally {
               OaidMonitor.parcelRecycle(_data);
            }
         }

         @Override
         public long getTimestamp() throws RemoteException {
            Parcel _data = Parcel.obtain();

            try {
               Parcel _reply = Parcel.obtain();

               long result;
               int callBlock = -1;
               try {
                  OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
                  callBlock = ParcelGuard.mark(_data);
                  // Code 16 maps to getTimestamp.
                  OaidMonitor.binderTransact(this.remote, 16, _data, _reply, 0);
                  _reply.readException();
                  result = _reply.readLong();
               } finally {
                  ParcelGuard.restore(_reply, callBlock);
                  OaidMonitor.parcelRecycle(_reply);
               }

               return result;
            } finally {
               OaidMonitor.parcelRecycle(_data);
            }
         }

         @Override
         public void resetAvatar() throws RemoteException {
            Parcel _data = Parcel.obtain();

            try {
               Parcel _reply = Parcel.obtain();

               int callBlock = -1;
               try {
                  OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
                  callBlock = ParcelGuard.mark(_data);
                  // Code 17 maps to resetAvatar.
                  OaidMonitor.binderTransact(this.remote, 17, _data, _reply, 0);
                  _reply.readException();
               } finally {
                  ParcelGuard.restore(_reply, callBlock);
                  OaidMonitor.parcelRecycle(_reply);
               }
            } finally {
               OaidMonitor.parcelRecycle(_data);
            }
         }

         @Override
         public boolean bindPlayer(LyricChangeListener listener, int op) throws RemoteException {
            Parcel _data = Parcel.obtain();

            // Unlike the other methods, the result is held outside both try blocks and returned
            // only after both parcels are recycled.
            boolean result;
            try {
               Parcel _reply = Parcel.obtain();

               int callBlock = -1;
               try {
                  OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
                  // A null listener is sent as a null binder; otherwise its binder is sent so the
                  // service can call back into this process.
                  _data.writeStrongBinder(listener != null?listener.asBinder():null);
                  // op follows the binder, the same order the stub reads them in.
                  _data.writeInt(op);
                  callBlock = ParcelGuard.mark(_data);
                  // Code 18 maps to bindPlayer.
                  OaidMonitor.binderTransact(this.remote, 18, _data, _reply, 0);
                  _reply.readException();
                  // The stub writes 1 or 0, so any nonzero value decodes to true.
                  result = _reply.readInt() != 0;
               } finally {
                  ParcelGuard.restore(_reply, callBlock);
                  OaidMonitor.parcelRecycle(_reply);
               }
            } finally {
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         @Override
         public void release() throws RemoteException {
            Parcel _data = Parcel.obtain();

            try {
               Parcel _reply = Parcel.obtain();

               int callBlock = -1;
               try {
                  OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.lyravataropr.ILyrAvatarOperatorService");
                  callBlock = ParcelGuard.mark(_data);
                  // Code 19 maps to release; after it returns, the remote binder is still held by
                  // this proxy.
                  OaidMonitor.binderTransact(this.remote, 19, _data, _reply, 0);
                  _reply.readException();
               } finally {
                  ParcelGuard.restore(_reply, callBlock);
                  OaidMonitor.parcelRecycle(_reply);
               }
            } finally {
               OaidMonitor.parcelRecycle(_data);
            }
         }
      }
   }
}
