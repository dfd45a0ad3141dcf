package com.zaltatro.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.zaltatro.framework.service.entity.MusicConInfo;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Binder interface for the playback service. Each method is one transaction. The request carries
 * the interface token and then the arguments in parameter order. The reply carries an exception
 * header and then the return value, if there is one.
 */
public interface KugouPlaybackService extends IInterface {

  /**
   * Local-side IPC implementation stub class.
   */
  public static abstract class Stub extends Binder implements
      KugouPlaybackService {

    /**
     * Client-side proxy: each method sends one fixed transaction code to remote and decodes the
     * reply. Request and reply layouts must stay in step with the service for every code.
     */
    private static class Proxy2 implements KugouPlaybackService {
      private IBinder remote;

      @Override
      public void setCycleEnabled(boolean enabled) throws RemoteException {
       try {
      	// The parcels are obtained inside the outer try, so a failure in obtain is also routed
      	// through rethrow.
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	// errorCode stays -1 if anything throws before startTrace returns, such as writing the
      	// token or the argument, and that -1 is then what endTrace receives in the finally block.
      	int errorCode=-1;
        try {
          // The descriptor string written first must equal the one the service side checks when it
          // reads the request. Every method here repeats the same literal, so a change has to be
          // made in all of them.
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          // Booleans travel as int 1 or 0. The reading side treats any nonzero value as true, as
          // the boolean getters below do.
          _data.writeInt(enabled ? 1 : 0);
          // startTrace is called only after the token and the argument are in _data, so it is
          // given the complete request.
          errorCode=ParcelGuard.startTrace(_data);
          // Flag 0 makes this a blocking two-way transaction: the caller waits here until the
          // service has written the reply.
          OaidMonitor.binderTransact(Proxy2.this.remote, 123, _data, _reply, 0);
          _reply.readException();
        } finally {
        	// endTrace runs before either parcel is recycled, so it still gets a usable reply.
        	// Reply and request are recycled on every path, including when the transaction throws.
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         // Every Throwable from the call, including RemoteException and runtime exceptions
         // re-raised by readException, is passed to rethrow. The value it returns is what gets
         // thrown.
         throw rethrow(undeclared);
       }
      }

      @Override
      public void enqueue(MusicConInfo[] list) throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          // A null array is written with length -1. Flag 0 means elements are written as plain
          // arguments, without PARCELABLE_WRITE_RETURN_VALUE.
          _data.writeTypedArray(list, 0);
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 127, _data, _reply, 0);
          _reply.readException();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public MusicConInfo getConInfo(String mixid)
          throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          _data.writeString(mixid);
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 128, _data, _reply, 0);
          // readException must come before any result is read. It consumes the status header at
          // the front of the reply and throws if the service reported an exception, so skipping it
          // would misread the header as the return value.
          _reply.readException();
          MusicConInfo _result;
          // A leading int of 0 means the service returned null. Any other value means a
          // MusicConInfo follows and is built by its CREATOR.
          if (_reply.readInt() != 0) {
            _result = MusicConInfo.CREATOR
                .createFromParcel(_reply);
          } else {
            _result = null;
          }
          // The result is read out of _reply before the finally block recycles it. Moving any read
          // after the finally would touch a parcel that has already gone back to the pool.
          return _result;
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public MusicConInfo[] getQueue3()
          throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 129, _data, _reply, 0);
          _reply.readException();
          // createTypedArray gives null when the service wrote a null array (length -1), so
          // callers must handle a null queue as well as an empty one.
          return _reply
              .createTypedArray(MusicConInfo.CREATOR);
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public boolean insertTracks(MusicConInfo[] list)
          throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          _data.writeTypedArray(list, 0);
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 130, _data, _reply, 0);
          _reply.readException();
          // Only 0 maps to false; any other int in the reply counts as a successful insert.
          return _reply.readInt() != 0;
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public boolean isPlaying3() throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 131, _data, _reply, 0);
          _reply.readException();
          return _reply.readInt() != 0;
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public long getCurrentPosition2()
          throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 132, _data, _reply, 0);
          _reply.readException();
          // The position and the other long getters read 64 bits, so the service must reply with
          // writeLong. An int reply would shift every later read.
          return _reply.readLong();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public void next2() throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 133, _data, _reply, 0);
          _reply.readException();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public boolean hasNext() throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 134, _data, _reply, 0);
          _reply.readException();
          return _reply.readInt() != 0;
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public long getDuration2() throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 135, _data, _reply, 0);
          _reply.readException();
          return _reply.readLong();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public long getElapsedTime2() throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 136, _data, _reply, 0);
          _reply.readException();
          return _reply.readLong();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public void setMuted3(boolean isMuted) throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          _data.writeInt(isMuted ? 1 : 0);
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 137, _data, _reply, 0);
          _reply.readException();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public boolean isMuted6() throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 138, _data, _reply, 0);
          _reply.readException();
          return _reply.readInt() != 0;
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public int getPlayMode() throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 139, _data, _reply, 0);
          _reply.readException();
          return _reply.readInt();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public void previous() throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 140, _data, _reply, 0);
          _reply.readException();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public void setPlaySpeed(int speed) throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          _data.writeInt(speed);
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 141, _data, _reply, 0);
          _reply.readException();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public int getQueueIndex2() throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 142, _data, _reply, 0);
          _reply.readException();
          return _reply.readInt();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public void setBassLevel(int level) throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          _data.writeInt(level);
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 143, _data, _reply, 0);
          _reply.readException();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public void setEqualizerPreset(int preset) throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          _data.writeInt(preset);
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 144, _data, _reply, 0);
          _reply.readException();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public void setDataSource(String source) throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          _data.writeString(source);
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 145, _data, _reply, 0);
          _reply.readException();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public String getCurrentPath3() throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 146, _data, _reply, 0);
          _reply.readException();
          return _reply.readString();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public void setRepeat2(boolean isRepeat) throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          _data.writeInt(isRepeat ? 1 : 0);
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 147, _data, _reply, 0);
          _reply.readException();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public void pause8() throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          // Transaction codes are not in declaration order: pause8 uses 124, insertAt 125 and
          // getTrackIds 126, while setCycleEnabled is 123 and the rest run from 127 to 147. Each
          // code has to match the receiving side, so reordering methods must never renumber them.
          OaidMonitor.binderTransact(Proxy2.this.remote, 124, _data, _reply, 0);
          _reply.readException();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public void insertAt(int position, int id) throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          // position is written before id. Both are plain ints, so the service must read them in
          // exactly this order; a swap would not be detected.
          _data.writeInt(position);
          _data.writeInt(id);
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 125, _data, _reply, 0);
          _reply.readException();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public int[] getTrackIds() throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 126, _data, _reply, 0);
          _reply.readException();
          // createIntArray likewise returns null rather than an empty array when the service wrote
          // a null array.
          return _reply.createIntArray();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }
    }
  }
}
