/*
 * Defines a binder interface for an alarm that plays music, plus the stub and proxy that carry
 * each call between processes. A client calls asInterface to get either the local implementation
 * or a proxy. Each proxy method packs its arguments into a parcel, sends them under a fixed
 * integer code, then reads back an exception marker and any result. On the service side,
 * onTransact hands the code to dispatchTransact, which reads the same arguments in the same order,
 * calls the concrete subclass and writes the reply. Codes, argument order and the descriptor
 * string must match on both sides.
 */
package com.zaltatro.framework.service.ipc.a.i;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Operations callable across processes; any of them can throw RemoteException when reached through
 * a proxy. Times travel as longs and the mode as a plain int, with no range check on either side.
 */
public interface MusicAlarmService extends IInterface {
   void cancelAlarm() throws RemoteException;

   long getAlarmTime() throws RemoteException;

   int getAlarmMode() throws RemoteException;

   long getNextAlarmTime() throws RemoteException;

   long getRemainingTime() throws RemoteException;

   boolean isAlarmRunning() throws RemoteException;

   boolean isPlaying() throws RemoteException;

   boolean isRepeating() throws RemoteException;

   void setAlarmEnabled(boolean enabled) throws RemoteException;

   void setAlarmTime(long time) throws RemoteException;

   void setVibrateEnabled(boolean enabled) throws RemoteException;

   void setAlarmMode(int i) throws RemoteException;

   /**
    * Service-side base: a subclass supplies the twelve operations, and this class turns incoming
    * transactions into calls on them.
    */
   abstract class MusicAlarmStub extends Binder implements MusicAlarmService {
      public MusicAlarmStub() {
         // attachInterface makes queryLocalInterface on this binder return this object for the
         // matching descriptor, which is what lets asInterface skip the proxy for callers in the
         // same process.
         this.attachInterface(this, "com.zaltatro.framework.service.ipc.iservice.musicalarm.IMusicAlarmService");
      }

