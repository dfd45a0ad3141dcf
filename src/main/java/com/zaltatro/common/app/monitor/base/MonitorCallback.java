/*
 * Binder glue for a callback interface. The Stub registers itself under DESCRIPTOR, and
 * asInterface returns that same local object when the binder lives in this process, otherwise a
 * thin wrapper around the binder.
 */
package com.zaltatro.common.app.monitor.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface MonitorCallback extends IInterface {
    abstract class Stub extends Binder implements MonitorCallback {
        private static final String DESCRIPTOR = "com.zaltatro.common.app.monitor.base.MonitorCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static MonitorCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof MonitorCallback) {
                return (MonitorCallback) local;
            }
            // A remote binder gets a lambda for asBinder(), the interface's only method, and that
            // lambda returns the binder.
            return () -> obj;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
