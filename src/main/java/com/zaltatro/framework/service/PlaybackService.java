/*
 * Declares a playback service reachable over Android Binder, together with a client-side proxy
 * that turns every interface call into one transaction on a remote IBinder. Each proxy method
 * obtains a request and a reply Parcel. It passes the descriptor to OaidMonitor.writeParcelToken,
 * writes its arguments in a fixed order and opens a ParcelGuard token on the finished request. It
 * then transacts under a hard-coded code, checks the reply for a remote exception and reads any
 * result. A finally block closes the guard with the reply and recycles both parcels on every path.
 * rethrow$ turns whatever escapes into the exception the caller sees.
 */
package com.zaltatro.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zaltatro.android.kuqun.player.IKuqunPlayerCallback;
import com.zaltatro.android.kuqun.player.KuqunInfo;
import com.zaltatro.android.kuqun.player.KuqunQuality;
import com.zaltatro.common.player.listener.PlayStateListener;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * 播放服务 binder 接口
 */
public interface PlaybackService extends IInterface {

	/**
	 * Proxy2 sends each method below under its own literal code, from 317 for stop3 up to 339 for
	 * setAudioPath; the numbers are not derived from declaration order, so the receiving side must
	 * use the same literals.
	 */
	void stop3() throws RemoteException;

	int getStatus() throws RemoteException;

	int getCurrentIndex() throws RemoteException;

	int getPlaybackState() throws RemoteException;

	int getVolume() throws RemoteException;

	int getQueueIndex() throws RemoteException;

	/**
	 * Proxy2 receives this flag as an int in the reply and reports true for any nonzero value.
	 */
	boolean isPlaying9() throws RemoteException;

	boolean isPaused6() throws RemoteException;

	/**
	 * The listener travels as its binder object, and a null listener is sent as a null binder.
	 */
	void addListener(PlayStateListener listener) throws RemoteException;

	void setSpeed3(float speed) throws RemoteException;

	void moveItem(int from, int to) throws RemoteException;

	void setFadeDuration(int duration) throws RemoteException;

	int getAudioSessionId2() throws RemoteException;

	void registerCallback(IKuqunPlayerCallback callback) throws RemoteException;

	void unregisterCallback(IKuqunPlayerCallback callback) throws RemoteException;

	/**
	 * info is optional: a presence int precedes it in the request, so null is a valid argument.
	 */
	void playKuqunRoom(KuqunInfo info, IKuqunPlayerCallback callback, String tag) throws RemoteException;

	void setKuqunStatus(int status, IKuqunPlayerCallback callback, String tag) throws RemoteException;

	void setKuqunQuality(KuqunQuality quality) throws RemoteException;

	void release2() throws RemoteException;

	void notifyKuqunEvent(int event, String tag, IKuqunPlayerCallback callback) throws RemoteException;

	void setKuqunListener(int volume, IKuqunPlayerCallback callback) throws RemoteException;

	/**
	 * The result comes back as an int, with any nonzero value meaning true.
	 */
	boolean addCacheEntry(String path, String type, long size) throws RemoteException;

	void setAudioPath(String path) throws RemoteException;