      /**
       * Converts a raw binder into the interface; a null binder yields null rather than a proxy.
       */
      public static MusicAlarmService asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            // A non-null local interface means the binder lives in this process, so its methods
            // can be called directly without parceling.
            IInterface local = binder.queryLocalInterface("com.zaltatro.framework.service.ipc.iservice.musicalarm.IMusicAlarmService");
            // The instanceof check guards against a local object registered under this descriptor
            // that does not implement the interface; any other case gets a new MusicAlarmProxy
            // wrapping the binder.
            return local != null && local instanceof MusicAlarmService ? (MusicAlarmService)local : new MusicAlarmProxy(binder);
         }
      }

      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // ParcelGuard.afterTransact runs after every dispatch, including codes passed on to
         // super, but not when dispatchTransact throws.
         boolean handled = this.dispatchTransact(code, data, reply, flags);
         ParcelGuard.afterTransact(code, reply);
         return handled;
      }

      @Override
      public IBinder asBinder() {
         return this;
      }

      /**
       * Each known code follows the same order: check the descriptor, read arguments, call
       * ParcelGuard.onRequestRead, call the implementation, write the no-exception marker, then
       * write any result. The proxy reads the reply in exactly this order.
       */
      private boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // Both flags start false and become true only when the caller sends a nonzero int.
         boolean alarmEnabled = false;
         boolean vibrateEnabled = false;
         switch (code) {
            case 1:
               // enforceInterface rejects a parcel whose descriptor differs from this one before
               // any argument is read.
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.musicalarm.IMusicAlarmService");
               // For example, the proxy sends 1 for true and 0 for false; any other nonzero value
               // such as 5 is also read as true.
               if (data.readInt() != 0) {
                  alarmEnabled = true;
               }

               // onRequestRead comes after all arguments are consumed and before the
               // implementation runs.
               ParcelGuard.onRequestRead(data);
               this.setAlarmEnabled(alarmEnabled);
               // The no-exception marker is written before any result so the proxy's readException
               // finds it first.
               reply.writeNoException();
               return true;
            case 2:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.musicalarm.IMusicAlarmService");
               if (data.readInt() != 0) {
                  vibrateEnabled = true;
               }

               ParcelGuard.onRequestRead(data);
               this.setVibrateEnabled(vibrateEnabled);
               reply.writeNoException();
               return true;
            case 3:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.musicalarm.IMusicAlarmService");
               ParcelGuard.onRequestRead(data);
               this.cancelAlarm();
               reply.writeNoException();
               return true;
            case 4:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.musicalarm.IMusicAlarmService");
               ParcelGuard.onRequestRead(data);
               boolean running = this.isAlarmRunning();
               reply.writeNoException();
               // The boolean goes back as 1 or 0, which the proxy decodes with readInt() != 0.
               reply.writeInt(running ? 1 : 0);
               return true;
            case 5:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.musicalarm.IMusicAlarmService");
               // The long is read here because the proxy writes it right after the descriptor;
               // reading it after onRequestRead would change that order.
               long time = data.readLong();
               ParcelGuard.onRequestRead(data);
               this.setAlarmTime(time);
               reply.writeNoException();
               return true;
            case 6:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.musicalarm.IMusicAlarmService");
               ParcelGuard.onRequestRead(data);
               // Results are fetched before writeNoException, so if the implementation throws,
               // nothing has yet been written to the reply.
               long alarmTime = this.getAlarmTime();
               reply.writeNoException();
               reply.writeLong(alarmTime);
               return true;
            case 7:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.musicalarm.IMusicAlarmService");
               ParcelGuard.onRequestRead(data);
               long remainingTime = this.getRemainingTime();
               reply.writeNoException();
               reply.writeLong(remainingTime);
               return true;
            case 8:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.musicalarm.IMusicAlarmService");
               ParcelGuard.onRequestRead(data);
               long nextAlarmTime = this.getNextAlarmTime();
               reply.writeNoException();
               reply.writeLong(nextAlarmTime);
               return true;
            case 9:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.musicalarm.IMusicAlarmService");
               ParcelGuard.onRequestRead(data);
               boolean isPlaying = this.isPlaying();
               reply.writeNoException();
               reply.writeInt(isPlaying ? 1 : 0);
               return true;
            case 10:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.musicalarm.IMusicAlarmService");
               ParcelGuard.onRequestRead(data);
               int alarmMode = this.getAlarmMode();
               reply.writeNoException();
               reply.writeInt(alarmMode);
               return true;
            case 11:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.musicalarm.IMusicAlarmService");
               // The mode is passed to the implementation unchecked; any int the caller sends
               // arrives as is.
               int mode = data.readInt();
               ParcelGuard.onRequestRead(data);
               this.setAlarmMode(mode);
               reply.writeNoException();
               return true;
            case 12:
               data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.musicalarm.IMusicAlarmService");
               ParcelGuard.onRequestRead(data);
               boolean isRepeat = this.isRepeating();
               reply.writeNoException();
               reply.writeInt(isRepeat ? 1 : 0);
               return true;
            // Answers a descriptor query by writing only the descriptor string; unlike the other
            // cases it skips enforceInterface and ParcelGuard.onRequestRead.
            case 1598968902:
               reply.writeString("com.zaltatro.framework.service.ipc.iservice.musicalarm.IMusicAlarmService");
               return true;
            default:
               // Unrecognized codes are left to Binder's own handling.
               return super.onTransact(code, data, reply, flags);
         }
      }

      private static class MusicAlarmProxy implements MusicAlarmService {
         /**
          * Binder of the remote service; every call goes through it.
          */
         private IBinder remote;

         MusicAlarmProxy(IBinder remote) {
            this.remote = remote;
         }

         @Override
         public IBinder asBinder() {
            // Returns the wrapped binder, not the proxy, so passing it on hands over the service's
            // binder itself.
            return this.remote;
         }

         @Override
         public void setAlarmEnabled(boolean enabled) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            // Starts at -1 so endTransact still receives a value when an exception occurs before
            // beginTransact returns.
            int i = -1;
            try {
               // The descriptor passed here is the one every stub case enforces; the two strings
               // must stay identical.
               OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.musicalarm.IMusicAlarmService");
               data.writeInt(enabled ? 1 : 0);
               // beginTransact sees the request only after all arguments are written, and its
               // result is handed back to endTransact in finally.
               i = ParcelGuard.beginTransact(data);
               // Code 1 must match case 1 in dispatchTransact; flags 0 is passed rather than a
               // one-way flag.
               OaidMonitor.binderTransact(this.remote, 1, data, reply, 0);
               // readException throws if the reply holds an exception record instead of the
               // no-exception marker.
               reply.readException();
            } finally {
               // Runs on success and on failure, so the parcels are recycled even when the remote
               // call or readException throws.
               ParcelGuard.endTransact(reply, i);
               OaidMonitor.parcelRecycle(reply);
               OaidMonitor.parcelRecycle(data);
            }

         }

         @Override
         public void setVibrateEnabled(boolean enabled) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            int i = -1;
            try {
               OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.musicalarm.IMusicAlarmService");
               data.writeInt(enabled ? 1 : 0);
               i = ParcelGuard.beginTransact(data);
               // Code 2 pairs with the stub's setVibrateEnabled case.
               OaidMonitor.binderTransact(this.remote, 2, data, reply, 0);
               reply.readException();
            } finally {
               ParcelGuard.endTransact(reply, i);
               OaidMonitor.parcelRecycle(reply);
               OaidMonitor.parcelRecycle(data);
            }

         }

         @Override
         public void cancelAlarm() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            int i = -1;
            try {
               // No arguments follow the descriptor, matching case 3, which reads nothing after
               // enforceInterface.
               OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.musicalarm.IMusicAlarmService");
               i = ParcelGuard.beginTransact(data);
               OaidMonitor.binderTransact(this.remote, 3, data, reply, 0);
               reply.readException();
            } finally {
               ParcelGuard.endTransact(reply, i);
               OaidMonitor.parcelRecycle(reply);
               OaidMonitor.parcelRecycle(data);
            }

         }

         @Override
         public boolean isAlarmRunning() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            int i = -1;
            try {
               OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.musicalarm.IMusicAlarmService");
               i = ParcelGuard.beginTransact(data);
               OaidMonitor.binderTransact(this.remote, 4, data, reply, 0);
               reply.readException();
               // The value is read inside try, so it is taken from the reply before finally
               // recycles the parcel.
               return reply.readInt() != 0;
            } finally {
               ParcelGuard.endTransact(reply, i);
               OaidMonitor.parcelRecycle(reply);
               OaidMonitor.parcelRecycle(data);
            }

         }

         @Override
         public void setAlarmTime(long time) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            int i = -1;
            try {
               OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.musicalarm.IMusicAlarmService");
               // The long must be the only argument after the descriptor, since case 5 reads
               // exactly one long.
               data.writeLong(time);
               i = ParcelGuard.beginTransact(data);
               OaidMonitor.binderTransact(this.remote, 5, data, reply, 0);
               reply.readException();
            } finally {
               ParcelGuard.endTransact(reply, i);
               OaidMonitor.parcelRecycle(reply);
               OaidMonitor.parcelRecycle(data);
            }

         }

         @Override
         public long getAlarmTime() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            int i = -1;
            try {
               OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.musicalarm.IMusicAlarmService");
               i = ParcelGuard.beginTransact(data);
               // Code 6 pairs with getAlarmTime on the stub, whose reply carries the marker then
               // one long.
               OaidMonitor.binderTransact(this.remote, 6, data, reply, 0);
               reply.readException();
               return reply.readLong();
            } finally {
               ParcelGuard.endTransact(reply, i);
               OaidMonitor.parcelRecycle(reply);
               OaidMonitor.parcelRecycle(data);
            }

         }

         @Override
         public long getRemainingTime() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            int i = -1;
            try {
               OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.musicalarm.IMusicAlarmService");
               i = ParcelGuard.beginTransact(data);
               // Code 7 pairs with getRemainingTime on the stub.
               OaidMonitor.binderTransact(this.remote, 7, data, reply, 0);
               reply.readException();
               return reply.readLong();
            } finally {
               ParcelGuard.endTransact(reply, i);
               OaidMonitor.parcelRecycle(reply);
               OaidMonitor.parcelRecycle(data);
            }

         }

         @Override
         public long getNextAlarmTime() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            int i = -1;
            try {
               OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.musicalarm.IMusicAlarmService");
               i = ParcelGuard.beginTransact(data);
               // Code 8 pairs with getNextAlarmTime on the stub.
               OaidMonitor.binderTransact(this.remote, 8, data, reply, 0);
               reply.readException();
               return reply.readLong();
            } finally {
               ParcelGuard.endTransact(reply, i);
               OaidMonitor.parcelRecycle(reply);
               OaidMonitor.parcelRecycle(data);
            }

         }

         @Override
         public boolean isPlaying() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            int i = -1;
            try {
               OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.musicalarm.IMusicAlarmService");
               i = ParcelGuard.beginTransact(data);
               OaidMonitor.binderTransact(this.remote, 9, data, reply, 0);
               reply.readException();
               // Any nonzero int from the reply counts as playing.
               return reply.readInt() != 0;
            } finally {
               ParcelGuard.endTransact(reply, i);
               OaidMonitor.parcelRecycle(reply);
               OaidMonitor.parcelRecycle(data);
            }

         }

         @Override
         public int getAlarmMode() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            int i = -1;
            try {
               OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.musicalarm.IMusicAlarmService");
               i = ParcelGuard.beginTransact(data);
               // Code 10 pairs with getAlarmMode; the int comes back unchanged.
               OaidMonitor.binderTransact(this.remote, 10, data, reply, 0);
               reply.readException();
               return reply.readInt();
            } finally {
               ParcelGuard.endTransact(reply, i);
               OaidMonitor.parcelRecycle(reply);
               OaidMonitor.parcelRecycle(data);
            }

         }

         @Override
         public void setAlarmMode(int mode) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            int i = -1;
            try {
               OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.musicalarm.IMusicAlarmService");
               // Code 11's case reads exactly one int, so this is the only argument written.
               data.writeInt(mode);
               i = ParcelGuard.beginTransact(data);
               OaidMonitor.binderTransact(this.remote, 11, data, reply, 0);
               reply.readException();
            } finally {
               ParcelGuard.endTransact(reply, i);
               OaidMonitor.parcelRecycle(reply);
               OaidMonitor.parcelRecycle(data);
            }
         }

         @Override
         public boolean isRepeating() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            int i = -1;
            try {
               OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.musicalarm.IMusicAlarmService");
               i = ParcelGuard.beginTransact(data);
               // Code 12 pairs with isRepeating on the stub, which writes 1 or 0.
               OaidMonitor.binderTransact(this.remote, 12, data, reply, 0);
               reply.readException();
               return reply.readInt() != 0;
            } finally {
               ParcelGuard.endTransact(reply, i);
               OaidMonitor.parcelRecycle(reply);
               OaidMonitor.parcelRecycle(data);
            }
         }
      }
   }
}
