/*
 * Defines a one-method binder callback that reports a boolean initialization result across
 * processes. The receiving side extends the nested stub: onTransact decodes transaction 1 into a
 * call to onInitResult, and asInterface gives callers either the local object or a proxy. The
 * proxy writes the interface descriptor and the flag as an int, sends transaction 1 synchronously,
 * and rethrows any exception carried back in the reply. Stub and proxy must agree on the
 * descriptor string and on the transaction code.
 */
package com.zaltatro.android.zego;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface ZegoInitListener extends IInterface {
    void onInitResult(boolean ifInit) throws RemoteException;

    abstract class ZegoInitListenerStub extends Binder implements ZegoInitListener {
        public static ZegoInitListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null match means the binder lives in this process, so the object is returned
            // directly and nothing is parceled.
            IInterface iin = obj.queryLocalInterface("com.zaltatro.android.zego.IZegoInitListener");
            if (iin != null && iin instanceof ZegoInitListener) {
                return (ZegoInitListener) iin;
            }
            return new ZegoInitListenerProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // ParcelGuard.afterTransact runs after dispatch for every code, including codes the
            // superclass handles.
            boolean handled = dispatchTransact(code, data, reply, flags);
            ParcelGuard.afterTransact(code, reply);
            return handled;
        }

        private boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean initialized;
            switch (code) {
                case 1:
                    data.enforceInterface("com.zaltatro.android.zego.IZegoInitListener");
                    // Any non-zero int reads as true, which matches the proxy's 1 or 0 encoding.
                    if (data.readInt() != 0) {
                        initialized = true;
                    } else {
                        initialized = false;
                    }
                    ParcelGuard.afterRead(data);
                    onInitResult(initialized);
                    // This is written only after the callback returns, so an exception thrown by
                    // onInitResult propagates instead of producing a normal reply.
                    reply.writeNoException();
                    return true;
                // IBinder.INTERFACE_TRANSACTION: report the interface descriptor
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.zaltatro.android.zego.IZegoInitListener");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class ZegoInitListenerProxy implements ZegoInitListener {
            private IBinder remote;

            ZegoInitListenerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onInitResult(boolean initialized) throws RemoteException {
                // The value stays -1 if writing fails before beforeTransact, and that -1 still
                // reaches afterReply in the finally block.
                int parcelToken = -1;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.android.zego.IZegoInitListener");
                    _data.writeInt(initialized ? 1 : 0);
                    parcelToken = ParcelGuard.beforeTransact(_data);
                    // Flags value 0 makes the call synchronous, so readException sees the stub's
                    // reply.
                    OaidMonitor.binderTransact(remote, 1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.afterReply(_reply, parcelToken);
                    // Both parcels are released on every path, including when the transaction
                    // throws.
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }
    }
}
