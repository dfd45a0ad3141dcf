package com.zaltatro.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zaltatro.common.scan.AudioInfo;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Remote interface of the playback service.
 */
public interface KugouPlaybackService extends IInterface {

	/**
	 * Abstract holder for the client proxy. Proxy2 is private, so it can be reached only through
	 * this class.
	 */
	public static abstract class Stub extends Binder implements KugouPlaybackService {
		
		// Client-side proxy: each call marshals its arguments and sends them to the remote binder.
		private static class Proxy2 implements KugouPlaybackService {
			private IBinder remote;

			@Override
			public boolean isPlaying2() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				// Starts at -1 so the finally block still has a value to hand to ParcelGuard.end
				// when the token write or ParcelGuard.begin throws before a guard is returned.
				int _parcelGuard = -1;
				try {
					// Every method writes this same token first. It has to match the descriptor
					// the receiving side checks, character for character.
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					// The guard begins only after the token and every argument are in the parcel,
					// right before the transaction, so argument writes fall outside it.
					_parcelGuard = ParcelGuard.begin(data);
					// Transaction codes run consecutively from 98 to 122, one per method in
					// declaration order. The receiving side dispatches on these numbers, so
					// renumbering or reordering methods breaks callers built against the old
					// numbering.
					OaidMonitor.binderTransact(remote, 98, data, _reply, 0);
					// The reply starts with the exception header, so it must be read before any
					// result. A remote exception is rethrown here, and the result read is skipped.
					_reply.readException();
					// Booleans travel as ints, so any nonzero value becomes true on return.
					_result = _reply.readInt();
				} finally {
					// Runs before either parcel is recycled, because it is given _reply. Every
					// method below repeats this end-then-recycle order.
					ParcelGuard.end(_reply, _parcelGuard);
					// Both parcels come from the Parcel.obtain pool and are released here even
					// when the call throws. Neither may be touched after this point.
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
				return _result != 0;
			}

			@Override
			public int getPlayStatus() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_parcelGuard = ParcelGuard.begin(data);
					OaidMonitor.binderTransact(remote, 99, data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
				return _result;
			}

