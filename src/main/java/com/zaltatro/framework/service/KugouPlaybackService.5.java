package com.zaltatro.framework.service;

import android.os.IInterface;
import android.os.Parcel;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.zaltatro.framework.musicfees.feesmgr.FeesCallback;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Binder interface for the playback service. Each call is packed by the Proxy below into a Parcel
 * and sent under its own fixed transaction code.
 */
public interface KugouPlaybackService extends IInterface {
    public abstract static class Stub extends android.os.Binder implements com.zaltatro.framework.service.KugouPlaybackService
    {
        /**
         * Client-side proxy. Every method writes the interface token, then its arguments in a
         * fixed order, then transacts. The receiving side reads values back in that same order.
         * Reordering writes, changing a type (int to long), or renumbering a code breaks calls
         * between any two builds that disagree.
         */
        private static class Proxy implements com.zaltatro.framework.service.KugouPlaybackService
        {
            private android.os.IBinder remote;
            /**
             * One-way call. The transact flag is 1 (IBinder.FLAG_ONEWAY) and the reply parcel is
             * null, so this returns without waiting. An exception thrown by the service is never
             * reported back here. One-way calls to the same binder are dispatched one at a time in
             * the order sent.
             */
            @Override
            public void enqueue(com.zaltatro.framework.service.entity.KGMusicWrapper musicWrapper) throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    // Starts at -1 so that endTransact in the finally block still runs if writing
                    // the arguments throws before beginTransact returns. In that case it receives
                    // -1 instead of a request id.
                    int _reqId = -1;
                    try
                    {
                        // The token goes first and every argument follows it. Writing an argument
                        // before it shifts everything the receiver reads.
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Presence marker: 1 followed by the wrapper's own fields, or 0 alone for
                        // null. The reader uses it to decide whether to build an object, so the
                        // marker must come before the fields.
                        if ((musicWrapper != null))
                        {
                            _data.writeInt(1);
                            // Flags 0: the wrapper is written as an argument, not as a return
                            // value.
                            musicWrapper.writeToParcel(_data, 0);
                        }
                        else
                        {
                            _data.writeInt(0);
                        }
                        // Called only after every argument is written, so it sees the complete
                        // request parcel.
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 49, _data, null, 1);
                    }
                    finally
                    {
                        // Runs even when writing or transacting throws. A one-way call has no
                        // reply parcel, so null is passed.
                        ParcelGuard.endTransact(null, _reqId);
                        // Recycled last, after endTransact no longer needs it. The parcel must not
                        // be touched after this point.
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    // Every throwable goes through rethrow$, and whatever it returns is thrown.
                    // That includes RemoteException and runtime errors raised by writeToParcel.
                    throw rethrow$(_thrown);
                }
            }
            /**
             * One-way, with the same null marker layout as enqueue, under code 50.
             */
            @Override
            public void removeFromQueue(com.zaltatro.framework.service.entity.KGMusicWrapper musicWrapper) throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        if ((musicWrapper != null))
                        {
                            _data.writeInt(1);
                            musicWrapper.writeToParcel(_data, 0);
                        }
                        else
                        {
                            _data.writeInt(0);
                        }
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 50, _data, null, 1);
                    }
                    finally
                    {
                        ParcelGuard.endTransact(null, _reqId);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * One-way. A null listener is sent as a null binder rather than failing. A non-null
             * listener crosses as its binder, so the service calls back into this process through
             * that object.
             */
            @Override
            public void registerListener(FeesCallback listener) throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeStrongBinder((((listener != null)) ? listener.asBinder() : null));
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 51, _data, null, 1);
                    }
                    finally
                    {
                        ParcelGuard.endTransact(null, _reqId);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * One-way with no arguments; only the token is sent.
             */
            @Override
            public void flushBuffer() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 52, _data, null, 1);
                    }
                    finally
                    {
                        ParcelGuard.endTransact(null, _reqId);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * One-way. The position is written as a 64-bit long, so the receiver must read it with
             * readLong. No reply is awaited, so this returns before the service acts on the seek.
             */
            @Override
            public void seekTo(long targetPosition) throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeLong(targetPosition);
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 53, _data, null, 1);
                    }
                    finally
                    {
                        ParcelGuard.endTransact(null, _reqId);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * One-way. It uses the same null-to-null-binder rule as registerListener, under code
             * 54.
             */
            @Override
            public void registerTaskListener(com.zaltatro.framework.tasksys.TaskListener listener) throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeStrongBinder((((listener != null)) ? listener.asBinder() : null));
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 54, _data, null, 1);
                    }
                    finally
                    {
                        ParcelGuard.endTransact(null, _reqId);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * One-way with no arguments, like flushBuffer, under code 55.
             */
            @Override
            public void fadeOut() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 55, _data, null, 1);
                    }
                    finally
                    {
                        ParcelGuard.endTransact(null, _reqId);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Unlike the other argument-less calls, this one is synchronous: flag 0 with a reply
             * parcel. The caller blocks until the service finishes, and a service-side exception
             * reaches the caller.
             */
            @Override
            public void saveQueue() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 56, _data, _reply, 0);
                        // Must run before anything else is read from the reply. It consumes the
                        // status header and throws if the service reported an exception.
                        _reply.readException();
                    }
                    finally
                    {
                        // The reply is handed to endTransact before either parcel is recycled.
                        // Both parcels are recycled on every path, including when readException
                        // throws.
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Synchronous string getter. The result is read after the status header, under code
             * 57.
             */
            @Override
            public java.lang.String getCurrentPath() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 57, _data, _reply, 0);
                        _reply.readException();
                        // readString gives null when the service wrote a null string, so callers
                        // must accept null.
                        java.lang.String _result = _reply.readString();
                        return _result;
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Same shape as getCurrentPath under code 58; the result may be null.
             */
            @Override
            public java.lang.String getAlbumArtPath() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 58, _data, _reply, 0);
                        _reply.readException();
                        java.lang.String _result = _reply.readString();
                        return _result;
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Same shape as getCurrentPath under code 59; the result may be null.
             */
            @Override
            public java.lang.String getStreamUrl() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 59, _data, _reply, 0);
                        _reply.readException();
                        java.lang.String _result = _reply.readString();
                        return _result;
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Same shape as getCurrentPath under code 60; the result may be null.
             */
            @Override
            public java.lang.String getCurrentLyric() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 60, _data, _reply, 0);
                        _reply.readException();
                        java.lang.String _result = _reply.readString();
                        return _result;
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Synchronous. The result is a 64-bit value read with readLong, which must match the
             * service writing a long.
             */
            @Override
            public long getTotalPlayed() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 61, _data, _reply, 0);
                        _reply.readException();
                        long _result = _reply.readLong();
                        return _result;
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Same shape as getCurrentPath under code 62; the result may be null.
             */
            @Override
            public java.lang.String getLyrics() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 62, _data, _reply, 0);
                        _reply.readException();
                        java.lang.String _result = _reply.readString();
                        return _result;
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Synchronous lookup. A null key is written as a null string and read back as null on
             * the other side, so the service decides how to treat it.
             */
            @Override
            public java.lang.String getMetaByKey(java.lang.String key) throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeString(key);
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 63, _data, _reply, 0);
                        _reply.readException();
                        java.lang.String _result = _reply.readString();
                        return _result;
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Same shape as getCurrentPath under code 64; the result may be null.
             */
            @Override
            public java.lang.String getCurrentTitle() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 64, _data, _reply, 0);
                        _reply.readException();
                        java.lang.String _result = _reply.readString();
                        return _result;
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Same shape as getCurrentPath under code 65; the result may be null.
             */
            @Override
            public java.lang.String getCurrentArtist() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 65, _data, _reply, 0);
                        _reply.readException();
                        java.lang.String _result = _reply.readString();
                        return _result;
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Same shape as getCurrentPath under code 66; the result may be null.
             */
            @Override
            public java.lang.String getCurrentAlbumName() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 66, _data, _reply, 0);
                        _reply.readException();
                        java.lang.String _result = _reply.readString();
                        return _result;
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Synchronous long getter, like getTotalPlayed, under code 67.
             */
            @Override
            public long getBytesRead() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 67, _data, _reply, 0);
                        _reply.readException();
                        long _result = _reply.readLong();
                        return _result;
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Synchronous. The array comes back as a length followed by one presence marker per
             * element.
             */
            @Override
            public com.zaltatro.framework.service.entity.KGMusicWrapper[] getQueue() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 68, _data, _reply, 0);
                        _reply.readException();
                        // Returns null if the service wrote a null array (length -1). Otherwise
                        // each element is built through KGMusicWrapper.CREATOR, and an element is
                        // null wherever a 0 marker was written.
                        com.zaltatro.framework.service.entity.KGMusicWrapper[] _result = _reply.createTypedArray(com.zaltatro.framework.service.entity.KGMusicWrapper.CREATOR);
                        return _result;
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Synchronous. The argument order is path, position, autoPlay, and the service must
             * read them in that order. A null path travels as a null string.
             */
            @Override
            public void playFrom(java.lang.String path, int position, boolean autoPlay) throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeString(path);
                        _data.writeInt(position);
                        // Booleans travel as ints: 1 for true, 0 for false.
                        _data.writeInt(((autoPlay)?(1):(0)));
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 69, _data, _reply, 0);
                        _reply.readException();
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Synchronous. writeTypedArray writes the length, then a presence marker and fields
             * for each element. A null array is written as length -1, and an empty array as length
             * 0.
             */
            @Override
            public void setQueue(com.zaltatro.framework.service.entity.KGMusicWrapper[] musicWrappers, boolean autoPlay) throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeTypedArray(musicWrappers, 0);
                        // Written after the whole array, so the receiver reads it only after
                        // rebuilding every element.
                        _data.writeInt(((autoPlay)?(1):(0)));
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 70, _data, _reply, 0);
                        _reply.readException();
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Same layout as setQueue (array, then autoPlay) under code 71.
             */
            @Override
            public void appendQueue(com.zaltatro.framework.service.entity.KGMusicWrapper[] musicWrappers, boolean autoPlay) throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeTypedArray(musicWrappers, 0);
                        _data.writeInt(((autoPlay)?(1):(0)));
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 71, _data, _reply, 0);
                        _reply.readException();
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Synchronous. Five values are sent in this order: array, autoPlay, queuePosition,
             * isShuffle, isRepeat. queuePosition is sent as given, with no range check on this
             * side.
             */
            @Override
            public void playQueueAt(com.zaltatro.framework.service.entity.KGMusicWrapper[] musicWrappers, boolean autoPlay, int queuePosition, boolean isShuffle, boolean isRepeat) throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Example: three wrappers with autoPlay true, position 2, shuffle off and
                        // repeat on are written as length 3, three marked elements, then 1, 2, 0,
                        // 1.
                        _data.writeTypedArray(musicWrappers, 0);
                        _data.writeInt(((autoPlay)?(1):(0)));
                        _data.writeInt(queuePosition);
                        _data.writeInt(((isShuffle)?(1):(0)));
                        _data.writeInt(((isRepeat)?(1):(0)));
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 72, _data, _reply, 0);
                        _reply.readException();
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Synchronous. The order is array, autoPlay, isRepeat. There is no position or shuffle
             * value, unlike playQueueAt.
             */
            @Override
            public void setQueueShuffled(com.zaltatro.framework.service.entity.KGMusicWrapper[] musicWrappers, boolean autoPlay, boolean isRepeat) throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeTypedArray(musicWrappers, 0);
                        _data.writeInt(((autoPlay)?(1):(0)));
                        // Written last. Swapping it with autoPlay would silently exchange the two
                        // flags on the receiving side, since both are plain ints.
                        _data.writeInt(((isRepeat)?(1):(0)));
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 73, _data, _reply, 0);
                        _reply.readException();
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
        }
    }
}
