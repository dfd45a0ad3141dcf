package com.zaltatro.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zaltatro.android.ugc.UgcCallback;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.zaltatro.framework.service.entity.KGMaplocation;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.entity.LocationListener;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

import java.util.List;

/**
 * Binder interface for the playback service. Each method maps to one transaction code, and the
 * service side must read and write arguments in exactly the order used here.
 */
public interface KugouPlaybackService extends IInterface {

    /**
     * Base for the binder-side implementation. It nests the proxy that clients use to reach a
     * remote instance.
     */
    public static abstract class Stub extends Binder implements KugouPlaybackService {

        // Client-side proxy that marshals each call into a binder transaction.
        private static class Proxy2 implements KugouPlaybackService {

            private IBinder remote;

            @Override
            public void registerCallback(UgcCallback callback) throws RemoteException {
                try {
                    // Both parcels are obtained from the platform pool and are returned to it in
                    // the finally block on every path.
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        // The token string must match the interface descriptor that the receiving
                        // side checks before reading arguments. Every method here writes the same
                        // string, and a mismatch makes the call fail on the service side.
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null callback is sent as a null binder rather than being rejected
                        // here. The service side receives null for this argument.
                        _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                        // The parcelId starts at -1 and is set only here, after the arguments are
                        // written and before the transaction. If anything earlier throws, the
                        // finally block still calls checkHash with -1.
                        parcelId = ParcelGuard.addCheckHash(_data);
                        // The transaction code 554 must equal the code the receiving side
                        // dispatches on for registerCallback. Codes run from 554 to 577 in this
                        // proxy, one per method, so renumbering or reordering them changes the
                        // wire protocol for every client and service pair. Flag 0 is not
                        // FLAG_ONEWAY, so the calling thread blocks until the reply arrives.
                        OaidMonitor.binderTransact(remote, 554, _data, _reply, 0);
                        // The reply starts with an exception header, so it must be consumed before
                        // any result value is read. If the service side wrote an exception, it is
                        // thrown here and no result is read.
                        _reply.readException();
                    } finally {
                        // This finally block runs on success, on a thrown exception and after an
                        // early return. checkHash is called before both recycle calls, so the
                        // reply parcel is still live when it is inspected. Parcels must not be
                        // used after they are recycled.
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    // The catch covers every Throwable, including runtime exceptions from
                    // readException and from the parcel calls. The method throws whatever rethrow$
                    // returns, so the compiler sees no fall-through path.
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void unregisterCallback(UgcCallback callback) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 555, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void clearQueue() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 556, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public boolean enqueueTrack(KGMusicWrapper track) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        // Assigned only after readException succeeds. If an exception is thrown,
                        // no value is returned.
                        boolean _result;
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The leading int is a presence flag: 1 is followed by the parcelled
                        // track, and 0 alone stands for null. The service side must read the flag
                        // first, in the same order.
                        if (track != null) {
                            _data.writeInt(1);
                            // Flag 0 passes no PARCELABLE_WRITE_RETURN_VALUE hint to the track's
                            // writer.
                            track.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 557, _data, _reply, 0);
                        _reply.readException();
                        // Any non-zero int counts as true, matching the 1/0 encoding of booleans
                        // used throughout this interface.
                        _result = _reply.readInt() != 0;
                        // Returning from inside the try still runs the finally block, so the
                        // parcels are recycled after the result has been read.
                        return _result;
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public int getQueueSize() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 558, _data, _reply, 0);
                        _reply.readException();
                        // The raw int from the reply is returned unchecked, so any range limits
                        // come from the service side.
                        return _reply.readInt();
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public KGMusicWrapper[] getQueueRange(int startIndex, int endIndex) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The start index is written before the end index. The service side must
                        // read them in this same order, because parcel values carry no names.
                        _data.writeInt(startIndex);
                        _data.writeInt(endIndex);
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 559, _data, _reply, 0);
                        _reply.readException();
                        // createTypedArray returns null when the service side wrote a null array
                        // (length -1). Callers must therefore handle null as well as an empty
                        // array.
                        return _reply.createTypedArray(KGMusicWrapper.CREATOR);
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public KGMusicWrapper[] getQueue() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 560, _data, _reply, 0);
                        _reply.readException();
                        // The result may be null as well as empty, following the same typed-array
                        // encoding as getQueueRange.
                        return _reply.createTypedArray(KGMusicWrapper.CREATOR);
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public boolean isPlaying() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 561, _data, _reply, 0);
                        _reply.readException();
                        // The reply int is decoded as non-zero meaning true.
                        return _reply.readInt() != 0;
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void setShuffle(boolean shuffle) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The boolean travels as an int, 1 for true and 0 for false, because this
                        // proxy writes no boolean type.
                        _data.writeInt(shuffle ? 1 : 0);
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 562, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public boolean isShuffle() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 563, _data, _reply, 0);
                        _reply.readException();
                        // The non-zero test is the same decoding used by isPlaying.
                        return _reply.readInt() != 0;
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void setMapLocation(KGMaplocation kgposition) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Presence flag: 1 followed by the parcelled location, or 0 alone for
                        // null. This mirrors the encoding used in enqueueTrack.
                        if (kgposition != null) {
                            _data.writeInt(1);
                            kgposition.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 564, _data, _reply, 0);
                        // No result follows the exception header for this call, so nothing more is
                        // read from the reply.
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public KGMaplocation getMapLocation() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 565, _data, _reply, 0);
                        _reply.readException();
                        // Reads the presence flag written by the service side. A 0 flag yields
                        // null without touching the rest of the reply.
                        return _reply.readInt() != 0 ? KGMaplocation.CREATOR.createFromParcel(_reply) : null;
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public KGMaplocation getLastMapLocation() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 566, _data, _reply, 0);
                        _reply.readException();
                        // Uses the same flag-then-body decoding as getMapLocation, so null is a
                        // normal result.
                        return _reply.readInt() != 0 ? KGMaplocation.CREATOR.createFromParcel(_reply) : null;
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public List<KGMaplocation> getMapLocations() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 567, _data, _reply, 0);
                        _reply.readException();
                        // createTypedArrayList returns null when the service side wrote a null
                        // list, so callers must check before iterating.
                        return _reply.createTypedArrayList(KGMaplocation.CREATOR);
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public float getSpeed() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 568, _data, _reply, 0);
                        _reply.readException();
                        // The float is read raw from the reply, and any range or default is
                        // decided by the service side.
                        return _reply.readFloat();
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public float[] getEqualizerGains() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 569, _data, _reply, 0);
                        _reply.readException();
                        // createFloatArray returns null for a null array written by the service
                        // side, so the number of gains is whatever length the reply carries.
                        return _reply.createFloatArray();
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void resetEqualizer() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 570, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void setRepeat(boolean repeating) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Encoded as 1 or 0, like setShuffle, so the service side reads an int
                        // rather than a boolean.
                        _data.writeInt(repeating ? 1 : 0);
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 571, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void play() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 572, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void pause() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 573, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void registerLocationListener(LocationListener listener) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null listener is written as a null binder. The same binder identity
                        // has to be sent again on unregister for the service side to match the two
                        // calls.
                        _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 574, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void unregisterLocationListener(LocationListener listener) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Unregistering sends the listener's binder, so it must come from the same
                        // object that was registered.
                        _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 575, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void refreshMetadata() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelId = ParcelGuard.addCheckHash(_data);
                        // No arguments are written, so the request holds only the interface token.
                        OaidMonitor.binderTransact(remote, 576, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void setQueue(KGMusicWrapper[] qi) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // writeTypedArray writes length -1 for a null array, which lets the
                        // service side tell null apart from an empty queue. Flag 0 passes no
                        // return-value hint to each element's writer.
                        _data.writeTypedArray(qi, 0);
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 577, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }
        }
    }
}
