/*
 * Declares a binder interface of 163 calls and carries both ends of it: Stub, which a service
 * extends, and Proxy2, which a client gets from Stub.asInterface when the binder is not a local
 * Stub. A proxy method writes the interface name and its arguments into a data parcel in declared
 * order, sends it on the remote binder under a fixed code, then reads the exception status and any
 * result from the reply. On the service side onTransact passes the code to dispatchTransaction.
 * There the interface name is checked, the arguments are read back in the same order, the
 * subclass's method is called and the reply is written. Both sides bracket their work with
 * ParcelGuard calls, and code numbers and argument order must always change on both sides
 * together.
 */
package com.zaltatro.ktv.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.zaltatro.ktv.android.song.entity.KtvGenericOpus;
import com.zaltatro.ktv.framework.common.entity.ByteData;
import com.zaltatro.ktv.framework.common.entity.KtvFileMediaProbeEntity;
import com.zaltatro.ktv.framework.common.entity.RecordParam;
import java.util.ArrayList;
import java.util.List;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;


/**
 * Every method declares RemoteException because, through Proxy2, a failed transaction or an
 * exception the service reports surfaces as one. When the caller holds the Stub object itself,
 * calls are plain Java calls and nothing is marshalled. The comments below give each method's code
 * and wire layout, which Stub and Proxy2 must both follow exactly.
 */
