package com.zaltatro.framework.service;

import android.os.IInterface;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.musicfees.mediastore.entity.HashOffset;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;

/**
 * Client-side contract for the playback service; every method crosses a process boundary and can
 * fail with RemoteException.
 */
public interface KugouPlaybackService extends IInterface {
    
    /**
     * Binder-side base for the playback service; the proxy below is the calling side of the same
     * contract.
     */
    public static abstract class Stub extends android.os.Binder implements com.zaltatro.framework.service.KugouPlaybackService
    {

    /**
     * Forwards each call as one synchronous Binder transaction to remote. Each method owns a fixed
     * code from 245 to 268 and a fixed argument order; the receiving side must read with the same
     * code and in the same order, so renumbering or reordering any write breaks the call without a
     * compile error.
     */
    private static class Proxy2 implements com.zaltatro.framework.service.KugouPlaybackService
        {
        /**
         * Every transaction in this class is sent through this binder.
         */
        private android.os.IBinder remote;

        /**
         * Payload order: null marker and file, null marker and offset, start time, end time.
         */
        @Override
        public void playWithOffset(KGFile kgFile, HashOffset offset, long startmsec, long endmsec) throws android.os.RemoteException
        {
            // Anything thrown below, including RemoteException from readException, leaves through
            // rethrow.
            try {
            // The parcels are obtained outside the inner try, so if obtaining fails there is
            // nothing for the finally block to recycle.
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            // Starts at -1 so the finally block has a value to release even when an exception
            // comes before obtainToken runs.
            int _aop_parcelGuardToken = -1;
            try {
                // The interface descriptor goes in first, ahead of every argument.
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            // A 1 or 0 marker comes before the parcelable so the reader can tell null from a
            // written object; a null file writes only the 0.
            if ((kgFile!=null))
            {
            data.writeInt(1);
            kgFile.writeToParcel(data, 0);
            }
            else
            {
            data.writeInt(0);
            }
            if ((offset!=null))
            {
            data.writeInt(1);
            offset.writeToParcel(data, 0);
            }
            else
            {
            data.writeInt(0);
            }
            // Both times are written as raw longs with no range or ordering check; an end before
            // the start is sent unchanged.
            data.writeLong(startmsec);
            data.writeLong(endmsec);
            // The token is taken only once the payload is complete, right before the transaction.
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            // Flags 0 makes this a two-way call: the caller blocks until the service has replied.
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 245, data, reply, 0);
            // Throws here if the service wrote an exception into the reply; any reply values must
            // be read only after this.
            reply.readException();
            } finally {
                // Runs on success and failure alike. The token is released against the reply, and
                // after recycling neither parcel may be touched.
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                // Callers see whatever rethrow returns, not the original throwable.
                throw rethrow(th);
            }
        }