			@Override
			public void setSongFlag(int id, boolean flag) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_data.writeInt(id);
					// The flag is written as 1 or 0 after the id, so the receiving side must read
					// the two ints in this order.
					_data.writeInt((flag) ? (1) : (0));
					_parcelGuard = ParcelGuard.begin(_data);
					OaidMonitor.binderTransact(remote, 100, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public boolean isShuffleOn() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_parcelGuard = ParcelGuard.begin(data);
					OaidMonitor.binderTransact(remote, 101, data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
				return _result != 0;
			}

			@Override
			public int getRepeatMode2() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_parcelGuard = ParcelGuard.begin(data);
					OaidMonitor.binderTransact(remote, 102, data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
				return _result;
			}

			@Override
			public void setQueueIndex(int index) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_data.writeInt(index);
					_parcelGuard = ParcelGuard.begin(_data);
					OaidMonitor.binderTransact(remote, 103, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public boolean enqueueWrapper(KGMusicWrapper music) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
					// Presence marker: 1 followed by the wrapper's own fields, or a lone 0 for
					// null. The receiver must read the int before deciding whether to unparcel.
					if (music != null) {
						_data.writeInt(1);
						music.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					_parcelGuard = ParcelGuard.begin(_data);
					OaidMonitor.binderTransact(remote, 104, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
				return _result != 0;
			}

			@Override
			public boolean removeByPath(String path) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
					// A null path goes across as a null string, not as an empty one.
					_data.writeString(path);
					_parcelGuard = ParcelGuard.begin(_data);
					OaidMonitor.binderTransact(remote, 105, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
				return _result != 0;
			}

			@Override
			public void setAutoPlay5(boolean enable) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
					// Uses the same 1/0 encoding as the other boolean arguments.
					_data.writeInt((enable) ? (1) : (0));
					_parcelGuard = ParcelGuard.begin(_data);
					OaidMonitor.binderTransact(remote, 106, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}

			}

			@Override
			public boolean isBuffering2() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				// Unlike the other getters this one starts at false, but the value is returned
				// only after readInt succeeds, because any exception leaves the method before the
				// return.
				boolean _result = false;
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_parcelGuard = ParcelGuard.begin(_data);
					OaidMonitor.binderTransact(remote, 107, _data, _reply, 0);
					_reply.readException();
					int res = _reply.readInt();
					_result = res != 0;
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
				return _result;
			}

			@Override
			public void setOrderIds(int[] ids) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
					// A null array is written with length -1 and an empty one with length 0, so
					// the receiver can tell them apart.
					_data.writeIntArray(ids);
					_parcelGuard = ParcelGuard.begin(_data);
					OaidMonitor.binderTransact(remote, 108, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void skipToNext5() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_parcelGuard = ParcelGuard.begin(_data);
					OaidMonitor.binderTransact(remote, 109, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public String getCurrentPath6() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result;
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_parcelGuard = ParcelGuard.begin(data);
					OaidMonitor.binderTransact(remote, 110, data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
				return _result;
			}

			@Override
			public boolean checkRemoteState() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_parcelGuard = ParcelGuard.begin(data);
					OaidMonitor.binderTransact(remote, 111, data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
				return _result != 0;
			}

			@Override
			public boolean isPrepared2() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_parcelGuard = ParcelGuard.begin(data);
					OaidMonitor.binderTransact(remote, 112, data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
				return _result != 0;
			}

			@Override
			public void updateTrackInfo(long id, String songName) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					// The 8-byte id comes before the name, and the reader must consume it first or
					// the string read is misaligned.
					data.writeLong(id);
					data.writeString(songName);
					_parcelGuard = ParcelGuard.begin(data);
					OaidMonitor.binderTransact(remote, 113, data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
			}

			@Override
			public void playPrevious() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_parcelGuard = ParcelGuard.begin(data);
					OaidMonitor.binderTransact(remote, 114, data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
			}

			@Override
			public int removeSongIds(long[] ids) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					// Uses the same length prefix as the int array form: -1 for null, 0 for empty.
					data.writeLongArray(ids);
					_parcelGuard = ParcelGuard.begin(data);
					OaidMonitor.binderTransact(remote, 115, data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
				return _result;
			}
			
			@Override
			public int addPaths(String[] paths) throws RemoteException
            {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // String arrays are length-prefixed the same way, with -1 for null. Each
                    // element is written as its own string.
                    _data.writeStringArray(paths);
                    _parcelGuard = ParcelGuard.begin(_data);
					OaidMonitor.binderTransact(remote, 116, _data, _reply, 0);
					_reply.readException();
                    _result = _reply.readInt();
                }
                finally
				{
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }
			
			@Override
			public void playPath(String path) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_data.writeString(path);
					_parcelGuard = ParcelGuard.begin(_data);
					OaidMonitor.binderTransact(remote, 117, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void stopPlayback() throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_parcelGuard = ParcelGuard.begin(_data);
					OaidMonitor.binderTransact(remote, 118, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void clearQueue6() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_parcelGuard = ParcelGuard.begin(data);
					OaidMonitor.binderTransact(remote, 119, data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
			}

			@Override
			public AudioInfo getAudioInfoByPath(String path) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				AudioInfo _result;
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					data.writeString(path);
					_parcelGuard = ParcelGuard.begin(data);
					OaidMonitor.binderTransact(remote, 120, data, _reply, 0);
					_reply.readException();
					// The reply uses the same marker: 0 means no AudioInfo and the method returns
					// null, and nonzero means an AudioInfo body follows.
					if (_reply.readInt() != 0) {
						_result = AudioInfo.CREATOR.createFromParcel(_reply);
					} else {
						_result = null;
					}
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
				return _result;
			}

			@Override
			public void resumePlayback() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_parcelGuard = ParcelGuard.begin(data);
					OaidMonitor.binderTransact(remote, 121, data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
			}

			@Override
			public void reloadPlaylist() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_parcelGuard = ParcelGuard.begin(data);
					OaidMonitor.binderTransact(remote, 122, data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
			}

		}
	}
}
