package com.zaltatro.framework.service;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.callback.PlaybackCallback;
import com.zaltatro.common.config.ConfigChangeCallback;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface KugouPlaybackService extends IInterface {

	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends Binder implements KugouPlaybackService {
		/**
		 * This token must equal the one the receiving stub checks before it unmarshals any call,
		 * so renaming the interface or its package breaks every call across processes.
		 */
		private static final String DESCRIPTOR = "com.zaltatro.framework.service.IKugouPlaybackService";

		/**
		 * The codes run from FIRST_CALL_TRANSACTION + 577 to + 600, one per method in declaration
		 * order; for example, addMusic is 1 + 577 = 578. Both sides must use the same numbers, so
		 * inserting, removing or reordering an entry shifts every code after it.
		 */
		static final int TRANSACTION_addMusic = (IBinder.FIRST_CALL_TRANSACTION + 577);

		static final int TRANSACTION_setSetting = (IBinder.FIRST_CALL_TRANSACTION + 578);

		static final int TRANSACTION_addMusicList = (IBinder.FIRST_CALL_TRANSACTION + 579);

		static final int TRANSACTION_insertWrapper = (IBinder.FIRST_CALL_TRANSACTION + 580);

		static final int TRANSACTION_getLongValue = (IBinder.FIRST_CALL_TRANSACTION + 581);

		static final int TRANSACTION_skipToPrevious = (IBinder.FIRST_CALL_TRANSACTION + 582);

		static final int TRANSACTION_rewind = (IBinder.FIRST_CALL_TRANSACTION + 583);

		static final int TRANSACTION_isShuffleEnabled = (IBinder.FIRST_CALL_TRANSACTION + 584);

		static final int TRANSACTION_setPlayMode2 = (IBinder.FIRST_CALL_TRANSACTION + 585);

		static final int TRANSACTION_setNotify = (IBinder.FIRST_CALL_TRANSACTION + 586);

		static final int TRANSACTION_getCallback = (IBinder.FIRST_CALL_TRANSACTION + 587);

		static final int TRANSACTION_release3 = (IBinder.FIRST_CALL_TRANSACTION + 588);

		static final int TRANSACTION_clearQueue5 = (IBinder.FIRST_CALL_TRANSACTION + 589);

		static final int TRANSACTION_reset = (IBinder.FIRST_CALL_TRANSACTION + 590);

		static final int TRANSACTION_getPlaylist2 = (IBinder.FIRST_CALL_TRANSACTION + 591);

		static final int TRANSACTION_setShuffle2 = (IBinder.FIRST_CALL_TRANSACTION + 592);

		static final int TRANSACTION_addToQueue = (IBinder.FIRST_CALL_TRANSACTION + 593);

		static final int TRANSACTION_saveState = (IBinder.FIRST_CALL_TRANSACTION + 594);

		static final int TRANSACTION_getCurrentAlbum = (IBinder.FIRST_CALL_TRANSACTION + 595);

		static final int TRANSACTION_registerConfigCallback = (IBinder.FIRST_CALL_TRANSACTION + 596);

		static final int TRANSACTION_isSeekable = (IBinder.FIRST_CALL_TRANSACTION + 597);

		static final int TRANSACTION_setEnabled2 = (IBinder.FIRST_CALL_TRANSACTION + 598);

		static final int TRANSACTION_setAutoPlay4 = (IBinder.FIRST_CALL_TRANSACTION + 599);

		static final int TRANSACTION_getLyricPath = (IBinder.FIRST_CALL_TRANSACTION + 600);

		/**
		 * Client-side proxy: each method writes the descriptor first, then its arguments in the
		 * exact order the receiving side reads them, and then reads the reply. Changing the order
		 * or type of any write breaks the wire format.
		 */
		private static class Proxy2 implements KugouPlaybackService {
			private IBinder remote;

			@Override
			public void addMusic(KGMusic song) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				// The value starts at -1 so the finally block has a value to pass even if an
				// exception is thrown before onTransactStart returns.
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					// A leading 1 or 0 tells the reader whether a parcelable follows, so a null
					// song travels as a single 0 int instead of failing in writeToParcel.
					if (song != null) {
						_data.writeInt(1);
						song.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_addMusic, _data, _reply, 0);
					// This must run before any result is read, because it consumes the exception
					// header and rethrows an exception raised by the service. Reading the result
					// first would misread that header as data.
					_reply.readException();
				} finally {
					// This runs on both success and failure, and the parcels are recycled only
					// after it, so they are not returned to the pool while still in use.
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void setSetting(int option, String value) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					_data.writeInt(option);
					_data.writeString(value);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_setSetting, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void addMusicList(KGMusicWrapper[] musiclist) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					// A null array is written as length -1 and an empty array as length 0, so the
					// service can tell the two cases apart.
					_data.writeTypedArray(musiclist, 0);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_addMusicList, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void insertWrapper(KGMusicWrapper wrapper) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					if (wrapper != null) {
						_data.writeInt(1);
						wrapper.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_insertWrapper, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public long getLongValue(String key, boolean path) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					// writeString accepts null, so a null key crosses the wire as null rather than
					// throwing here.
					_data.writeString(key);
					// Booleans travel as ints, 1 for true and 0 for false, and the reading side
					// must decode them the same way.
					_data.writeInt(path ? 1 : 0);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_getLongValue, _data, _reply, 0);
					_reply.readException();
					// The return statement sits inside try, so the finally block recycles both
					// parcels only after readLong has copied the value out.
					return _reply.readLong();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void skipToPrevious() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_skipToPrevious, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void rewind() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_rewind, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public boolean isShuffleEnabled() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_isShuffleEnabled, _data, _reply, 0);
					_reply.readException();
					// Any nonzero int counts as true, not just 1.
					return (0 != _reply.readInt());
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}

			}

			@Override
			public void setPlayMode2(int mode) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					_data.writeInt(mode);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_setPlayMode2, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void setNotify(boolean v) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					_data.writeInt(v ? 1 : 0);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_setNotify, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public PlaybackCallback getCallback() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				PlaybackCallback _result;
				try {

					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_getCallback, _data, _reply, 0);
					_reply.readException();
					// The result must be taken out of the reply before the finally block recycles
					// it. That is why it is stored in _result and returned afterwards.
					_result = PlaybackCallback.Stub.asInterface(_reply.readStrongBinder());
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
				return _result;
			}

			@Override
			public void release3() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_release3, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void clearQueue5() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_clearQueue5, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void reset() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_reset, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public KGMusicWrapper[] getPlaylist2() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				KGMusicWrapper[] _result;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_getPlaylist2, _data, _reply, 0);
					_reply.readException();
					// This returns null when the service wrote a null array (length -1), so
					// callers must handle null as well as an empty array.
					_result = _reply.createTypedArray(KGMusicWrapper.CREATOR);
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
				return _result;
			}

			@Override
			public void setShuffle2(boolean v) throws RemoteException {
				Parcel _data = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					_data.writeInt(v ? 1 : 0);
					guard = ParcelGuard.onTransactStart(_data);
					// One-way call: it passes no reply parcel and returns without waiting, so the
					// caller never sees an exception thrown by the service. That is why no
					// readException call follows.
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_setShuffle2, _data, null,
							IBinder.FLAG_ONEWAY);
				} finally {
					// The reply is null here because one-way calls never obtain one, so only the
					// data parcel is recycled below.
					ParcelGuard.onTransactEnd(null, guard);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public boolean addToQueue(KGMusicWrapper musicwrapper) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					// This uses the same 1/0 presence flag as addMusic. The boolean result is read
					// only after the exception check.
					if (musicwrapper != null) {
						_data.writeInt(1);
						musicwrapper.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_addToQueue, _data, _reply, 0);
					_reply.readException();
					return (0 != _reply.readInt());
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void saveState() throws RemoteException {
				Parcel _data = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					guard = ParcelGuard.onTransactStart(_data);
					// Like setShuffle2, this is fire-and-forget: no reply parcel is obtained, and
					// a failure on the service side is not reported back to the caller.
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_saveState, _data, null, IBinder.FLAG_ONEWAY);
				} finally {
					ParcelGuard.onTransactEnd(null, guard);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public String getCurrentAlbum() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				String _result;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_getCurrentAlbum, _data, _reply, 0);
					_reply.readException();
					// The string may be null if the service wrote null.
					_result = _reply.readString();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
				return _result;
			}

			@Override
			public void registerConfigCallback(ConfigChangeCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					// A null callback is sent as a null binder, so the service receives null
					// instead of an exception being thrown here.
					_data.writeStrongBinder(callback != null ? callback.asBinder() : null);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_registerConfigCallback, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public boolean isSeekable() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_isSeekable, _data, _reply, 0);
					_reply.readException();
					return (0 != _reply.readInt());
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void setEnabled2(boolean v) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					_data.writeInt(v ? 1 : 0);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_setEnabled2, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void setAutoPlay4(boolean v) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					_data.writeInt(v ? 1 : 0);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_setAutoPlay4, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public String getLyricPath() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				String _result;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_getLyricPath, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
				return _result;
			}

		}
	}
}
