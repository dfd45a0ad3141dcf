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

/**
 * The binder contract for the ktv service. The order of the codes and the read order in each case
 * make up the wire format that the calling side has to follow.
 */
public interface IKtvService extends IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements IKtvService {
        /**
         * The token enforced on every incoming call. The calling side must write this exact
         * string, or enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "com.zaltatro.ktv.framework.service.IKtvService";
        /**
         * Codes are positional. FIRST_CALL_TRANSACTION is 1, so setFilter is code 1 and each later
         * entry is one higher. Inserting or reordering an entry changes the code of every entry
         * after it, so both sides must be rebuilt from the same list.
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
         * The last code: 1 + 162 = 163. A new method should take the next free offset instead of
         * reusing one.
         */
        static final int TRANSACTION_getCurrentOpus = IBinder.FIRST_CALL_TRANSACTION + 162;

        // Unmarshals the arguments of an incoming call, invokes the matching method and writes its reply.
        private boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case owns its braces, so the _argN names can repeat from case to case. The
            // arguments of each case are read in the same order as the parameters of the matching
            // method.
            switch (code) {
                // The descriptor query needs no token check. It only writes DESCRIPTOR so a caller
                // can learn which interface this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_setFilter: {
                    // Every call case checks the interface token first. Parcel.enforceInterface
                    // throws SecurityException when the token written by the caller does not match
                    // DESCRIPTOR, so no argument is read for a mismatched call.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    // The listener arrives as a strong binder and is turned back into an interface
                    // with asInterface. The int is read before the binder, matching the order of
                    // the setFilter parameters.
                    OnPlayerCompletionListener _arg1 = OnPlayerCompletionListener.Stub.asInterface(data.readStrongBinder());
                    // In every case ParcelGuard.checkParcel runs after the last argument has been
                    // read and before the method is invoked. Any argument added to a case must be
                    // read above this line to keep that order.
                    ParcelGuard.checkParcel(data);
                    setFilter(_arg0, _arg1);
                    // writeNoException is written before any result, because the caller reads the
                    // exception header first. A result written ahead of it would be taken as the
                    // header.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setEqualizer: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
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
                    // Same int-then-binder layout as the other listener setters. The binder is
                    // converted with IKtvProgressListener's own Stub.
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
                    long _result = getPosition(_arg0);
                    reply.writeNoException();
                    // The long result follows the exception header. The caller must read it with
                    // readLong, or later reads are misaligned.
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
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_isReady: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    ParcelGuard.checkParcel(data);
                    boolean _result = isReady(_arg0);
                    reply.writeNoException();
                    // Boolean results are written as 1 or 0. The caller's read must use the same
                    // int convention.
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
					// Even a call with no arguments still checks the token and the ParcelGuard
					// before the method runs.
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
				// Five ints are read in parameter order. Swapping any two on the sending side
				// would pass them to the wrong parameters without any error.
				case TRANSACTION_setRegion: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					int _arg2 = data.readInt();
					int _arg3 = data.readInt();
					int _arg4 = data.readInt();
					ParcelGuard.checkParcel(data);
					setRegion(_arg0, _arg1, _arg2, _arg3, _arg4);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setTitle: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					// readString gives back null when the sender wrote null, so setTitle must
					// handle a null title.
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
					// A nullable RecordParam is preceded by an int marker. Any non-zero value
					// means a RecordParam body follows. 0 means null, and no body bytes are
					// consumed.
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
					// The KGFile marker and body come before the two longs. If the marker were
					// read the wrong way, both longs would be read from the wrong offset.
					if ((0 != data.readInt())) {
						_arg1 = KGFile.CREATOR.createFromParcel(data);
					} else {
						_arg1 = null;
					}
					long _arg2 = data.readLong();
					long _arg3 = data.readLong();
					ParcelGuard.checkParcel(data);
					startFileSegment(_arg0, _arg1, _arg2, _arg3);
					return true;
				}
				case TRANSACTION_setTitleWithRecord: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					String _arg1 = data.readString();
					long _arg2 = data.readLong();
					// In this layout the long precedes the RecordParam marker. That differs from
					// setTitleAndRecord, so both sides must follow the order of each method
					// separately.
					RecordParam _arg3;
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
					// Two strings, an int, two longs, and a final string. Each value's type
					// decides its width in the parcel, so the order must match exactly.
					long _arg5 = data.readLong();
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
					// Same as setPathDetails without the trailing string.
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
					// Same nullable marker layout as setRecordParam. setRecordAt receives null
					// when the marker is 0.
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
					// Booleans travel as ints. Any non-zero value reads as true, not only 1.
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
					// The int, the long, then the boolean sent as an int.
					long _arg1 = data.readLong();
					boolean _arg2;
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
					// Float results are written with writeFloat and must be read with readFloat.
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
					// The two floats are passed in the order they are read. The caller must write
					// them in that same order.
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
					// A double result takes 8 bytes in the reply. Reading it as a float or an int
					// would misalign the caller's reads.
					reply.writeDouble(_result);
					return true;
				}
				case TRANSACTION_setVolumeDouble: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					// The double is read with readDouble. A sender writing a float here would
					// shift every later read.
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
					// Five ints in parameter order, and an int result is written after the
					// exception header.
					int _arg0 = data.readInt();
					int _arg1 = data.readInt();
					int _arg2 = data.readInt();
					int _arg3 = data.readInt();
					int _arg4 = data.readInt();
					ParcelGuard.checkParcel(data);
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
					// Four ints in parameter order, then an int result.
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
					// This listener type is converted through IPlayControlProtocolListenerStub
					// rather than a nested Stub. The int is still read before the binder.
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
					// Same 1/0 encoding for the boolean result.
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
					// Two strings, two longs, then the listener binder, in that order. The binder
					// is read last.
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
					// One more string than setPathSegment, placed before the longs. The listener
					// binder is still read last.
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
					// Three longs are followed by a boolean sent as an int.
					long _arg2 = data.readLong();
					long _arg3 = data.readLong();
					long _arg4 = data.readLong();
					boolean _arg5;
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
					// The listener is the only argument here, so no int precedes the binder.
					OnPlayerOwnerChangedListener _arg0 = OnPlayerOwnerChangedListener.Stub.asInterface(data.readStrongBinder());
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
					// createIntArray reads a length and then the elements. A negative length
					// yields null. The int that follows is a separate value, and nothing here
					// checks it against the array's length.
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
					// The single boolean is still sent as a full int.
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
					// Here the int comes before the array, the reverse of setIntsWithCount. The
					// sender must write the values in this exact order.
					int[] _arg1 = data.createIntArray();
					ParcelGuard.checkParcel(data);
					setIndices(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_configureOutput: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					// Three ints, then a boolean sent as an int.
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
					// The double array is read before the two booleans. Each boolean travels as a
					// full int.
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
					// Same 1/0 encoding for the boolean result.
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
					// The path string may be null. probeMediaFile is called with whatever
					// readString returned.
					String _arg0 = data.readString();
					ParcelGuard.checkParcel(data);
					KtvFileMediaProbeEntity _result = probeMediaFile(_arg0);
					reply.writeNoException();
					// A nullable Parcelable result is sent as an int marker followed by the
					// object. 1 means the object follows and 0 means null. The caller's read must
					// test the same marker, or every later value in the reply shifts.
					if ((_result!=null)) {
						reply.writeInt(1);
						// Written with the return-value flag, because the entity exists only to be
						// sent back to the caller.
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
					// Same marker layout as probeMediaFile. A null entity costs only the 0 int.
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
					// The string, then two ints in parameter order.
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
					// The string, then two longs in parameter order.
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
					// Same 1/0 encoding for the boolean result.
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
					// Same nullable marker layout for ByteData. When the marker is 0, null is
					// passed to setData and is also what gets echoed back.
					if ((0 != data.readInt())) {
						_arg0 = ByteData.CREATOR.createFromParcel(data);
					} else {
						_arg0 = null;
					}
					// The ByteData marker and body are both read before the check and the call.
					// The echo below is written only after writeNoException, so the caller reads
					// the exception header first and then the possibly changed object.
					ParcelGuard.checkParcel(data);
					setData(_arg0);
					reply.writeNoException();
					// setData uses its argument as an in/out value. The same ByteData object is
					// written back into the reply after the call, so any change setData makes to
					// it reaches the caller. A null argument is sent back as a lone 0 marker.
					if (_arg0!=null) {
						reply.writeInt(1);
						// PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel that the object is
						// going back as a result. Some Parcelable implementations release
						// resources they hold when they see this flag.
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
					// Two booleans follow the int, each sent as its own int.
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
					// Two ints, then a boolean sent as an int.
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
					// This is the only case whose sole argument is a long. The sender must write a
					// long, not an int.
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
					// Int, array, int. The array may be null when the sender passed null.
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
					// The string, then two longs. The byte array result is written after the
					// exception header.
					long _arg1 = data.readLong();
					long _arg2 = data.readLong();
					ParcelGuard.checkParcel(data);
					byte[] _result = getBytesForRange(_arg0, _arg1, _arg2);
					reply.writeNoException();
					// writeByteArray writes -1 as the length for a null array. The caller
					// therefore receives null, not a zero-length array.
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
					// Eight strings sit between the leading int and the trailing int. The upload
					// callback binder is the last item read. All eleven values must be written in
					// this order.
					IKtvUploadCallback _arg10 = IKtvUploadCallback.IKtvUploadCallbackStub.asInterface(data.readStrongBinder());
					ParcelGuard.checkParcel(data);
					setFullMediaInfo(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9, _arg10);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setDescriptor: {
					data.enforceInterface(DESCRIPTOR);
					// Five strings, then two longs.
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
					// Two strings, then five ints, then the listener binder.
					OnMergeSegmentListener _arg7 = OnMergeSegmentListener.OnMergeSegmentListenerStub.asInterface(data.readStrongBinder());
					ParcelGuard.checkParcel(data);
					setSessionConfig(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setFlagTime: {
					data.enforceInterface(DESCRIPTOR);
					boolean _arg0;
					// The boolean comes before the long, unlike setTimeOffsetFlag, where it comes
					// last.
					_arg0 = (0 != data.readInt());
					long _arg1 = data.readLong();
					ParcelGuard.checkParcel(data);
					setFlagTime(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setFloats: {
					data.enforceInterface(DESCRIPTOR);
					// A null float array from the sender arrives as null, so setFloats must accept
					// null.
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
					float[] _arg7 = data.createFloatArray();
					long _arg8 = data.readLong();
					// Six strings, a float array, a long, and the listener binder. The float array
					// may arrive as null.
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
					// Two strings, then the listener binder.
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
					// Same null handling as getBytesForRange: a null result travels as length -1.
					reply.writeByteArray(_result);
					return true;
				}
				case TRANSACTION_getTrackInfo: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					ParcelGuard.checkParcel(data);
					OnPlayerInfoListener _result = getTrackInfo(_arg0);
					reply.writeNoException();
					// A listener result goes back as a binder, not as a Parcelable. A null result
					// is written as a null binder, so the caller has to handle a missing listener.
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
					// createTypedArrayList reads a length and then that many KtvGenericOpus items
					// through OPUS_CREATOR. A negative length gives a null list, so setOpusList
					// must accept null. OPUS_CREATOR must read exactly what the sender's
					// writeToParcel wrote, or the ParcelGuard check and later reads see shifted
					// data.
					_arg0 = data.createTypedArrayList(KtvGenericOpus.OPUS_CREATOR);
					ParcelGuard.checkParcel(data);
					setOpusList(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getOpusList: {
					data.enforceInterface(DESCRIPTOR);
					ParcelGuard.checkParcel(data);
					// The list is written as returned. A null list is encoded distinctly from an
					// empty one.
					List<KtvGenericOpus> _result = getOpusList();
					reply.writeNoException();
					// writeTypedList writes -1 as the length for a null list, so the caller gets
					// null back rather than an empty list. An empty list is written with length 0.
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
					// getCurrentOpus may return null. The 0/1 marker lets the caller tell "no
					// current opus" apart from an empty object.
					if ((_result!=null)) {
						reply.writeInt(1);
						_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					} else {
						reply.writeInt(0);
					}
					return true;
				}
			}
			// Codes not listed here go to Binder.onTransact. That method handles the framework's
			// own codes and returns false for unknown ones, so a code sent by a newer caller is
			// not run here.
			return super.onTransact(code, data, reply, flags);
		}
	}
}
