/*
 * Defines a Binder interface for artist lookups across processes, with a Stub base class that
 * services implement and a Proxy2 client that forwards calls. A caller gets an instance from
 * Stub.asInterface, which returns the local Stub directly when it lives in the same process and
 * otherwise wraps the IBinder in Proxy2. Each Proxy2 method writes the descriptor token and its
 * string arguments into a Parcel and sends them with a fixed transaction code. It then reads back
 * an exception header and the result, while Stub.onTransact reverses these steps for the same
 * code. Codes and argument order must stay identical in both classes, and ParcelGuard calls wrap
 * both the incoming and outgoing sides.
 */
package com.zaltatro.framework.service.ipc.artistmatcher;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Every method declares RemoteException because a Proxy2 call crosses a process boundary; calls on
 * a local Stub go straight to the implementation.
 */
public interface ArtistMatcherService extends IInterface {
    void initialize() throws RemoteException;
    
    void shutdown() throws RemoteException;
    
    String getArtistName(String artistId) throws RemoteException;
    
    String findArtistId(String artistName) throws RemoteException;
    
    String[] matchArtists(String artistName) throws RemoteException;
    
    String[] matchArtistPair(String artist1, String artist2) throws RemoteException;
    
    String normalizeArtist(String artistName) throws RemoteException;
    
    String getArtistAlias(String artistId) throws RemoteException;
    
    /**
     * Transaction codes are fixed by hand in onTransact and Proxy2, not derived from declaration
     * order, which is why clearCache is code 1 though declared last; changing a code means
     * changing both sides.
     */
    void clearCache() throws RemoteException;

    abstract class Stub extends Binder implements ArtistMatcherService {
        /**
         * Token written at the head of every request and checked by enforceInterface; both
         * processes must use this exact string, which need not match this type's own package or
         * name.
         */
        private static final String DESCRIPTOR = "com.zaltatro.framework.service.ipc.iservice.artistmatcher.IArtistMatcherService";

        /**
         * Attaching itself under DESCRIPTOR lets queryLocalInterface in asInterface return this
         * object when the binder is used in its own process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ArtistMatcherService asInterface(IBinder obj) {
            // A null binder yields null rather than a proxy, so callers must check the result.
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns the object attached in the Stub constructor only for a
            // binder in this process; the instanceof test rejects an object attached under the
            // same descriptor with another type.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ArtistMatcherService) {
                return (ArtistMatcherService) iin;
            }
            // Any other binder is treated as remote, so calls are marshalled through Proxy2.
            return new Proxy2(obj);
        }

        /**
         * Dispatches by code: each case checks the descriptor, reads arguments in the order Proxy2
         * wrote them, calls the implementation, then writes a no-exception header before any
         * result. Handled codes return true; for others the value from Binder's default handling
         * is passed on.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean result = true;
            switch (code) {
                // The framework's descriptor query carries no token, so this case skips
                // enforceInterface and ParcelGuard.readIncoming.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    break;
                case 1: {
                    // enforceInterface throws SecurityException if the token at the start of data
                    // is not DESCRIPTOR, so a parcel meant for another interface never reaches the
                    // implementation.
                    data.enforceInterface(DESCRIPTOR);
                    // In every case ParcelGuard.readIncoming comes after all arguments are read
                    // and before the implementation runs.
                    ParcelGuard.readIncoming(data);
                    clearCache();
                    // writeNoException puts a zero status header in reply, which Proxy2 checks
                    // with readException before reading any result.
                    reply.writeNoException();
                    break;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.readIncoming(data);
                    initialize();
                    reply.writeNoException();
                    break;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.readIncoming(data);
                    shutdown();
                    reply.writeNoException();
                    break;
                }
                case 4: {
                    data.enforceInterface(DESCRIPTOR);
                    // readString returns null when the sender wrote a null string, so
                    // implementations receive null unchanged.
                    String _arg0 = data.readString();
                    ParcelGuard.readIncoming(data);
                    String _result0 = getArtistName(_arg0);
                    reply.writeNoException();
                    // The result follows the status header; Proxy2 reads it with readString at the
                    // same position.
                    reply.writeString(_result0);
                    break;
                }
                case 5: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    ParcelGuard.readIncoming(data);
                    String _result1 = findArtistId(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result1);
                    break;
                }
                case 6: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    ParcelGuard.readIncoming(data);
                    String[] _result2 = matchArtists(_arg0);
                    reply.writeNoException();
                    // writeStringArray writes a length of -1 for a null array, which
                    // createStringArray on the proxy side turns back into null; an empty array
                    // stays empty.
                    reply.writeStringArray(_result2);
                    break;
                }
                case 7: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    ParcelGuard.readIncoming(data);
                    String[] _result3 = matchArtistPair(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeStringArray(_result3);
                    break;
                }
                case 8: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    ParcelGuard.readIncoming(data);
                    String _result4 = normalizeArtist(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result4);
                    break;
                }
                case 9: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    ParcelGuard.readIncoming(data);
                    String _result5 = getArtistAlias(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result5);
                    break;
                }
                default:
                    // Unknown codes go to Binder, which handles the framework's own codes and
                    // returns false for the rest.
                    result = super.onTransact(code, data, reply, flags);
            }
            // Runs for every code whose case completes, default included; an exception from
            // enforceInterface or from an implementation leaves the switch and skips this call.
            ParcelGuard.finishIncoming(code, reply);
            return result;
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder, so asBinder hands back the local object.
            return this;
        }

        private static class Proxy2 implements ArtistMatcherService {
            /**
             * Binder of the remote service; every call is sent through it, and it is only assigned
             * in the constructor.
             */
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, not the proxy, so passing it back to
                // asInterface builds a new Proxy2.
                return this.remote;
            }