public interface IKtvService extends IInterface {
    /**
     * Code 1: the int, then the listener's binder, or a null binder when the listener is null. The
     * service side turns the binder back into an OnPlayerCompletionListener, so calls it makes on
     * that object cross back into the caller's process.
     */
    void setFilter(int i, OnPlayerCompletionListener onPlayerCompletionListener) throws RemoteException;
    /**
     * Code 2: an int and an OnPlayerSeekCompletionListener binder, null allowed. The reply carries
     * only the exception status.
     */
    void setEqualizer(int i, OnPlayerSeekCompletionListener onplayerseekcompletionlistener) throws RemoteException;
    /**
     * Code 3: an int and an OnPlayerErrorListener binder. A null listener reaches the service as
     * null, because asInterface returns null for a null binder.
     */
    void setSource(int i, OnPlayerErrorListener listener) throws RemoteException;
    /**
     * Code 4: an int and an OnPlayerInfoListener binder. The same listener type is what
     * getTrackInfo returns, so this type crosses in both directions under this interface.
     */
    void setTarget(int i, OnPlayerInfoListener listener) throws RemoteException;
    /**
     * Code 5: an int and an OnPlayerInfo2Listener binder. The reply holds only the exception
     * status.
     */
    void setSessionState(int i, OnPlayerInfo2Listener listener) throws RemoteException;
    /**
     * Code 6: an int and an OnPlayerPreparedListener binder, null allowed.
     */
    void setOutput(int i, OnPlayerPreparedListener listener) throws RemoteException;
    /**
     * Code 7: an int and an IKtvProgressListener binder, which the service side unwraps with
     * IKtvProgressListener.Stub.asInterface.
     */
    void setReverb(int i, IKtvProgressListener listener) throws RemoteException;
    /**
     * Code 8: an int and an OnPlayerBufferListener binder.
     */
    void setEffect(int i, OnPlayerBufferListener listener) throws RemoteException;
    /**
     * Code 9: an int and an OnMergeCompletionListener binder. This is a different type from
     * OnMergeSegmentListener, which later calls take and unwrap through a differently named stub
     * class.
     */
    void setMixer(int i, OnMergeCompletionListener listener) throws RemoteException;
    /**
     * Code 10: an int and an IKtvScoreListener binder.
     */
    void setDelay(int i, IKtvScoreListener listener) throws RemoteException;
    /**
     * Code 11: an int and an OnBufferingStartListener binder.
     */
    void setSessionParams(int i, OnBufferingStartListener listener) throws RemoteException;
    /**
     * Code 12: an int and an OnBufferingEndListener binder. It is the last of the twelve
     * int-plus-listener calls at the start of the code table.
     */
    void setSessionInfo(int i, OnBufferingEndListener listener) throws RemoteException;
    /**
     * Code 13: one int in, and the long the service writes after the no-exception marker comes
     * back. Reading that reply as an int would leave half of the long unread.
     */
    long getPosition(int i) throws RemoteException;
    /**
     * Code 14: one int in, one long back.
     */
    long getLength(int i) throws RemoteException;
    /**
     * Code 15: one int in, one int back.
     */
    int getStatus(int i) throws RemoteException;
    /**
     * Code 16: one int in. The service writes 1 for true and 0 for false, and the proxy treats any
     * non-zero int as true.
     */
    boolean isReady(int i) throws RemoteException;
    /**
     * Code 17: one int in, one int back.
     */
    int getMode(int i) throws RemoteException;
    /**
     * Code 18: one int in, one int back. getIndexAt is a separate call that takes two ints under
     * code 64.
     */
    int getIndex(int i) throws RemoteException;
    /**
     * Code 19: one int in, one int back. getPriorityAt is the two-argument call under code 72.
     */
    int getPriority(int i) throws RemoteException;
    /**
     * Code 20: one int in, one int back.
     */
    int getBufferAt(int i) throws RemoteException;
    /**
     * Code 21: one int in, no result.
     */
    void pauseAt(int i) throws RemoteException;
    /**
     * Code 22: no arguments, so the data parcel holds only the interface name.
     */
    void clearAll() throws RemoteException;
    /**
     * Code 23: one int in, no result.
     */
    void skipTo(int i) throws RemoteException;
    /**
     * Code 24: j is written first and i second, and the service receives them positionally in that
     * same order.
     */
    void setIndex(int j, int i) throws RemoteException;
    /**
     * Code 25: two ints, tracks then maxCount.
     */
    void setCountAt(int tracks, int maxCount) throws RemoteException;
    /**
     * Code 26: five ints in the order num, speedNum, repeatNum, startTime, endTime. The service
     * reads five ints back with no field markers, so only their position ties each value to its
     * parameter.
     */
    void setRegion(int num, int speedNum, int repeatNum, int startTime, int endTime) throws RemoteException;
    /**
     * Code 27: an int and a string. A null title travels as a null string and arrives as null.
     */
    void setTitle(int num, String title) throws RemoteException;
    /**
     * Code 28: int, string, then the RecordParam behind a presence flag. The flag is 1 followed by
     * the object's fields, or 0 alone when the object is null.
     */
    void setTitleAndRecord(int num, String title, RecordParam data) throws RemoteException;
    /**
     * Code 29: int, string, long.
     */
    void setTitleWithTime(int num, String title, long time) throws RemoteException;
    /**
     * Code 30, the only one-way call in the table: int, the KGFile behind a presence flag, then
     * two longs. The caller does not wait for the service and gets no exception status back.
     */
    void startFileSegment(int num, KGFile file, long startTime, long endTime) throws RemoteException;
    /**
     * Code 31: int, string, long, then a nullable RecordParam. Compared with setTitleAndRecord,
     * the extra long sits between the string and the record.
     */
    void setTitleWithRecord(int num, String title, long time, RecordParam data) throws RemoteException;
    /**
     * Code 32: an int and a string.
     */
    void setNameAt(int num, String name) throws RemoteException;
    /**
     * Code 33: an int and a float.
     */
    void setVolume(int num, float volume) throws RemoteException;
    /**
     * Code 34: two ints, tracks then status.
     */
    void setStatusAt(int tracks, int status) throws RemoteException;
    /**
     * Code 35: two ints, tracks then mode.
     */
    void setModeAt(int tracks, int mode) throws RemoteException;
    /**
     * Code 36: one int. lockAt takes the same single int under code 46.
     */
    void unlockAt(int tracks) throws RemoteException;
    /**
     * Code 37: an int and a nullable RecordParam. setRecordAt under code 42 has the same layout
     * and differs only in its code.
     */
    void setRecordParam(int tracks, RecordParam data) throws RemoteException;
    /**
     * Code 38: int, string, int.
     */
    void setTitleWithIndex(int num, String title, int index) throws RemoteException;
    /**
     * Code 39: int, two strings, int.
     */
    void setPathInfo(int num, String title, String path, int offset) throws RemoteException;
    /**
     * Code 40: int, string, string, int, long, long, string. The last string, obg, is written
     * after both longs.
     */
    void setPathDetails(int num, String title, String path, int offset, long start, long end, String obg) throws RemoteException;
    /**
     * Code 41: the first six fields of setPathDetails in the same order, without the trailing
     * string.
     */
    void setSegmentAt(int num, String title, String path, int offset, long start, long end) throws RemoteException;
    /**
     * Code 42: an int and a nullable RecordParam behind a presence flag.
     */
    void setRecordAt(int tracks, RecordParam data) throws RemoteException;
    /**
     * Code 43: an int and a long.
     */
    void setTimeOffset(int num, long start) throws RemoteException;
    /**
     * Code 44: two booleans, each sent as an int, 1 or 0.
     */
    void setFlagPair(boolean startValue, boolean endValue) throws RemoteException;
    /**
     * Code 45: int, long, then the boolean as an int.
     */
    void setTimeOffsetFlag(int num, long start, boolean reset) throws RemoteException;
    /**
     * Code 46: one int.
     */
    void lockAt(int track) throws RemoteException;
    /**
     * Code 47: one int.
     */
    void muteAt(int paramInt) throws RemoteException;
    /**
     * Code 48: an int and a long.
     */
    void setLengthAt(int paramInt, long paramLong) throws RemoteException;
    /**
     * Code 49: one int.
     */
    void unmuteAt(int paramInt) throws RemoteException;
    /**
     * Code 50: one int.
     */
    void rewindTo(int paramInt) throws RemoteException;
    /**
     * Code 51: one int.
     */
    void fadeTo(int paramInt) throws RemoteException;
    /**
     * Code 52: one int.
     */
    void startTrack(int paramInt) throws RemoteException;
    /**
     * Code 53: an int and a long.
     */
    void setStatusTime(int paramInt, long paramLong) throws RemoteException;
    /**
     * Code 54: one int in, one int back.
     */
    int getTrackState(int paramInt) throws RemoteException;
    /**
     * Code 55: one int.
     */
    void stopTrack(int paramInt) throws RemoteException;
    /**
     * Code 56: one int.
     */
    void pauseTrack(int paramInt) throws RemoteException;
    /**
     * Code 57: one int in, one float back.
     */
    float getGainAt(int paramInt) throws RemoteException;
    /**
     * Code 58: one int in, one float back.
     */
    float getPitchAt(int paramInt) throws RemoteException;
    /**
     * Code 59: an int and two floats, written in parameter order.
     */
    void setStereoVolume(int paramInt, float paramFloat1, float paramFloat2) throws RemoteException;
    /**
     * Code 60: one int in, one double back.
     */
    double getLevelAt(int paramInt) throws RemoteException;
    /**
     * Code 61: an int and a double. setVolume under code 33 takes a float instead, and the two
     * layouts are not interchangeable because a parcelled double takes eight bytes and a float
     * four.
     */
    void setVolumeDouble(int paramInt, double paramDouble) throws RemoteException;
    /**
     * Code 62: one int.
     */
    void closeTrack(int paramInt) throws RemoteException;
    /**
     * Code 63: two ints.
     */
    void setLevelAt(int paramInt1, int paramInt2) throws RemoteException;
    /**
     * Code 64: two ints in, one int back.
     */
    int getIndexAt(int paramInt1, int paramInt2) throws RemoteException;
    /**
     * Code 65: five ints in, one int back.
     */
    int computeIndexExt(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt52) throws RemoteException;
    /**
     * Code 66: five ints in, one int back, the same shape as computeIndexExt under its own code.
     */
    int computeStatus(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt52) throws RemoteException;
    /**
     * Code 67: one int in, one int back.
     */
    int getFrameAt(int paramInt) throws RemoteException;
    /**
     * Code 68: one int in, one int back.
     */
    int getSlotAt(int paramInt) throws RemoteException;
    /**
     * Code 69: two ints in, one int back.
     */
    int getBufferRange(int paramInt1, int paramInt2) throws RemoteException;
    /**
     * Code 70: four ints in, one int back.
     */
    int calculateOffset(int paramInt1, int paramInt2, int paramInt3, int paramInt4) throws RemoteException;
    /**
     * Code 71: four ints in the order type, segIdx, priority, groupId, and one int back.
     */
    int computeIndex(int type, int segIdx, int priority, int groupId) throws RemoteException;
    /**
     * Code 72: two ints in, one int back.
     */
    int getPriorityAt(int type, int segIndex) throws RemoteException;
    /**
     * Code 73: an int and an IPlayControlProtocolListener binder. The service side unwraps it
     * through IPlayControlProtocolListener.IPlayControlProtocolListenerStub.
     */
    void setPlaybackData(int type, com.zaltatro.ktv.framework.service.IPlayControlProtocolListener ispcpl) throws RemoteException;
    /**
     * Code 74: one int. unbindAt takes the same single int under code 75.
     */
    void bindAt(int index) throws RemoteException;
    /**
     * Code 75: one int.
     */
    void unbindAt(int index) throws RemoteException;
    /**
     * Code 76: no arguments, one int back.
     */
    int getCount() throws RemoteException;
    /**
     * Code 77: one int in, one int back.
     */
    int getChannelAt(int index) throws RemoteException;
    /**
     * Code 78: two ints, upperLimit first.
     */
    void setRatioRange(int upperLimit, int lowerLimit) throws RemoteException;
    /**
     * Code 79: two ints, upperLimit first.
     */
    void setSkipRange(int upperLimit, int lowerLimit) throws RemoteException;
    /**
     * Code 80: one int in, one int back.
     */
    int getStateAt(int index) throws RemoteException;
    /**
     * Code 81: an int and a boolean sent as 1 or 0.
     */
    void setStatusFlag(int index, boolean canSet) throws RemoteException;
    /**
     * Code 82: one int in. A non-zero int in the reply means true.
     */
    boolean isActive(int index) throws RemoteException;
    /**
     * Code 83: two ints, upperLimit first.
     */
    void setLockRange(int upperLimit, int lowerLimit) throws RemoteException;
    /**
     * Code 84: three ints in parameter order.
     */
    void setRange(int duration, int loopCount, int upperLimit) throws RemoteException;
    /**
     * Code 85: two ints, capacity then range.
     */
    void setCapacityRange(int capacity, int range) throws RemoteException;
    /**
     * Code 86: int, two strings, two longs, then an OnMergeSegmentListener binder, null allowed.
     */
    void setPathSegment(int index, java.lang.String path, java.lang.String queue, long start, long end, com.zaltatro.ktv.framework.service.OnMergeSegmentListener cc) throws RemoteException;
    /**
     * Code 87: the setPathSegment layout with a third string, name, inserted before the two longs.
     */
    void setPathSegmentExt(int index, java.lang.String path, java.lang.String queue, java.lang.String name, long start, long end, com.zaltatro.ktv.framework.service.OnMergeSegmentListener cc) throws RemoteException;
    /**
     * Code 88: int, string, three longs, then the flag as 1 or 0.
     */
    void setTitleWithTimes(int index, java.lang.String path, long time1, long time2, long time3, boolean flag) throws RemoteException;
    /**
     * Code 89: one int.
     */
    void releaseAt(int index) throws RemoteException;
    /**
     * Code 90: only a KtvListener binder. Null is sent as a null binder and arrives as null.
     */
    void setCallback(com.zaltatro.ktv.framework.service.KtvListener callback) throws RemoteException;
    /**
     * Code 91: no arguments, no result.
     */
    void stop() throws RemoteException;
    /**
     * Code 92: no arguments, one int back.
     */
    int getTotal() throws RemoteException;
    /**
     * Code 93: an int array, then an int. The array is written as its length followed by its
     * elements; a null array is written as length -1 and arrives as null.
     */
    void setIntsWithCount(int[] arr, int count) throws RemoteException;
    /**
     * Code 94: no arguments, one int back.
     */
    int getVersion() throws RemoteException;
    /**
     * Code 95: no arguments, one int back.
     */
    int getBufferSize() throws RemoteException;
    /**
     * Code 96: a single boolean sent as 1 or 0.
     */
    void setActive(boolean active) throws RemoteException;
    /**
     * Code 97: an int and a boolean.
     */
    void setEnabled(int _index, boolean enabled) throws RemoteException;
    /**
     * Code 98: no arguments, one float back.
     */
    float getRatio() throws RemoteException;
    /**
     * Code 99: an int, then an int array. This is the reverse of the order used by
     * setIntsWithCount.
     */
    void setIndices(int _index, int[] mapping) throws RemoteException;
    /**
     * Code 100: three ints, then planar as 1 or 0.
     */
    void configureOutput(int rate, int channels, int bits, boolean planar) throws RemoteException;
    /**
     * Code 101: an int, a double array, then two booleans as ints, leftMute first.
     */
    void setLevels(int _index, double[] levels, boolean leftMute, boolean rightMute) throws RemoteException;
    /**
     * Code 102: no arguments, no result.
     */
    void flush() throws RemoteException;
    /**
     * Code 103: no arguments. A non-zero reply int means true.
     */
    boolean isLocked() throws RemoteException;
    /**
     * Code 104: a string, then a boolean.
     */
    void setNamedFlag(String name, boolean flag) throws RemoteException;
    /**
     * Code 105: a string in. The reply carries a presence flag and, when the flag is 1, a
     * KtvFileMediaProbeEntity, so a null result comes back as null.
     */
    KtvFileMediaProbeEntity probeMediaFile(String path) throws RemoteException;
    /**
     * Code 106: the same layout as probeMediaFile, under its own code.
     */
    KtvFileMediaProbeEntity probeMediaInfo(String path) throws RemoteException;
    /**
     * Code 107: an int and a boolean.
     */
    void setFlagAt(int _index, boolean flag) throws RemoteException;
    /**
     * Code 108: no arguments, one int back.
     */
    int getCapacity() throws RemoteException;
    /**
     * Code 109: int, string, two ints.
     */
    void setTitleWithRange(int _index, String title, int startOffset, int endOffset) throws RemoteException;
    /**
     * Code 110: one int.
     */
    void resetTrack(int _index) throws RemoteException;
    /**
     * Code 111: one int in, one long back.
     */
    long getTimestamp(int _index) throws RemoteException;
    /**
     * Code 112: an int and a string.
     */
    void setStatusName(int _index, String name) throws RemoteException;
    /**
     * Code 113: an int and a string.
     */
    void setLevelName(int _index, String name) throws RemoteException;
    /**
     * Code 114: one int.
     */
    void releaseTrack(int _index) throws RemoteException;
    /**
     * Code 115: int, string, two longs.
     */
    void setTitleWithTimeRange(int _index, String title, long startTime, long endTime) throws RemoteException;
    /**
     * Code 116: an int and a string.
     */
    void setModeName(int _index, String name) throws RemoteException;
    /**
     * Code 117: two ints.
     */
    void setChannelRange(int _index, int channels) throws RemoteException;
    /**
     * Code 118: two ints, channelId first.
     */
    void setSampleRange(int channelId, int range) throws RemoteException;
    /**
     * Code 119: an int and a boolean.
     */
    void setModeFlag(int mode, boolean enabled) throws RemoteException;
    /**
     * Code 120: one int in. A non-zero reply int means true.
     */
    boolean hasTrack(int trackId) throws RemoteException;
    /**
     * Code 121: no arguments, no result.
     */
    void reset() throws RemoteException;
    /**
     * Code 122: no arguments, no result.
     */
    void start() throws RemoteException;
    /**
     * Code 123: a nullable ByteData goes in, and the service writes the same object back after the
     * method returns. Changes the service makes to its copy are then read into the caller's
     * instance.
     */
    void setData(com.zaltatro.ktv.framework.common.entity.ByteData value) throws RemoteException;
    /**
     * Code 124: two ints.
     */
    void setRewindRange(int trackId, int range) throws RemoteException;
    /**
     * Code 125: an int and a string.
     */
    void setOptionName(int trackId, String name) throws RemoteException;
    /**
     * Code 126: an int and a string.
     */
    void setHint(int type, String name) throws RemoteException;
    /**
     * Code 127: an int and a string.
     */
    void setBufferName(int type, String name) throws RemoteException;
    /**
     * Code 128: no arguments, one int back.
     */
    int getChannelCount() throws RemoteException;
    /**
     * Code 129: two ints.
     */
    void setFadeRange(int range, int flag) throws RemoteException;
    /**
     * Code 130: an int and a boolean.
     */
    void setLevelFlag(int channel, boolean enabled) throws RemoteException;
    /**
     * Code 131: an int, then two booleans, realTime first.
     */
    void setEnabledPair(int channel, boolean realTime, boolean enabled) throws RemoteException;
    /**
     * Code 132: an int and a boolean.
     */
    void setOptionFlag(int trackId, boolean enabled) throws RemoteException;
    /**
     * Code 133: a single string.
     */
    void setTag(String tag) throws RemoteException;
    /**
     * Code 134: one int.
     */
    void resumeTrack(int trackId) throws RemoteException;
    /**
     * Code 135: one int in, one long back.
     */
    long getDuration(int channelId) throws RemoteException;
    /**
     * Code 136: two ints, then a boolean.
     */
    void setEnabledAt(int channel, int process, boolean flag) throws RemoteException;
    /**
     * Code 137: two ints.
     */
    void setGainRange(int channelId, int gainRange) throws RemoteException;
    /**
     * Code 138: two ints, pitch then gain.
     */
    void setPitchRange(int pitch, int gain) throws RemoteException;
    /**
     * Code 139: two ints.
     */
    void setLevelRange(int level, int range) throws RemoteException;
    /**
     * Code 140: a single string.
     */
    void setKey(String label) throws RemoteException;
    /**
     * Code 141: a single long.
     */
    void setGlobalTime(long time) throws RemoteException;
    /**
     * Code 142: an int and a long.
     */
    void setModeTime(int i, long j) throws RemoteException;
    /**
     * Code 143: a single string.
     */
    void setValue(java.lang.String s) throws RemoteException;
    /**
     * Code 144: int, int array, int. The array is length-prefixed, so the trailing int is read
     * only after all of the array's elements.
     */
    void setIndicesWithOffset(int i, int[] ints, int j) throws RemoteException;
    /**
     * Code 145: a string and two longs in, and a byte array back, which is null when the service
     * returns null.
     */
    byte[] getBytesForRange(String a, long b, long r) throws RemoteException;
    /**
     * Code 146: int, eight strings, int, then an IKtvUploadCallback binder. These are eleven
     * fields in all, read back strictly by position.
     */
    void setFullMediaInfo(int type, String a, String b, String c, String d, String e, String f, String g, String h, int i, IKtvUploadCallback cb) throws RemoteException;
    /**
     * Code 147: five strings, then two longs.
     */
    void setDescriptor(String a, String b, String c, String d, String e, long f, long g) throws RemoteException;
    /**
     * Code 148: two strings, five ints, then an OnMergeSegmentListener binder.
     */
    void setSessionConfig(String a, String b, int i, int j, int k, int l, int m, OnMergeSegmentListener n) throws RemoteException;
    /**
     * Code 149: a boolean as 1 or 0, then a long.
     */
    void setFlagTime(boolean flag, long time) throws RemoteException;
    /**
     * Code 150: a single float array, null allowed.
     */
    void setFloats(float[] floats) throws RemoteException;
    /**
     * Code 151: int, six strings, a float array, a long, then an OnMergeSegmentListener binder.
     */
    void setMediaWithLevels(int type, String a, String b, String c, String d, String e, String f, float[] levels, long time, OnMergeSegmentListener n) throws RemoteException;
    /**
     * Code 152: a single int.
     */
    void seekTrack(int time) throws RemoteException;
    /**
     * Code 153: two strings, then an OnMergeSegmentListener binder.
     */
    void setNamedConfig(String a, String b, OnMergeSegmentListener c) throws RemoteException;
    /**
     * Code 154: no arguments, and a byte array back, which is null when the service returns null.
     */
    byte[] getData() throws RemoteException;
    /**
     * Code 155: one int in. The reply holds a binder that the proxy wraps as an
     * OnPlayerInfoListener, or a null binder for a null result.
     */
    OnPlayerInfoListener getTrackInfo(int time) throws RemoteException;
    /**
     * Code 156: one int.
     */
    void muteTrack(int i) throws RemoteException;
    /**
     * Code 157: one int.
     */
    void updateTrack(int i) throws RemoteException;
    /**
     * Code 158: a typed list of KtvGenericOpus, written with its size first. A null list is
     * written as size -1.
     */
    void setOpusList(List<KtvGenericOpus> list) throws RemoteException;
    /**
     * Code 159: no arguments, and a typed list of KtvGenericOpus back, or null if the service
     * returned null.
     */
    List<KtvGenericOpus> getOpusList() throws RemoteException;
    /**
     * Code 160: one int.
     */
    void prepareTrack(int i) throws RemoteException;
    /**
     * Code 161: no arguments, one int back.
     */
    int getRate() throws RemoteException;
    /**
     * Code 162: one int.
     */
    void openTrack(int i) throws RemoteException;
    /**
     * Code 163, the highest code: no arguments. The reply holds a presence flag and, when the flag
     * is 1, a KtvGenericOpus.
     */
    KtvGenericOpus getCurrentOpus() throws RemoteException;

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements IKtvService {
        /**
         * The interface name that enforceInterface checks on every incoming call and that
         * attachInterface registers. The proxies write the same text as a literal, so renaming it
         * means changing both places.
         */
        private static final String DESCRIPTOR = "com.zaltatro.ktv.framework.service.IKtvService";
        /**
         * The codes count up from IBinder.FIRST_CALL_TRANSACTION, which is 1, so this first code
         * is 1 and the last, TRANSACTION_getCurrentOpus, is 1 + 162 = 163. Proxy2 writes these
         * numbers as literals rather than using the constants.
         */
        static final int TRANSACTION_setFilter = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_setEqualizer = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setSource = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setTarget = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setSessionState = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_setOutput = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_setReverb = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_setEffect = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_setMixer = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_setDelay = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_setSessionParams = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_setSessionInfo = IBinder.FIRST_CALL_TRANSACTION + 11;
        /**
         * FIRST_CALL_TRANSACTION + 12 = 13, the literal that getPosition's proxy passes. Every
         * constant here equals its proxy's literal in the same way, offset by one from the
         * position in the list.
         */
        static final int TRANSACTION_getPosition = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getLength = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getStatus = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_isReady = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_getMode = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_getIndex = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_getPriority = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_getBufferAt = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_pauseAt = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_clearAll = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_skipTo = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_setIndex = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_setCountAt = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_setRegion = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_setTitle = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_setTitleAndRecord = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_setTitleWithTime = IBinder.FIRST_CALL_TRANSACTION + 28;
        /**
         * FIRST_CALL_TRANSACTION + 29 = 30, the code that startFileSegment's proxy sends with flag
         * 1, the one-way flag.
         */
        static final int TRANSACTION_startFileSegment = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_setTitleWithRecord = IBinder.FIRST_CALL_TRANSACTION + 30;
        static final int TRANSACTION_setNameAt = IBinder.FIRST_CALL_TRANSACTION + 31;
        static final int TRANSACTION_setVolume = IBinder.FIRST_CALL_TRANSACTION + 32;
        static final int TRANSACTION_setStatusAt = IBinder.FIRST_CALL_TRANSACTION + 33;
        static final int TRANSACTION_setModeAt = IBinder.FIRST_CALL_TRANSACTION + 34;
        static final int TRANSACTION_unlockAt = IBinder.FIRST_CALL_TRANSACTION + 35;
        static final int TRANSACTION_setRecordParam = IBinder.FIRST_CALL_TRANSACTION + 36;
        static final int TRANSACTION_setTitleWithIndex = IBinder.FIRST_CALL_TRANSACTION + 37;
        static final int TRANSACTION_setPathInfo = IBinder.FIRST_CALL_TRANSACTION + 38;
        static final int TRANSACTION_setPathDetails = IBinder.FIRST_CALL_TRANSACTION + 39;
        static final int TRANSACTION_setSegmentAt = IBinder.FIRST_CALL_TRANSACTION + 40;
        static final int TRANSACTION_setRecordAt = IBinder.FIRST_CALL_TRANSACTION + 41;
        static final int TRANSACTION_setTimeOffset = IBinder.FIRST_CALL_TRANSACTION + 42;
        static final int TRANSACTION_setFlagPair = IBinder.FIRST_CALL_TRANSACTION + 43;
        static final int TRANSACTION_setTimeOffsetFlag = IBinder.FIRST_CALL_TRANSACTION + 44;
        static final int TRANSACTION_lockAt = IBinder.FIRST_CALL_TRANSACTION + 45;
        static final int TRANSACTION_muteAt = IBinder.FIRST_CALL_TRANSACTION + 46;
        static final int TRANSACTION_setLengthAt = IBinder.FIRST_CALL_TRANSACTION + 47;
        static final int TRANSACTION_unmuteAt = IBinder.FIRST_CALL_TRANSACTION + 48;
        static final int TRANSACTION_rewindTo = IBinder.FIRST_CALL_TRANSACTION + 49;
        static final int TRANSACTION_fadeTo = IBinder.FIRST_CALL_TRANSACTION + 50;
        static final int TRANSACTION_startTrack = IBinder.FIRST_CALL_TRANSACTION + 51;
        static final int TRANSACTION_setStatusTime = IBinder.FIRST_CALL_TRANSACTION + 52;
        static final int TRANSACTION_getTrackState = IBinder.FIRST_CALL_TRANSACTION + 53;
        static final int TRANSACTION_stopTrack = IBinder.FIRST_CALL_TRANSACTION + 54;
        static final int TRANSACTION_pauseTrack = IBinder.FIRST_CALL_TRANSACTION + 55;
        static final int TRANSACTION_getGainAt = IBinder.FIRST_CALL_TRANSACTION + 56;
        static final int TRANSACTION_getPitchAt = IBinder.FIRST_CALL_TRANSACTION + 57;
        static final int TRANSACTION_setStereoVolume = IBinder.FIRST_CALL_TRANSACTION + 58;
        static final int TRANSACTION_getLevelAt = IBinder.FIRST_CALL_TRANSACTION + 59;
        static final int TRANSACTION_setVolumeDouble = IBinder.FIRST_CALL_TRANSACTION + 60;
        static final int TRANSACTION_closeTrack = IBinder.FIRST_CALL_TRANSACTION + 61;
        static final int TRANSACTION_setLevelAt = IBinder.FIRST_CALL_TRANSACTION + 62;
        static final int TRANSACTION_getIndexAt = IBinder.FIRST_CALL_TRANSACTION + 63;
        static final int TRANSACTION_computeIndexExt = IBinder.FIRST_CALL_TRANSACTION + 64;
        static final int TRANSACTION_computeStatus = IBinder.FIRST_CALL_TRANSACTION + 65;
        static final int TRANSACTION_getFrameAt = IBinder.FIRST_CALL_TRANSACTION + 66;
        static final int TRANSACTION_getSlotAt = IBinder.FIRST_CALL_TRANSACTION + 67;
        static final int TRANSACTION_getBufferRange = IBinder.FIRST_CALL_TRANSACTION + 68;
        static final int TRANSACTION_calculateOffset = IBinder.FIRST_CALL_TRANSACTION + 69;
        static final int TRANSACTION_computeIndex = IBinder.FIRST_CALL_TRANSACTION + 70;
        /**
         * FIRST_CALL_TRANSACTION + 71 = 72. The next code, 73, is the first to carry an
         * IPlayControlProtocolListener binder.
         */
        static final int TRANSACTION_getPriorityAt = IBinder.FIRST_CALL_TRANSACTION + 71;
        static final int TRANSACTION_setPlaybackData = IBinder.FIRST_CALL_TRANSACTION + 72;
        static final int TRANSACTION_bindAt = IBinder.FIRST_CALL_TRANSACTION + 73;
        static final int TRANSACTION_unbindAt = IBinder.FIRST_CALL_TRANSACTION + 74;
        static final int TRANSACTION_getCount = IBinder.FIRST_CALL_TRANSACTION + 75;
        static final int TRANSACTION_getChannelAt = IBinder.FIRST_CALL_TRANSACTION + 76;
        static final int TRANSACTION_setRatioRange = IBinder.FIRST_CALL_TRANSACTION + 77;
        static final int TRANSACTION_setSkipRange = IBinder.FIRST_CALL_TRANSACTION + 78;
        static final int TRANSACTION_getStateAt = IBinder.FIRST_CALL_TRANSACTION + 79;
        static final int TRANSACTION_setStatusFlag = IBinder.FIRST_CALL_TRANSACTION + 80;
        static final int TRANSACTION_isActive = IBinder.FIRST_CALL_TRANSACTION + 81;
        static final int TRANSACTION_setLockRange = IBinder.FIRST_CALL_TRANSACTION + 82;
        static final int TRANSACTION_setRange = IBinder.FIRST_CALL_TRANSACTION + 83;
        static final int TRANSACTION_setCapacityRange = IBinder.FIRST_CALL_TRANSACTION + 84;
        static final int TRANSACTION_setPathSegment = IBinder.FIRST_CALL_TRANSACTION + 85;
        static final int TRANSACTION_setPathSegmentExt = IBinder.FIRST_CALL_TRANSACTION + 86;
        static final int TRANSACTION_setTitleWithTimes = IBinder.FIRST_CALL_TRANSACTION + 87;
        static final int TRANSACTION_releaseAt = IBinder.FIRST_CALL_TRANSACTION + 88;
        static final int TRANSACTION_setCallback = IBinder.FIRST_CALL_TRANSACTION + 89;
        static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 90;
        static final int TRANSACTION_getTotal = IBinder.FIRST_CALL_TRANSACTION + 91;
        static final int TRANSACTION_setIntsWithCount = IBinder.FIRST_CALL_TRANSACTION + 92;
        static final int TRANSACTION_getVersion = IBinder.FIRST_CALL_TRANSACTION + 93;
        static final int TRANSACTION_getBufferSize = IBinder.FIRST_CALL_TRANSACTION + 94;
        static final int TRANSACTION_setActive = IBinder.FIRST_CALL_TRANSACTION + 95;
        static final int TRANSACTION_setEnabled = IBinder.FIRST_CALL_TRANSACTION + 96;
        static final int TRANSACTION_getRatio = IBinder.FIRST_CALL_TRANSACTION + 97;
        static final int TRANSACTION_setIndices = IBinder.FIRST_CALL_TRANSACTION + 98;
        static final int TRANSACTION_configureOutput = IBinder.FIRST_CALL_TRANSACTION + 99;
        static final int TRANSACTION_setLevels = IBinder.FIRST_CALL_TRANSACTION + 100;
        static final int TRANSACTION_flush = IBinder.FIRST_CALL_TRANSACTION + 101;
        static final int TRANSACTION_isLocked = IBinder.FIRST_CALL_TRANSACTION + 102;
        static final int TRANSACTION_setNamedFlag = IBinder.FIRST_CALL_TRANSACTION + 103;
        static final int TRANSACTION_probeMediaFile = IBinder.FIRST_CALL_TRANSACTION + 104;
        static final int TRANSACTION_probeMediaInfo = IBinder.FIRST_CALL_TRANSACTION + 105;
        static final int TRANSACTION_setFlagAt = IBinder.FIRST_CALL_TRANSACTION + 106;
        static final int TRANSACTION_getCapacity = IBinder.FIRST_CALL_TRANSACTION + 107;
        static final int TRANSACTION_setTitleWithRange = IBinder.FIRST_CALL_TRANSACTION + 108;
        static final int TRANSACTION_resetTrack = IBinder.FIRST_CALL_TRANSACTION + 109;
        static final int TRANSACTION_getTimestamp = IBinder.FIRST_CALL_TRANSACTION + 110;
        static final int TRANSACTION_setStatusName = IBinder.FIRST_CALL_TRANSACTION + 111;
        static final int TRANSACTION_setLevelName = IBinder.FIRST_CALL_TRANSACTION + 112;
        static final int TRANSACTION_releaseTrack = IBinder.FIRST_CALL_TRANSACTION + 113;
        static final int TRANSACTION_setTitleWithTimeRange = IBinder.FIRST_CALL_TRANSACTION + 114;
        static final int TRANSACTION_setModeName = IBinder.FIRST_CALL_TRANSACTION + 115;
        static final int TRANSACTION_setChannelRange = IBinder.FIRST_CALL_TRANSACTION + 116;
        static final int TRANSACTION_setSampleRange = IBinder.FIRST_CALL_TRANSACTION + 117;
        static final int TRANSACTION_setModeFlag = IBinder.FIRST_CALL_TRANSACTION + 118;
        static final int TRANSACTION_hasTrack = IBinder.FIRST_CALL_TRANSACTION + 119;
        static final int TRANSACTION_reset = IBinder.FIRST_CALL_TRANSACTION + 120;
        static final int TRANSACTION_start = IBinder.FIRST_CALL_TRANSACTION + 121;
        /**
         * FIRST_CALL_TRANSACTION + 122 = 123. This is the only code whose reply echoes an argument
         * back to the caller.
         */
        static final int TRANSACTION_setData = IBinder.FIRST_CALL_TRANSACTION + 122;
        static final int TRANSACTION_setRewindRange = IBinder.FIRST_CALL_TRANSACTION + 123;
        static final int TRANSACTION_setOptionName = IBinder.FIRST_CALL_TRANSACTION + 124;
        static final int TRANSACTION_setHint = IBinder.FIRST_CALL_TRANSACTION + 125;
        static final int TRANSACTION_setBufferName = IBinder.FIRST_CALL_TRANSACTION + 126;
        static final int TRANSACTION_getChannelCount = IBinder.FIRST_CALL_TRANSACTION + 127;
        static final int TRANSACTION_setFadeRange = IBinder.FIRST_CALL_TRANSACTION + 128;
        static final int TRANSACTION_setLevelFlag = IBinder.FIRST_CALL_TRANSACTION + 129;
        static final int TRANSACTION_setEnabledPair = IBinder.FIRST_CALL_TRANSACTION + 130;
        static final int TRANSACTION_setOptionFlag = IBinder.FIRST_CALL_TRANSACTION + 131;
        static final int TRANSACTION_setTag = IBinder.FIRST_CALL_TRANSACTION + 132;
        static final int TRANSACTION_resumeTrack = IBinder.FIRST_CALL_TRANSACTION + 133;
        static final int TRANSACTION_getDuration = IBinder.FIRST_CALL_TRANSACTION + 134;
        static final int TRANSACTION_setEnabledAt = IBinder.FIRST_CALL_TRANSACTION + 135;
        static final int TRANSACTION_setGainRange = IBinder.FIRST_CALL_TRANSACTION + 136;
        static final int TRANSACTION_setPitchRange = IBinder.FIRST_CALL_TRANSACTION + 137;
        static final int TRANSACTION_setLevelRange = IBinder.FIRST_CALL_TRANSACTION + 138;
        static final int TRANSACTION_setKey = IBinder.FIRST_CALL_TRANSACTION + 139;
        static final int TRANSACTION_setGlobalTime = IBinder.FIRST_CALL_TRANSACTION + 140;
        static final int TRANSACTION_setModeTime = IBinder.FIRST_CALL_TRANSACTION + 141;
        static final int TRANSACTION_setValue = IBinder.FIRST_CALL_TRANSACTION + 142;
        static final int TRANSACTION_setIndicesWithOffset = IBinder.FIRST_CALL_TRANSACTION + 143;
        static final int TRANSACTION_getBytesForRange = IBinder.FIRST_CALL_TRANSACTION + 144;
        static final int TRANSACTION_setFullMediaInfo = IBinder.FIRST_CALL_TRANSACTION + 145;
        static final int TRANSACTION_setDescriptor = IBinder.FIRST_CALL_TRANSACTION + 146;
        static final int TRANSACTION_setSessionConfig = IBinder.FIRST_CALL_TRANSACTION + 147;
        static final int TRANSACTION_setFlagTime = IBinder.FIRST_CALL_TRANSACTION + 148;
        static final int TRANSACTION_setFloats = IBinder.FIRST_CALL_TRANSACTION + 149;
        static final int TRANSACTION_setMediaWithLevels = IBinder.FIRST_CALL_TRANSACTION + 150;
        static final int TRANSACTION_seekTrack = IBinder.FIRST_CALL_TRANSACTION + 151;
        static final int TRANSACTION_setNamedConfig = IBinder.FIRST_CALL_TRANSACTION + 152;
        static final int TRANSACTION_getData = IBinder.FIRST_CALL_TRANSACTION + 153;
        static final int TRANSACTION_getTrackInfo = IBinder.FIRST_CALL_TRANSACTION + 154;
        static final int TRANSACTION_muteTrack = IBinder.FIRST_CALL_TRANSACTION + 155;
        static final int TRANSACTION_updateTrack = IBinder.FIRST_CALL_TRANSACTION + 156;
        static final int TRANSACTION_setOpusList = IBinder.FIRST_CALL_TRANSACTION + 157;
        static final int TRANSACTION_getOpusList = IBinder.FIRST_CALL_TRANSACTION + 158;
        static final int TRANSACTION_prepareTrack = IBinder.FIRST_CALL_TRANSACTION + 159;
        static final int TRANSACTION_getRate = IBinder.FIRST_CALL_TRANSACTION + 160;
        static final int TRANSACTION_openTrack = IBinder.FIRST_CALL_TRANSACTION + 161;
        /**
         * The last code, 163. A new method takes the next number. Inserting one in the middle
         * would shift every later constant away from the literals that existing proxies send.
         */
        static final int TRANSACTION_getCurrentOpus = IBinder.FIRST_CALL_TRANSACTION + 162;

        // Unmarshals the arguments of an incoming call, invokes the matching method and writes its reply.
        private boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case reads exactly what the matching proxy wrote, in the same order, and
            // returns true. A code with no case here leaves the switch and falls through to
            // Binder's default handling below.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the platform's interface-name query with the descriptor alone.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_setFilter: {
                    // Rejects the parcel unless it begins with DESCRIPTOR's interface token. Every
                    // case does this before reading any argument.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    // A null binder yields a null listener. A binder from another process yields a
                    // proxy to the caller's object.
                    OnPlayerCompletionListener _arg1 = OnPlayerCompletionListener.Stub.asInterface(data.readStrongBinder());
                    // Runs after all arguments are read and before the method is called. Every
                    // case has this step in the same place.
                    ParcelGuard.checkParcel(data);
                    setFilter(_arg0, _arg1);
                    // Reached only if the method returned normally. A thrown exception skips this
                    // line and leaves the reply to the binder framework, which the proxy's
                    // readException then surfaces.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setEqualizer: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    // The same int-then-binder reading as the case above, with a different
                    // listener stub.
                    OnPlayerSeekCompletionListener _arg1 = OnPlayerSeekCompletionListener.Stub.asInterface(data.readStrongBinder());
                    ParcelGuard.checkParcel(data);
                    setEqualizer(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSource: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    OnPlayerErrorListener _arg1 = OnPlayerErrorListener.Stub.asInterface(data.readStrongBinder());
                    ParcelGuard.checkParcel(data);
                    setSource(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setTarget: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    OnPlayerInfoListener _arg1 = OnPlayerInfoListener.Stub.asInterface(data.readStrongBinder());
                    ParcelGuard.checkParcel(data);
                    setTarget(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSessionState: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    OnPlayerInfo2Listener _arg1 = OnPlayerInfo2Listener.Stub.asInterface(data.readStrongBinder());
                    ParcelGuard.checkParcel(data);
                    setSessionState(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setOutput: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    OnPlayerPreparedListener _arg1 = OnPlayerPreparedListener.Stub.asInterface(data.readStrongBinder());
                    ParcelGuard.checkParcel(data);
                    setOutput(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setReverb: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    IKtvProgressListener _arg1 = IKtvProgressListener.Stub.asInterface(data.readStrongBinder());
                    ParcelGuard.checkParcel(data);
                    setReverb(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setEffect: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    OnPlayerBufferListener _arg1 = OnPlayerBufferListener.Stub.asInterface(data.readStrongBinder());
                    ParcelGuard.checkParcel(data);
                    setEffect(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setMixer: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    OnMergeCompletionListener _arg1 = OnMergeCompletionListener.Stub.asInterface(data.readStrongBinder());
                    ParcelGuard.checkParcel(data);
                    setMixer(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setDelay: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    // IKtvScoreListener is unwrapped through its nested Stub, the same pattern as
                    // the listeners before it.
                    IKtvScoreListener _arg1 = IKtvScoreListener.Stub.asInterface(data.readStrongBinder());
                    ParcelGuard.checkParcel(data);
                    setDelay(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSessionParams: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    OnBufferingStartListener _arg1 = OnBufferingStartListener.Stub.asInterface(data.readStrongBinder());
                    ParcelGuard.checkParcel(data);
                    setSessionParams(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSessionInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    OnBufferingEndListener _arg1 = OnBufferingEndListener.Stub.asInterface(data.readStrongBinder());
                    ParcelGuard.checkParcel(data);
                    setSessionInfo(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getPosition: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    ParcelGuard.checkParcel(data);
                    // The result is computed only after the guard check, so a parcel rejected
                    // there never reaches getPosition.
                    long _result = getPosition(_arg0);
                    reply.writeNoException();
                    // The no-exception marker must come before the result, because the proxy calls
                    // readException before readLong.
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_getLength: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    ParcelGuard.checkParcel(data);
                    long _result = getLength(_arg0);
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_getStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    ParcelGuard.checkParcel(data);
                    int _result = getStatus(_arg0);
                    reply.writeNoException();
                    // An int result is written with writeInt after the marker, and the proxy reads
                    // it back with readInt.
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_isReady: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    ParcelGuard.checkParcel(data);
                    boolean _result = isReady(_arg0);
                    reply.writeNoException();
                    // Booleans travel as ints: 1 for true, 0 for false.
                    reply.writeInt(_result?1:0);
                    return true;
                }
                case TRANSACTION_getMode: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					int _result = getMode(_arg0);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_getIndex: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					int _result = getIndex(_arg0);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_getPriority: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					int _result = getPriority(_arg0);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_getBufferAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					int _result = getBufferAt(_arg0);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_pauseAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					pauseAt(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_clearAll: {
					data.enforceInterface(DESCRIPTOR);
					// With no arguments, the guard check follows enforceInterface directly.
					ParcelGuard.checkParcel(data);
					clearAll();
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_skipTo: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					skipTo(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setIndex: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					// The second int is read after the first, keeping setIndex's parameters in the
					// order the proxy wrote them.
					int _arg1 = data.readInt();
					ParcelGuard.checkParcel(data);
					setIndex(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setCountAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					ParcelGuard.checkParcel(data);
					setCountAt(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setRegion: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					int _arg2 = data.readInt();
					int _arg3 = data.readInt();
					int _arg4 = data.readInt();
					ParcelGuard.checkParcel(data);
					// The five ints are passed in the order they were read, so positional order is
					// the only binding between the two sides.
					setRegion(_arg0, _arg1, _arg2, _arg3, _arg4);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setTitle: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					// readString returns null when the proxy wrote a null string.
					String _arg1 = data.readString();
					ParcelGuard.checkParcel(data);
					setTitle(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setTitleAndRecord: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					String _arg1 = data.readString();
					RecordParam _arg2;
					// Presence flag: 0 means the caller passed null and nothing else was written
					// for this argument. Any other value means a RecordParam follows, which
					// CREATOR rebuilds.
					if ((0 != data.readInt())) {
						_arg2 = RecordParam.CREATOR.createFromParcel(data);
					} else {
						_arg2 = null;
					}
					ParcelGuard.checkParcel(data);
					setTitleAndRecord(_arg0, _arg1, _arg2);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setTitleWithTime: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					String _arg1 = data.readString();
					long _arg2 = data.readLong();
					ParcelGuard.checkParcel(data);
					setTitleWithTime(_arg0, _arg1, _arg2);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_startFileSegment: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					KGFile _arg1;
					// The same presence-flag reading for the KGFile argument. The two longs are
					// read only after the file's own fields.
					if ((0 != data.readInt())) {
						_arg1 = KGFile.CREATOR.createFromParcel(data);
					} else {
						_arg1 = null;
					}
					long _arg2 = data.readLong();
					long _arg3 = data.readLong();
					ParcelGuard.checkParcel(data);
					// No writeNoException follows this call. The proxy sends this code one-way
					// with no reply parcel, so nothing written here would be read.
					startFileSegment(_arg0, _arg1, _arg2, _arg3);
					return true;
				}
				case TRANSACTION_setTitleWithRecord: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					String _arg1 = data.readString();
					long _arg2 = data.readLong();
					RecordParam _arg3;
					// The RecordParam flag comes after the long here, matching the proxy's order
					// for this code.
					if ((0 != data.readInt())) {
						_arg3 = RecordParam.CREATOR.createFromParcel(data);
					} else {
						_arg3 = null;
					}
					ParcelGuard.checkParcel(data);
					setTitleWithRecord(_arg0, _arg1, _arg2, _arg3);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setNameAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					String _arg1 = data.readString();
					ParcelGuard.checkParcel(data);
					setNameAt(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setVolume: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					// readFloat reads back the four-byte value the proxy wrote with writeFloat.
					float _arg1 = data.readFloat();
					ParcelGuard.checkParcel(data);
					setVolume(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setStatusAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					ParcelGuard.checkParcel(data);
					setStatusAt(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setModeAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					ParcelGuard.checkParcel(data);
					setModeAt(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_unlockAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					unlockAt(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setRecordParam: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					RecordParam _arg1;
					// Same flag handling as setTitleAndRecord, with only the int ahead of it.
					if ((0 != data.readInt())) {
						_arg1 = RecordParam.CREATOR.createFromParcel(data);
					} else {
						_arg1 = null;
					}
					ParcelGuard.checkParcel(data);
					setRecordParam(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setTitleWithIndex: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					String _arg1 = data.readString();
					int _arg2 = data.readInt();
					ParcelGuard.checkParcel(data);
					setTitleWithIndex(_arg0, _arg1, _arg2);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setPathInfo: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					String _arg1 = data.readString();
					String _arg2 = data.readString();
					int _arg3 = data.readInt();
					ParcelGuard.checkParcel(data);
					setPathInfo(_arg0, _arg1, _arg2, _arg3);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setPathDetails: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					String _arg1 = data.readString();
					String _arg2 = data.readString();
					int _arg3 = data.readInt();
					long _arg4 = data.readLong();
					long _arg5 = data.readLong();
					// The trailing string is read after both longs, the last of seven positional
					// fields.
					String _arg6 = data.readString();
					ParcelGuard.checkParcel(data);
					setPathDetails(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setSegmentAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					String _arg1 = data.readString();
					String _arg2 = data.readString();
					int _arg3 = data.readInt();
					long _arg4 = data.readLong();
					long _arg5 = data.readLong();
					ParcelGuard.checkParcel(data);
					setSegmentAt(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setRecordAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					RecordParam _arg1;
					if ((0 != data.readInt())) {
						_arg1 = RecordParam.CREATOR.createFromParcel(data);
					} else {
						_arg1 = null;
					}
					ParcelGuard.checkParcel(data);
					setRecordAt(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setTimeOffset: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					long _arg1 = data.readLong();
					ParcelGuard.checkParcel(data);
					setTimeOffset(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setFlagPair: {
					data.enforceInterface(DESCRIPTOR);
					boolean _arg0;
					// Any non-zero int counts as true, which matches the proxy's 1 or 0.
					_arg0 = (0 != data.readInt());
					boolean _arg1;
					_arg1 = (0 != data.readInt());
					ParcelGuard.checkParcel(data);
					setFlagPair(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setTimeOffsetFlag: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					long _arg1 = data.readLong();
					boolean _arg2;
					// The boolean is read after the long, as the third field.
					_arg2 = (0 != data.readInt());
					ParcelGuard.checkParcel(data);
					setTimeOffsetFlag(_arg0, _arg1, _arg2);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_lockAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					lockAt(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_muteAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					muteAt(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setLengthAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					long _arg1 = data.readLong();
					ParcelGuard.checkParcel(data);
					setLengthAt(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_unmuteAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					unmuteAt(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_rewindTo: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					rewindTo(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_fadeTo: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					fadeTo(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_startTrack: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					startTrack(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setStatusTime: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					long _arg1 = data.readLong();
					ParcelGuard.checkParcel(data);
					setStatusTime(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getTrackState: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					int _result = getTrackState(_arg0);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_stopTrack: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					stopTrack(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_pauseTrack: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					pauseTrack(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getGainAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					float _result = getGainAt(_arg0);
					reply.writeNoException();
					// Float results are written with writeFloat after the marker.
					reply.writeFloat(_result);
					return true;
				}
				case TRANSACTION_getPitchAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					float _result = getPitchAt(_arg0);
					reply.writeNoException();
					reply.writeFloat(_result);
					return true;
				}
				case TRANSACTION_setStereoVolume: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					float _arg1 = data.readFloat();
					float _arg2 = data.readFloat();
					ParcelGuard.checkParcel(data);
					setStereoVolume(_arg0, _arg1, _arg2);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getLevelAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					double _result = getLevelAt(_arg0);
					reply.writeNoException();
					// Double results are written with writeDouble, eight bytes.
					reply.writeDouble(_result);
					return true;
				}
				case TRANSACTION_setVolumeDouble: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					// The double argument is read with readDouble. Using readFloat here would
					// leave the parcel out of step for any later field.
					double _arg1 = data.readDouble();
					ParcelGuard.checkParcel(data);
					setVolumeDouble(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_closeTrack: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					closeTrack(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setLevelAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					ParcelGuard.checkParcel(data);
					setLevelAt(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getIndexAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					ParcelGuard.checkParcel(data);
					int _result = getIndexAt(_arg0, _arg1);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_computeIndexExt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					int _arg2 = data.readInt();
					int _arg3 = data.readInt();
					int _arg4 = data.readInt();
					ParcelGuard.checkParcel(data);
					// All five ints are read before the call, and the single int result follows
					// the marker in the reply.
					int _result = computeIndexExt(_arg0, _arg1, _arg2, _arg3, _arg4);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_computeStatus: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					int _arg2 = data.readInt();
					int _arg3 = data.readInt();
					int _arg4 = data.readInt();
					ParcelGuard.checkParcel(data);
					int _result = computeStatus(_arg0, _arg1, _arg2, _arg3, _arg4);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_getFrameAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					int _result = getFrameAt(_arg0);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_getSlotAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					int _result = getSlotAt(_arg0);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_getBufferRange: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					ParcelGuard.checkParcel(data);
					int _result = getBufferRange(_arg0, _arg1);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_calculateOffset: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					int _arg2 = data.readInt();
					int _arg3 = data.readInt();
					ParcelGuard.checkParcel(data);
					int _result = calculateOffset(_arg0, _arg1, _arg2, _arg3);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_computeIndex: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					int _arg2 = data.readInt();
					int _arg3 = data.readInt();
					ParcelGuard.checkParcel(data);
					int _result = computeIndex(_arg0, _arg1, _arg2, _arg3);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_getPriorityAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					ParcelGuard.checkParcel(data);
					int _result = getPriorityAt(_arg0, _arg1);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_setPlaybackData: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					// This listener type is unwrapped through IPlayControlProtocolListenerStub,
					// not through a nested Stub class as the earlier listeners are.
					IPlayControlProtocolListener _arg1 = IPlayControlProtocolListener.IPlayControlProtocolListenerStub.asInterface(data.readStrongBinder());
					ParcelGuard.checkParcel(data);
					setPlaybackData(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_bindAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					bindAt(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_unbindAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					unbindAt(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getCount: {
					data.enforceInterface(DESCRIPTOR);
					ParcelGuard.checkParcel(data);
					// No arguments are read, but the guard check still runs before getCount.
					int _result = getCount();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_getChannelAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					int _result = getChannelAt(_arg0);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_setRatioRange: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					ParcelGuard.checkParcel(data);
					setRatioRange(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setSkipRange: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					ParcelGuard.checkParcel(data);
					setSkipRange(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getStateAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					int _result = getStateAt(_arg0);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_setStatusFlag: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					boolean _arg1;
					_arg1 = (0 != data.readInt());
					ParcelGuard.checkParcel(data);
					setStatusFlag(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_isActive: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					boolean _result = isActive(_arg0);
					reply.writeNoException();
					// Boolean result encoded as 1 or 0 for the proxy's non-zero test.
					reply.writeInt(_result?1:0);
					return true;
				}
				case TRANSACTION_setLockRange: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					ParcelGuard.checkParcel(data);
					setLockRange(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setRange: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					int _arg2 = data.readInt();
					ParcelGuard.checkParcel(data);
					setRange(_arg0, _arg1, _arg2);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setCapacityRange: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					ParcelGuard.checkParcel(data);
					setCapacityRange(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setPathSegment: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					String _arg1 = data.readString();
					String _arg2 = data.readString();
					long _arg3 = data.readLong();
					long _arg4 = data.readLong();
					// OnMergeSegmentListener is unwrapped through its own
					// OnMergeSegmentListenerStub. Its binder is the last field, read after both
					// longs.
					OnMergeSegmentListener _arg5 = OnMergeSegmentListener.OnMergeSegmentListenerStub.asInterface(data.readStrongBinder());
					ParcelGuard.checkParcel(data);
					setPathSegment(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setPathSegmentExt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					String _arg1 = data.readString();
					String _arg2 = data.readString();
					String _arg3 = data.readString();
					long _arg4 = data.readLong();
					long _arg5 = data.readLong();
					OnMergeSegmentListener _arg6 = OnMergeSegmentListener.OnMergeSegmentListenerStub.asInterface(data.readStrongBinder());
					ParcelGuard.checkParcel(data);
					setPathSegmentExt(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setTitleWithTimes: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					String _arg1 = data.readString();
					long _arg2 = data.readLong();
					long _arg3 = data.readLong();
					long _arg4 = data.readLong();
					boolean _arg5;
					// The flag is the sixth and last field, after three longs.
					_arg5 = (0 != data.readInt());
					ParcelGuard.checkParcel(data);
					setTitleWithTimes(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_releaseAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					releaseAt(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setCallback: {
					data.enforceInterface(DESCRIPTOR);
					// The callback is the only argument, and its binder is read straight after the
					// interface check.
					KtvListener _arg0 = KtvListener.Stub.asInterface(data.readStrongBinder());
					ParcelGuard.checkParcel(data);
					setCallback(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_stop: {
					data.enforceInterface(DESCRIPTOR);
					ParcelGuard.checkParcel(data);
					stop();
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getTotal: {
					data.enforceInterface(DESCRIPTOR);
					ParcelGuard.checkParcel(data);
					int _result = getTotal();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_setIntsWithCount: {
					data.enforceInterface(DESCRIPTOR);
					// createIntArray reads the length that writeIntArray wrote and returns null
					// for -1. The int that follows is read only after the whole array.
					int[] _arg0 = data.createIntArray();
					int _arg1 = data.readInt();
					ParcelGuard.checkParcel(data);
					setIntsWithCount(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getVersion: {
					data.enforceInterface(DESCRIPTOR);
					ParcelGuard.checkParcel(data);
					int _result = getVersion();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_getBufferSize: {
					data.enforceInterface(DESCRIPTOR);
					ParcelGuard.checkParcel(data);
					int _result = getBufferSize();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_setActive: {
					data.enforceInterface(DESCRIPTOR);
					boolean _arg0;
					_arg0 = (0 != data.readInt());
					ParcelGuard.checkParcel(data);
					setActive(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setEnabled: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					boolean _arg1;
					_arg1 = (0 != data.readInt());
					ParcelGuard.checkParcel(data);
					setEnabled(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getRatio: {
					data.enforceInterface(DESCRIPTOR);
					ParcelGuard.checkParcel(data);
					float _result = getRatio();
					reply.writeNoException();
					reply.writeFloat(_result);
					return true;
				}
				case TRANSACTION_setIndices: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					// Here the array comes second, after the int, which is the reverse of
					// setIntsWithCount.
					int[] _arg1 = data.createIntArray();
					ParcelGuard.checkParcel(data);
					setIndices(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_configureOutput: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					int _arg2 = data.readInt();
					boolean _arg3;
					_arg3 = (0 != data.readInt());
					ParcelGuard.checkParcel(data);
					configureOutput(_arg0, _arg1, _arg2, _arg3);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setLevels: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					// createDoubleArray is length-prefixed too. The two booleans are read only
					// after every element of the array.
					double[] _arg1 = data.createDoubleArray();
					boolean _arg2;
					_arg2 = (0 != data.readInt());
					boolean _arg3;
					_arg3 = (0 != data.readInt());
					ParcelGuard.checkParcel(data);
					setLevels(_arg0, _arg1, _arg2, _arg3);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_flush: {
					data.enforceInterface(DESCRIPTOR);
					ParcelGuard.checkParcel(data);
					flush();
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_isLocked: {
					data.enforceInterface(DESCRIPTOR);
					ParcelGuard.checkParcel(data);
					boolean _result = isLocked();
					reply.writeNoException();
					reply.writeInt(_result?1:0);
					return true;
				}
				case TRANSACTION_setNamedFlag: {
					data.enforceInterface(DESCRIPTOR);
					String _arg0 = data.readString();
					boolean _arg1;
					_arg1 = (0 != data.readInt());
					ParcelGuard.checkParcel(data);
					setNamedFlag(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_probeMediaFile: {
					data.enforceInterface(DESCRIPTOR);
					String _arg0 = data.readString();
					ParcelGuard.checkParcel(data);
					KtvFileMediaProbeEntity _result = probeMediaFile(_arg0);
					reply.writeNoException();
					// The result is written behind a presence flag: 1 followed by the entity
					// written with PARCELABLE_WRITE_RETURN_VALUE, or 0 when the service returned
					// null. The proxy reads the flag before deciding whether to build an entity.
					if ((_result!=null)) {
						reply.writeInt(1);
						_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					} else {
						reply.writeInt(0);
					}
					return true;
				}
				case TRANSACTION_probeMediaInfo: {
					data.enforceInterface(DESCRIPTOR);
					String _arg0 = data.readString();
					ParcelGuard.checkParcel(data);
					KtvFileMediaProbeEntity _result = probeMediaInfo(_arg0);
					reply.writeNoException();
					// Same presence-flag reply as probeMediaFile.
					if ((_result!=null)) {
						reply.writeInt(1);
						_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					} else {
						reply.writeInt(0);
					}
					return true;
				}
				case TRANSACTION_setFlagAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					boolean _arg1;
					_arg1 = (0 != data.readInt());
					ParcelGuard.checkParcel(data);
					setFlagAt(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getCapacity: {
					data.enforceInterface(DESCRIPTOR);
					ParcelGuard.checkParcel(data);
					int _result = getCapacity();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_setTitleWithRange: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					String _arg1 = data.readString();
					int _arg2 = data.readInt();
					int _arg3 = data.readInt();
					ParcelGuard.checkParcel(data);
					setTitleWithRange(_arg0, _arg1, _arg2, _arg3);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_resetTrack: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					resetTrack(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getTimestamp: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					long _result = getTimestamp(_arg0);
					reply.writeNoException();
					// Long result written with writeLong after the marker.
					reply.writeLong(_result);
					return true;
				}
				case TRANSACTION_setStatusName: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					String _arg1 = data.readString();
					ParcelGuard.checkParcel(data);
					setStatusName(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setLevelName: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					String _arg1 = data.readString();
					ParcelGuard.checkParcel(data);
					setLevelName(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_releaseTrack: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					releaseTrack(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setTitleWithTimeRange: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					String _arg1 = data.readString();
					long _arg2 = data.readLong();
					long _arg3 = data.readLong();
					ParcelGuard.checkParcel(data);
					setTitleWithTimeRange(_arg0, _arg1, _arg2, _arg3);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setModeName: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					String _arg1 = data.readString();
					ParcelGuard.checkParcel(data);
					setModeName(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setChannelRange: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					ParcelGuard.checkParcel(data);
					setChannelRange(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setSampleRange: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					ParcelGuard.checkParcel(data);
					setSampleRange(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setModeFlag: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					boolean _arg1;
					_arg1 = (0 != data.readInt());
					ParcelGuard.checkParcel(data);
					setModeFlag(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_hasTrack: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					boolean _result = hasTrack(_arg0);
					reply.writeNoException();
					reply.writeInt(_result?1:0);
					return true;
				}
				case TRANSACTION_reset: {
					data.enforceInterface(DESCRIPTOR);
					ParcelGuard.checkParcel(data);
					reset();
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_start: {
					data.enforceInterface(DESCRIPTOR);
					ParcelGuard.checkParcel(data);
					start();
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setData: {
					data.enforceInterface(DESCRIPTOR);
					ByteData _arg0;
					// The ByteData argument is read behind the same presence flag as the other
					// parcelables.
					if ((0 != data.readInt())) {
						_arg0 = ByteData.CREATOR.createFromParcel(data);
					} else {
						_arg0 = null;
					}
					ParcelGuard.checkParcel(data);
					setData(_arg0);
					reply.writeNoException();
					// After the call, the ByteData the service held is written back behind a
					// presence flag. The proxy reads it into the caller's object with
					// readFromParcel. A null argument produces a 0 here, so nothing follows.
					if (_arg0!=null) {
						reply.writeInt(1);
						_arg0.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					} else {
						reply.writeInt(0);
					}
					return true;
				}
				case TRANSACTION_setRewindRange: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					ParcelGuard.checkParcel(data);
					setRewindRange(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setOptionName: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					String _arg1 = data.readString();
					ParcelGuard.checkParcel(data);
					setOptionName(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setHint: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					String _arg1 = data.readString();
					ParcelGuard.checkParcel(data);
					setHint(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setBufferName: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					String _arg1 = data.readString();
					ParcelGuard.checkParcel(data);
					setBufferName(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getChannelCount: {
					data.enforceInterface(DESCRIPTOR);
					ParcelGuard.checkParcel(data);
					int _result = getChannelCount();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_setFadeRange: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					ParcelGuard.checkParcel(data);
					setFadeRange(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setLevelFlag: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					boolean _arg1;
					_arg1 = (0 != data.readInt());
					ParcelGuard.checkParcel(data);
					setLevelFlag(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setEnabledPair: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					boolean _arg1;
					_arg1 = (0 != data.readInt());
					boolean _arg2;
					_arg2 = (0 != data.readInt());
					ParcelGuard.checkParcel(data);
					setEnabledPair(_arg0, _arg1, _arg2);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setOptionFlag: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					boolean _arg1;
					_arg1 = (0 != data.readInt());
					ParcelGuard.checkParcel(data);
					setOptionFlag(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setTag: {
					data.enforceInterface(DESCRIPTOR);
					String _arg0 = data.readString();
					ParcelGuard.checkParcel(data);
					setTag(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_resumeTrack: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					resumeTrack(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getDuration: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					long _result = getDuration(_arg0);
					reply.writeNoException();
					reply.writeLong(_result);
					return true;
				}
				case TRANSACTION_setEnabledAt: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					boolean _arg2;
					_arg2 = (0 != data.readInt());
					ParcelGuard.checkParcel(data);
					setEnabledAt(_arg0, _arg1, _arg2);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setGainRange: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					ParcelGuard.checkParcel(data);
					setGainRange(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setPitchRange: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					ParcelGuard.checkParcel(data);
					setPitchRange(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setLevelRange: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					ParcelGuard.checkParcel(data);
					setLevelRange(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setKey: {
					data.enforceInterface(DESCRIPTOR);
					String _arg0 = data.readString();
					ParcelGuard.checkParcel(data);
					setKey(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setGlobalTime: {
					data.enforceInterface(DESCRIPTOR);
					long _arg0 = data.readLong();
					ParcelGuard.checkParcel(data);
					setGlobalTime(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setModeTime: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					long _arg1 = data.readLong();
					ParcelGuard.checkParcel(data);
					setModeTime(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setValue: {
					data.enforceInterface(DESCRIPTOR);
					java.lang.String _arg0 = data.readString();
					ParcelGuard.checkParcel(data);
					setValue(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setIndicesWithOffset: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int[] _arg1 = data.createIntArray();
					int _arg2 = data.readInt();
					ParcelGuard.checkParcel(data);
					setIndicesWithOffset(_arg0, _arg1, _arg2);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getBytesForRange: {
					data.enforceInterface(DESCRIPTOR);
					java.lang.String _arg0 = data.readString();
					long _arg1 = data.readLong();
					long _arg2 = data.readLong();
					ParcelGuard.checkParcel(data);
					byte[] _result = getBytesForRange(_arg0, _arg1, _arg2);
					reply.writeNoException();
					// writeByteArray writes -1 for a null array, which createByteArray on the
					// proxy side turns back into null.
					reply.writeByteArray(_result);
					return true;
				}
				case TRANSACTION_setFullMediaInfo: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					java.lang.String _arg1 = data.readString();
					java.lang.String _arg2 = data.readString();
					java.lang.String _arg3 = data.readString();
					java.lang.String _arg4 = data.readString();
					java.lang.String _arg5 = data.readString();
					java.lang.String _arg6 = data.readString();
					java.lang.String _arg7 = data.readString();
					java.lang.String _arg8 = data.readString();
					int _arg9 = data.readInt();
					// IKtvUploadCallback is unwrapped through IKtvUploadCallbackStub. Its binder
					// is the eleventh and last field.
					IKtvUploadCallback _arg10 = IKtvUploadCallback.IKtvUploadCallbackStub.asInterface(data.readStrongBinder());
					ParcelGuard.checkParcel(data);
					setFullMediaInfo(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9, _arg10);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setDescriptor: {
					data.enforceInterface(DESCRIPTOR);
					java.lang.String _arg0 = data.readString();
					java.lang.String _arg1 = data.readString();
					java.lang.String _arg2 = data.readString();
					java.lang.String _arg3 = data.readString();
					java.lang.String _arg4 = data.readString();
					long _arg5 = data.readLong();
					long _arg6 = data.readLong();
					ParcelGuard.checkParcel(data);
					setDescriptor(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setSessionConfig: {
					data.enforceInterface(DESCRIPTOR);
					java.lang.String _arg0 = data.readString();
					java.lang.String _arg1 = data.readString();
					int _arg2 = data.readInt();
					int _arg3 = data.readInt();
					int _arg4 = data.readInt();
					int _arg5 = data.readInt();
					int _arg6 = data.readInt();
					// The listener binder comes after the five ints, which is the last position.
					OnMergeSegmentListener _arg7 = OnMergeSegmentListener.OnMergeSegmentListenerStub.asInterface(data.readStrongBinder());
					ParcelGuard.checkParcel(data);
					setSessionConfig(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setFlagTime: {
					data.enforceInterface(DESCRIPTOR);
					boolean _arg0;
					_arg0 = (0 != data.readInt());
					long _arg1 = data.readLong();
					ParcelGuard.checkParcel(data);
					setFlagTime(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setFloats: {
					data.enforceInterface(DESCRIPTOR);
					float[] _arg0 = data.createFloatArray();
					ParcelGuard.checkParcel(data);
					setFloats(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setMediaWithLevels: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					java.lang.String _arg1 = data.readString();
					java.lang.String _arg2 = data.readString();
					java.lang.String _arg3 = data.readString();
					java.lang.String _arg4 = data.readString();
					java.lang.String _arg5 = data.readString();
					java.lang.String _arg6 = data.readString();
					// The float array sits between the six strings and the long. createFloatArray
					// returns null for a -1 length.
					float[] _arg7 = data.createFloatArray();
					long _arg8 = data.readLong();
					OnMergeSegmentListener _arg9 = OnMergeSegmentListener.OnMergeSegmentListenerStub.asInterface(data.readStrongBinder());
					ParcelGuard.checkParcel(data);
					setMediaWithLevels(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_seekTrack: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					seekTrack(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setNamedConfig: {
					data.enforceInterface(DESCRIPTOR);
					java.lang.String _arg0 = data.readString();
					java.lang.String _arg1 = data.readString();
					OnMergeSegmentListener _arg2 = OnMergeSegmentListener.OnMergeSegmentListenerStub.asInterface(data.readStrongBinder());
					ParcelGuard.checkParcel(data);
					setNamedConfig(_arg0, _arg1, _arg2);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getData: {
					data.enforceInterface(DESCRIPTOR);
					ParcelGuard.checkParcel(data);
					byte[] _result = getData();
					reply.writeNoException();
					// Same null-preserving byte array reply as getBytesForRange.
					reply.writeByteArray(_result);
					return true;
				}
				case TRANSACTION_getTrackInfo: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					OnPlayerInfoListener _result = getTrackInfo(_arg0);
					reply.writeNoException();
					// A returned listener travels as its binder, and null is written as a null
					// binder.
					reply.writeStrongBinder((_result != null ? _result.asBinder() : null));
					return true;
				}
				case TRANSACTION_muteTrack: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					muteTrack(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_updateTrack: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					updateTrack(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setOpusList: {
					data.enforceInterface(DESCRIPTOR);
					ArrayList<KtvGenericOpus> _arg0;
					// Each element of the size-prefixed list is built with
					// KtvGenericOpus.OPUS_CREATOR. A -1 size yields null.
					_arg0 = data.createTypedArrayList(KtvGenericOpus.OPUS_CREATOR);
					ParcelGuard.checkParcel(data);
					setOpusList(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getOpusList: {
					data.enforceInterface(DESCRIPTOR);
					ParcelGuard.checkParcel(data);
					List<KtvGenericOpus> _result = getOpusList();
					reply.writeNoException();
					// writeTypedList puts the size first, or -1 for a null list.
					reply.writeTypedList(_result);
					return true;
				}
				case TRANSACTION_prepareTrack: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					prepareTrack(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getRate: {
					data.enforceInterface(DESCRIPTOR);
					ParcelGuard.checkParcel(data);
					int _result = getRate();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_openTrack: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					openTrack(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getCurrentOpus: {
					data.enforceInterface(DESCRIPTOR);
					ParcelGuard.checkParcel(data);
					KtvGenericOpus _result = getCurrentOpus();
					reply.writeNoException();
					if ((_result!=null)) {
						reply.writeInt(1);
						// The same presence-flag pattern as the probe results.
						_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					} else {
						reply.writeInt(0);
					}
					return true;
				}
			}
			// Codes the switch does not handle go to Binder.onTransact, which handles the
			// platform's own codes and returns false for the rest.
			return super.onTransact(code, data, reply, flags);
		}

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface return it directly within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a binder into the interface: the local object itself when the binder lives in
         * this process, else a proxy that sends each call as a transaction.
         */
        public static IKtvService asInterface(IBinder obj) {
            // A null binder gives a null interface rather than a proxy around nothing.
            if (obj == null) {
                return null;
            }
            // Returns the object that the Stub constructor registered when the binder is local,
            // and null otherwise.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local Stub is returned as it is, so calls on it skip parcels, ParcelGuard and
            // OaidMonitor entirely.
            if (iin instanceof IKtvService) {
                return (IKtvService) iin;
            }
            // A new proxy is created on each call. Nothing is cached, so two calls with the same
            // binder return two proxies that share one remote.
            return new Proxy2(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // All decoding lives in dispatchTransaction. A subclass that overrides onTransact has
            // to call through to this one for the codes above to keep working.
            return dispatchTransaction(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            // The stub is itself the binder handed to clients.
            return this;
        }

        // Client-side proxy that forwards each call to the remote service as a binder transaction.
        private static class Proxy2 implements IKtvService {
            /**
             * The binder every call is sent to. mRemote, declared further down, is set to the same
             * object in the constructor, and each proxy method uses one field or the other.
             */
            private IBinder remote;

            Proxy2(IBinder ibinder) {
                remote = ibinder;
                // Both fields must be set here. The methods from muteAt through calculateOffset
                // and from setModeTime to the end send through mRemote; all the others send
                // through remote.
                mRemote = ibinder;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, so passing this proxy onward sends the service's own
                // binder rather than a wrapper.
                return remote;
            }

            /**
             * Obtains a data parcel and a reply parcel, writes the interface name, the int and the
             * listener's binder, and brackets the transaction with ParcelGuard.onTransactStart and
             * onTransactEnd. Both parcels are recycled in finally on every path, including
             * failure.
             */
            @Override
            public void setFilter(int i, OnPlayerCompletionListener onPlayerCompletionListener) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    // Starts at -1 so that the finally block has a value to pass even if writing
                    // fails before onTransactStart returns.
                    int _tmp = -1;
                    try {
                        // The literal must equal DESCRIPTOR, because the stub's enforceInterface
                        // check rejects any other name.
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        // A null listener is sent as a null binder instead of causing a failure
                        // here.
                        parcel.writeStrongBinder(onPlayerCompletionListener != null ? onPlayerCompletionListener.asBinder() : null);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        // Code 1 with flags 0, a two-way call that waits until the service's reply
                        // is in parcel1.
                        OaidMonitor.binderTransact(remote, 1, parcel, parcel1, 0);
                        // Rethrows an exception the service reported. A normal reply only passes
                        // the no-exception marker.
                        parcel1.readException();
                    } finally {
                        // Runs whether the call succeeded or threw, with either the token from
                        // onTransactStart or the initial -1.
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        // The reply parcel is recycled before the data parcel, and neither may be
                        // touched after this.
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    // rethrow$ returns a RemoteException to be thrown here, rethrows unchecked
                    // throwables itself, and wraps anything else.
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * The same steps as setFilter with code 2, carrying an
             * OnPlayerSeekCompletionListener's binder.
             */
            @Override
            public void setEqualizer(int i, OnPlayerSeekCompletionListener onplayerseekcompletionlistener) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        parcel.writeStrongBinder(onplayerseekcompletionlistener != null ? onplayerseekcompletionlistener.asBinder() : null);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 2, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Code 3, with an OnPlayerErrorListener. The reply is read only for its exception
             * status.
             */
            @Override
            public void setSource(int i, OnPlayerErrorListener listener) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        parcel.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 3, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Code 4, with an OnPlayerInfoListener. The service gets a proxy to this listener, not
             * a copy.
             */
            @Override
            public void setTarget(int i, OnPlayerInfoListener listener) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        parcel.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 4, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Code 5, with an OnPlayerInfo2Listener.
             */
            @Override
            public void setSessionState(int i, OnPlayerInfo2Listener listener) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        parcel.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 5, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Code 6, with an OnPlayerPreparedListener.
             */
            @Override
            public void setOutput(int i, OnPlayerPreparedListener listener) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        parcel.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 6, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Code 7, with an IKtvProgressListener.
             */
            @Override
            public void setReverb(int i, IKtvProgressListener listener) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        parcel.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 7, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Code 8, with an OnPlayerBufferListener.
             */
            @Override
            public void setEffect(int i, OnPlayerBufferListener listener) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        parcel.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 8, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Code 9, with an OnMergeCompletionListener.
             */
            @Override
            public void setMixer(int i, OnMergeCompletionListener listener) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        parcel.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 9, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Code 10, with an IKtvScoreListener.
             */
            @Override
            public void setDelay(int i, IKtvScoreListener listener) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        parcel.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 10, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Code 11, with an OnBufferingStartListener.
             */
            @Override
            public void setSessionParams(int i, OnBufferingStartListener listener) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        parcel.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 11, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Code 12, with an OnBufferingEndListener. This is the last int-plus-listener proxy.
             */
            @Override
            public void setSessionInfo(int i, OnBufferingEndListener listener) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        parcel.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 12, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends one int under code 13 and returns the long the reply carries.
             */
            @Override
            public long getPosition(int i) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 13, parcel, parcel1, 0);
                        parcel1.readException();
                        // The long is read only after readException succeeds. Returning from
                        // inside the try still lets finally end the guard and recycle both parcels
                        // before the value reaches the caller.
                        return parcel1.readLong();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Code 14, with one int in and the long read from the reply after the exception check.
             */
            @Override
            public long getLength(int i) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 14, parcel, parcel1, 0);
                        parcel1.readException();
                        return parcel1.readLong();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Code 15. The int result is returned from inside the try, so finally runs first.
             */
            @Override
            public int getStatus(int i) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 15, parcel, parcel1, 0);
                        parcel1.readException();
                        return parcel1.readInt();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Code 16, with the boolean rebuilt from an int.
             */
            @Override
            public boolean isReady(int i) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 16, parcel, parcel1, 0);
                        parcel1.readException();
                        // Any non-zero int is true, so a reply of 1 gives true and 0 gives false.
                        return parcel1.readInt() != 0;
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Code 17, one int in, one int out.
             */
            @Override
            public int getMode(int i) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 17, parcel, parcel1, 0);
                        parcel1.readException();
                        return parcel1.readInt();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Code 18, one int in, one int out.
             */
            @Override
            public int getIndex(int i) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 18, parcel, parcel1, 0);
                        parcel1.readException();
                        return parcel1.readInt();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Code 19, one int in, one int out.
             */
            @Override
            public int getPriority(int i) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 19, parcel, parcel1, 0);
                        parcel1.readException();
                        return parcel1.readInt();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Code 20, one int in, one int out.
             */
            @Override
            public int getBufferAt(int i) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 20, parcel, parcel1, 0);
                        parcel1.readException();
                        return parcel1.readInt();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Code 21. It returns once the reply's exception status is clear.
             */
            @Override
            public void pauseAt(int i) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 21, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Nothing follows the interface name, matching the stub case, which runs
             * ParcelGuard.checkParcel straight after enforceInterface.
             */
            @Override
            public void clearAll() throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 22, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Code 23, one int, no result.
             */
            @Override
            public void skipTo(int i) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 23, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * j is written first and i second, and the stub passes them to setIndex in that order.
             * For setIndex(3, 7), the service sees 3 then 7.
             */
            @Override
            public void setIndex(int j, int i) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(j);
                        parcel.writeInt(i);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 24, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

        /**
         * The proxy below uses transaction codes 25 through 46, one per method. A code must not be
         * reused or renumbered unless the receiving dispatch changes in step.
         */
            // Client-side proxy that marshals each call into a binder transaction.
            @Override
            public void setCountAt(int tracks, int maxCount) throws RemoteException {
                // From here to lockAt the guard pair is beginTrace and endTrace, and its token is
                // kept in caller. The other steps are those of setFilter.
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    // Holds -1 until beginTrace returns, so endTrace always receives a defined
                    // token.
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(tracks);
                        _data.writeInt(maxCount);

                        caller = ParcelGuard.beginTrace(_data);
                        // Code 25, which equals TRANSACTION_setCountAt = FIRST_CALL_TRANSACTION +
                        // 24.
                        OaidMonitor.binderTransact(this.remote, 25, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * The five ints are written in the order the stub reads them. For setRegion(1, 2, 3,
             * 4, 5), the service receives num 1, speedNum 2, repeatNum 3, startTime 4 and endTime
             * 5.
             */
            @Override
            public void setRegion(int num, int speedNum, int repeatNum, int startTime, int endTime) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(num);
                        _data.writeInt(speedNum);
                        _data.writeInt(repeatNum);
                        _data.writeInt(startTime);
                        _data.writeInt(endTime);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 26, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * writeString accepts null, so a null title needs no flag of its own.
             */
            @Override
            public void setTitle(int num, String title) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(num);
                        _data.writeString(title);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 27, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * The RecordParam is written inline with flags 0 after a 1, or as a lone 0 when it is
             * null.
             */
            @Override
            public void setTitleAndRecord(int num, String title, RecordParam data) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(num);
                        _data.writeString(title);

                        // The flag and the object must stay together, because the stub reads the
                        // flag first to learn whether fields follow.
                        if ((data != null)) {
                            _data.writeInt(1);
                            data.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 28, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 29: num, title and time written in that order, with no result.
             */
            @Override
            public void setTitleWithTime(int num, String title, long time) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(num);
                        _data.writeString(title);
                        _data.writeLong(time);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 29, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends code 30 without waiting. The stub case writes nothing back and ParcelGuard's
             * end call receives null where other methods pass the reply.
             */
            @Override
            public void startFileSegment(int num, KGFile file, long startTime, long endTime) throws RemoteException {
                try {
                    // One-way call: no reply parcel is used.
                    Parcel _data = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(num);

                        if ((file != null)) {
                            _data.writeInt(1);
                            file.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        _data.writeLong(startTime);
                        _data.writeLong(endTime);

                        caller = ParcelGuard.beginTrace(_data);
                        // Flag 1 is IBinder.FLAG_ONEWAY. The call returns once the data is handed
                        // over, without waiting for the service to run the method.
                        OaidMonitor.binderTransact(this.remote, 30, _data, null, 1);
                    } finally {
                        ParcelGuard.endTrace(null, caller);
                        // With no reply, the data parcel is the only one to recycle.
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * int, string, long, then the RecordParam presence flag. The stub reads them in that
             * order before calling setTitleWithRecord.
             */
            @Override
            public void setTitleWithRecord(int num, String title, long time, RecordParam data) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(num);
                        _data.writeString(title);
                        _data.writeLong(time);

                        if ((data != null)) {
                            _data.writeInt(1);
                            data.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 31, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * A two-way call with code 32 that returns after readException.
             */
            @Override
            public void setNameAt(int num, String name) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(num);
                        _data.writeString(name);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 32, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * The float is written as four bytes and read back by readFloat in the stub.
             */
            @Override
            public void setVolume(int num, float volume) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(num);
                        _data.writeFloat(volume);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 33, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 34: tracks then status, both as ints.
             */
            @Override
            public void setStatusAt(int tracks, int status) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(tracks);
                        _data.writeInt(status);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 34, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 35: tracks then mode, both as ints.
             */
            @Override
            public void setModeAt(int tracks, int mode) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(tracks);
                        _data.writeInt(mode);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 35, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 36, a single int.
             */
            @Override
            public void unlockAt(int tracks) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(tracks);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 36, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * The same presence-flag encoding as setTitleAndRecord, with the int ahead of it.
             */
            @Override
            public void setRecordParam(int tracks, RecordParam data) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(tracks);
                        if ((data != null)) {
                            _data.writeInt(1);
                            data.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 37, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 38: int, string, int.
             */
            @Override
            public void setTitleWithIndex(int num, String title, int index) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(num);
                        _data.writeString(title);
                        _data.writeInt(index);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 38, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 39: int, two strings, int, read back positionally.
             */
            @Override
            public void setPathInfo(int num, String title, String path, int offset) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(num);
                        _data.writeString(title);
                        _data.writeString(path);
                        _data.writeInt(offset);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 39, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 40: the seven fields go in parameter order, and the stub reads obg only after
             * both longs.
             */
            @Override
            public void setPathDetails(int num, String title, String path, int offset, long start, long end, String obg) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(num);
                        _data.writeString(title);
                        _data.writeString(path);
                        _data.writeInt(offset);
                        _data.writeLong(start);
                        _data.writeLong(end);
                        _data.writeString(obg);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 40, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 41: the first six fields of setPathDetails without obg.
             */
            @Override
            public void setSegmentAt(int num, String title, String path, int offset, long start, long end) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(num);
                        _data.writeString(title);
                        _data.writeString(path);
                        _data.writeInt(offset);
                        _data.writeLong(start);
                        _data.writeLong(end);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 41, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 42: int and the presence-flagged RecordParam.
             */
            @Override
            public void setRecordAt(int tracks, RecordParam data) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(tracks);
                        if ((data != null)) {
                            _data.writeInt(1);
                            data.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 42, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 43: an int and a long.
             */
            @Override
            public void setTimeOffset(int num, long start) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(num);
                        _data.writeLong(start);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 43, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Each boolean becomes 1 or 0, so setFlagPair(true, false) writes 1 then 0.
             */
            @Override
            public void setFlagPair(boolean startValue, boolean endValue) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(startValue ? 1 : 0);
                        _data.writeInt(endValue ? 1 : 0);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 44, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * The long sits between the int and the boolean, and the stub reads int, long, int in
             * that order.
             */
            @Override
            public void setTimeOffsetFlag(int num, long start, boolean reset) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(num);
                        _data.writeLong(start);
                        _data.writeInt(reset ? 1 : 0);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 45, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 46, the last method that uses the beginTrace pair.
             */
            @Override
            public void lockAt(int track) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(track);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 46, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

        /**
         * 本地的实现
         **/
            private IBinder mRemote;

            /**
             * From here to calculateOffset the proxies send through mRemote and bracket the call
             * with beginTransact and endTransact, keeping the token in token.
             */
            @Override
            public void muteAt(int paramInt) throws RemoteException {
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 47, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 48: int then long. The explicit return in the try still lets finally run.
             */
            @Override
            public void setLengthAt(int paramInt, long paramLong) throws RemoteException {
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        localParcel1.writeLong(paramLong);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 48, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        return;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 49, a single int.
             */
            @Override
            public void unmuteAt(int paramInt) throws RemoteException {
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 49, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        return;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 50, a single int.
             */
            @Override
            public void rewindTo(int paramInt) throws RemoteException {
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 50, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        return;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 51, a single int.
             */
            @Override
            public void fadeTo(int paramInt) throws RemoteException {
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 51, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        return;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 52, a single int.
             */
            @Override
            public void startTrack(int paramInt) throws RemoteException {
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 52, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        return;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 53: int then long.
             */
            @Override
            public void setStatusTime(int paramInt, long paramLong) throws RemoteException {
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        localParcel1.writeLong(paramLong);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 53, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        return;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 54. The int read after readException is returned from inside the try, and
             * finally still runs before the caller sees it.
             */
            @Override
            public int getTrackState(int paramInt) throws RemoteException {
                int localObject = 0;
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 54, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        localObject = localParcel2.readInt();
                        return localObject;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 55, a single int.
             */
            @Override
            public void stopTrack(int paramInt) throws RemoteException {
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 55, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        return;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 56, a single int.
             */
            @Override
            public void pauseTrack(int paramInt) throws RemoteException {
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 56, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        return;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 57. The float result is read with readFloat after the exception check.
             */
            @Override
            public float getGainAt(int paramInt) throws RemoteException {
                float localObject = 0f;
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 57, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        localObject = localParcel2.readFloat();
                        return localObject;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 58. The float result is read the same way as in getGainAt.
             */
            @Override
            public float getPitchAt(int paramInt) throws RemoteException {
                float localObject = 0.0f;
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 58, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        localObject = localParcel2.readFloat();
                        return localObject;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 59: the int, then the two floats in parameter order.
             */
            @Override
            public void setStereoVolume(int paramInt, float paramFloat1, float paramFloat2) throws RemoteException {
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        localParcel1.writeFloat(paramFloat1);
                        localParcel1.writeFloat(paramFloat2);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 59, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        return;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 60. An eight-byte double is read from the reply with readDouble.
             */
            @Override
            public double getLevelAt(int paramInt) throws RemoteException {
                double localObject = 0.0;
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 60, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        localObject = localParcel2.readDouble();
                        return localObject;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 61: int then an eight-byte double.
             */
            @Override
            public void setVolumeDouble(int paramInt, double paramDouble) throws RemoteException {
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        localParcel1.writeDouble(paramDouble);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 61, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        return;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 62, a single int.
             */
            @Override
            public void closeTrack(int paramInt) throws RemoteException {
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 62, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        return;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 63, two ints.
             */
            @Override
            public void setLevelAt(int paramInt1, int paramInt2) throws RemoteException {
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt1);
                        localParcel1.writeInt(paramInt2);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 63, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        return;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 64: two ints out, one int back.
             */
            @Override
            public int getIndexAt(int paramInt1, int paramInt2) throws RemoteException {
                int localObject = 0;
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt1);
                        localParcel1.writeInt(paramInt2);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 64, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        localObject = localParcel2.readInt();
                        return localObject;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 65: five ints written in order, one int read back.
             */
            @Override
            public int computeIndexExt(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt52) throws RemoteException {
                int localObject = 0;
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt1);
                        localParcel1.writeInt(paramInt2);
                        localParcel1.writeInt(paramInt3);
                        localParcel1.writeInt(paramInt4);
                        localParcel1.writeInt(paramInt52);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 65, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        localObject = localParcel2.readInt();
                        return localObject;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 66, the same five-int shape as computeIndexExt.
             */
            @Override
            public int computeStatus(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt52) throws RemoteException {
                int localObject = 0;
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt1);
                        localParcel1.writeInt(paramInt2);
                        localParcel1.writeInt(paramInt3);
                        localParcel1.writeInt(paramInt4);
                        localParcel1.writeInt(paramInt52);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 66, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        localObject = localParcel2.readInt();
                        return localObject;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 67: one int in, one int out.
             */
            @Override
            public int getFrameAt(int paramInt) throws RemoteException {
                int localObject = 0;
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 67, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        localObject = localParcel2.readInt();
                        return localObject;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 68: one int in, one int out.
             */
            @Override
            public int getSlotAt(int paramInt) throws RemoteException {
                int localObject = 0;
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 68, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        localObject = localParcel2.readInt();
                        return localObject;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 69: two ints in, one int out.
             */
            @Override
            public int getBufferRange(int paramInt1, int paramInt2) throws RemoteException {
                int localObject = 0;
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt1);
                        localParcel1.writeInt(paramInt2);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 69, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        localObject = localParcel2.readInt();
                        return localObject;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 70, the last method that uses mRemote with the beginTransact pair.
             */
            @Override
            public int calculateOffset(int paramInt1, int paramInt2, int paramInt3, int paramInt4) throws RemoteException {
                int localObject = 0;
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt1);
                        localParcel1.writeInt(paramInt2);
                        localParcel1.writeInt(paramInt3);
                        localParcel1.writeInt(paramInt4);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 70, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        localObject = localParcel2.readInt();
                        return localObject;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

        /**
         * Binder base for the service side. Each method's code, 71 through 93, identifies that method
         * on the wire.
         */
            // Client-side proxy: marshals each call into a Parcel and transacts it on the remote binder
            @Override
            public int computeIndex(int type, int segIdx, int priority, int groupId) throws android.os.RemoteException {
                // From computeIndex to setIntsWithCount the guard pair is beginGuard and endGuard,
                // the token is _parcel_guard_status, the binder is remote, and failures go through
                // rethrow.
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    // Assigned inside the try and returned after finally, so both parcels are
                    // already recycled when the value leaves.
                    int _result;
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(type);
                        _data.writeInt(segIdx);
                        _data.writeInt(priority);
                        _data.writeInt(groupId);
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        // Code 71, which equals FIRST_CALL_TRANSACTION + 70.
                        OaidMonitor.binderTransact(remote, 71, _data, _reply, 0);
                        _reply.readException();
                        _result = _reply.readInt();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 72: type then segIndex, and the int result is returned after the parcels are
             * recycled.
             */
            @Override
            public int getPriorityAt(int type, int segIndex) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _result;
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(type);
                        _data.writeInt(segIndex);
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 72, _data, _reply, 0);
                        _reply.readException();
                        _result = _reply.readInt();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 73: the int, then the listener's binder or null.
             */
            @Override
            public void setPlaybackData(int type, com.zaltatro.ktv.framework.service.IPlayControlProtocolListener ispcpl) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(type);
                        _data.writeStrongBinder((((ispcpl != null)) ? (ispcpl.asBinder()) : (null)));
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 73, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 74, a single int.
             */
            @Override
            public void bindAt(int index) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(index);
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 74, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 75, a single int.
             */
            @Override
            public void unbindAt(int index) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(index);
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 75, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 76. With no arguments, the guard begins directly after the interface name.
             */
            @Override
            public int getCount() throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _result;
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 76, _data, _reply, 0);
                        _reply.readException();
                        _result = _reply.readInt();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 77: one int in, one int back.
             */
            @Override
            public int getChannelAt(int index) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _result;
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(index);

                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 77, _data, _reply, 0);
                        _reply.readException();
                        _result = _reply.readInt();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 78: upperLimit, then lowerLimit.
             */
            @Override
            public void setRatioRange(int upperLimit, int lowerLimit) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(upperLimit);
                        _data.writeInt(lowerLimit);

                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 78, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 79: upperLimit, then lowerLimit.
             */
            @Override
            public void setSkipRange(int upperLimit, int lowerLimit) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(upperLimit);
                        _data.writeInt(lowerLimit);

                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 79, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 80: one int in, one int back.
             */
            @Override
            public int getStateAt(int index) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _result;
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(index);

                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 80, _data, _reply, 0);
                        _reply.readException();
                        _result = _reply.readInt();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 81: the index, then the boolean.
             */
            @Override
            public void setStatusFlag(int index, boolean canSet) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(index);
                        int _tmpBoolean = 0;
                        // true becomes 1 and false stays 0, the same encoding the ternary form
                        // gives in other methods.
                        if (canSet) {
                            _tmpBoolean = 1;
                        }
                        _data.writeInt(_tmpBoolean);
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 81, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 82, a boolean result.
             */
            @Override
            public boolean isActive(int index) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    boolean _result;
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(index);

                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 82, _data, _reply, 0);
                        _reply.readException();
                        // Uses 0 != readInt, so any non-zero reply int means true.
                        _result = (0 != _reply.readInt());
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 83: upperLimit, then lowerLimit.
             */
            @Override
            public void setLockRange(int upperLimit, int lowerLimit) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(upperLimit);
                        _data.writeInt(lowerLimit);
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 83, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 84: three ints in parameter order.
             */
            @Override
            public void setRange(int duration, int loopCount, int upperLimit) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(duration);
                        _data.writeInt(loopCount);
                        _data.writeInt(upperLimit);

                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 84, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 85: capacity, then range.
             */
            @Override
            public void setCapacityRange(int capacity, int range) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(capacity);
                        _data.writeInt(range);

                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 85, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 86: int, path, queue, start, end, then cc's binder, or null when cc is null.
             */
            @Override
            public void setPathSegment(int index, java.lang.String path, java.lang.String queue, long start, long end, com.zaltatro.ktv.framework.service.OnMergeSegmentListener cc) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(index);
                        _data.writeString(path);
                        _data.writeString(queue);
                        _data.writeLong(start);
                        _data.writeLong(end);
                        _data.writeStrongBinder((((cc != null)) ? (cc.asBinder()) : (null)));
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 86, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 87: as setPathSegment, with name written after queue and before the longs.
             */
            @Override
            public void setPathSegmentExt(int index, java.lang.String path, java.lang.String queue, java.lang.String name, long start, long end, com.zaltatro.ktv.framework.service.OnMergeSegmentListener cc) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(index);
                        _data.writeString(path);
                        _data.writeString(queue);
                        _data.writeString(name);
                        _data.writeLong(start);
                        _data.writeLong(end);
                        _data.writeStrongBinder((((cc != null)) ? (cc.asBinder()) : (null)));
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 87, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 88: int, string, three longs, then the flag.
             */
            @Override
            public void setTitleWithTimes(int index, java.lang.String path, long time1, long time2, long time3, boolean flag) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(index);
                        _data.writeString(path);
                        _data.writeLong(time1);
                        _data.writeLong(time2);
                        _data.writeLong(time3);
                        _data.writeInt(((flag) ? (1) : (0)));
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 88, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 89, a single int.
             */
            @Override
            public void releaseAt(int index) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(index);
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 89, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Only the callback's binder follows the interface name, and a null callback sends a
             * null binder.
             */
            @Override
            public void setCallback(com.zaltatro.ktv.framework.service.KtvListener callback) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 90, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 91, no arguments and no result.
             */
            @Override
            public void stop() throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 91, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 92: no arguments, one int back.
             */
            @Override
            public int getTotal() throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _result;
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 92, _data, _reply, 0);
                        _reply.readException();
                        _result = _reply.readInt();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * writeIntArray writes the length and then the elements, or -1 for a null array. count
             * follows the array.
             */
            @Override
            public void setIntsWithCount(int[] arr, int count) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeIntArray(arr);
                        _data.writeInt(count);
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 93, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * From getVersion to setChannelRange the guard pair is markData and checkReply, and
             * the binder is remote. Failures go through rethrow$.
             */
            @Override
            public int getVersion() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 94, _data, _reply, 0);
                        _reply.readException();
                        return _reply.readInt();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 95: no arguments, one int back.
             */
            @Override
            public int getBufferSize() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 95, _data, _reply, 0);
                        _reply.readException();
                        return _reply.readInt();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 96: the single boolean as 1 or 0.
             */
            @Override
            public void setActive(boolean active) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(active ? 1 : 0);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 96, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 97: _index, then enabled.
             */
            @Override
            public void setEnabled(int _index, boolean enabled) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(_index);
                        _data.writeInt(enabled ? 1 : 0);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 97, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 98: no arguments, one float back.
             */
            @Override
            public float getRatio() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 98, _data, _reply, 0);
                        _reply.readException();
                        return _reply.readFloat();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 99: _index, then the length-prefixed mapping array.
             */
            @Override
            public void setIndices(int _index, int[] mapping) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(_index);
                        _data.writeIntArray(mapping);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 99, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 100: rate, channels and bits, then planar as 1 or 0.
             */
            @Override
            public void configureOutput(int rate, int channels, int bits, boolean planar) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(rate);
                        _data.writeInt(channels);
                        _data.writeInt(bits);
                        _data.writeInt(planar ? 1 : 0);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 100, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 101: _index, the levels array, then the two flags.
             */
            @Override
            public void setLevels(int _index, double[] levels, boolean leftMute, boolean rightMute) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(_index);
                        _data.writeDoubleArray(levels);
                        _data.writeInt(leftMute ? 1 : 0);
                        // !rightMute ? 0 : 1 yields 1 when rightMute is true and 0 when it is
                        // false, the same encoding as leftMute.
                        _data.writeInt(!rightMute ? 0 : 1);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 101, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 102, no arguments and no result.
             */
            @Override
            public void flush() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 102, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 103. A non-zero reply int gives true.
             */
            @Override
            public boolean isLocked() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 103, _data, _reply, 0);
                        _reply.readException();
                        return _reply.readInt() != 0;
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 104: the name, then the flag.
             */
            @Override
            public void setNamedFlag(String name, boolean flag) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeString(name);
                        _data.writeInt(flag ? 1 : 0);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 104, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 105: the path goes out, and an entity or null comes back.
             */
            @Override
            public KtvFileMediaProbeEntity probeMediaFile(String path) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeString(path);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 105, _data, _reply, 0);
                        _reply.readException();
                        // A zero flag returns null without using CREATOR. Otherwise CREATOR builds
                        // the entity from the rest of the reply.
                        return _reply.readInt() != 0 ? KtvFileMediaProbeEntity.CREATOR.createFromParcel(_reply) : null;
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 106, decoded the same way as probeMediaFile.
             */
            @Override
            public KtvFileMediaProbeEntity probeMediaInfo(String path) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeString(path);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 106, _data, _reply, 0);
                        _reply.readException();
                        return _reply.readInt() != 0 ? KtvFileMediaProbeEntity.CREATOR.createFromParcel(_reply) : null;
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 107: _index, then the flag.
             */
            @Override
            public void setFlagAt(int _index, boolean flag) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(_index);
                        _data.writeInt(flag ? 1 : 0);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 107, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 108: no arguments, one int back.
             */
            @Override
            public int getCapacity() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 108, _data, _reply, 0);
                        _reply.readException();
                        return _reply.readInt();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 109: _index, title, startOffset, endOffset.
             */
            @Override
            public void setTitleWithRange(int _index, String title, int startOffset, int endOffset) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(_index);
                        _data.writeString(title);
                        _data.writeInt(startOffset);
                        _data.writeInt(endOffset);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 109, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 110, a single int.
             */
            @Override
            public void resetTrack(int _index) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(_index);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 110, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 111: one int in, and a long returned from inside the try.
             */
            @Override
            public long getTimestamp(int _index) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(_index);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 111, _data, _reply, 0);
                        _reply.readException();
                        return _reply.readLong();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 112: _index, then name.
             */
            @Override
            public void setStatusName(int _index, String name) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(_index);
                        _data.writeString(name);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 112, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 113: _index, then name.
             */
            @Override
            public void setLevelName(int _index, String name) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(_index);
                        _data.writeString(name);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 113, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 114, a single int.
             */
            @Override
            public void releaseTrack(int _index) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(_index);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 114, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 115: _index, title, startTime, endTime.
             */
            @Override
            public void setTitleWithTimeRange(int _index, String title, long startTime, long endTime) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(_index);
                        _data.writeString(title);
                        _data.writeLong(startTime);
                        _data.writeLong(endTime);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 115, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 116: _index, then name.
             */
            @Override
            public void setModeName(int _index, String name) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(_index);
                        _data.writeString(name);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 116, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 117, the last method that uses the markData pair.
             */
            @Override
            public void setChannelRange(int _index, int channels) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(_index);
                        _data.writeInt(channels);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 117, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * From setSampleRange to setGlobalTime the guard pair is markStart and markEnd, the
             * token is i, and the binder is this.remote. Failures go through rethrow.
             */
            @Override
            public void setSampleRange(int channelId, int range) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        data.writeInt(channelId);
                        data.writeInt(range);
                        i = ParcelGuard.markStart(data);
                        OaidMonitor.binderTransact(this.remote, 118, data, reply, 0);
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

            /**
             * Code 119: mode, then enabled as 1 or 0.
             */
            @Override
            public void setModeFlag(int mode, boolean enabled) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        data.writeInt(mode);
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

            /**
             * Code 120. A non-zero reply int means true, returned from inside the try.
             */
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

            /**
             * Code 121, no arguments and no result.
             */
            @Override
            public void reset() throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        i = ParcelGuard.markStart(data);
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

            /**
             * Code 122, no arguments and no result.
             */
            @Override
            public void start() throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        i = ParcelGuard.markStart(data);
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

            /**
             * Code 123, the one in-and-out argument: the ByteData goes out and the service's
             * version of it comes back into the same object.
             */
            @Override
            public void setData(com.zaltatro.ktv.framework.common.entity.ByteData value) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        // The ByteData goes out behind a presence flag, like RecordParam.
                        if (value != null) {
                            data.writeInt(1);
                            value.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        i = ParcelGuard.markStart(data);
                        OaidMonitor.binderTransact(this.remote, 123, data, reply, 0);
                        reply.readException();
                        // The stub writes the object back after the call. A non-zero flag means
                        // fields follow, and readFromParcel copies them into the caller's
                        // instance. A null argument comes back as 0, so readFromParcel is reached
                        // only for a non-null value.
                        if (reply.readInt() != 0) {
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

            /**
             * Code 124: trackId, then range.
             */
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

            /**
             * Code 125: trackId, then name.
             */
            @Override
            public void setOptionName(int trackId, String name) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        data.writeInt(trackId);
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

            /**
             * Code 126: type, then name.
             */
            @Override
            public void setHint(int type, String name) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        data.writeInt(type);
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

            /**
             * Code 127: type, then name.
             */
            @Override
            public void setBufferName(int type, String name) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        data.writeInt(type);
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

            /**
             * Code 128: no arguments, and the int is returned from inside the try.
             */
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

            /**
             * Code 129: range, then flag, both plain ints.
             */
            @Override
            public void setFadeRange(int range, int flag) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        data.writeInt(range);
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

            /**
             * Code 130: channel, then enabled as 1 or 0.
             */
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

            /**
             * Code 131: channel, realTime, enabled. The two booleans are written as separate ints.
             */
            @Override
            public void setEnabledPair(int channel, boolean realTime, boolean enabled) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
                        data.writeInt(channel);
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

            /**
             * Code 132: trackId, then enabled.
             */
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

            /**
             * Code 133: a single string, null allowed.
             */
            @Override
            public void setTag(String tag) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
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

            /**
             * Code 134, a single int.
             */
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

            /**
             * Code 135: one int in, one long back.
             */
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

            /**
             * Code 136: channel, process, then flag as 1 or 0.
             */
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

            /**
             * Code 137: channelId, then gainRange.
             */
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

            /**
             * Code 138: pitch, then gain.
             */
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

            /**
             * Code 139: level, then range.
             */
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

            /**
             * Code 140: a single string.
             */
            @Override
            public void setKey(String label) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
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

            /**
             * Code 141, the last method that uses markStart: a single long.
             */
            @Override
            public void setGlobalTime(long time) throws android.os.RemoteException {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.ktv.framework.service.IKtvService");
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

            /**
             * From setModeTime to the end, both parcels are obtained before the try, the call is
             * bracketed with ParcelGuard.enter and exit, and mRemote is used. There is no catch
             * block, so exceptions leave the method as thrown.
             */
            @Override
            public void setModeTime(int i, long j) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                // Only the writing and sending are inside the try, and finally still ends the
                // guard and recycles both parcels if any of it throws.
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeInt(i);
                    localParcel1.writeLong(j);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 142, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            /**
             * Code 143: a single string.
             */
            @Override
            public void setValue(java.lang.String s) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeString(s);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 143, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            /**
             * Code 144: i, the ints array, then j.
             */
            @Override
            public void setIndicesWithOffset(int i, int[] ints, int j) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeInt(i);
                    localParcel1.writeIntArray(ints);
                    localParcel1.writeInt(j);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 144, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            /**
             * Code 145: a string and two longs go out, and a byte array comes back.
             */
            @Override
            public byte[] getBytesForRange(String a, long b, long r) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                // Starts as null and is overwritten by createByteArray, which also yields null
                // when the service returned a null array.
                byte[] result = null;
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeString(a);
                    localParcel1.writeLong(b);
                    localParcel1.writeLong(r);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 145, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    result = localParcel2.createByteArray();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
                return result;
            }

            /**
             * Code 146: type, the eight strings a to h, i, then cb's binder, for eleven fields in
             * all.
             */
            @Override
            public void setFullMediaInfo(int type, String a, String b, String c, String d, String e, String f,
                    String g, String h, int i, IKtvUploadCallback cb) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeInt(type);
                    localParcel1.writeString(a);
                    localParcel1.writeString(b);
                    localParcel1.writeString(c);
                    localParcel1.writeString(d);
                    localParcel1.writeString(e);
                    localParcel1.writeString(f);
                    localParcel1.writeString(g);
                    localParcel1.writeString(h);
                    localParcel1.writeInt(i);
                    localParcel1.writeStrongBinder((cb != null) ? cb.asBinder() : null);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 146, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            /**
             * Code 147: strings a to e, then the longs f and g.
             */
            @Override
            public void setDescriptor(String a, String b, String c, String d, String e, long f, long g)
                    throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeString(a);
                    localParcel1.writeString(b);
                    localParcel1.writeString(c);
                    localParcel1.writeString(d);
                    localParcel1.writeString(e);
                    localParcel1.writeLong(f);
                    localParcel1.writeLong(g);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 147, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            /**
             * Code 148: strings a and b, ints i to m, then n's binder.
             */
            @Override
            public void setSessionConfig(String a, String b, int i, int j, int k, int l, int m,
                    OnMergeSegmentListener n) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeString(a);
                    localParcel1.writeString(b);
                    localParcel1.writeInt(i);
                    localParcel1.writeInt(j);
                    localParcel1.writeInt(k);
                    localParcel1.writeInt(l);
                    localParcel1.writeInt(m);
                    localParcel1.writeStrongBinder((n != null) ? n.asBinder() : null);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 148, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            /**
             * Code 149: flag as 1 or 0, then time.
             */
            @Override
            public void setFlagTime(boolean flag, long time) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeInt(flag ? 1 : 0);
                    localParcel1.writeLong(time);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 149, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            /**
             * Code 150: a length-prefixed float array, with -1 for null.
             */
            @Override
            public void setFloats(float[] floats) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeFloatArray(floats);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 150, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            /**
             * Code 151: type, strings a to f, the levels array, time, then n's binder.
             */
            @Override
            public void setMediaWithLevels(int type, String a, String b, String c, String d, String e, String f,
                    float[] levels, long time, OnMergeSegmentListener n) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeInt(type);
                    localParcel1.writeString(a);
                    localParcel1.writeString(b);
                    localParcel1.writeString(c);
                    localParcel1.writeString(d);
                    localParcel1.writeString(e);
                    localParcel1.writeString(f);
                    localParcel1.writeFloatArray(levels);
                    localParcel1.writeLong(time);
                    localParcel1.writeStrongBinder((n != null) ? n.asBinder() : null);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 151, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            /**
             * Code 152: a single int.
             */
            @Override
            public void seekTrack(int time) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeInt(time);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 152, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            /**
             * Code 153: a, b, then c's binder.
             */
            @Override
            public void setNamedConfig(String a, String b, OnMergeSegmentListener c) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeString(a);
                    localParcel1.writeString(b);
                    localParcel1.writeStrongBinder((c != null) ? c.asBinder() : null);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 153, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            /**
             * Code 154: no arguments, and a byte array or null comes back.
             */
            @Override
            public byte[] getData() throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                byte[] result = null;
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 154, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    result = localParcel2.createByteArray();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
                return result;
            }

            /**
             * Code 155: one int goes out and a listener binder comes back.
             */
            @Override
            public OnPlayerInfoListener getTrackInfo(int time) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                OnPlayerInfoListener result = null;
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeInt(time);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 155, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    // asInterface gives null for a null binder, the local object if the listener
                    // lives in this process, or a proxy to it otherwise.
                    result = OnPlayerInfoListener.Stub.asInterface(localParcel2.readStrongBinder());
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
                return result;
            }

            /**
             * Code 156, a single int.
             */
            @Override
            public void muteTrack(int i) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeInt(i);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 156, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            /**
             * Code 157, a single int.
             */
            @Override
            public void updateTrack(int i) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeInt(i);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 157, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            /**
             * Code 158: writeTypedList writes the size, then each element, or -1 for a null list.
             */
            @Override
            public void setOpusList(List<KtvGenericOpus> list) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeTypedList(list);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 158, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            /**
             * Code 159: no arguments, and a typed list comes back.
             */
            @Override
            public List<KtvGenericOpus> getOpusList() throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                List<KtvGenericOpus> result;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 159, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    // KtvGenericOpus.CREATOR builds each element, and a size of -1 yields a null
                    // list.
                    result = localParcel2.createTypedArrayList(KtvGenericOpus.CREATOR);
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
                return result;
            }

            /**
             * Code 160, a single int.
             */
            @Override
            public void prepareTrack(int i) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeInt(i);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 160, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            /**
             * Code 161: no arguments, and the int is returned after finally.
             */
            @Override
            public int getRate() throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int result;
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 161, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    result = localParcel2.readInt();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
                return result;
            }

            /**
             * Code 162, a single int.
             */
            @Override
            public void openTrack(int i) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeInt(i);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 162, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            /**
             * Code 163, the last code: no arguments, and a KtvGenericOpus or null comes back.
             */
            @Override
            public KtvGenericOpus getCurrentOpus() throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                KtvGenericOpus result;
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 163, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    // A zero flag means the service returned null and no fields follow. Otherwise
                    // CREATOR reads the opus from the reply.
                    if (0 != localParcel2.readInt()) {
                        result = KtvGenericOpus.CREATOR.createFromParcel(localParcel2);
                    } else {
                        result = null;
                    }
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
                return result;
            }

            /**
             * Hands back what the catch blocks throw: a RemoteException as it is, an unchecked
             * throwable rethrown unchanged, anything else wrapped in a RemoteException.
             */
            private static RemoteException rethrow$(Throwable thrown) {
                if (thrown instanceof RemoteException) {
                    return (RemoteException) thrown;
                }
                if (thrown instanceof RuntimeException) {
                    // Thrown from here rather than returned, so for unchecked throwables the
                    // caller's throw statement is never reached.
                    throw (RuntimeException) thrown;
                }
                if (thrown instanceof Error) {
                    throw (Error) thrown;
                }
                // Keeps the original message and attaches the original as the cause, so a stack
                // trace still shows where the failure began.
                RemoteException wrapped = new RemoteException(thrown.getMessage());
                wrapped.initCause(thrown);
                return wrapped;
            }

            private static RemoteException rethrow(Throwable thrown) {
                // The same behavior under a second name, used by computeIndex through
                // setIntsWithCount and by setSampleRange through setGlobalTime.
                return rethrow$(thrown);
            }
        }
    }
}