        /**
         * Writes hash, then file name, then singer name. Either string may be null; writeString
         * records null so the reader gets null back.
         */
        @Override
        public void updateTrackInfo(long hash, java.lang.String fileName, java.lang.String singerName) throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            data.writeLong(hash);
            data.writeString(fileName);
            data.writeString(singerName);
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 246, data, reply, 0);
            reply.readException();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * h1 is written before h2; the reader takes them by position, so swapping the writes swaps
         * the values with no error.
         */
        @Override
        public void setNames(java.lang.String h1, java.lang.String h2) throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            data.writeString(h1);
            data.writeString(h2);
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 247, data, reply, 0);
            reply.readException();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Same string order as setNames, followed by i with no range check.
         */
        @Override
        public void setNamesWithIndex(java.lang.String h1, java.lang.String h2, int i) throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            data.writeString(h1);
            data.writeString(h2);
            data.writeInt(i);
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 248, data, reply, 0);
            reply.readException();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Null marker and file, then needPlay as 1 or 0. A null file still sends the flag.
         */
        @Override
        public void enqueueFile(KGFile kgFile, boolean needPlay) throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            if ((kgFile!=null))
            {
            data.writeInt(1);
            kgFile.writeToParcel(data, 0);
            }
            else
            {
            data.writeInt(0);
            }
            data.writeInt(((needPlay)?(1):(0)));
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 249, data, reply, 0);
            reply.readException();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Sends only the descriptor. Any nonzero reply int counts as true.
         */
        @Override
        public boolean isPlaying11() throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 250, data, reply, 0);
            reply.readException();
            // The return value is read before the finally block recycles the reply.
            return (0!=reply.readInt());
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Writes the flag as 1 or 0, then the seconds unchecked; (true, 30) writes 1 then 30.
         */
        @Override
        public void setPlayMode(boolean enable, int playSeconds) throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            data.writeInt(((enable)?(1):(0)));
            data.writeInt(playSeconds);
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 251, data, reply, 0);
            reply.readException();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * The flag is sent as 1 for true and 0 for false.
         */
        @Override
        public void setLooping(boolean enable) throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            data.writeInt(((enable)?(1):(0)));
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 252, data, reply, 0);
            reply.readException();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Has no arguments and no result, but still waits for the reply so a remote exception
         * reaches the caller.
         */
        @Override
        public void playNext2() throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 253, data, reply, 0);
            reply.readException();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Boolean query on code 254; any nonzero reply int means true.
         */
        @Override
        public boolean isShuffle4() throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 254, data, reply, 0);
            reply.readException();
            return (0!=reply.readInt());
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Boolean query on code 255; same reading rule as isShuffle4.
         */
        @Override
        public boolean isRepeat2() throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 255, data, reply, 0);
            reply.readException();
            return (0!=reply.readInt());
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Boolean query on code 256; same reading rule as isShuffle4.
         */
        @Override
        public boolean isFavorite2() throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 256, data, reply, 0);
            reply.readException();
            return (0!=reply.readInt());
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * The flag is sent as 1 for true and 0 for false.
         */
        @Override
        public void setDucking(boolean shouldDuck) throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            data.writeInt(((shouldDuck)?(1):(0)));
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 257, data, reply, 0);
            reply.readException();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Returns the reply int as is, with no mapping or range check.
         */
        @Override
        public int getPlayMode3() throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 258, data, reply, 0);
            reply.readException();
            return reply.readInt();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * The reply is read with readDouble; the service must write a double, since another width
         * would misread the bytes.
         */
        @Override
        public double getProgress2() throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 259, data, reply, 0);
            reply.readException();
            return reply.readDouble();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * The reply is read with readLong, so the service must write a long.
         */
        @Override
        public long getDuration3() throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 260, data, reply, 0);
            reply.readException();
            return reply.readLong();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Has no arguments and no result; it returns only after the service replies.
         */
        @Override
        public void pause4() throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 261, data, reply, 0);
            reply.readException();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }
        
        /**
         * writeIntArray writes the length and then the elements: [2, 0, 1] becomes 3, 2, 0, 1. An
         * empty array writes length 0, and null writes -1.
         */
        @Override
        public void setPlayOrder(int[] list) throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            data.writeIntArray(list);
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 262, data, reply, 0);
            reply.readException();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }
        
        /**
         * createIntArray builds a new array, so it outlives the reply being recycled; a length of
         * -1 in the reply gives null.
         */
        @Override
        public int[] getPlayOrder() throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 263, data, reply, 0);
            reply.readException();
            return reply.createIntArray();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }
        
        /**
         * Returns the reply int unchanged.
         */
        @Override
        public int getQueueSize3() throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 264, data, reply, 0);
            reply.readException();
            return reply.readInt();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }
        
        /**
         * Sends playmode unchecked and returns the int the service replies with.
         */
        @Override
        public int getPlayModeValue(int playmode) throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            data.writeInt(playmode);
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 265, data, reply, 0);
            reply.readException();
            return reply.readInt();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Takes no arguments and returns the reply int unchanged.
         */
        @Override
        public int getServiceState() throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 266, data, reply, 0);
            reply.readException();
            return reply.readInt();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }
        
        /**
         * The flag is sent as 1 for true and 0 for false.
         */
        @Override
        public void setAutoNext(boolean auto) throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            data.writeInt(((auto)?(1):(0)));
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 267, data, reply, 0);
            reply.readException();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }
        
        /**
         * writeStringArray writes the length and then each string. Null elements and a null array
         * are both written, so the reader must accept nulls.
         */
        @Override
        public void setPaths(String[] paths) throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            data.writeStringArray(paths);
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 268, data, reply, 0);
            reply.readException();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }
        
       }
    }
}
