package com.zaltatro.ktv.framework.service;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface IKtvService extends android.os.IInterface {

    /**
     * Binder base for the service side of this interface. Each transaction code used by the proxy
     * must match a case in the service's dispatcher.
     */
    abstract class Stub extends android.os.Binder implements IKtvService {
        /**
         * Client-side proxy. Every method marshals its arguments in declaration order, makes a
         * blocking transact with its own code (118 through 141, one per method), and unmarshals
         * the reply. Reordering methods or codes breaks callers on the other side of the binder.
         */
        private static class Proxy2 implements IKtvService {
            /**
             * Binder every method of this proxy transacts on.
             */
            private android.os.IBinder remote;

            @Override
            public void setSampleRange(int channelId, int range) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    // The -1 start value lets the finally block pass a defined token to markEnd
                    // even when a write or markStart throws before the mark is taken.
                    int i = -1;
                    try {
                        // The interface token goes first in every request. The service checks it
                        // against this exact descriptor string, so the string must stay identical
                        // on both sides.
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        data.writeInt(channelId);
                        data.writeInt(range);
                        // The mark is taken after every argument is written and just before the
                        // transact. The token it returns must be handed back to markEnd on the
                        // reply, whatever the outcome.
                        i = ParcelGuard.markStart(data);
                        // Code 118 and the write order (token, channelId, range) must match what
                        // the service's dispatcher reads for this code. Swapping the two ints
                        // would not fail; the values would just be read into the wrong fields.
                        // Flag 0 makes this a blocking two-way call, so a reply always comes back.
                        OaidMonitor.binderTransact(this.remote, 118, data, reply, 0);
                        // This must run before any result is read, because the reply begins with
                        // the exception header. A failure raised on the service side surfaces here
                        // instead of as garbage data.
                        reply.readException();
                    } finally {
                        ParcelGuard.markEnd(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setModeFlag(int mode, boolean enabled) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        data.writeInt(mode);
                        // The boolean travels as an int, 1 for true and 0 for false, after the
                        // mode int.
                        data.writeInt(enabled ? 1 : 0);
                        i = ParcelGuard.markStart(data);
                        OaidMonitor.binderTransact(this.remote, 119, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.markEnd(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean hasTrack(int trackId) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        data.writeInt(trackId);
                        i = ParcelGuard.markStart(data);
                        OaidMonitor.binderTransact(this.remote, 120, data, reply, 0);
                        reply.readException();
                        // Any nonzero int counts as true, which mirrors how the boolean arguments
                        // in this class are sent as 1 or 0.
                        return reply.readInt() != 0;
                    } finally {
                        ParcelGuard.markEnd(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void reset() throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        i = ParcelGuard.markStart(data);
                        // This request carries only the interface token, so the service must read
                        // no arguments for code 121.
                        OaidMonitor.binderTransact(this.remote, 121, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.markEnd(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void start() throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        i = ParcelGuard.markStart(data);
                        // Like reset, the request is token only, under code 122.
                        OaidMonitor.binderTransact(this.remote, 122, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.markEnd(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setData(com.zaltatro.ktv.framework.common.entity.ByteData value) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        // The leading int is a presence flag: 1 means a serialized ByteData
                        // follows and 0 means null. The receiving side reads this flag before
                        // deciding whether to parse an object.
                        if (value != null) {
                            data.writeInt(1);
                            value.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        i = ParcelGuard.markStart(data);
                        OaidMonitor.binderTransact(this.remote, 123, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            // A nonzero flag in the reply means the service sent the object back,
                            // and its fields are read into the caller's own instance in place.
                            // This makes the argument in/out, so callers must expect value to
                            // change after the call. The reply layout (exception header, then
                            // flag, then object) has to match what the service writes.
                            value.readFromParcel(reply);
                        }
                    } finally {
                        ParcelGuard.markEnd(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setRewindRange(int trackId, int range) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        data.writeInt(trackId);
                        data.writeInt(range);
                        i = ParcelGuard.markStart(data);
                        OaidMonitor.binderTransact(this.remote, 124, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.markEnd(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setOptionName(int trackId, String name) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        data.writeInt(trackId);
                        // The string is written after the int, so the service has to read trackId
                        // before name. A null name is sent as written by Parcel.writeString.
                        data.writeString(name);
                        i = ParcelGuard.markStart(data);
                        OaidMonitor.binderTransact(this.remote, 125, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.markEnd(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setHint(int type, String name) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        data.writeInt(type);
                        // The same int-then-string layout as setOptionName, but under code 126, so
                        // the two are told apart only by code.
                        data.writeString(name);
                        i = ParcelGuard.markStart(data);
                        OaidMonitor.binderTransact(this.remote, 126, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.markEnd(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setBufferName(int type, String name) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        data.writeInt(type);
                        // The same layout as setHint under code 127. Changing the code would route
                        // this call to a different handler.
                        data.writeString(name);
                        i = ParcelGuard.markStart(data);
                        OaidMonitor.binderTransact(this.remote, 127, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.markEnd(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public int getChannelCount() throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        i = ParcelGuard.markStart(data);
                        OaidMonitor.binderTransact(this.remote, 128, data, reply, 0);
                        reply.readException();
                        // The count is returned exactly as the service wrote it; no range check is
                        // done on this side.
                        return reply.readInt();
                    } finally {
                        ParcelGuard.markEnd(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setFadeRange(int range, int flag) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        data.writeInt(range);
                        // Both values are plain ints sent range then flag. The flag is not turned
                        // into a boolean here.
                        data.writeInt(flag);
                        i = ParcelGuard.markStart(data);
                        OaidMonitor.binderTransact(this.remote, 129, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.markEnd(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setLevelFlag(int channel, boolean enabled) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        data.writeInt(channel);
                        data.writeInt(enabled ? 1 : 0);
                        i = ParcelGuard.markStart(data);
                        OaidMonitor.binderTransact(this.remote, 130, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.markEnd(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setEnabledPair(int channel, boolean realTime, boolean enabled) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        data.writeInt(channel);
                        // Two booleans follow the channel, realTime before enabled. Each is sent
                        // as 1 or 0 and must be read back in that order.
                        data.writeInt(realTime ? 1 : 0);
                        data.writeInt(enabled ? 1 : 0);
                        i = ParcelGuard.markStart(data);
                        OaidMonitor.binderTransact(this.remote, 131, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.markEnd(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setOptionFlag(int trackId, boolean enabled) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        data.writeInt(trackId);
                        data.writeInt(enabled ? 1 : 0);
                        i = ParcelGuard.markStart(data);
                        OaidMonitor.binderTransact(this.remote, 132, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.markEnd(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setTag(String tag) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        // The request carries only the token and one string, under code 133.
                        data.writeString(tag);
                        i = ParcelGuard.markStart(data);
                        OaidMonitor.binderTransact(this.remote, 133, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.markEnd(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void resumeTrack(int trackId) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        data.writeInt(trackId);
                        i = ParcelGuard.markStart(data);
                        OaidMonitor.binderTransact(this.remote, 134, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.markEnd(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public long getDuration(int channelId) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        data.writeInt(channelId);
                        i = ParcelGuard.markStart(data);
                        OaidMonitor.binderTransact(this.remote, 135, data, reply, 0);
                        reply.readException();
                        // The service must write a long for code 135. Reading an int here would
                        // misread the reply.
                        return reply.readLong();
                    } finally {
                        ParcelGuard.markEnd(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setEnabledAt(int channel, int process, boolean flag) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        data.writeInt(channel);
                        data.writeInt(process);
                        // The layout is channel, process, then the flag as 1 or 0, so three values
                        // in that fixed order for code 136.
                        data.writeInt(flag ? 1 : 0);
                        i = ParcelGuard.markStart(data);
                        OaidMonitor.binderTransact(this.remote, 136, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.markEnd(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setGainRange(int channelId, int gainRange) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        data.writeInt(channelId);
                        data.writeInt(gainRange);
                        i = ParcelGuard.markStart(data);
                        OaidMonitor.binderTransact(this.remote, 137, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.markEnd(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setPitchRange(int pitch, int gain) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        data.writeInt(pitch);
                        data.writeInt(gain);
                        i = ParcelGuard.markStart(data);
                        OaidMonitor.binderTransact(this.remote, 138, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.markEnd(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setLevelRange(int level, int range) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        data.writeInt(level);
                        data.writeInt(range);
                        i = ParcelGuard.markStart(data);
                        OaidMonitor.binderTransact(this.remote, 139, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.markEnd(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setKey(String label) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        // The request carries only the token and the label string, under code 140.
                        data.writeString(label);
                        i = ParcelGuard.markStart(data);
                        OaidMonitor.binderTransact(this.remote, 140, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.markEnd(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setGlobalTime(long time) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        // The time goes out as a 64-bit long, so the service must read it with
                        // readLong for code 141.
                        data.writeLong(time);
                        i = ParcelGuard.markStart(data);
                        OaidMonitor.binderTransact(this.remote, 141, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.markEnd(reply, i);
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
