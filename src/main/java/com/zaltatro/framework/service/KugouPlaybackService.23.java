package com.zaltatro.framework.service;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zaltatro.android.app.floattask.TaskItemEntity;
import com.zaltatro.android.ugc.task.UgcTask;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

import java.util.List;

/**
 * Binder interface for the playback service. Each method is carried out by sending a transaction
 * through a Binder, so argument order and types form a wire contract with the receiving side.
 */
public interface KugouPlaybackService extends IInterface {

    /**
     * Binder-side base for the interface. Its nested Proxy2 is the caller-side implementation that
     * turns each method call into a transaction.
     */
    abstract class Stub extends Binder implements KugouPlaybackService {

        // Client-side proxy: each call marshals its arguments and transacts with the remote service.
        private static class Proxy2 implements KugouPlaybackService {
            /**
             * Binder that every method of this proxy transacts with. Each call waits for its reply
             * parcel before returning.
             */
            private IBinder remote;

            @Override
            public String[] getPlaylistNames() throws RemoteException {
                String[] strArr;
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    // The index starts at -1 so the finally block still has a value for
                    // endTransact when writing the token or the arguments throws before
                    // beginTransact runs.
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // beginTransact is called only after every argument is written, so it sees
                        // the finished request parcel. Its return value is what endTransact must
                        // receive for this same call.
                        i = ParcelGuard.beginTransact(obtain);
                        // Code 530 tells the receiving side which method is meant. Codes in this
                        // proxy run from 530 to 553 in declaration order, one per method, so each
                        // must stay unique and match the side that dispatches on it. The trailing
                        // 0 is the flags value, which sets no one-way delivery, so a reply is read
                        // right after.
                        OaidMonitor.binderTransact(this.remote, 530, obtain, obtain2, 0);
                        // The reply starts with an exception header, so readException must run
                        // before any result is read. If the service reported an exception, it is
                        // thrown here and no result is read.
                        obtain2.readException();
                        // An array written as null on the other side comes back as null here.
                        // Callers must handle a null result as well as an empty one.
                        strArr = obtain2.createStringArray();
                        return strArr;
                    } finally {
                        // endTransact runs before the reply parcel is recycled, because a parcel
                        // must not be used after recycling. Both parcels are recycled on every
                        // path, including the early return above.
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    // By the time this catch runs, the finally block has already recycled both
                    // parcels. Failures from Parcel.obtain, the transaction or readException all
                    // reach rethrow$.
                    throw rethrow$(th);
                }
            }