	/**
	 * Holds the descriptor shared with the proxy; a concrete service subclasses it to supply the
	 * PlaybackService methods.
	 */
	public static abstract class Stub extends Binder implements
			PlaybackService {
		/**
		 * Passed to OaidMonitor.writeParcelToken at the head of every request, so it must match
		 * the string the receiving side expects.
		 */
		private static final String DESCRIPTOR = "com.zaltatro.framework.service.IKugouPlaybackService";

		/** Client-side proxy that forwards each call to the remote binder. */
		private static class Proxy2 implements PlaybackService {
			/**
			 * The proxy's only state: set once in the constructor, the target of every transaction
			 * and the value asBinder returns.
			 */
			private IBinder remote;

			Proxy2(IBinder remote) {
				this.remote = remote;
			}

			/**
			 * Returns the wrapped remote binder rather than this object, because the proxy itself
			 * is not a Binder.
			 */
			@Override
			public IBinder asBinder() {
				return remote;
			}

			/**
			 * Hands back what the catch blocks throw: a RemoteException as it is, an unchecked
			 * throwable rethrown unchanged, anything else wrapped in a RemoteException.
			 */
			private static RemoteException rethrow$(Throwable thrown) {
				// Returned rather than thrown so the caller's throw statement keeps the original
				// RemoteException and its stack.
				if (thrown instanceof RemoteException) {
					return (RemoteException) thrown;
				}
				// Unchecked throwables leave from inside this helper unchanged, e.g. a
				// SecurityException rebuilt by readException reaches the caller as a
				// SecurityException.
				if (thrown instanceof RuntimeException) {
					throw (RuntimeException) thrown;
				}
				if (thrown instanceof Error) {
					throw (Error) thrown;
				}
				// Any other checked throwable becomes a RemoteException with the same message, and
				// initCause keeps the original reachable.
				RemoteException wrapped = new RemoteException(thrown.getMessage());
				wrapped.initCause(thrown);
				return wrapped;
			}

			/**
			 * The plainest form of the shared sequence: no arguments, code 317, and nothing read
			 * from the reply beyond the exception check.
			 */
			@Override
			public void stop3() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					// Starts at -1 so that, if writing the descriptor throws before
					// ParcelGuard.begin runs, the finally block still has a defined token to pass
					// to ParcelGuard.end.
					int _parcel_guard_token_311 = -1;
					try {
						OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
						_parcel_guard_token_311 = ParcelGuard.begin(_data);
						// Flags 0 asks for a two-way transaction, so _reply holds the remote
						// side's answer when the next line reads it.
						OaidMonitor.binderTransact(remote, 317, _data, _reply, 0);
						// Must come before any result is read, because it consumes the status at
						// the front of the reply and throws whatever exception the remote side
						// reported.
						_reply.readException();
					} finally {
						// Runs on success and failure alike; the guard is closed with the reply
						// before the parcels are recycled, since a recycled parcel may not be
						// touched again.
						ParcelGuard.end(_reply, _parcel_guard_token_311);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
				} catch (Throwable thrown) {
					// Also catches anything thrown by the finally block, so every failure goes
					// through rethrow$ to reach the caller.
					throw rethrow$(thrown);
				}
			}

			/**
			 * Code 318; the single int read is returned from inside the inner try, and the finally
			 * block still runs before the value leaves the method.
			 */
			@Override
			public int getStatus() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					int _parcel_guard_token_312 = -1;
					try {
						OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
						_parcel_guard_token_312 = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 318, _data, _reply, 0);
						_reply.readException();
						return _reply.readInt();
					} finally {
						ParcelGuard.end(_reply, _parcel_guard_token_312);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
				} catch (Throwable thrown) {
					throw rethrow$(thrown);
				}
			}

			/**
			 * Code 319, returning the one int the reply carries after the exception check.
			 */
			@Override
			public int getCurrentIndex() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					int _parcel_guard_token_313 = -1;
					try {
						OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
						_parcel_guard_token_313 = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 319, _data, _reply, 0);
						_reply.readException();
						return _reply.readInt();
					} finally {
						ParcelGuard.end(_reply, _parcel_guard_token_313);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
				} catch (Throwable thrown) {
					throw rethrow$(thrown);
				}
			}

			/**
			 * Code 320, same shape as getStatus: descriptor only in the request, one int back.
			 */
			@Override
			public int getPlaybackState() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					int _parcel_guard_token_314 = -1;
					try {
						OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
						_parcel_guard_token_314 = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 320, _data, _reply, 0);
						_reply.readException();
						return _reply.readInt();
					} finally {
						ParcelGuard.end(_reply, _parcel_guard_token_314);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
				} catch (Throwable thrown) {
					throw rethrow$(thrown);
				}
			}

			/**
			 * Code 321, again no arguments and one int read from the reply.
			 */
			@Override
			public int getVolume() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					int _parcel_guard_token_315 = -1;
					try {
						OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
						_parcel_guard_token_315 = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 321, _data, _reply, 0);
						_reply.readException();
						return _reply.readInt();
					} finally {
						ParcelGuard.end(_reply, _parcel_guard_token_315);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
				} catch (Throwable thrown) {
					throw rethrow$(thrown);
				}
			}

			/**
			 * Code 322; like the other int getters, a reply with a remote exception never reaches
			 * readInt.
			 */
			@Override
			public int getQueueIndex() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					int _parcel_guard_token_316 = -1;
					try {
						OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
						_parcel_guard_token_316 = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 322, _data, _reply, 0);
						_reply.readException();
						return _reply.readInt();
					} finally {
						ParcelGuard.end(_reply, _parcel_guard_token_316);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
				} catch (Throwable thrown) {
					throw rethrow$(thrown);
				}
			}

			/**
			 * Code 323; the int is stored in _result and turned into a boolean only after the
			 * parcels are recycled.
			 */
			@Override
			public boolean isPlaying9() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try {
					int _parcel_guard_token_317 = -1;
					try {
						OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
						_parcel_guard_token_317 = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 323, _data, _reply, 0);
						_reply.readException();
						_result = _reply.readInt();
					} finally {
						ParcelGuard.end(_reply, _parcel_guard_token_317);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
					// Any nonzero value counts as true, e.g. a reply int of 2 returns true; only 0
					// returns false.
					if (_result != 0) {
						return true;
					} else
						return false;
				} catch (Throwable thrown) {
					throw rethrow$(thrown);
				}
			}

			/**
			 * Code 324, decoded the same way as isPlaying9: any nonzero int is true.
			 */
			@Override
			public boolean isPaused6() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try {
					int _parcel_guard_token_318 = -1;
					try {
						OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
						_parcel_guard_token_318 = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 324, _data, _reply, 0);
						_reply.readException();
						_result = _reply.readInt();
					} finally {
						ParcelGuard.end(_reply, _parcel_guard_token_318);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
					if (_result != 0) {
						return true;
					} else
						return false;
				} catch (Throwable thrown) {
					throw rethrow$(thrown);
				}
			}

			/**
			 * Code 325; the listener is written as a strong binder so the remote side can call
			 * back into this process.
			 */
			@Override
			public void addListener(PlayStateListener listener)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					int _parcel_guard_token_319 = -1;
					try {
						OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
						_data.writeStrongBinder((((listener != null)) ? (listener
								.asBinder()) : (null)));
						// In every method the guard begins only after all arguments are written,
						// so it sees the complete request.
						_parcel_guard_token_319 = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 325, _data, _reply, 0);
						_reply.readException();
					} finally {
						ParcelGuard.end(_reply, _parcel_guard_token_319);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
				} catch (Throwable thrown) {
					throw rethrow$(thrown);
				}
			}

			/**
			 * Code 326; the speed is written as a 32-bit float with no range check on this side.
			 */
			@Override
			public void setSpeed3(float speed) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					int _parcel_guard_token_320 = -1;
					try {
						OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
						_data.writeFloat(speed);
						_parcel_guard_token_320 = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 326, _data, _reply, 0);
						_reply.readException();
					} finally {
						ParcelGuard.end(_reply, _parcel_guard_token_320);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
				} catch (Throwable thrown) {
					throw rethrow$(thrown);
				}
			}

			/**
			 * Code 327; from is written before to, and the receiving side reads them by position,
			 * so swapping these writes would silently swap the indices.
			 */
			@Override
			public void moveItem(int from, int to) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					int _parcel_guard_token_321 = -1;
					try {
						OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
						_data.writeInt(from);
						_data.writeInt(to);
						_parcel_guard_token_321 = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 327, _data, _reply, 0);
						_reply.readException();
					} finally {
						ParcelGuard.end(_reply, _parcel_guard_token_321);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
				} catch (Throwable thrown) {
					throw rethrow$(thrown);
				}
			}

			/**
			 * Code 328, carrying the duration as one int exactly as given.
			 */
			@Override
			public void setFadeDuration(int duration) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					int _parcel_guard_token_322 = -1;
					try {
						OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
						_data.writeInt(duration);
						_parcel_guard_token_322 = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 328, _data, _reply, 0);
						_reply.readException();
					} finally {
						ParcelGuard.end(_reply, _parcel_guard_token_322);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
				} catch (Throwable thrown) {
					throw rethrow$(thrown);
				}
			}

			/**
			 * Code 329, a no-argument call whose result is the single int in the reply.
			 */
			@Override
			public int getAudioSessionId2() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					int _parcel_guard_token_323 = -1;
					try {
						OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
						_parcel_guard_token_323 = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 329, _data, _reply, 0);
						_reply.readException();
						return _reply.readInt();
					} finally {
						ParcelGuard.end(_reply, _parcel_guard_token_323);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
				} catch (Throwable thrown) {
					throw rethrow$(thrown);
				}
			}

			/**
			 * Code 330; a null callback is sent as a null binder rather than rejected here.
			 */
			@Override
			public void registerCallback(IKuqunPlayerCallback callback)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					int _parcel_guard_token_324 = -1;
					try {
						OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
						_data.writeStrongBinder((((callback != null)) ? (callback
								.asBinder()) : (null)));
						_parcel_guard_token_324 = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 330, _data, _reply, 0);
						_reply.readException();
					} finally {
						ParcelGuard.end(_reply, _parcel_guard_token_324);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
				} catch (Throwable thrown) {
					throw rethrow$(thrown);
				}
			}

			/**
			 * Code 331, encoding the callback exactly as registerCallback does, so both calls send
			 * the same binder for the same callback object.
			 */
			@Override
			public void unregisterCallback(IKuqunPlayerCallback callback)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					int _parcel_guard_token_325 = -1;
					try {
						OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
						_data.writeStrongBinder((((callback != null)) ? (callback
								.asBinder()) : (null)));
						_parcel_guard_token_325 = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 331, _data, _reply, 0);
						_reply.readException();
					} finally {
						ParcelGuard.end(_reply, _parcel_guard_token_325);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
				} catch (Throwable thrown) {
					throw rethrow$(thrown);
				}
			}

			/**
			 * Code 332; the request holds the info presence flag and contents, then the callback
			 * binder, then the tag string, in that order.
			 */
			@Override
			public void playKuqunRoom(KuqunInfo info,
					IKuqunPlayerCallback callback, String tag)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					int _parcel_guard_token_326 = -1;
					try {
						OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
						// 1 means a KuqunInfo follows and 0 means none was given; for null only
						// the 0 is written, so the reader must check this int before unparcelling.
						if ((info != null)) {
							_data.writeInt(1);
							info.writeToParcel(_data, 0);
						} else {
							_data.writeInt(0);
						}
						_data.writeStrongBinder((((callback != null)) ? (callback
								.asBinder()) : (null)));
						// writeString accepts null, so a null tag is sent rather than failing
						// here.
						_data.writeString(tag);
						_parcel_guard_token_326 = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 332, _data, _reply, 0);
						_reply.readException();
					} finally {
						ParcelGuard.end(_reply, _parcel_guard_token_326);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
				} catch (Throwable thrown) {
					throw rethrow$(thrown);
				}
			}

			/**
			 * Code 333; the order is status int, callback binder, tag string, which differs from
			 * notifyKuqunEvent below.
			 */
			@Override
			public void setKuqunStatus(int status, IKuqunPlayerCallback callback,
					String tag) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					int _parcel_guard_token_327 = -1;
					try {
						OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
						_data.writeInt(status);
						_data.writeStrongBinder((((callback != null)) ? (callback
								.asBinder()) : (null)));
						_data.writeString(tag);
						_parcel_guard_token_327 = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 333, _data, _reply, 0);
						_reply.readException();
					} finally {
						ParcelGuard.end(_reply, _parcel_guard_token_327);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
				} catch (Throwable thrown) {
					throw rethrow$(thrown);
				}
			}

			/**
			 * Code 334; uses the same 1-or-0 presence flag as playKuqunRoom, so null quality sends
			 * only a 0.
			 */
			@Override
			public void setKuqunQuality(KuqunQuality quality)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					int _parcel_guard_token_328 = -1;
					try {
						OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
						if ((quality != null)) {
							_data.writeInt(1);
							quality.writeToParcel(_data, 0);
						} else {
							_data.writeInt(0);
						}
						_parcel_guard_token_328 = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 334, _data, _reply, 0);
						_reply.readException();
					} finally {
						ParcelGuard.end(_reply, _parcel_guard_token_328);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
				} catch (Throwable thrown) {
					throw rethrow$(thrown);
				}
			}

			/**
			 * Code 335; no arguments, and the reply carries nothing but a possible exception.
			 */
			@Override
			public void release2() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					int _parcel_guard_token_329 = -1;
					try {
						OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
						_parcel_guard_token_329 = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 335, _data, _reply, 0);
						_reply.readException();
					} finally {
						ParcelGuard.end(_reply, _parcel_guard_token_329);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
				} catch (Throwable thrown) {
					throw rethrow$(thrown);
				}
			}

			/**
			 * Code 336; the tag is written before the callback, the reverse of setKuqunStatus, and
			 * the receiving side must read them in this order.
			 */
			@Override
			public void notifyKuqunEvent(int event, String tag,
					IKuqunPlayerCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					int _parcel_guard_token_330 = -1;
					try {
						OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
						_data.writeInt(event);
						_data.writeString(tag);
						_data.writeStrongBinder((((callback != null)) ? (callback
								.asBinder()) : (null)));
						_parcel_guard_token_330 = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 336, _data, _reply, 0);
						_reply.readException();
					} finally {
						ParcelGuard.end(_reply, _parcel_guard_token_330);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
				} catch (Throwable thrown) {
					throw rethrow$(thrown);
				}
			}

			/**
			 * Code 337; the int argument precedes the callback binder.
			 */
			@Override
			public void setKuqunListener(int volume, IKuqunPlayerCallback callback)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					int _parcel_guard_token_331 = -1;
					try {
						OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
						_data.writeInt(volume);
						_data.writeStrongBinder((((callback != null)) ? (callback
								.asBinder()) : (null)));
						_parcel_guard_token_331 = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 337, _data, _reply, 0);
						_reply.readException();
					} finally {
						ParcelGuard.end(_reply, _parcel_guard_token_331);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
				} catch (Throwable thrown) {
					throw rethrow$(thrown);
				}
			}

			/**
			 * Code 338; two strings, then the size as a 64-bit long, then one int read back and
			 * treated as true when nonzero.
			 */
			@Override
			public boolean addCacheEntry(String path, String type, long size)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					int _parcel_guard_token_332 = -1;
					try {
						OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
						_data.writeString(path);
						_data.writeString(type);
						_data.writeLong(size);
						_parcel_guard_token_332 = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 338, _data, _reply, 0);
						_reply.readException();
						_result = ((0 != _reply.readInt()));
					} finally {
						ParcelGuard.end(_reply, _parcel_guard_token_332);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
				} catch (Throwable thrown) {
					throw rethrow$(thrown);
				}
				// _result is definitely assigned here because any path that skips the assignment
				// ends in the catch block's throw.
				return _result;
			}

			/**
			 * Code 339, the last in the sequence; the path string may be null, since writeString
			 * accepts null.
			 */
			@Override
			public void setAudioPath(String path) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					int _parcel_guard_token_333 = -1;
					try {
						OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
						_data.writeString(path);
						_parcel_guard_token_333 = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 339, _data, _reply, 0);
						_reply.readException();
					} finally {
						ParcelGuard.end(_reply, _parcel_guard_token_333);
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