            @Override
            public void initialize() throws RemoteException {
                // Both parcels come from Parcel's pool and are recycled in the finally block on
                // success or failure, so nothing may keep them after the method returns.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Starts at -1 so finishOutgoing still gets a defined value if writing the token
                // or markOutgoing throws before an id is assigned.
                int fileId = -1;
                try {
                    // The descriptor token goes first because onTransact calls enforceInterface
                    // before reading anything else.
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    fileId = ParcelGuard.markOutgoing(_data);
                    // Code 2 must match the initialize case in onTransact; flags 0 asks for a
                    // two-way call with a reply, not a oneway one.
                    OaidMonitor.binderTransact(remote, 2, _data, _reply, 0);
                    // readException throws the exception the service reported in the reply header,
                    // if any, and otherwise returns so a result can be read.
                    _reply.readException();
                } finally {
                    // finishOutgoing is ordered before recycling so it receives _reply while that
                    // parcel is still live.
                    ParcelGuard.finishOutgoing(_reply, fileId);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void shutdown() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int fileId = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    fileId = ParcelGuard.markOutgoing(_data);
                    // Code 3 selects the shutdown case; the other steps are those of initialize.
                    OaidMonitor.binderTransact(remote, 3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.finishOutgoing(_reply, fileId);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public String getArtistName(String artistId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int fileId = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    // The argument is written after the token and before markOutgoing, so the
                    // parcel is complete when ParcelGuard marks it.
                    _data.writeString(artistId);
                    fileId = ParcelGuard.markOutgoing(_data);
                    OaidMonitor.binderTransact(remote, 4, _data, _reply, 0);
                    _reply.readException();
                    // A null string returned by the service comes back here as null.
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    ParcelGuard.finishOutgoing(_reply, fileId);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public String findArtistId(String artistName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int fileId = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(artistName);
                    fileId = ParcelGuard.markOutgoing(_data);
                    OaidMonitor.binderTransact(remote, 5, _data, _reply, 0);
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    ParcelGuard.finishOutgoing(_reply, fileId);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public String[] matchArtists(String artistName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int fileId = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(artistName);
                    fileId = ParcelGuard.markOutgoing(_data);
                    OaidMonitor.binderTransact(remote, 6, _data, _reply, 0);
                    _reply.readException();
                    // createStringArray builds a new array from the reply and returns null when
                    // the service returned a null array.
                    String[] _result = _reply.createStringArray();
                    return _result;
                } finally {
                    ParcelGuard.finishOutgoing(_reply, fileId);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public String[] matchArtistPair(String artist1, String artist2) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int fileId = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(artist1);
                    // artist2 follows artist1, and onTransact reads _arg0 then _arg1 in that
                    // order, so swapping these writes would swap the server's arguments.
                    _data.writeString(artist2);
                    fileId = ParcelGuard.markOutgoing(_data);
                    OaidMonitor.binderTransact(remote, 7, _data, _reply, 0);
                    _reply.readException();
                    String[] _result = _reply.createStringArray();
                    return _result;
                } finally {
                    ParcelGuard.finishOutgoing(_reply, fileId);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public String normalizeArtist(String artistName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int fileId = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(artistName);
                    fileId = ParcelGuard.markOutgoing(_data);
                    // A wrong code here would run another method with the same layout without any
                    // error: code 9 would call getArtistAlias, which also takes and returns one
                    // string.
                    OaidMonitor.binderTransact(remote, 8, _data, _reply, 0);
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    ParcelGuard.finishOutgoing(_reply, fileId);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public String getArtistAlias(String artistId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int fileId = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(artistId);
                    fileId = ParcelGuard.markOutgoing(_data);
                    OaidMonitor.binderTransact(remote, 9, _data, _reply, 0);
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    ParcelGuard.finishOutgoing(_reply, fileId);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void clearCache() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int fileId = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    fileId = ParcelGuard.markOutgoing(_data);
                    // clearCache sends code 1, the lowest code, even though it is the last method
                    // in the proxy.
                    OaidMonitor.binderTransact(remote, 1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.finishOutgoing(_reply, fileId);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }
    }
}