            /**
             * Sends code 531 with only the descriptor token. It has no arguments and reads nothing
             * after the exception header.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void pausePlayback2() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 531, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            /**
             * Same shape as pausePlayback2, with code 532.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void resumePlayback2() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 532, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void addTaskItem(TaskItemEntity taskItemEntity) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A nullable Parcelable is preceded by a presence flag: 1 followed by its
                        // writeToParcel data, or a lone 0 for null. This lets the reader tell null
                        // apart from an entity with empty fields. The reader must check the flag
                        // before creating the object.
                        if (taskItemEntity != null) {
                            obtain.writeInt(1);
                            taskItemEntity.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 533, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void removeTaskItem(TaskItemEntity taskItemEntity) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Same presence-flag encoding as addTaskItem, so the same reader logic
                        // applies to code 534.
                        if (taskItemEntity != null) {
                            obtain.writeInt(1);
                            taskItemEntity.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 534, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setPlayMode5(int i) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The mode is sent unchanged with no range check here, so the receiving
                        // side gets whatever int the caller passes.
                        obtain.writeInt(i);
                        i2 = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 535, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i2);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            /**
             * Recording and equalizer calls (codes 536 to 540) send only the token and read only
             * the exception header.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void startRecording() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 536, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void stopRecording() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 537, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void enableEqualizer() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 538, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void disableEqualizer() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 539, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void resetEqualizer() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 540, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setShuffleEnabled3(boolean z) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Booleans travel as an int, 1 for true and 0 for false. For example,
                        // setShuffleEnabled3(false) writes the int 0 after the token.
                        int i2 = 1;
                        if (!z) {
                            i2 = 0;
                        }
                        obtain.writeInt(i2);
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 541, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setPlayPosition(int i) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The position is sent unchanged. Negative or out-of-range values are not
                        // filtered on this side.
                        obtain.writeInt(i);
                        i2 = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 542, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i2);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void appendSongs(KGMusicWrapper[] kGMusicWrapperArr, boolean z) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // writeTypedArray writes -1 for a null array. Otherwise it writes the
                        // length and then each element behind its own 0/1 presence flag. For
                        // example, two songs give the length 2 followed by two flagged entries,
                        // while a null array gives only -1.
                        obtain.writeTypedArray(kGMusicWrapperArr, 0);
                        int i2 = 1;
                        if (!z) {
                            i2 = 0;
                        }
                        obtain.writeInt(i2);
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 543, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void insertSongs(int i, KGMusicWrapper[] kGMusicWrapperArr, boolean z) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The order is index, songs, then the flag. A Parcel carries no field
                        // names, so the reader must consume the fields in exactly this order or
                        // every later value shifts.
                        obtain.writeInt(i);
                        obtain.writeTypedArray(kGMusicWrapperArr, 0);
                        int i3 = 1;
                        if (!z) {
                            i3 = 0;
                        }
                        obtain.writeInt(i3);
                        i2 = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 544, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i2);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void playSongs(KGMusicWrapper[] kGMusicWrapperArr, boolean z) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Same layout as appendSongs: the array followed by a 1/0 int. Only the
                        // code, 545, tells the two calls apart.
                        obtain.writeTypedArray(kGMusicWrapperArr, 0);
                        int i2 = 1;
                        if (!z) {
                            i2 = 0;
                        }
                        obtain.writeInt(i2);
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 545, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public String addSongs(KGMusicWrapper[] kGMusicWrapperArr, int i, boolean z, boolean z2) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        int i3 = 1;
                        // The fields go out as songs, i, z and z2, with both booleans as 1/0 ints.
                        // Swapping z and z2 would go unnoticed by the reader, since both are plain
                        // ints, and would swap their meaning on the other side.
                        obtain.writeTypedArray(kGMusicWrapperArr, 0);
                        obtain.writeInt(i);
                        obtain.writeInt(z ? 1 : 0);
                        if (!z2) {
                            i3 = 0;
                        }
                        obtain.writeInt(i3);
                        i2 = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 546, obtain, obtain2, 0);
                        obtain2.readException();
                        // The result string may be null if the service writes null into the reply.
                        return obtain2.readString();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i2);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public String getCurrentPlayingInfo() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 547, obtain, obtain2, 0);
                        obtain2.readException();
                        // The string may be null, and it is read only after readException has
                        // confirmed the call succeeded.
                        return obtain2.readString();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void addUgcTask(UgcTask ugcTask) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // UgcTask uses the same 1/0 presence flag as TaskItemEntity, so a null
                        // task reaches the other side as a single 0.
                        if (ugcTask != null) {
                            obtain.writeInt(1);
                            ugcTask.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 548, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void removeSongById(long j) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The id is written as a 64-bit long. The reader must use readLong, not
                        // readInt, or the parcel position goes out of step.
                        obtain.writeLong(j);
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 549, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void playSongById(long j) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Same long encoding as removeSongById, only under code 550.
                        obtain.writeLong(j);
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 550, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void removeSongsByIds(long[] jArr) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // writeLongArray writes -1 for a null array and the length followed by the
                        // values otherwise. This keeps null and empty id arrays distinct on the
                        // receiving side.
                        obtain.writeLongArray(jArr);
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 551, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public List<UgcTask> getUgcTasks(int i) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        obtain.writeInt(i);
                        i2 = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 552, obtain, obtain2, 0);
                        obtain2.readException();
                        // createTypedArrayList returns null when the list was written as null, and
                        // it rebuilds each entry through UgcTask.CREATOR. CREATOR must read fields
                        // in the same order that UgcTask.writeToParcel writes them.
                        return obtain2.createTypedArrayList(UgcTask.CREATOR);
                    } finally {
                        ParcelGuard.endTransact(obtain2, i2);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            /**
             * Code 553 is the last in this proxy. It carries only the token and reads only the
             * exception header.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void refreshUgcTasks() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 553, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }
        }
    }
}
