package com.zaltatro.framework.service;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Binder interface for the playback service. Each call travels as a transaction code plus a
 * parcel, so both sides must agree on the code, argument order and argument types of every method.
 */
public interface KugouPlaybackService extends IInterface {
    /**
     * Holds the client proxy below. The transaction codes it sends must match the ones the
     * receiving side dispatches on.
     */
    abstract class Stub extends Binder implements KugouPlaybackService {

        /**
         * Client-side proxy. Every method follows the same fixed order: interface token,
         * arguments, guard token, transact, readException, result. Cleanup always happens in a
         * finally block. Keep that order when adding a method.
         */
        private static class Proxy2 implements KugouPlaybackService {
            /**
             * Every transaction in this class is sent to this binder.
             */
            private IBinder remote;

            /**
             * Sends code 172 with no arguments and reads one int. The initial 0 is never returned
             * on failure, because an exception skips the return.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public int getPosition6() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    // -1 means no guard token has been taken yet. If writing the interface token
                    // throws, the finally block still passes -1 to checkToken.
                    int parcelTavaCheckToken = -1;
                    int _result = 0;
                    try {
                        // This descriptor must equal the one the receiving side enforces,
                        // including the "I" prefix that this Java interface's name lacks. If they
                        // differ, the receiving side rejects the call.
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The guard token is taken from the request and later checked against the
                        // reply in the finally block.
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        // Codes 172 to 196 run in declaration order, one per method. Flag 0 makes
                        // the call synchronous, so the reply is filled in once this returns.
                        OaidMonitor.binderTransact(this.remote, 172, data, reply, 0);
                        // This must come before reading any result. The reply starts with an
                        // exception header, and a remote failure is rethrown here instead of being
                        // read as a value.
                        reply.readException();
                        _result = reply.readInt();
                    } finally {
                        // Runs after both success and failure. The reply is recycled before the
                        // request, and both go back to the pool even when the call throws.
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    // Every Throwable, checked or unchecked, is passed to rethrow$ and thrown. No
                    // method in this class returns a default value after a failure.
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 173, no arguments. The boolean result travels as an int.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean isPlaying4() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 173, data, reply, 0);
                        reply.readException();
                        // Any non-zero int counts as true, which matches the 1/0 encoding used
                        // when sending booleans.
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 174, no arguments and no result. The reply is only checked for a remote
             * exception.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void play3() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 174, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 175, no arguments and no result. The reply is only checked for a remote
             * exception.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void pause2() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 175, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 176, no arguments. The boolean result is decoded from an int, with non-zero
             * meaning true.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean isPaused2() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 176, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 177, no arguments. The boolean result is decoded from an int, with non-zero
             * meaning true.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean isFavorite4() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 177, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 178, no arguments. The boolean result is decoded from an int, with non-zero
             * meaning true.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean isLocal4() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 178, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 179, no arguments. The boolean result is decoded from an int, with non-zero
             * meaning true.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean isOnline3() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 179, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 180. Sends one boolean and has no result.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setEqualizerEnabled(boolean enable) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The boolean goes as 1 or 0, so the receiving side must read an int here.
                        data.writeInt(enable ? 1 : 0);
                        // The guard token is taken only after the last argument is written. New
                        // arguments belong above this line.
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 180, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 181, no arguments. The boolean result is decoded from an int, with non-zero
             * meaning true.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean isBuffering() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 181, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 182. Sends one string and reads a boolean.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean isSameSource(String filename) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Parcel.writeString accepts null, and the receiving side reads it back as
                        // null.
                        data.writeString(filename);
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 182, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 183. Sends one string and reads a boolean. A null name is written as a null
             * string.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean isSameArtist(String name) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeString(name);
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 183, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 184, no arguments. The boolean result is decoded from an int, with non-zero
             * meaning true.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean isLoaded() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 184, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 185. Sends one string and reads a boolean. A null name is written as a null
             * string.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean isSameFile(String name) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeString(name);
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 185, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 186. Sends two strings and reads a boolean.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean renameSong(String musicHash, String name) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The order is musicHash, then name, and the receiving side reads them in
                        // that order. Both are strings, so swapping these two lines would still
                        // transmit without error but exchange the values.
                        data.writeString(musicHash);
                        data.writeString(name);
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 186, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 187. Sends a boolean as 1 or 0 and reads a boolean back.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean setHighQuality(boolean enable) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(enable ? 1 : 0);
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 187, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 188, no arguments. The boolean result is decoded from an int, with non-zero
             * meaning true.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean isStopped() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 188, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 189, no arguments. Reads one string, which can be null if the receiving side
             * wrote null.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public String getCurrentHash() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 189, data, reply, 0);
                        reply.readException();
                        // The string is read before the finally block recycles the reply.
                        // Returning from inside the try still runs that cleanup.
                        String _result = reply.readString();
                        return _result;
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 190. Sends one float and has no result.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setSpeed(float speed) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // This is written as a float, so the receiving side must read a float
                        // here, not an int.
                        data.writeFloat(speed);
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 190, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 191. Sends one int and has no result. No range check is made here, so any int
             * value is passed through.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setBass(int level) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(level);
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 191, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 192, no arguments. The boolean result is decoded from an int, with non-zero
             * meaning true.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean isEqualizerEnabled() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 192, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 193, no arguments. Reads one int, passed through as received with no range
             * check.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public int getQueueSize7() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    int _result = 0;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 193, data, reply, 0);
                        reply.readException();
                        _result = reply.readInt();
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 194. Sends one int and has no result. No range check is made here.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setVolumeLevel(int level) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(level);
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 194, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 195. Sends one int and has no result. No range check is made here.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setSampleRate(int sampleRate) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(sampleRate);
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 195, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 196, no arguments. Reads one string, which can be null. The result is taken
             * before the reply is recycled in the finally block.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public String getLyricsPath() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 196, data, reply, 0);
                        reply.readException();
                        String _result = reply.readString();
                        return _result;
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }
        }
    }
}
