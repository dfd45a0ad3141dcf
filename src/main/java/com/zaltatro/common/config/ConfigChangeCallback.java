/*
 * Defines a one-method Binder interface that carries a config key and value between processes, in
 * the usual AIDL layout. The stub receives transactions. asInterface gives callers either the
 * local object or a proxy that writes key then value into a parcel and sends transaction code 1.
 * Both sides check the descriptor string and call ParcelGuard hooks around each transaction.
 */
package com.zaltatro.common.config;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;

/**
 * aidl
 */
public interface ConfigChangeCallback extends IInterface {
    /**
     * Binder stub in the AIDL pattern. Both sides use the descriptor
     * "com.zaltatro.common.config.ConfigOnTimeChangeCallback", not this interface's own name, and
     * must agree on it.
     */
    abstract class ConfigChangeCallbackStub extends Binder implements ConfigChangeCallback {
        private static class ConfigChangeCallbackProxy implements ConfigChangeCallback {
            private IBinder remote;

            ConfigChangeCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onConfigChanged(String key, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Stays -1 if writing the parcel throws before onBeforeTransact runs, and that
                // value still reaches onAfterTransact in the finally block.
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.common.config.ConfigOnTimeChangeCallback");
                    data.writeString(key);
                    data.writeString(value);
                    token = ParcelGuard.onBeforeTransact(data);
                    // Flags 0 make this a two-way call that waits for the reply, so readException
                    // can rethrow an exception raised by the remote onConfigChanged.
                    OaidMonitor.binderTransact(this.remote, 1, data, reply, 0);
                    reply.readException();
                } finally {
                    // Runs on success and on failure, so the guard hook and both parcel recycles
                    // happen once per call.
                    ParcelGuard.onAfterTransact(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }
        }

        public ConfigChangeCallbackStub() {
            attachInterface(this, "com.zaltatro.common.config.ConfigOnTimeChangeCallback");
        }

        public static ConfigChangeCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.zaltatro.common.config.ConfigOnTimeChangeCallback");
            // A local object of this type means caller and stub share a process, so it is returned
            // as is and calls skip parceling; any other binder gets a proxy.
            if (iin == null || !(iin instanceof ConfigChangeCallback)) {
                return new ConfigChangeCallbackProxy(obj);
            }
            return (ConfigChangeCallback) iin;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean b = onTransactInternal(code, data, reply, flags);
            // Runs after every code the internal switch returns from, including unknown codes
            // handed on to Binder.
            ParcelGuard.onTransactDone(code, reply);
            return b;
        }

        private boolean onTransactInternal(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.zaltatro.common.config.ConfigOnTimeChangeCallback");
                    // Reads key then value, the same order the proxy writes them; swapping either
                    // side would swap the arguments.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    ParcelGuard.onArgsRead(data);
                    onConfigChanged(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                case 1598968902:
                    reply.writeString("com.zaltatro.common.config.ConfigOnTimeChangeCallback");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void onConfigChanged(String key, String value) throws RemoteException;
}
