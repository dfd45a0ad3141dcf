package com.zaltatro.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.android.app.eq.audiopolicy.PolicyCallback;
import com.zaltatro.android.app.eq.audiopolicy.PolicyEntity;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Every method maps to one binder transaction, and any call can throw RemoteException when the
 * remote process fails.
 */
public interface KugouPlaybackService extends IInterface
{
	/**
	 * Binder-side base type. Its nested proxy serialises outgoing calls into transactions.
	 */
	public static abstract class Stub extends Binder implements KugouPlaybackService
	{
		// Client-side proxy that forwards each call to the remote playback service.
		private static class Proxy2 implements KugouPlaybackService
		{
			private IBinder remote;

			@Override
			public void registerCallback(PlaybackCallback callback) throws RemoteException
			{
				try
				{
					Parcel _data;
					Parcel _reply;

					_data = Parcel.obtain();
					_reply = Parcel.obtain();
					// The token starts at -1 so the finally block still has a value to hand to
					// ParcelGuard.end when an argument write throws before begin is reached. Keep
					// this initialisation in every method that copies the pattern.
					int _token = -1;
					try
					{
						// Each proxy method writes the same descriptor string first. The remote
						// side reads the arguments in exactly the order and types written below,
						// so reordering or retyping any write breaks the call.
						OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
						// A null callback is sent as a null binder, so the remote side receives
						// null instead of failing here.
						_data.writeStrongBinder(callback != null ? callback.asBinder() : null);

						// begin runs only after every argument has been written and just before
						// the transaction. Arguments appended after this call are outside the span
						// that begin marks on the data parcel.
						_token = ParcelGuard.begin(_data);
						// Transaction codes run consecutively from 483 in this method to 506 in
						// isTrial. Each code must match the remote dispatcher, and a code may not
						// be reused or shifted when methods are added. Flags 0 makes this a
						// blocking call that waits for a reply.
						OaidMonitor.binderTransact(this.remote, 483, _data, _reply, 0);
						// The exception header must be consumed before any result is read. A
						// failure raised by the remote side is thrown here rather than being read
						// as a return value.
						_reply.readException();
					} finally
					{
						// This runs on every exit, including a throw from transact or
						// readException, so the guard is closed and both parcels are recycled
						// exactly once. Neither parcel may be touched after these lines.
						ParcelGuard.end(_reply, _token);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
				} catch (Throwable thrown)
				{
					// Every Throwable is routed through rethrow, including RemoteException and
					// runtime errors. The throw keyword lets the compiler accept this path in
					// methods that must return a value.
					throw rethrow(thrown);
				}
			}

			@Override
			public int getCurrentPosition3() throws RemoteException
			{
				try
				{
					Parcel _data;
					Parcel _reply;
					int _result;
					_data = Parcel.obtain();
					_reply = Parcel.obtain();
					_result = 0;
					int _token = -1;
					try
					{
						OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");

						_token = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(this.remote, 484, _data, _reply, 0);
						_reply.readException();
						// The int is read only after readException has succeeded. If it throws,
						// the 0 assigned above is never returned.
						_result = _reply.readInt();
					} finally
					{
						ParcelGuard.end(_reply, _token);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
					return _result;
				} catch (Throwable thrown)
				{
					throw rethrow(thrown);
				}
			}

			@Override
			public void setPlayMode3(int playMode) throws RemoteException
			{
				try
				{
					Parcel _data;
					Parcel _reply;

					_data = Parcel.obtain();
					_reply = Parcel.obtain();
					int _token = -1;
					try
					{
						OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
						_data.writeInt(playMode);

						_token = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(this.remote, 485, _data, _reply, 0);
						_reply.readException();
					} finally
					{
						ParcelGuard.end(_reply, _token);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
				} catch (Throwable thrown)
				{
					throw rethrow(thrown);
				}
			}

			@Override
			public boolean isCached()
					throws RemoteException
			{
				try
				{
					boolean _result;
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();
					int _token = -1;
					try
					{
						OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");

						_token = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 486, _data, _reply, 0);
						_reply.readException();
						// Booleans come back as an int, and any nonzero value counts as true.
						_result = _reply.readInt() != 0;
					} finally
					{
						ParcelGuard.end(_reply, _token);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
					return _result;
				} catch (Throwable thrown)
				{
					throw rethrow(thrown);
				}
			}

			@Override
			public void setPersistent(boolean _isPersistent)
					throws RemoteException
			{
				try
				{
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();
					int _token = -1;
					try
					{
						OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
						// The boolean is sent as an int, 1 for true and 0 for false, matching the
						// nonzero test used on replies.
						_data.writeInt(_isPersistent?1:0);

						_token = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 487, _data, _reply, 0);
						_reply.readException();
					} finally
					{
						ParcelGuard.end(_reply, _token);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
				} catch (Throwable thrown)
				{
					throw rethrow(thrown);
				}
			}

			@Override
			public boolean isEncrypted() throws RemoteException {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();
					boolean _result = false;
					int _token = -1;
					try {
						OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");

						_token = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 488, _data, _reply, 0);
						_reply.readException();
						_result = _reply.readInt() != 0;
					} finally {
						ParcelGuard.end(_reply, _token);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
					return _result;
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public void setAutoPlay2(boolean value) throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
						data.writeInt(value?1:0);

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 489, data, reply, 0);
						reply.readException();
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public int getBitrate() throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 490, data, reply, 0);
						reply.readException();
						int result = reply.readInt();
						// The return happens inside the try, and the finally block still recycles
						// both parcels before the value reaches the caller.
						return result;
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public void setCurrentIndex(int index) throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
						data.writeInt(index);

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 491, data, reply, 0);
						reply.readException();
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public boolean isVideo() throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 492, data, reply, 0);
						reply.readException();
						boolean result = reply.readInt() != 0;
						return result;
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public void setPreload(boolean isPreload) throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
						data.writeInt(isPreload?1:0);

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 493, data, reply, 0);
						reply.readException();
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public boolean setFlag(boolean isTop) throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					boolean result = false;
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
						data.writeInt(isTop ? 1 : 0);

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 494, data, reply, 0);
						reply.readException();
						result = reply.readInt() != 0;
						return result;
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public boolean isHighQuality() throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 495, data, reply, 0);
						reply.readException();
						boolean result = reply.readInt() != 0;
						return result;
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public void setCrossfadeTime(float sec) throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
						data.writeFloat(sec);

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 496, data, reply, 0);
						reply.readException();
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public void applyPolicy(long id, long albumId, String name, String albumName, PolicyCallback callback) throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
						// The wire order is id, albumId, name, albumName, callback. Either string
						// may be null, and a null callback is sent as a null binder.
						data.writeLong(id);
						data.writeLong(albumId);
						data.writeString(name);
						data.writeString(albumName);
						data.writeStrongBinder(callback != null ? callback.asBinder() : null);

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 497, data, reply, 0);
						reply.readException();
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public PolicyEntity queryPolicy(long id, long albumId, String name, String albumName)
					throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					PolicyEntity result = null;
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
						// The key layout matches applyPolicy without the trailing callback. Both
						// layouts must stay aligned with the remote reader.
						data.writeLong(id);
						data.writeLong(albumId);
						data.writeString(name);
						data.writeString(albumName);

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 498, data, reply, 0);
						reply.readException();
						// The remote side writes a leading int. Zero means no entity follows and
						// this method returns null; any other value means a PolicyEntity is
						// unparcelled from the rest of the reply.
						if (reply.readInt() != 0) {
							result = PolicyEntity.CREATOR.createFromParcel(reply);
						}
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
					// The result is null when the remote side reports that no entity exists.
					return result;
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public void updatePolicies(PolicyEntity[] policies) throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
						// A null array is accepted and written with a negative length, so the
						// remote side receives null rather than an empty array. The parcelable
						// flags are 0.
						data.writeTypedArray(policies, 0);

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 499, data, reply, 0);
						reply.readException();
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public int getEqBand(int band) throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
						data.writeInt(band);

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 500, data, reply, 0);
						reply.readException();
						int result = reply.readInt();
						return result;
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public int setEqBandGain(int band, float gain) throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
						// The band is written before the gain, and the reply carries a single int
						// result.
						data.writeInt(band);
						data.writeFloat(gain);

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 501, data, reply, 0);
						reply.readException();
						int result = reply.readInt();
						return result;
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public int getLoudnessIndex(float loudness) throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
						data.writeFloat(loudness);

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 502, data, reply, 0);
						reply.readException();
						int result = reply.readInt();
						return result;
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public int getDuration5() throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 503, data, reply, 0);
						reply.readException();
						int result = reply.readInt();
						return result;
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public int getQueueSize6() throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 504, data, reply, 0);
						reply.readException();
						int result = reply.readInt();
						return result;
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public int getSessionId() throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 505, data, reply, 0);
						reply.readException();
						int result = reply.readInt();
						return result;
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public boolean isTrial() throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 506, data, reply, 0);
						reply.readException();
						boolean result = reply.readInt() != 0;
						return result;
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}
		}
	}
}
