package com.zaltatro.framework.service;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.zaltatro.android.app.eq.audiopolicy.PolicyCallback;
import com.zaltatro.android.app.eq.audiopolicy.PolicyEntity;
import com.zaltatro.android.app.floattask.TaskItemEntity;
import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.kuqun.bean.KGMusicFavWrapper;
import com.zaltatro.android.kuqun.bean.KuqunLyricSegment;
import com.zaltatro.android.kuqun.player.IKuqunPlayerCallback;
import com.zaltatro.android.kuqun.player.IKuqunVoicePlayCallback;
import com.zaltatro.android.kuqun.player.KuqunInfo;
import com.zaltatro.android.kuqun.player.KuqunQuality;
import com.zaltatro.android.ugc.UgcCallback;
import com.zaltatro.android.ugc.task.UgcTask;
import com.zaltatro.common.config.ConfigChangeCallback;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.ktv.KtvCallback;
import com.zaltatro.common.module.dlna.SSDPSearchInfo;
import com.zaltatro.common.module.fm.model.RadioEntry;
import com.zaltatro.common.module.ringtone.model.SimpleRingtone;
import com.zaltatro.common.musicfees.mediastore.entity.HashOffset;
import com.zaltatro.common.player.listener.LyricChangeListener;
import com.zaltatro.common.player.listener.PlayStateListener;
import com.zaltatro.common.player.listener.PlaybackListener;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.scan.AudioInfo;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.zaltatro.framework.musicfees.entity.MusicTransParamEnenty;
import com.zaltatro.framework.musicfees.feesmgr.FeesListener;
import com.zaltatro.framework.service.entity.KGMaplocation;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.entity.LocationListener2;
import com.zaltatro.framework.service.entity.MusicConInfo;
import com.zaltatro.framework.service.record.KGRecordListener;
import com.zaltatro.framework.tasksys.TaskListener;

import java.util.List;

/**
 * Binder contract for the playback service. Every transaction sends and checks the descriptor
 * "com.zaltatro.framework.service.IKugouPlaybackService". That string differs from this type's simple
 * name, and both sides must use it exactly, or enforceInterface rejects the call.
 */
public interface KugouPlaybackService extends IInterface {

    /**
     * Server-side base class. A subclass supplies the service methods, and dispatchTransaction
     * maps each incoming transaction code to one of those calls. Each case's code number and the
     * order of its reads form a wire contract with the calling side. Renumbering a case, or
     * reordering, adding or removing a read, breaks every client built against the old layout.
     */
    static abstract class KugouPlaybackServiceStub extends Binder implements KugouPlaybackService {
        /**
         * p_iRetCode_ is the transaction code: it is compared with INTERFACE_TRANSACTION and then
         * switched on. p_iFlags_ is used only when handing off to Binder's own onTransact at the
         * end. Every code handled here returns true. Each case follows the same order: check the
         * interface token, read the arguments in the order the caller wrote them, run
         * ParcelGuard.check, call the service method, then write the status and any result.
         */
        private boolean dispatchTransaction(int p_iRetCode_, Parcel p_parcelData_, Parcel p_parcelReply_, int p_iFlags_) throws RemoteException {
            // Descriptor query, answered before the switch. The reply holds only the descriptor
            // string, with no status header in front of it.
            if (p_iRetCode_ == IBinder.INTERFACE_TRANSACTION) {
                p_parcelReply_.writeString("com.zaltatro.framework.service.IKugouPlaybackService");
                return true;
            }
            // Cases written without braces share one scope across the switch. A local declared in
            // such a case stays in scope until the end of the switch, so no later case, braced or
            // not, may declare a local with the same name. Braced cases such as this one keep
            // their locals private.
            switch (p_iRetCode_) {
                case 1: {
                    // enforceInterface checks the leading token against this descriptor before any
                    // argument is read, and throws if they differ, so no service method runs for a
                    // foreign parcel.
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // ParcelGuard.check always comes after the last argument read and before the
                    // service call. With no arguments, as here, it sees the parcel right after the
                    // token. If it throws, isLooping never runs and nothing is written to the
                    // reply.
                    ParcelGuard.check(p_parcelData_);
                    boolean result = isLooping();
                    // The status header is written before the result because the caller reads the
                    // status first. Boolean results go out as int 1 or 0.
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(result ? 1 : 0);
                    return true;
                }
                case 2: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // The argument is read before the guard check, so the guard sees the parcel
                    // with every argument already consumed. Moving a read below the check would
                    // change what the guard sees.
                    int _arg0c2 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setAudioMode(_arg0c2);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 3: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0c3 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setOutputMode(_arg0c3);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 4: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0c4 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setQualityLevel(_arg0c4);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 5: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0c5 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setSourceType(_arg0c5);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 6: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // Long results take 64 bits on the wire. The caller must read them with
                    // readLong, or the reply is misread.
                    long _result6 = getStartTime();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result6);
                    return true;
                }
                case 7: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result7 = getEndTime();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result7);
                    return true;
                }
                case 8: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0c8 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result8 = isModeSupported(_arg0c8);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result8 ? 1 : 0);
                    return true;
                }
                case 9: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // Strings may come back as null. writeString encodes null distinctly from an
                    // empty string, and readString on the caller side returns null for it.
                    String _result9 = getSourceName();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result9);
                    return true;
                }
                case 10: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result10 = getSourceId();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result10);
                    return true;
                }
                case 11: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result11 = getSourceInfo();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result11);
                    return true;
                }
                case 12: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // getPendingMusic may return null. The reply then carries only the 0 flag and
                    // no object.
                    KGMusicWrapper _result12 = getPendingMusic();
                    p_parcelReply_.writeNoException();
                    // Nullable parcelable result: a 1 flag followed by the object's fields, or a
                    // lone 0 for null. The caller must read the flag before it unparcels anything.
                    if ((_result12 != null)) {
                        p_parcelReply_.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the written object as a return value
                        // rather than an argument.
                        _result12.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                }
                case 13: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result13 = isPendingPlay();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result13 ? 1 : 0);
                    return true;
                }
                case 14: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Boolean arguments arrive as ints. Any non-zero value counts as true, not
                    // only 1.
                    boolean _arg0c14 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setOutputEnabled(_arg0c14);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 15: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0c15 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setQualityEnabled(_arg0c15);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 16: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0c16 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setSourceEnabled(_arg0c16);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                // From here on most cases have no braces, so their locals share the switch scope,
                // and names such as _arg02 and _arg03 must stay distinct.
                case 17:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // This result lives in the switch's shared scope. From here to the end of the
                    // switch, no other case may declare a local named result.
                    boolean result = isWifiOnly();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(result ? 1 : 0);
                    return true;
                case 18:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    startSession();
                    p_parcelReply_.writeNoException();
                    return true;
                case 19:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    endSession();
                    p_parcelReply_.writeNoException();
                    return true;
                case 20: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Nullable Intent argument: a 0 flag gives null without reading further, and
                    // handleIntent is then called with null. A 1 flag is followed by the Intent's
                    // fields.
                    Intent _arg0c20;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0c20 = Intent.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0c20 = null;
                    }
                    // The guard runs after the Intent is fully unparceled, so it sees the parcel
                    // position past the Intent's data.
                    ParcelGuard.check(p_parcelData_);
                    handleIntent(_arg0c20);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 21: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0c21 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    playAt(_arg0c21);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 22: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0c22 = p_parcelData_.readInt();
                    // The int position is read first, then the boolean. The caller must write them
                    // in that order.
                    boolean _arg1c22 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    playPosition(_arg0c22, _arg1c22);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 23: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result23 = isInitialized();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result23 ? 1 : 0);
                    return true;
                }
                case 24: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0c24 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    seekToIndex(_arg0c24);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 25: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0c25 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setPlayCount(_arg0c25);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 26:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    restorePlayback();
                    p_parcelReply_.writeNoException();
                    return true;
                case 27:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    skipToNext4();
                    p_parcelReply_.writeNoException();
                    return true;
                case 28: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0c28 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setStartIndex(_arg0c28);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 29: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0c29 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setEndIndex(_arg0c29);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 30: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0c30 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setSkipCount(_arg0c30);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 31:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    stopAll();
                    p_parcelReply_.writeNoException();
                    return true;
                case 32: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0c32 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setOfflineMode(_arg0c32);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 33: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // The listener is read as a strong binder and wrapped through its stub's
                    // asInterface. The int after it is read only once the binder has been
                    // consumed, matching the caller's write order.
                    PlaybackListener _arg0c33 = PlaybackListener.PlaybackListenerStub.asInterface(p_parcelData_.readStrongBinder());
                    int _arg1c33 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result33 = registerPlaybackListener(_arg0c33, _arg1c33);
                    p_parcelReply_.writeNoException();
                    // Registration outcome goes back as int 1 or 0 after the status header.
                    p_parcelReply_.writeInt(_result33 ? 1 : 0);
                    return true;
                }
                case 34: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Same layout as code 33, but for a lyric listener: binder first, then an int.
                    LyricChangeListener _arg0c34 = LyricChangeListener.LyricChangeListenerStub.asInterface(p_parcelData_.readStrongBinder());
                    int _arg1c34 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result34 = registerLyricListener(_arg0c34, _arg1c34);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result34 ? 1 : 0);
                    return true;
                }
                case 35: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result35 = getPlayedTime();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result35);
                    return true;
                }
                case 36: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result36 = getRemainingTime();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result36);
                    return true;
                }
                case 37: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result37 = getBufferedTime();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result37);
                    return true;
                }
                case 38: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result38 = getLoadedSize();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result38);
                    return true;
                }
                case 39: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result39 = getTotalSize();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result39);
                    return true;
                }
                case 40: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0c40 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // removeAt reports its outcome as a boolean, written as int 1 or 0.
                    boolean _result40 = removeAt(_arg0c40);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result40 ? 1 : 0);
                    return true;
                }
                case 41:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    releaseAudioFocus();
                    p_parcelReply_.writeNoException();
                    return true;
                case 42:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    clearQueue();
                    p_parcelReply_.writeNoException();
                    return true;
                case 43: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result43 = hasQueue();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result43 ? 1 : 0);
                    return true;
                }
                case 44:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // getMusicTransParam may return null, in which case only the 0 flag is
                    // written.
                    MusicTransParamEnenty _result44 = getMusicTransParam();
                    p_parcelReply_.writeNoException();
                    if ((_result44 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result44.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 45:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    HashOffset _result45 = getHashOffset();
                    p_parcelReply_.writeNoException();
                    if ((_result45 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result45.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 46:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // createTypedArray returns null when the caller wrote a null array, and an
                    // empty array for a zero length. setPlayQueue can receive either.
                    KGMusicWrapper[] _arg0 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    // The guard runs only after the whole array, every element included, has been
                    // read.
                    ParcelGuard.check(p_parcelData_);
                    setPlayQueue(_arg0);
                    p_parcelReply_.writeNoException();
                    return true;
                case 47:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    savePlayQueue();
                    p_parcelReply_.writeNoException();
                    return true;
                case 48: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Two strings are read in order, and either may be null.
                    String _arg0c48 = p_parcelData_.readString();
                    String _arg1c48 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    // No status and no result are written to the reply for code 48. A caller must
                    // not try to read a status header from this reply.
                    reportAction(_arg0c48, _arg1c48);
                    return true;
                }
                case 49:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Nullable wrapper argument: flag first, then the fields only when the flag is
                    // non-zero.
                    KGMusicWrapper _arg02;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg02 = KGMusicWrapper.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg02 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    // Like code 48, code 49 writes nothing to the reply. Code 50 does the same.
                    enqueue(_arg02);
                    return true;
                case 50:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusicWrapper _arg03;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg03 = KGMusicWrapper.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg03 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    // No status is written for this removal, so the caller gets an empty reply.
                    removeFromQueue(_arg03);
                    return true;
                case 51:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    FeesListener _arg04;
                    // The fees listener is read as a binder and wrapped through its stub. Code 51
                    // writes no status to the reply.
                    _arg04 = FeesListener.FeesListenerStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    registerListener(_arg04);
                    return true;
                case 52:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // flushBuffer takes no arguments, and code 52 leaves the reply empty.
                    flushBuffer();
                    return true;
                case 53: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // The position arrives as a 64-bit long. A caller that writes an int here
                    // would shift every later read. Code 53 writes no status.
                    long _arg0c53 = p_parcelData_.readLong();
                    ParcelGuard.check(p_parcelData_);
                    postSeek(_arg0c53);
                    return true;
                }
                case 54: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // The task listener arrives as a binder wrapped through TaskListener's stub.
                    // Code 54 leaves the reply empty.
                    TaskListener _arg0c54 = TaskListener.TaskListenerStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    registerTaskListener(_arg0c54);
                    return true;
                }
                case 55:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // Code 55 leaves the reply empty. Code 56, which follows, writes a status
                    // again.
                    flushPending();
                    return true;
                case 56:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // Unlike codes 48 to 55, this no-argument call writes a status header even
                    // though it returns nothing.
                    syncState();
                    p_parcelReply_.writeNoException();
                    return true;
                case 57:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result57 = getCurrentPath();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result57);
                    return true;
                case 58:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result58 = getAlbumArtPath();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result58);
                    return true;
                case 59:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result59 = getStreamUrl();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result59);
                    return true;
                case 60:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result60 = getCurrentLyric();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result60);
                    return true;
                case 61:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result61 = getTotalPlayed();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result61);
                    return true;
                case 62:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result62 = getLyrics();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result62);
                    return true;
                case 63:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // getMetaByKey takes a single string key, which may be null, and returns a
                    // string that may also be null.
                    String _arg05 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    String _result63 = getMetaByKey(_arg05);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result63);
                    return true;
                case 64:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result64 = getCurrentTitle();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result64);
                    return true;
                case 65:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result65 = getCurrentArtist();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result65);
                    return true;
                case 66:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result66 = getCurrentAlbumName();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result66);
                    return true;
                case 67:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result67 = getBytesRead();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result67);
                    return true;
                case 68:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // writeTypedArray writes -1 for a null array. Otherwise it writes the length,
                    // then a presence flag per element, with the element's fields when present.
                    KGMusicWrapper[] _result68 = getQueue();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeTypedArray(_result68, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case 69:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg06 = p_parcelData_.readString();
                    // Three arguments in order: a string (may be null), an int, then a boolean
                    // sent as an int.
                    int _arg1 = p_parcelData_.readInt();
                    boolean _arg2 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    playFrom(_arg06, _arg1, _arg2);
                    p_parcelReply_.writeNoException();
                    return true;
                case 70:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // The array is read first, then the boolean. The caller must write the array
                    // before the flag.
                    KGMusicWrapper[] _arg07 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    boolean _arg12 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setQueue(_arg07, _arg12);
                    p_parcelReply_.writeNoException();
                    return true;
                case 71:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Same layout as code 70, an array followed by a boolean, but routed to
                    // appendQueue.
                    KGMusicWrapper[] _arg08 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    boolean _arg13 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    appendQueue(_arg08, _arg13);
                    p_parcelReply_.writeNoException();
                    return true;
                case 72:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Five arguments in fixed order: the array, a boolean, an int, then two more
                    // booleans. Each boolean is one int on the wire.
                    KGMusicWrapper[] _arg09 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    boolean _arg14 = (p_parcelData_.readInt() != 0);
                    int _arg22 = p_parcelData_.readInt();
                    boolean _arg3 = (p_parcelData_.readInt() != 0);
                    boolean _arg4 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    playQueueAt(_arg09, _arg14, _arg22, _arg3, _arg4);
                    p_parcelReply_.writeNoException();
                    return true;
                case 73:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Array, then two booleans, for setQueueShuffled.
                    KGMusicWrapper[] _arg010 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    boolean _arg15 = (p_parcelData_.readInt() != 0);
                    boolean _arg23 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setQueueShuffled(_arg010, _arg15, _arg23);
                    p_parcelReply_.writeNoException();
                    return true;
                case 74:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Array, a boolean, an int, then a boolean, for addPlaylist. The int sits
                    // between the two booleans, so the order matters.
                    KGMusicWrapper[] _arg011 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    boolean _arg16 = (p_parcelData_.readInt() != 0);
                    int _arg24 = p_parcelData_.readInt();
                    boolean _arg32 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    addPlaylist(_arg011, _arg16, _arg24, _arg32);
                    p_parcelReply_.writeNoException();
                    return true;
                case 75:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Array, then two booleans, for appendToPlaylist.
                    KGMusicWrapper[] _arg012 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    boolean _arg17 = (p_parcelData_.readInt() != 0);
                    boolean _arg25 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    appendToPlaylist(_arg012, _arg17, _arg25);
                    p_parcelReply_.writeNoException();
                    return true;
                case 76:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg013 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    removeTrack(_arg013);
                    p_parcelReply_.writeNoException();
                    return true;
                case 77:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg014 = p_parcelData_.readInt();
                    int _arg18 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // Two int arguments, read in order and passed to getTracks in that order. The
                    // resulting array may be null, which the reply encodes as -1.
                    KGMusicWrapper[] _result77 = getTracks(_arg014, _arg18);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeTypedArray(_result77, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case 78:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg015 = p_parcelData_.readInt();
                    int _arg19 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // Same shape as code 77: two ints in, a typed array out.
                    KGMusicWrapper[] _result78 = getTracksRange(_arg015, _arg19);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeTypedArray(_result78, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case 79:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg016 = p_parcelData_.readString();
                    // A string that may be null, followed by an int, for checkPlayable.
                    int _arg110 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result79 = checkPlayable(_arg016, _arg110);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result79 ? 1 : 0);
                    return true;
                case 80:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Two int arguments for moveTrack, read in the order the caller wrote them.
                    int _arg017 = p_parcelData_.readInt();
                    int _arg111 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    moveTrack(_arg017, _arg111);
                    p_parcelReply_.writeNoException();
                    return true;
                case 81:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result81 = getCurrentFileName();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result81);
                    return true;
                case 82:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // getCurrentPosition returns a long here. Other position getters in this
                    // switch return an int, so each code's result width must match what its caller
                    // reads.
                    long _result82 = getCurrentPosition();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result82);
                    return true;
                case 83:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result83 = getBufferedPosition();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result83);
                    return true;
                case 84:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result84 = getDuration6();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result84);
                    return true;
                case 85:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg018 = p_parcelData_.readInt();
                    int _arg112 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // findIndex returns an int, written as-is. The switch applies no range check
                    // to it.
                    int _result85 = findIndex(_arg018, _arg112);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result85);
                    return true;
                case 86:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Two 64-bit longs in order for compareTimestamps, which returns an int.
                    long _arg019 = p_parcelData_.readLong();
                    long _arg113 = p_parcelData_.readLong();
                    ParcelGuard.check(p_parcelData_);
                    int _result86 = compareTimestamps(_arg019, _arg113);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result86);
                    return true;
                case 87:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    next();
                    p_parcelReply_.writeNoException();
                    return true;
                case 88:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result88 = isPlaying17();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result88 ? 1 : 0);
                    return true;
                case 89:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result89 = isBuffering7();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result89 ? 1 : 0);
                    return true;
                case 90:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result90 = getTotalTime();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result90);
                    return true;
                case 91:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result91 = getCurrentName();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result91);
                    return true;
                case 92:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result92 = getAlbumName();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result92);
                    return true;
                case 93:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // getFileSize with no argument returns a long. The overload at code 476 takes
                    // a string and returns an int.
                    long _result93 = getFileSize();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result93);
                    return true;
                case 94:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg020 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setRepeatMode5(_arg020);
                    p_parcelReply_.writeNoException();
                    return true;
                case 95:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result95 = getRepeatMode5();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result95);
                    return true;
                case 96:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg021 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setRepeatMode(_arg021);
                    p_parcelReply_.writeNoException();
                    return true;
                case 97:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result97 = isShuffle();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result97 ? 1 : 0);
                    return true;
                case 98:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result98 = isPlaying2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result98 ? 1 : 0);
                    return true;
                case 99:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result99 = getPlayStatus();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result99);
                    return true;
                case 100:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg022 = p_parcelData_.readInt();
                    // An int followed by a boolean for setSongFlag.
                    boolean _arg114 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setSongFlag(_arg022, _arg114);
                    p_parcelReply_.writeNoException();
                    return true;
                case 101:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result101 = isShuffleOn();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result101 ? 1 : 0);
                    return true;
                case 102:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result102 = getRepeatMode2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result102);
                    return true;
                case 103:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg023 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setQueueIndex(_arg023);
                    p_parcelReply_.writeNoException();
                    return true;
                case 104:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusicWrapper _arg024;
                    // Nullable wrapper argument. enqueueWrapper's boolean outcome is written after
                    // the status.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg024 = KGMusicWrapper.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg024 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    boolean _result104 = enqueueWrapper(_arg024);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result104 ? 1 : 0);
                    return true;
                case 105:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg025 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result105 = removeByPath(_arg025);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result105 ? 1 : 0);
                    return true;
                case 106:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg026 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setAutoPlay5(_arg026);
                    p_parcelReply_.writeNoException();
                    return true;
                case 107:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result107 = isBuffering2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result107 ? 1 : 0);
                    return true;
                case 108:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // createIntArray returns null when the caller wrote a null array, so
                    // setOrderIds may receive null.
                    int[] _arg027 = p_parcelData_.createIntArray();
                    ParcelGuard.check(p_parcelData_);
                    setOrderIds(_arg027);
                    p_parcelReply_.writeNoException();
                    return true;
                case 109:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    skipToNext5();
                    p_parcelReply_.writeNoException();
                    return true;
                case 110:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result110 = getCurrentPath6();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result110);
                    return true;
                case 111:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // The no-argument isActive. Code 494 is a separate overload that takes a
                    // boolean.
                    boolean _result111 = isActive();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result111 ? 1 : 0);
                    return true;
                case 112:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result112 = isPrepared2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result112 ? 1 : 0);
                    return true;
                case 113:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    long _arg028 = p_parcelData_.readLong();
                    // A long followed by a string for this two-argument updateTrackInfo. The codes
                    // for the other overloads (246, 475) read a different layout.
                    String _arg115 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    updateTrackInfo(_arg028, _arg115);
                    p_parcelReply_.writeNoException();
                    return true;
                case 114:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    playPrevious();
                    p_parcelReply_.writeNoException();
                    return true;
                case 115:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // createLongArray returns null for a null array. removeSongIds returns an int
                    // count written after the status.
                    long[] _arg029 = p_parcelData_.createLongArray();
                    ParcelGuard.check(p_parcelData_);
                    int _result115 = removeSongIds(_arg029);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result115);
                    return true;
                case 116:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // createStringArray returns null for a null array, and individual entries may
                    // be null.
                    String[] _arg030 = p_parcelData_.createStringArray();
                    ParcelGuard.check(p_parcelData_);
                    int _result116 = addPaths(_arg030);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result116);
                    return true;
                case 117:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg031 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    playPath(_arg031);
                    p_parcelReply_.writeNoException();
                    return true;
                case 118:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    stopPlayback();
                    p_parcelReply_.writeNoException();
                    return true;
                case 119:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    clearQueue6();
                    p_parcelReply_.writeNoException();
                    return true;
                case 120:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg032 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    // Nullable result written with a presence flag. getAudioInfoByPath may return
                    // null for the given path.
                    AudioInfo _result120 = getAudioInfoByPath(_arg032);
                    p_parcelReply_.writeNoException();
                    if ((_result120 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result120.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 121:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    resumePlayback();
                    p_parcelReply_.writeNoException();
                    return true;
                case 122:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    reloadPlaylist();
                    p_parcelReply_.writeNoException();
                    return true;
                case 123:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg033 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setCycleEnabled(_arg033);
                    p_parcelReply_.writeNoException();
                    return true;
                case 124:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    pause8();
                    p_parcelReply_.writeNoException();
                    return true;
                case 125:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg034 = p_parcelData_.readInt();
                    // Two ints in order for insertAt.
                    int _arg116 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    insertAt(_arg034, _arg116);
                    p_parcelReply_.writeNoException();
                    return true;
                case 126:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int[] _result126 = getTrackIds();
                    p_parcelReply_.writeNoException();
                    // writeIntArray encodes a null result as -1, which the caller reads back as
                    // null.
                    p_parcelReply_.writeIntArray(_result126);
                    return true;
                case 127:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Overload of enqueue taking a MusicConInfo array. Code 49 takes a single
                    // KGMusicWrapper instead. The transaction code alone decides which one runs,
                    // and this code writes a status while code 49 does not.
                    MusicConInfo[] _arg035 = p_parcelData_.createTypedArray(MusicConInfo.CREATOR);
                    ParcelGuard.check(p_parcelData_);
                    enqueue(_arg035);
                    p_parcelReply_.writeNoException();
                    return true;
                case 128:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg036 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    // Nullable result: flag then fields, or a lone 0.
                    MusicConInfo _result128 = getConInfo(_arg036);
                    p_parcelReply_.writeNoException();
                    if ((_result128 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result128.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 129:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    MusicConInfo[] _result129 = getQueue3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeTypedArray(_result129, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case 130:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    MusicConInfo[] _arg037 = p_parcelData_.createTypedArray(MusicConInfo.CREATOR);
                    ParcelGuard.check(p_parcelData_);
                    // Array argument. insertTracks's boolean outcome goes out as int 1 or 0.
                    boolean _result130 = insertTracks(_arg037);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result130 ? 1 : 0);
                    return true;
                case 131:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result131 = isPlaying3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result131 ? 1 : 0);
                    return true;
                case 132:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result132 = getCurrentPosition2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result132);
                    return true;
                case 133:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    next2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 134:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result134 = hasNext();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result134 ? 1 : 0);
                    return true;
                case 135:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result135 = getDuration2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result135);
                    return true;
                case 136:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result136 = getElapsedTime2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result136);
                    return true;
                case 137:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg038 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setMuted3(_arg038);
                    p_parcelReply_.writeNoException();
                    return true;
                case 138:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result138 = isMuted6();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result138 ? 1 : 0);
                    return true;
                case 139:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result139 = getPlayMode();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result139);
                    return true;
                case 140:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    previous();
                    p_parcelReply_.writeNoException();
                    return true;
                case 141:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg039 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // The speed arrives here as an int. setSpeed at code 190 takes a float, so the
                    // caller must write the type its code expects.
                    setPlaySpeed(_arg039);
                    p_parcelReply_.writeNoException();
                    return true;
                case 142:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result142 = getQueueIndex2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result142);
                    return true;
                case 143:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg040 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setBassLevel(_arg040);
                    p_parcelReply_.writeNoException();
                    return true;
                case 144:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg041 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setEqualizerPreset(_arg041);
                    p_parcelReply_.writeNoException();
                    return true;
                case 145:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg042 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    setDataSource(_arg042);
                    p_parcelReply_.writeNoException();
                    return true;
                case 146:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result146 = getCurrentPath3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result146);
                    return true;
                case 147:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg043 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setRepeat2(_arg043);
                    p_parcelReply_.writeNoException();
                    return true;
                case 148:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result148 = isMuted();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result148 ? 1 : 0);
                    return true;
                case 149:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result149 = getProgress();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result149);
                    return true;
                case 150:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result150 = getCurrentUrl();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result150);
                    return true;
                case 151:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    KGMusicWrapper _result151 = getCurrentMusic();
                    p_parcelReply_.writeNoException();
                    if ((_result151 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result151.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 152:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Two longs in order for setLoopRange.
                    long _arg044 = p_parcelData_.readLong();
                    long _arg117 = p_parcelData_.readLong();
                    ParcelGuard.check(p_parcelData_);
                    setLoopRange(_arg044, _arg117);
                    p_parcelReply_.writeNoException();
                    return true;
                case 153:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg045 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setMuted(_arg045);
                    p_parcelReply_.writeNoException();
                    return true;
                case 154:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGFile _arg046;
                    // Nullable KGFile argument, flag first. playFile may receive null.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg046 = KGFile.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg046 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    playFile(_arg046);
                    p_parcelReply_.writeNoException();
                    return true;
                case 155:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    playNext();
                    p_parcelReply_.writeNoException();
                    return true;
                case 156:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result156 = getPlayMode2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result156);
                    return true;
                case 157:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result157 = getQueueSize2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result157);
                    return true;
                case 158:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg047 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setShuffle(_arg047);
                    p_parcelReply_.writeNoException();
                    return true;
                case 159:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result159 = isShuffleEnabled2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result159 ? 1 : 0);
                    return true;
                case 160:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg048 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setRepeat(_arg048);
                    p_parcelReply_.writeNoException();
                    return true;
                case 161:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result161 = isMuted2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result161 ? 1 : 0);
                    return true;
                case 162:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result162 = isPaused4();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result162 ? 1 : 0);
                    return true;
                case 163:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result163 = getPlaylistName();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result163);
                    return true;
                case 164:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // The whole array is read before the guard check, then handed to setPlaylist.
                    KGMusicWrapper[] _arg049 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    ParcelGuard.check(p_parcelData_);
                    setPlaylist(_arg049);
                    p_parcelReply_.writeNoException();
                    return true;
                case 165:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    KGMusicWrapper[] _result165 = getPlaylist();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeTypedArray(_result165, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case 166:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    Channel _arg050;
                    // Nullable Channel argument, flag first.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg050 = Channel.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg050 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    playChannel(_arg050);
                    p_parcelReply_.writeNoException();
                    return true;
                case 167:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // Nullable Channel result, written with a presence flag.
                    Channel _result167 = getCurrentChannel();
                    p_parcelReply_.writeNoException();
                    if ((_result167 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result167.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 168:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg051 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setTreble(_arg051);
                    p_parcelReply_.writeNoException();
                    return true;
                case 169:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    pausePlayback();
                    p_parcelReply_.writeNoException();
                    return true;
                case 170:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    stopPlayback2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 171:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg052 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setAutoPlay(_arg052);
                    p_parcelReply_.writeNoException();
                    return true;
                case 172:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // getPosition6 returns an int, written with writeInt.
                    int _result172 = getPosition6();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result172);
                    return true;
                case 173:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result173 = isPlaying4();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result173 ? 1 : 0);
                    return true;
                case 174:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    play3();
                    p_parcelReply_.writeNoException();
                    return true;
                case 175:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    pause2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 176:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result176 = isPaused2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result176 ? 1 : 0);
                    return true;
                case 177:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result177 = isFavorite4();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result177 ? 1 : 0);
                    return true;
                case 178:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result178 = isLocal4();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result178 ? 1 : 0);
                    return true;
                case 179:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result179 = isOnline3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result179 ? 1 : 0);
                    return true;
                case 180:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg053 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setEqualizerEnabled(_arg053);
                    p_parcelReply_.writeNoException();
                    return true;
                case 181:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result181 = isBuffering();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result181 ? 1 : 0);
                    return true;
                case 182:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg054 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result182 = isSameSource(_arg054);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result182 ? 1 : 0);
                    return true;
                case 183:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg055 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result183 = isSameArtist(_arg055);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result183 ? 1 : 0);
                    return true;
                case 184:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result184 = isLoaded();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result184 ? 1 : 0);
                    return true;
                case 185:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg056 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result185 = isSameFile(_arg056);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result185 ? 1 : 0);
                    return true;
                case 186:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg057 = p_parcelData_.readString();
                    // Two strings in order for renameSong, either of which may be null.
                    String _arg118 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result186 = renameSong(_arg057, _arg118);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result186 ? 1 : 0);
                    return true;
                case 187:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg058 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    // setHighQuality returns a boolean, written as int 1 or 0 after the status.
                    boolean _result187 = setHighQuality(_arg058);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result187 ? 1 : 0);
                    return true;
                case 188:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result188 = isStopped();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result188 ? 1 : 0);
                    return true;
                case 189:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result189 = getCurrentHash();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result189);
                    return true;
                case 190:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Floats take 32 bits on the wire. The caller must write a float here, not an
                    // int or a double.
                    float _arg059 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setSpeed(_arg059);
                    p_parcelReply_.writeNoException();
                    return true;
                case 191:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg060 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setBass(_arg060);
                    p_parcelReply_.writeNoException();
                    return true;
                case 192:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result192 = isEqualizerEnabled();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result192 ? 1 : 0);
                    return true;
                case 193:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result193 = getQueueSize7();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result193);
                    return true;
                case 194:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg061 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setVolumeLevel(_arg061);
                    p_parcelReply_.writeNoException();
                    return true;
                case 195:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg062 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setSampleRate(_arg062);
                    p_parcelReply_.writeNoException();
                    return true;
                case 196:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result196 = getLyricsPath();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result196);
                    return true;
                case 197:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result197 = getCurrentPath2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result197);
                    return true;
                case 198:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // Nullable SSDPSearchInfo result with a presence flag.
                    SSDPSearchInfo _result198 = getSsdpSearchInfo();
                    p_parcelReply_.writeNoException();
                    if ((_result198 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result198.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 199:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Three strings read in order. resolveStreamUrl's string result may be null.
                    String _arg063 = p_parcelData_.readString();
                    String _arg119 = p_parcelData_.readString();
                    String _arg26 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    String _result199 = resolveStreamUrl(_arg063, _arg119, _arg26);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result199);
                    return true;
                case 200:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg064 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result200 = isSameAlbum(_arg064);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result200 ? 1 : 0);
                    return true;
                case 201:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result201 = isPlaying5();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result201 ? 1 : 0);
                    return true;
                case 202:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result202 = isPaused3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result202 ? 1 : 0);
                    return true;
                case 203:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    skipToNext2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 204:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    skipToPrevious2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 205:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    stop6();
                    p_parcelReply_.writeNoException();
                    return true;
                case 206:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    pause3();
                    p_parcelReply_.writeNoException();
                    return true;
                case 207:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    resume();
                    p_parcelReply_.writeNoException();
                    return true;
                case 208:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    togglePlayPause();
                    p_parcelReply_.writeNoException();
                    return true;
                case 209:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result209 = isShuffle3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result209 ? 1 : 0);
                    return true;
                case 210:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result210 = isRepeat();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result210 ? 1 : 0);
                    return true;
                case 211:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result211 = getPosition4();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result211);
                    return true;
                case 212:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result212 = getDuration4();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result212);
                    return true;
                case 213:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    long _arg066 = p_parcelData_.readLong();
                    ParcelGuard.check(p_parcelData_);
                    seekTo3(_arg066);
                    p_parcelReply_.writeNoException();
                    return true;
                case 214:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg067 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setVolume2(_arg067);
                    p_parcelReply_.writeNoException();
                    return true;
                case 215:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // A typed array of radio entries, then an int, for playRadioList.
                    RadioEntry[] _arg068 = p_parcelData_.createTypedArray(RadioEntry.CREATOR);
                    int _arg120 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    playRadioList(_arg068, _arg120);
                    p_parcelReply_.writeNoException();
                    return true;
                case 216:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // Nullable RadioEntry result with a presence flag.
                    RadioEntry _result216 = getCurrentRadio();
                    p_parcelReply_.writeNoException();
                    if ((_result216 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result216.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 217:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    RadioEntry[] _result217 = getRadioList();
                    p_parcelReply_.writeNoException();
                    // The radio list may be null, which is written as -1.
                    p_parcelReply_.writeTypedArray(_result217, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case 218:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    PlayStateListener _arg069;
                    // Play-state listener read as a binder and wrapped through PlayStateListener's
                    // stub. Codes 218, 219, 220, 221, 241, 242, 306 and 325 all read this same
                    // layout and differ only in the method they call.
                    _arg069 = PlayStateListener.PlayStateStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    addCallback(_arg069);
                    p_parcelReply_.writeNoException();
                    return true;
                case 219:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    PlayStateListener _arg070;
                    // Same binder layout as code 218, routed to removeCallback.
                    _arg070 = PlayStateListener.PlayStateStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    removeCallback(_arg070);
                    p_parcelReply_.writeNoException();
                    return true;
                case 220:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    PlayStateListener _arg071;
                    // Same binder layout, routed to setErrorListener.
                    _arg071 = PlayStateListener.PlayStateStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    setErrorListener(_arg071);
                    p_parcelReply_.writeNoException();
                    return true;
                case 221:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    PlayStateListener _arg072;
                    // registerCallback with a PlayStateListener. Other registerCallback overloads
                    // take different callback types under their own codes (293, 330, 376, 393,
                    // 483, 554).
                    _arg072 = PlayStateListener.PlayStateStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    registerCallback(_arg072);
                    p_parcelReply_.writeNoException();
                    return true;
                case 222:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result222 = getPosition5();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result222);
                    return true;
                case 223:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg073 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setChannel(_arg073);
                    p_parcelReply_.writeNoException();
                    return true;
                case 224:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg074 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setVolumeBoost(_arg074);
                    p_parcelReply_.writeNoException();
                    return true;
                case 225:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    stop4();
                    p_parcelReply_.writeNoException();
                    return true;
                case 226:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result226 = getPlayState();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result226);
                    return true;
                case 227:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    Bundle _arg075;
                    // Nullable Bundle argument, flag first. setPlayExtras may receive null.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg075 = Bundle.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg075 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    setPlayExtras(_arg075);
                    p_parcelReply_.writeNoException();
                    return true;
                case 228:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg076 = p_parcelData_.readString();
                    // A string then an int for openFile.
                    int _arg127 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    openFile(_arg076, _arg127);
                    p_parcelReply_.writeNoException();
                    return true;
                case 229:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result229 = isPlaying10();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result229 ? 1 : 0);
                    return true;
                case 230:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result230 = isStreaming();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result230 ? 1 : 0);
                    return true;
                case 231:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    SimpleRingtone _arg077;
                    // Nullable SimpleRingtone argument, flag first.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg077 = SimpleRingtone.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg077 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    setRingtone(_arg077);
                    p_parcelReply_.writeNoException();
                    return true;
                case 232:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    next5();
                    p_parcelReply_.writeNoException();
                    return true;
                case 233:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    previous4();
                    p_parcelReply_.writeNoException();
                    return true;
                case 234:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    pause6();
                    p_parcelReply_.writeNoException();
                    return true;
                case 235:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    play2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 236:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg078 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setSpeed2(_arg078);
                    p_parcelReply_.writeNoException();
                    return true;
                case 237:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result237 = getRepeatMode3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result237);
                    return true;
                case 238:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result238 = getCurrentPath4();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result238);
                    return true;
                case 239:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    SimpleRingtone _arg079;
                    if ((p_parcelData_.readInt() != 0)) {
                        // addToQueue with a SimpleRingtone. Code 594 is the overload taking a
                        // KGMusicWrapper.
                        _arg079 = SimpleRingtone.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg079 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    boolean _result239 = addToQueue(_arg079);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result239 ? 1 : 0);
                    return true;
                case 240:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result240 = isMuted3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result240 ? 1 : 0);
                    return true;
                case 241:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    PlayStateListener _arg080;
                    // Unregisters a PlayStateListener. Codes 331 and 555 unregister other callback
                    // types.
                    _arg080 = PlayStateListener.PlayStateStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    unregisterCallback(_arg080);
                    p_parcelReply_.writeNoException();
                    return true;
                case 242:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    PlayStateListener _arg081;
                    _arg081 = PlayStateListener.PlayStateStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    setListener(_arg081);
                    p_parcelReply_.writeNoException();
                    return true;
                case 243:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    clearQueue3();
                    p_parcelReply_.writeNoException();
                    return true;
                case 244:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGFile _arg082;
                    // Two nullable parcelables in a row. Each has its own flag, and both flags are
                    // always read, even when the first object is null.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg082 = KGFile.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg082 = null;
                    }
                    HashOffset _arg128;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg128 = HashOffset.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg128 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    setFileWithOffset(_arg082, _arg128);
                    p_parcelReply_.writeNoException();
                    return true;
                case 245:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGFile _arg083;
                    // Two nullable parcelables, then two longs. Both flags are read even for
                    // nulls, so the longs are taken from the right position.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg083 = KGFile.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg083 = null;
                    }
                    HashOffset _arg129;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg129 = HashOffset.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg129 = null;
                    }
                    // The two longs are read only after both optional objects, in the caller's
                    // write order.
                    long _arg210 = p_parcelData_.readLong();
                    long _arg33 = p_parcelData_.readLong();
                    ParcelGuard.check(p_parcelData_);
                    playWithOffset(_arg083, _arg129, _arg210, _arg33);
                    p_parcelReply_.writeNoException();
                    return true;
                case 246:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // A long and two strings for this three-argument updateTrackInfo. The
                    // overloads at codes 113 and 475 use different layouts.
                    long _arg084 = p_parcelData_.readLong();
                    String _arg130 = p_parcelData_.readString();
                    String _arg211 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    updateTrackInfo(_arg084, _arg130, _arg211);
                    p_parcelReply_.writeNoException();
                    return true;
                case 247:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg085 = p_parcelData_.readString();
                    String _arg131 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    setNames(_arg085, _arg131);
                    p_parcelReply_.writeNoException();
                    return true;
                case 248:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Two strings, then an int, for setNamesWithIndex.
                    String _arg086 = p_parcelData_.readString();
                    String _arg132 = p_parcelData_.readString();
                    int _arg212 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setNamesWithIndex(_arg086, _arg132, _arg212);
                    p_parcelReply_.writeNoException();
                    return true;
                case 249:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGFile _arg087;
                    // Nullable KGFile, then a boolean. Code 308 is the one-argument enqueueFile
                    // overload.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg087 = KGFile.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg087 = null;
                    }
                    boolean _arg133 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    enqueueFile(_arg087, _arg133);
                    p_parcelReply_.writeNoException();
                    return true;
                case 250:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result250 = isPlaying11();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result250 ? 1 : 0);
                    return true;
                case 251:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // The boolean comes before the int for this two-argument setPlayMode. Code 311
                    // is the one-argument overload.
                    boolean _arg088 = (p_parcelData_.readInt() != 0);
                    int _arg134 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setPlayMode(_arg088, _arg134);
                    p_parcelReply_.writeNoException();
                    return true;
                case 252:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg089 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setLooping(_arg089);
                    p_parcelReply_.writeNoException();
                    return true;
                case 253:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    playNext2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 254:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result254 = isShuffle4();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result254 ? 1 : 0);
                    return true;
                case 255:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result255 = isRepeat2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result255 ? 1 : 0);
                    return true;
                case 256:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result256 = isFavorite2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result256 ? 1 : 0);
                    return true;
                case 257:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg090 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setDucking(_arg090);
                    p_parcelReply_.writeNoException();
                    return true;
                case 258:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result258 = getPlayMode3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result258);
                    return true;
                case 259:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // getProgress2 returns a double, written with writeDouble. getProgress at code
                    // 149 returns an int, so the two codes need different reads on the caller
                    // side.
                    double _result259 = getProgress2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeDouble(_result259);
                    return true;
                case 260:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result260 = getDuration3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result260);
                    return true;
                case 261:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    pause4();
                    p_parcelReply_.writeNoException();
                    return true;
                case 262:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // A null int array arrives as null, so setPlayOrder may receive null.
                    int[] _arg091 = p_parcelData_.createIntArray();
                    ParcelGuard.check(p_parcelData_);
                    setPlayOrder(_arg091);
                    p_parcelReply_.writeNoException();
                    return true;
                case 263:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // A null result is written as -1.
                    int[] _result263 = getPlayOrder();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeIntArray(_result263);
                    return true;
                case 264:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result264 = getQueueSize3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result264);
                    return true;
                case 265:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg092 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // One int in, one int out, for getPlayModeValue.
                    int _result265 = getPlayModeValue(_arg092);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result265);
                    return true;
                case 266:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result266 = getQueueSize();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result266);
                    return true;
                case 267:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg093 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setAutoNext(_arg093);
                    p_parcelReply_.writeNoException();
                    return true;
                case 268:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // The path array and any of its entries may be null.
                    String[] _arg094 = p_parcelData_.createStringArray();
                    ParcelGuard.check(p_parcelData_);
                    setPaths(_arg094);
                    p_parcelReply_.writeNoException();
                    return true;
                case 269:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg095 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    setCoverPath(_arg095);
                    p_parcelReply_.writeNoException();
                    return true;
                case 270:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    stop2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 271:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg096 = p_parcelData_.readInt();
                    // An int, a boolean, then a nullable Initiator with its own flag, for
                    // playIndex.
                    boolean _arg135 = (p_parcelData_.readInt() != 0);
                    Initiator _arg213;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg213 = Initiator.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg213 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    playIndex(_arg096, _arg135, _arg213);
                    p_parcelReply_.writeNoException();
                    return true;
                case 272:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg097 = p_parcelData_.readInt();
                    boolean _arg136 = (p_parcelData_.readInt() != 0);
                    // Int, boolean, int, then a nullable Initiator, for playIndexWithMode. The
                    // mode int sits between the boolean and the Initiator's flag.
                    int _arg214 = p_parcelData_.readInt();
                    Initiator _arg34;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg34 = Initiator.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg34 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    playIndexWithMode(_arg097, _arg136, _arg214, _arg34);
                    p_parcelReply_.writeNoException();
                    return true;
                case 273:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    pause5();
                    p_parcelReply_.writeNoException();
                    return true;
                case 274:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result274 = getState();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result274);
                    return true;
                case 275:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    next3();
                    p_parcelReply_.writeNoException();
                    return true;
                case 276:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg098 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setCrossfade(_arg098);
                    p_parcelReply_.writeNoException();
                    return true;
                case 277:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    previous2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 278:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    stop();
                    p_parcelReply_.writeNoException();
                    return true;
                case 279:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result279 = isPlaying8();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result279 ? 1 : 0);
                    return true;
                case 280:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg099 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setProgressEnabled(_arg099);
                    p_parcelReply_.writeNoException();
                    return true;
                case 281:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result281 = isShuffle2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result281 ? 1 : 0);
                    return true;
                case 282:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0100 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setDownloadOnly(_arg0100);
                    p_parcelReply_.writeNoException();
                    return true;
                case 283:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result283 = isMute();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result283 ? 1 : 0);
                    return true;
                case 284:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0101 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setBufferSize(_arg0101);
                    p_parcelReply_.writeNoException();
                    return true;
                case 285:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result285 = isBuffering3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result285 ? 1 : 0);
                    return true;
                case 286:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0102 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setVisualizer(_arg0102);
                    p_parcelReply_.writeNoException();
                    return true;
                case 287:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0103 = p_parcelData_.readString();
                    // A string followed by a long for updatePosition.
                    long _arg137 = p_parcelData_.readLong();
                    ParcelGuard.check(p_parcelData_);
                    updatePosition(_arg0103, _arg137);
                    p_parcelReply_.writeNoException();
                    return true;
                case 288:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0104 = p_parcelData_.readString();
                    // Five arguments in fixed order: string, long, int, boolean, int.
                    long _arg138 = p_parcelData_.readLong();
                    int _arg215 = p_parcelData_.readInt();
                    boolean _arg35 = (p_parcelData_.readInt() != 0);
                    int _arg42 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    reportPlayStat(_arg0104, _arg138, _arg215, _arg35, _arg42);
                    p_parcelReply_.writeNoException();
                    return true;
                case 289:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0105 = p_parcelData_.readString();
                    // Two strings followed by a long for reportEvent.
                    String _arg139 = p_parcelData_.readString();
                    long _arg216 = p_parcelData_.readLong();
                    ParcelGuard.check(p_parcelData_);
                    reportEvent(_arg0105, _arg139, _arg216);
                    p_parcelReply_.writeNoException();
                    return true;
                case 290:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    clearQueue2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 291:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    release();
                    p_parcelReply_.writeNoException();
                    return true;
                case 292:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result292 = hasNext2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result292 ? 1 : 0);
                    return true;
                case 293:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGRecordListener _arg0106;
                    // registerCallback overload taking a KGRecordListener, wrapped through
                    // KGRecordListener's stub.
                    _arg0106 = KGRecordListener.Stub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    registerCallback(_arg0106);
                    p_parcelReply_.writeNoException();
                    return true;
                case 294:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0107 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    setAlbumPath(_arg0107);
                    p_parcelReply_.writeNoException();
                    return true;
                case 295:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    stopPlayback3();
                    p_parcelReply_.writeNoException();
                    return true;
                case 296:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0108 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    setArtistName(_arg0108);
                    p_parcelReply_.writeNoException();
                    return true;
                case 297:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0109 = p_parcelData_.readInt();
                    // Two ints in order for setRange.
                    int _arg140 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setRange(_arg0109, _arg140);
                    p_parcelReply_.writeNoException();
                    return true;
                case 298:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0110 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setRepeatMode2(_arg0110);
                    p_parcelReply_.writeNoException();
                    return true;
                case 299:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0111 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setShuffleMode(_arg0111);
                    p_parcelReply_.writeNoException();
                    return true;
                case 300:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0112 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setMute(_arg0112);
                    p_parcelReply_.writeNoException();
                    return true;
                case 301:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result301 = isPlaying15();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result301 ? 1 : 0);
                    return true;
                case 302:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result302 = isPaused8();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result302 ? 1 : 0);
                    return true;
                case 303:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0113 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    setTitle(_arg0113);
                    p_parcelReply_.writeNoException();
                    return true;
                case 304:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0114 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setSkipSilence(_arg0114);
                    p_parcelReply_.writeNoException();
                    return true;
                case 305:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result305 = isLocal2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result305 ? 1 : 0);
                    return true;
                case 306:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    PlayStateListener _arg0115;
                    _arg0115 = PlayStateListener.PlayStateStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    removeListener(_arg0115);
                    p_parcelReply_.writeNoException();
                    return true;
                case 307:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0116 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setStreamType(_arg0116);
                    p_parcelReply_.writeNoException();
                    return true;
                case 308:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGFile _arg0117;
                    if ((p_parcelData_.readInt() != 0)) {
                        // One-argument enqueueFile. Code 249 reads an extra boolean after the
                        // KGFile.
                        _arg0117 = KGFile.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0117 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    enqueueFile(_arg0117);
                    p_parcelReply_.writeNoException();
                    return true;
                case 309:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusic _arg0118;
                    if ((p_parcelData_.readInt() != 0)) {
                        // Nullable KGMusic argument, flag first.
                        _arg0118 = KGMusic.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0118 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    enqueueMusic(_arg0118);
                    p_parcelReply_.writeNoException();
                    return true;
                case 310:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusicWrapper _arg0119;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0119 = KGMusicWrapper.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0119 = null;
                    }
                    boolean _arg141 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    insertMusic(_arg0119, _arg141);
                    p_parcelReply_.writeNoException();
                    return true;
                case 311:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0120 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // One-argument setPlayMode. Code 251 reads a boolean before the int.
                    setPlayMode(_arg0120);
                    p_parcelReply_.writeNoException();
                    return true;
                case 312:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0121 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    setLyricPath(_arg0121);
                    p_parcelReply_.writeNoException();
                    return true;
                case 313:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0122 = p_parcelData_.readString();
                    int _arg142 = p_parcelData_.readInt();
                    // A string and two ints, in that order, for enqueuePath.
                    int _arg217 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    enqueuePath(_arg0122, _arg142, _arg217);
                    p_parcelReply_.writeNoException();
                    return true;
                case 314:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result314 = isStopped2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result314 ? 1 : 0);
                    return true;
                case 315:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    next4();
                    p_parcelReply_.writeNoException();
                    return true;
                case 316:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    previous3();
                    p_parcelReply_.writeNoException();
                    return true;
                case 317:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    stop3();
                    p_parcelReply_.writeNoException();
                    return true;
                case 318:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result318 = getStatus();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result318);
                    return true;
                case 319:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result319 = getCurrentIndex();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result319);
                    return true;
                case 320:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result320 = getPlaybackState();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result320);
                    return true;
                case 321:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result321 = getVolume();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result321);
                    return true;
                case 322:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result322 = getQueueIndex();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result322);
                    return true;
                case 323:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result323 = isPlaying9();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result323 ? 1 : 0);
                    return true;
                case 324:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result324 = isPaused6();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result324 ? 1 : 0);
                    return true;
                case 325:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    PlayStateListener _arg0123;
                    _arg0123 = PlayStateListener.PlayStateStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    addListener(_arg0123);
                    p_parcelReply_.writeNoException();
                    return true;
                case 326:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0124 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setSpeed3(_arg0124);
                    p_parcelReply_.writeNoException();
                    return true;
                case 327:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0125 = p_parcelData_.readInt();
                    int _arg143 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    moveItem(_arg0125, _arg143);
                    p_parcelReply_.writeNoException();
                    return true;
                case 328:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0126 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setFadeDuration(_arg0126);
                    p_parcelReply_.writeNoException();
                    return true;
                case 329:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result329 = getAudioSessionId2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result329);
                    return true;
                case 330:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    IKuqunPlayerCallback _arg0127;
                    // registerCallback overload taking an IKuqunPlayerCallback.
                    _arg0127 = IKuqunPlayerCallback.IKuqunPlayerCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    registerCallback(_arg0127);
                    p_parcelReply_.writeNoException();
                    return true;
                case 331:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    IKuqunPlayerCallback _arg0128;
                    // Unregisters an IKuqunPlayerCallback. The binder layout matches code 330.
                    _arg0128 = IKuqunPlayerCallback.IKuqunPlayerCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    unregisterCallback(_arg0128);
                    p_parcelReply_.writeNoException();
                    return true;
                case 332:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KuqunInfo _arg0129;
                    // A nullable KuqunInfo with its flag, then a callback binder, then a string.
                    // The binder is read only after the optional object, whether or not that
                    // object was present.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0129 = KuqunInfo.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0129 = null;
                    }
                    IKuqunPlayerCallback _arg1432;
                    _arg1432 = IKuqunPlayerCallback.IKuqunPlayerCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    String _arg218 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    playKuqunRoom(_arg0129, _arg1432, _arg218);
                    p_parcelReply_.writeNoException();
                    return true;
                case 333:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0130 = p_parcelData_.readInt();
                    IKuqunPlayerCallback _arg144;
                    // An int, a callback binder, then a string, for setKuqunStatus.
                    _arg144 = IKuqunPlayerCallback.IKuqunPlayerCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    String _arg219 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    setKuqunStatus(_arg0130, _arg144, _arg219);
                    p_parcelReply_.writeNoException();
                    return true;
                case 334:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KuqunQuality _arg0131;
                    // Nullable KuqunQuality argument, flag first.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0131 = KuqunQuality.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0131 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    setKuqunQuality(_arg0131);
                    p_parcelReply_.writeNoException();
                    return true;
                case 335:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    release2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 336:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0132 = p_parcelData_.readInt();
                    String _arg145 = p_parcelData_.readString();
                    IKuqunPlayerCallback _arg220;
                    // Int, string, then the callback binder. The binder comes last here, unlike
                    // code 333.
                    _arg220 = IKuqunPlayerCallback.IKuqunPlayerCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    notifyKuqunEvent(_arg0132, _arg145, _arg220);
                    p_parcelReply_.writeNoException();
                    return true;
                case 337:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0133 = p_parcelData_.readInt();
                    IKuqunPlayerCallback _arg146;
                    // An int, then the callback binder.
                    _arg146 = IKuqunPlayerCallback.IKuqunPlayerCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    setKuqunListener(_arg0133, _arg146);
                    p_parcelReply_.writeNoException();
                    return true;
                case 338:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0134 = p_parcelData_.readString();
                    String _arg147 = p_parcelData_.readString();
                    // Two strings and a long for addCacheEntry, whose boolean outcome is written
                    // after the status.
                    long _arg221 = p_parcelData_.readLong();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result338 = addCacheEntry(_arg0134, _arg147, _arg221);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result338 ? 1 : 0);
                    return true;
                case 339:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0135 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    setAudioPath(_arg0135);
                    p_parcelReply_.writeNoException();
                    return true;
                case 340:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0136 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result340 = isIndexValid(_arg0136);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result340 ? 1 : 0);
                    return true;
                case 341:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0137 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setWakeLock(_arg0137);
                    p_parcelReply_.writeNoException();
                    return true;
                case 342:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KuqunInfo _arg0138;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0138 = KuqunInfo.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0138 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    // Nullable KuqunInfo in, boolean outcome out.
                    boolean _result342 = updateKuqunInfo(_arg0138);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result342 ? 1 : 0);
                    return true;
                case 343:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0139 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setMaxQueue(_arg0139);
                    p_parcelReply_.writeNoException();
                    return true;
                case 344:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0140 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    setHash(_arg0140);
                    p_parcelReply_.writeNoException();
                    return true;
                case 345:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0141 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    setUrl(_arg0141);
                    p_parcelReply_.writeNoException();
                    return true;
                case 346:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0142 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setSeekStep(_arg0142);
                    p_parcelReply_.writeNoException();
                    return true;
                case 347:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0143 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    setOwner(_arg0143);
                    p_parcelReply_.writeNoException();
                    return true;
                case 348:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result348 = getCurrentHash2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result348);
                    return true;
                case 349:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result349 = getCurrentPath5();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result349);
                    return true;
                case 350:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // Nullable KGMusic result with a presence flag. The wrapper getters at codes
                    // 151 and 392 return KGMusicWrapper instead.
                    KGMusic _result350 = getCurrentMusic2();
                    p_parcelReply_.writeNoException();
                    if ((_result350 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result350.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 351:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // Nullable KGMusicFavWrapper result with a presence flag.
                    KGMusicFavWrapper _result351 = getCurrentFavWrapper();
                    p_parcelReply_.writeNoException();
                    if ((_result351 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result351.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 352:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0144 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    // A string key in, a nullable KGMusicFavWrapper out.
                    KGMusicFavWrapper _result352 = getFavoriteWrapper(_arg0144);
                    p_parcelReply_.writeNoException();
                    if ((_result352 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result352.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 353:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result353 = getQueueSize5();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result353);
                    return true;
                case 354:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result354 = isPlayingOnline();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result354 ? 1 : 0);
                    return true;
                case 355:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result355 = isRepeatOne();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result355 ? 1 : 0);
                    return true;
                case 356:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0145 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setScrobble(_arg0145);
                    p_parcelReply_.writeNoException();
                    return true;
                case 357:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    KGMusicWrapper[] _result357 = getPlaylistSongs();
                    p_parcelReply_.writeNoException();
                    // The playlist array may be null, which is written as -1.
                    p_parcelReply_.writeTypedArray(_result357, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case 358:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    KGMusicFavWrapper[] _result358 = getFavSongs();
                    p_parcelReply_.writeNoException();
                    // A typed array of fav wrappers, encoded like the other typed arrays.
                    p_parcelReply_.writeTypedArray(_result358, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case 359:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result359 = getPlayMode22();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result359);
                    return true;
                case 360:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result360 = getCurrentIndex2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result360);
                    return true;
                case 361:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    playPrevious3();
                    p_parcelReply_.writeNoException();
                    return true;
                case 362:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    playNext4();
                    p_parcelReply_.writeNoException();
                    return true;
                case 363:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0146 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setMinBuffer(_arg0146);
                    p_parcelReply_.writeNoException();
                    return true;
                case 364:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0147 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result364 = isTrackAt(_arg0147);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result364 ? 1 : 0);
                    return true;
                case 365:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    stopPlayback4();
                    p_parcelReply_.writeNoException();
                    return true;
                case 366:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // A KGMusic array, an int array, then a long, all read in order before the
                    // guard.
                    KGMusic[] _arg0148 = p_parcelData_.createTypedArray(KGMusic.CREATOR);
                    int[] _arg148 = p_parcelData_.createIntArray();
                    long _arg222 = p_parcelData_.readLong();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result366 = insertMusics(_arg0148, _arg148, _arg222);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result366 ? 1 : 0);
                    return true;
                case 367:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result367 = isPlaying();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result367 ? 1 : 0);
                    return true;
                case 368:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result368 = isOnline();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result368 ? 1 : 0);
                    return true;
                case 369:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    Bundle _arg0149;
                    // A nullable Bundle, a nullable KGMusic, then a lyric-segment array. Each
                    // optional object has its own flag, and the array follows both.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0149 = Bundle.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0149 = null;
                    }
                    KGMusic _arg149;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg149 = KGMusic.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg149 = null;
                    }
                    KuqunLyricSegment[] _arg223 = p_parcelData_.createTypedArray(KuqunLyricSegment.CREATOR);
                    ParcelGuard.check(p_parcelData_);
                    updatePlayInfo(_arg0149, _arg149, _arg223);
                    p_parcelReply_.writeNoException();
                    return true;
                case 370:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusic _arg0150;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0150 = KGMusic.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0150 = null;
                    }
                    int _arg150 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // insertMusic overload taking a KGMusic and an int. The overload at code 310
                    // reads a wrapper and a boolean.
                    insertMusic(_arg0150, _arg150);
                    p_parcelReply_.writeNoException();
                    return true;
                case 371:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Lyric-segment array, which may arrive as null.
                    KuqunLyricSegment[] _arg0151 = p_parcelData_.createTypedArray(KuqunLyricSegment.CREATOR);
                    ParcelGuard.check(p_parcelData_);
                    setLyrics(_arg0151);
                    p_parcelReply_.writeNoException();
                    return true;
                case 372:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // A null int array arrives as null at deleteItems.
                    int[] _arg0152 = p_parcelData_.createIntArray();
                    ParcelGuard.check(p_parcelData_);
                    deleteItems(_arg0152);
                    p_parcelReply_.writeNoException();
                    return true;
                case 373:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result373 = getRepeatMode4();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result373);
                    return true;
                case 374:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result374 = getCurrentIndex3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result374);
                    return true;
                case 375:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0153 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setRepeatEnabled2(_arg0153);
                    p_parcelReply_.writeNoException();
                    return true;
                case 376:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0154 = p_parcelData_.readString();
                    IKuqunVoicePlayCallback _arg151;
                    // registerCallback overload taking a string key and an
                    // IKuqunVoicePlayCallback, read in that order.
                    _arg151 = IKuqunVoicePlayCallback.IKuqunVoicePlayCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    registerCallback(_arg0154, _arg151);
                    p_parcelReply_.writeNoException();
                    return true;
                case 377:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    prepareNext();
                    p_parcelReply_.writeNoException();
                    return true;
                case 378:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusic _arg0155;
                    // Nullable KGMusic, then a voice-play callback binder.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0155 = KGMusic.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0155 = null;
                    }
                    IKuqunVoicePlayCallback _arg152;
                    _arg152 = IKuqunVoicePlayCallback.IKuqunVoicePlayCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    playMusic(_arg0155, _arg152);
                    p_parcelReply_.writeNoException();
                    return true;
                case 379:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusicWrapper _arg0156;
                    // Nullable wrapper, then a voice-play callback binder.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0156 = KGMusicWrapper.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0156 = null;
                    }
                    IKuqunVoicePlayCallback _arg153;
                    _arg153 = IKuqunVoicePlayCallback.IKuqunVoicePlayCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    playWrapper(_arg0156, _arg153);
                    p_parcelReply_.writeNoException();
                    return true;
                case 380:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGFile _arg0157;
                    // playFile overload with a callback. Code 154 reads only the KGFile.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0157 = KGFile.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0157 = null;
                    }
                    IKuqunVoicePlayCallback _arg154;
                    _arg154 = IKuqunVoicePlayCallback.IKuqunVoicePlayCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    playFile(_arg0157, _arg154);
                    p_parcelReply_.writeNoException();
                    return true;
                case 381:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    playNext5();
                    p_parcelReply_.writeNoException();
                    return true;
                case 382:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0158 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setTimeout(_arg0158);
                    p_parcelReply_.writeNoException();
                    return true;
                case 383:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    playPrevious4();
                    p_parcelReply_.writeNoException();
                    return true;
                case 384:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0159 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result384 = isSameHash(_arg0159);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result384 ? 1 : 0);
                    return true;
                case 385:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    long _arg0160 = p_parcelData_.readLong();
                    ParcelGuard.check(p_parcelData_);
                    // The id arrives as a long. removeById's boolean outcome is written as int 1
                    // or 0.
                    boolean _result385 = removeById(_arg0160);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result385 ? 1 : 0);
                    return true;
                case 386:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result386 = isPlaybackPaused();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result386 ? 1 : 0);
                    return true;
                case 387:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result387 = isPlaying13();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result387 ? 1 : 0);
                    return true;
                case 388:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result388 = isPaused7();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result388 ? 1 : 0);
                    return true;
                case 389:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result389 = isStopped3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result389 ? 1 : 0);
                    return true;
                case 390:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result390 = isBuffering6();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result390 ? 1 : 0);
                    return true;
                case 391:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result391 = getPlayingFilePath();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result391);
                    return true;
                case 392:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // Nullable KGMusicWrapper result with a presence flag.
                    KGMusicWrapper _result392 = getCurrentSong();
                    p_parcelReply_.writeNoException();
                    if ((_result392 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result392.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 393:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    IKuqunVoicePlayCallback _arg0161;
                    // registerCallback overload taking only an IKuqunVoicePlayCallback. Code 376
                    // takes a string key before the same binder type.
                    _arg0161 = IKuqunVoicePlayCallback.IKuqunVoicePlayCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    registerCallback(_arg0161);
                    p_parcelReply_.writeNoException();
                    return true;
                case 394:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    IKuqunVoicePlayCallback _arg0162;
                    // unregisterListener for an IKuqunVoicePlayCallback. Code 575 unregisters a
                    // LocationListener2.
                    _arg0162 = IKuqunVoicePlayCallback.IKuqunVoicePlayCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    unregisterListener(_arg0162);
                    p_parcelReply_.writeNoException();
                    return true;
                case 395:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0163 = p_parcelData_.readString();
                    // A string followed by a long for playFileAt.
                    long _arg155 = p_parcelData_.readLong();
                    ParcelGuard.check(p_parcelData_);
                    playFileAt(_arg0163, _arg155);
                    p_parcelReply_.writeNoException();
                    return true;
                case 396:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    IKuqunVoicePlayCallback _arg0164;
                    _arg0164 = IKuqunVoicePlayCallback.IKuqunVoicePlayCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    registerUiListener(_arg0164);
                    p_parcelReply_.writeNoException();
                    return true;
                case 397:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    IKuqunVoicePlayCallback _arg0165;
                    _arg0165 = IKuqunVoicePlayCallback.IKuqunVoicePlayCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    unregisterUiListener(_arg0165);
                    p_parcelReply_.writeNoException();
                    return true;
                case 398:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result398 = isRepeating2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result398 ? 1 : 0);
                    return true;
                case 399:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result399 = isShuffling();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result399 ? 1 : 0);
                    return true;
                case 400:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result400 = isMuted4();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result400 ? 1 : 0);
                    return true;
                case 401:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result401 = isFavorite3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result401 ? 1 : 0);
                    return true;
                case 402:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result402 = isLocal3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result402 ? 1 : 0);
                    return true;
                case 403:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result403 = isOnline2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result403 ? 1 : 0);
                    return true;
                case 404:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0166 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setProgress(_arg0166);
                    p_parcelReply_.writeNoException();
                    return true;
                case 405:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0167 = (p_parcelData_.readInt() != 0);
                    // Boolean then int for this setPlayMode2. Code 586 is the one-argument
                    // overload.
                    int _arg156 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setPlayMode2(_arg0167, _arg156);
                    p_parcelReply_.writeNoException();
                    return true;
                case 406:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0168 = p_parcelData_.readInt();
                    int _arg157 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setSwapRange(_arg0168, _arg157);
                    p_parcelReply_.writeNoException();
                    return true;
                case 407:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0169 = p_parcelData_.readInt();
                    int _arg158 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setFadeRange(_arg0169, _arg158);
                    p_parcelReply_.writeNoException();
                    return true;
                case 408:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    playNext3();
                    p_parcelReply_.writeNoException();
                    return true;
                case 409:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    playPrevious2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 410:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    pause7();
                    p_parcelReply_.writeNoException();
                    return true;
                case 411:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    skipToNext3();
                    p_parcelReply_.writeNoException();
                    return true;
                case 412:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0170 = p_parcelData_.readInt();
                    // Two ints then a string for updateQueue.
                    int _arg159 = p_parcelData_.readInt();
                    String _arg224 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    updateQueue(_arg0170, _arg159, _arg224);
                    p_parcelReply_.writeNoException();
                    return true;
                case 413:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0171 = p_parcelData_.readInt();
                    int _arg160 = p_parcelData_.readInt();
                    // getQueueIndex overload with three ints and a string. The no-argument
                    // getQueueIndex is at code 322.
                    int _arg225 = p_parcelData_.readInt();
                    String _arg36 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    int _result413 = getQueueIndex(_arg0171, _arg160, _arg225, _arg36);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result413);
                    return true;
                case 414:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0172 = p_parcelData_.readInt();
                    Bundle _arg161;
                    // An int followed by a nullable Bundle with its flag. applyExtras returns an
                    // int.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg161 = Bundle.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg161 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    int _result414 = applyExtras(_arg0172, _arg161);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result414);
                    return true;
                case 415:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0173 = p_parcelData_.readInt();
                    // An int then a string key. The string result may be null.
                    String _arg162 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    String _result415 = getTrackField(_arg0173, _arg162);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result415);
                    return true;
                case 416:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0174 = p_parcelData_.readInt();
                    // An int then a string key, with an int result.
                    String _arg163 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    int _result416 = getTrackValue(_arg0174, _arg163);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result416);
                    return true;
                case 417:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusic _arg0175;
                    if ((p_parcelData_.readInt() != 0)) {
                        // Nullable KGMusic, then the voice-play callback binder.
                        _arg0175 = KGMusic.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0175 = null;
                    }
                    IKuqunVoicePlayCallback _arg164;
                    _arg164 = IKuqunVoicePlayCallback.IKuqunVoicePlayCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    playMusicWithCallback(_arg0175, _arg164);
                    p_parcelReply_.writeNoException();
                    return true;
                case 418:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGFile _arg0176;
                    if ((p_parcelData_.readInt() != 0)) {
                        // Nullable KGFile, then the voice-play callback binder.
                        _arg0176 = KGFile.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0176 = null;
                    }
                    IKuqunVoicePlayCallback _arg165;
                    _arg165 = IKuqunVoicePlayCallback.IKuqunVoicePlayCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    playFileWithCallback(_arg0176, _arg165);
                    p_parcelReply_.writeNoException();
                    return true;
                case 419:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0177 = p_parcelData_.readInt();
                    // An int flag id, then its boolean value.
                    boolean _arg166 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setFlag(_arg0177, _arg166);
                    p_parcelReply_.writeNoException();
                    return true;
                case 420:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result420 = isPlaying6();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result420 ? 1 : 0);
                    return true;
                case 421:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result421 = getPosition3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result421);
                    return true;
                case 422:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result422 = isStarted();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result422 ? 1 : 0);
                    return true;
                case 423:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result423 = isPaused5();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result423 ? 1 : 0);
                    return true;
                case 424:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result424 = isRepeating3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result424 ? 1 : 0);
                    return true;
                case 425:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0178 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setGapless(_arg0178);
                    p_parcelReply_.writeNoException();
                    return true;
                case 426:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0179 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result426 = isSameTitle(_arg0179);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result426 ? 1 : 0);
                    return true;
                case 427:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result427 = isBuffering4();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result427 ? 1 : 0);
                    return true;
                case 428:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0180 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setBroadcast(_arg0180);
                    p_parcelReply_.writeNoException();
                    return true;
                case 429:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0181 = p_parcelData_.readString();
                    // Two strings and an int, in that order, for saveTrackInfo.
                    String _arg167 = p_parcelData_.readString();
                    int _arg226 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    saveTrackInfo(_arg0181, _arg167, _arg226);
                    p_parcelReply_.writeNoException();
                    return true;
                case 430:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0182 = p_parcelData_.readInt();
                    int _arg168 = p_parcelData_.readInt();
                    // Three ints for this setEqualizerBand. Codes 461 and 519 are overloads with
                    // different argument types, and code 461 also returns an int.
                    int _arg227 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setEqualizerBand(_arg0182, _arg168, _arg227);
                    p_parcelReply_.writeNoException();
                    return true;
                case 431:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0183 = p_parcelData_.readInt();
                    int _arg169 = p_parcelData_.readInt();
                    // createByteArray returns null for a null array, so setBandData may receive
                    // null after its two ints.
                    byte[] _arg228 = p_parcelData_.createByteArray();
                    ParcelGuard.check(p_parcelData_);
                    setBandData(_arg0183, _arg169, _arg228);
                    p_parcelReply_.writeNoException();
                    return true;
                case 432:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0184 = p_parcelData_.readInt();
                    int _arg170 = p_parcelData_.readInt();
                    float[] _arg229 = p_parcelData_.createFloatArray();
                    // Two float arrays after two ints. Each array carries its own length, and
                    // either may be null.
                    float[] _arg37 = p_parcelData_.createFloatArray();
                    ParcelGuard.check(p_parcelData_);
                    setEqualizerGains(_arg0184, _arg170, _arg229, _arg37);
                    p_parcelReply_.writeNoException();
                    return true;
                case 433:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    skipToNext();
                    p_parcelReply_.writeNoException();
                    return true;
                case 434:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result434 = isPlaying12();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result434 ? 1 : 0);
                    return true;
                case 435:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0185 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setEnabled(_arg0185);
                    p_parcelReply_.writeNoException();
                    return true;
                case 436:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0186 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setRepeatMode6(_arg0186);
                    p_parcelReply_.writeNoException();
                    return true;
                case 437:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0187 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setPlayMode6(_arg0187);
                    p_parcelReply_.writeNoException();
                    return true;
                case 438:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0188 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setVolume(_arg0188);
                    p_parcelReply_.writeNoException();
                    return true;
                case 439:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0189 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setBalance(_arg0189);
                    p_parcelReply_.writeNoException();
                    return true;
                case 440:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    toggleShuffle();
                    p_parcelReply_.writeNoException();
                    return true;
                case 441:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    float _result441 = getSpeed();
                    p_parcelReply_.writeNoException();
                    // getSpeed returns a float, written with writeFloat.
                    p_parcelReply_.writeFloat(_result441);
                    return true;
                case 442:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result442 = isBuffering5();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result442 ? 1 : 0);
                    return true;
                case 443:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0190 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setAutoResume(_arg0190);
                    p_parcelReply_.writeNoException();
                    return true;
                case 444:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0191 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // One int in, one int out, for getQueueItemIndex.
                    int _result444 = getQueueItemIndex(_arg0191);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result444);
                    return true;
                case 445:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result445 = isFavorite();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result445 ? 1 : 0);
                    return true;
                case 446:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0192 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setEqualizerEnabled2(_arg0192);
                    p_parcelReply_.writeNoException();
                    return true;
                case 447:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0193 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    // A string in, which may be null, and an int out for getIndexOf.
                    int _result447 = getIndexOf(_arg0193);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result447);
                    return true;
                case 448:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result448 = isLocal();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result448 ? 1 : 0);
                    return true;
                case 449:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0194 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setMuted4(_arg0194);
                    p_parcelReply_.writeNoException();
                    return true;
                case 450:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0195 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // getTrackDuration returns an int, written with writeInt.
                    int _result450 = getTrackDuration(_arg0195);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result450);
                    return true;
                case 451:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0196 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    int _result451 = getTrackBitrate(_arg0196);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result451);
                    return true;
                case 452:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0197 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    int _result452 = getTrackNumber(_arg0197);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result452);
                    return true;
                case 453:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result453 = getRepeatMode();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result453);
                    return true;
                case 454:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result454 = isRepeating();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result454 ? 1 : 0);
                    return true;
                case 455:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0198 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setAutoPlay6(_arg0198);
                    p_parcelReply_.writeNoException();
                    return true;
                case 456:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0199 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    // A float in, an int out. The same shape repeats for codes 457 to 460 and 502.
                    int _result456 = findNearestIndex(_arg0199);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result456);
                    return true;
                case 457:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0200 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    int _result457 = getVolumeIndex(_arg0200);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result457);
                    return true;
                case 458:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0201 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    int _result458 = getGainIndex(_arg0201);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result458);
                    return true;
                case 459:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0202 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    int _result459 = getBalanceIndex(_arg0202);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result459);
                    return true;
                case 460:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0203 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    int _result460 = getTrebleIndex(_arg0203);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result460);
                    return true;
                case 461:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0204 = p_parcelData_.readInt();
                    int _arg171 = p_parcelData_.readInt();
                    int _arg230 = p_parcelData_.readInt();
                    float _arg38 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    // Three ints and a float, with an int result. This setEqualizerBand overload
                    // is the only one that returns a value.
                    int _result461 = setEqualizerBand(_arg0204, _arg171, _arg230, _arg38);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result461);
                    return true;
                case 462:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result462 = isPrepared();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result462 ? 1 : 0);
                    return true;
                case 463:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0205 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setShuffleEnabled2(_arg0205);
                    p_parcelReply_.writeNoException();
                    return true;
                case 464:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0206 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setPan(_arg0206);
                    p_parcelReply_.writeNoException();
                    return true;
                case 465:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0207 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setPlaybackRate(_arg0207);
                    p_parcelReply_.writeNoException();
                    return true;
                case 466:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0208 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setPitch(_arg0208);
                    p_parcelReply_.writeNoException();
                    return true;
                case 467:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0209 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setReverb(_arg0209);
                    p_parcelReply_.writeNoException();
                    return true;
                case 468:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0210 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setStereoWidth(_arg0210);
                    p_parcelReply_.writeNoException();
                    return true;
                case 469:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0211 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setSurround(_arg0211);
                    p_parcelReply_.writeNoException();
                    return true;
                case 470:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0212 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setDelay(_arg0212);
                    p_parcelReply_.writeNoException();
                    return true;
                case 471:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    reloadQueue();
                    p_parcelReply_.writeNoException();
                    return true;
                case 472:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result472 = isRepeatEnabled();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result472 ? 1 : 0);
                    return true;
                case 473:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0213 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setRepeatEnabled(_arg0213);
                    p_parcelReply_.writeNoException();
                    return true;
                case 474:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0214 = p_parcelData_.readString();
                    String _arg172 = p_parcelData_.readString();
                    String[] _arg231 = p_parcelData_.createStringArray();
                    ParcelGuard.check(p_parcelData_);
                    // Two strings and a string array, with an int result.
                    int _result474 = searchTracks(_arg0214, _arg172, _arg231);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result474);
                    return true;
                case 475:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0215 = p_parcelData_.readString();
                    String _arg173 = p_parcelData_.readString();
                    String _arg232 = p_parcelData_.readString();
                    String _arg39 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    // updateTrackInfo overload with four strings and an int result. The other
                    // overloads return nothing.
                    int _result475 = updateTrackInfo(_arg0215, _arg173, _arg232, _arg39);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result475);
                    return true;
                case 476:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0216 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    // getFileSize with a string path returns an int here, while the no-argument
                    // overload at code 93 returns a long.
                    int _result476 = getFileSize(_arg0216);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result476);
                    return true;
                case 477:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result477 = isMuted5();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result477 ? 1 : 0);
                    return true;
                case 478:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result478 = isPlaying16();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result478 ? 1 : 0);
                    return true;
                case 479:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0217 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setMuted2(_arg0217);
                    p_parcelReply_.writeNoException();
                    return true;
                case 480:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0218 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    seekTo(_arg0218);
                    p_parcelReply_.writeNoException();
                    return true;
                case 481:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result481 = getPosition2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result481);
                    // getPosition2 returns an int, unlike the long getPosition3, getPosition4 and
                    // getPosition5.
                    return true;
                case 482:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0219 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setCrossfadeEnabled(_arg0219);
                    p_parcelReply_.writeNoException();
                    return true;
                case 483:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    PlaybackCallback _arg0220;
                    // registerCallback overload taking a PlaybackCallback, wrapped through
                    // PlaybackCallback's stub.
                    _arg0220 = PlaybackCallback.PlaybackCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    registerCallback(_arg0220);
                    p_parcelReply_.writeNoException();
                    return true;
                case 484:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result484 = getCurrentPosition3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result484);
                    return true;
                case 485:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0221 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setPlayMode3(_arg0221);
                    p_parcelReply_.writeNoException();
                    return true;
                case 486:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result486 = isCached();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result486 ? 1 : 0);
                    return true;
                case 487:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0222 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setPersistent(_arg0222);
                    p_parcelReply_.writeNoException();
                    return true;
                case 488:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result488 = isEncrypted();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result488 ? 1 : 0);
                    return true;
                case 489:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0223 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setAutoPlay2(_arg0223);
                    p_parcelReply_.writeNoException();
                    return true;
                case 490:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result490 = getBitrate();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result490);
                    return true;
                case 491:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0224 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setCurrentIndex(_arg0224);
                    p_parcelReply_.writeNoException();
                    return true;
                case 492:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result492 = isVideo();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result492 ? 1 : 0);
                    return true;
                case 493:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0225 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setPreload(_arg0225);
                    p_parcelReply_.writeNoException();
                    return true;
                case 494:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0226 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    // isActive overload taking a boolean. The no-argument form is at code 111.
                    boolean _result494 = isActive(_arg0226);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result494 ? 1 : 0);
                    return true;
                case 495:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result495 = isHighQuality();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result495 ? 1 : 0);
                    return true;
                case 496:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0227 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setCrossfadeTime(_arg0227);
                    p_parcelReply_.writeNoException();
                    return true;
                case 497:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    long _arg0228 = p_parcelData_.readLong();
                    long _arg174 = p_parcelData_.readLong();
                    String _arg233 = p_parcelData_.readString();
                    String _arg310 = p_parcelData_.readString();
                    PolicyCallback _arg40;
                    // Two longs, two strings, then a PolicyCallback binder, in that order.
                    _arg40 = PolicyCallback.PolicyCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    applyPolicy(_arg0228, _arg174, _arg233, _arg310, _arg40);
                    p_parcelReply_.writeNoException();
                    return true;
                case 498:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    long _arg0229 = p_parcelData_.readLong();
                    long _arg175 = p_parcelData_.readLong();
                    String _arg234 = p_parcelData_.readString();
                    String _arg311 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    // Same first four arguments as code 497, without the callback. The nullable
                    // PolicyEntity result carries a presence flag.
                    PolicyEntity _result498 = queryPolicy(_arg0229, _arg175, _arg234, _arg311);
                    p_parcelReply_.writeNoException();
                    if ((_result498 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result498.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 499:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Policy array, which may arrive as null.
                    PolicyEntity[] _arg0230 = p_parcelData_.createTypedArray(PolicyEntity.CREATOR);
                    ParcelGuard.check(p_parcelData_);
                    updatePolicies(_arg0230);
                    p_parcelReply_.writeNoException();
                    return true;
                case 500:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0231 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    int _result500 = getEqBand(_arg0231);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result500);
                    return true;
                case 501:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0232 = p_parcelData_.readInt();
                    // An int band index, then a float gain. The int result is written after the
                    // status.
                    float _arg176 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    int _result501 = setEqBandGain(_arg0232, _arg176);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result501);
                    return true;
                case 502:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0233 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    int _result502 = getLoudnessIndex(_arg0233);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result502);
                    return true;
                case 503:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result503 = getDuration5();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result503);
                    return true;
                case 504:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result504 = getQueueSize6();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result504);
                    return true;
                case 505:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result505 = getSessionId();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result505);
                    return true;
                case 506:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result506 = isTrial();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result506 ? 1 : 0);
                    return true;
                case 507:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0234 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setAutoPlay3(_arg0234);
                    p_parcelReply_.writeNoException();
                    return true;
                case 508:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0235 = p_parcelData_.readInt();
                    int _arg177 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setRepeatRange(_arg0235, _arg177);
                    p_parcelReply_.writeNoException();
                    return true;
                case 509:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0236 = p_parcelData_.readFloat();
                    float _arg178 = p_parcelData_.readFloat();
                    float _arg235 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    // Three floats in order for setEqualizer3Band.
                    setEqualizer3Band(_arg0236, _arg178, _arg235);
                    p_parcelReply_.writeNoException();
                    return true;
                case 510:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0237 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setSpatialEnabled(_arg0237);
                    p_parcelReply_.writeNoException();
                    return true;
                case 511:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0238 = p_parcelData_.readFloat();
                    float _arg179 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    // Two floats in order for setStereoBalance.
                    setStereoBalance(_arg0238, _arg179);
                    p_parcelReply_.writeNoException();
                    return true;
                case 512:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result512 = isDownloading();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result512 ? 1 : 0);
                    return true;
                case 513:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0239 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setCrossfadeEnabled2(_arg0239);
                    p_parcelReply_.writeNoException();
                    return true;
                case 514:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0240 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setNoiseLevel(_arg0240);
                    p_parcelReply_.writeNoException();
                    return true;
                case 515:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0241 = p_parcelData_.readFloat();
                    float _arg180 = p_parcelData_.readFloat();
                    float _arg236 = p_parcelData_.readFloat();
                    int _arg312 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // Three floats, then an int, for setReverbParams.
                    setReverbParams(_arg0241, _arg180, _arg236, _arg312);
                    p_parcelReply_.writeNoException();
                    return true;
                case 516:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0242 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setReverbMode(_arg0242);
                    p_parcelReply_.writeNoException();
                    return true;
                case 517:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0243 = p_parcelData_.readFloat();
                    float _arg181 = p_parcelData_.readFloat();
                    float _arg237 = p_parcelData_.readFloat();
                    int _arg313 = p_parcelData_.readInt();
                    int _arg41 = p_parcelData_.readInt();
                    float _arg5 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    // Six arguments: three floats, two ints, then a float. The caller must write
                    // these exact types in this exact order.
                    int _result517 = applyEffectChain(_arg0243, _arg181, _arg237, _arg313, _arg41, _arg5);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result517);
                    return true;
                case 518:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0244 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setBufferSize2(_arg0244);
                    p_parcelReply_.writeNoException();
                    return true;
                case 519:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0245 = p_parcelData_.readInt();
                    float _arg182 = p_parcelData_.readFloat();
                    float _arg238 = p_parcelData_.readFloat();
                    float _arg314 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    // setEqualizerBand overload with an int followed by three floats, and no
                    // result.
                    setEqualizerBand(_arg0245, _arg182, _arg238, _arg314);
                    p_parcelReply_.writeNoException();
                    return true;
                case 520:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0246 = p_parcelData_.readInt();
                    int _arg183 = p_parcelData_.readInt();
                    int _arg239 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // Three ints in order for setPlaybackRule.
                    setPlaybackRule(_arg0246, _arg183, _arg239);
                    p_parcelReply_.writeNoException();
                    return true;
                case 521:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0247 = p_parcelData_.readInt();
                    float _arg184 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setBandGain(_arg0247, _arg184);
                    p_parcelReply_.writeNoException();
                    return true;
                case 522:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    byte[] _arg0248 = p_parcelData_.createByteArray();
                    ParcelGuard.check(p_parcelData_);
                    saveLyrics(_arg0248);
                    p_parcelReply_.writeNoException();
                    return true;
                case 523:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    byte[] _arg0249 = p_parcelData_.createByteArray();
                    ParcelGuard.check(p_parcelData_);
                    // A byte array in, an int array out. Either may be null on the wire.
                    int[] _result523 = parseWaveform(_arg0249);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeIntArray(_result523);
                    return true;
                case 524:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int[] _arg0250 = p_parcelData_.createIntArray();
                    ParcelGuard.check(p_parcelData_);
                    setPlaylistOrder(_arg0250);
                    p_parcelReply_.writeNoException();
                    return true;
                case 525:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    byte[] _result525 = getAudioData();
                    p_parcelReply_.writeNoException();
                    // getAudioData's bytes are written with writeByteArray, which encodes null as
                    // -1.
                    p_parcelReply_.writeByteArray(_result525);
                    return true;
                case 526:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0251 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    int[] _result526 = getSpectrum(_arg0251);
                    p_parcelReply_.writeNoException();
                    // An int in, an int array out. A null array is encoded as -1.
                    p_parcelReply_.writeIntArray(_result526);
                    return true;
                case 527:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result527 = isDownloading2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result527 ? 1 : 0);
                    return true;
                case 528:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0252 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setNotificationEnabled(_arg0252);
                    p_parcelReply_.writeNoException();
                    return true;
                case 529:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0253 = (p_parcelData_.readInt() != 0);
                    int _arg185 = p_parcelData_.readInt();
                    String[] _arg240 = p_parcelData_.createStringArray();
                    long[] _arg315 = p_parcelData_.createLongArray();
                    boolean[] _arg43 = p_parcelData_.createBooleanArray();
                    String[] _arg52 = p_parcelData_.createStringArray();
                    ParcelGuard.check(p_parcelData_);
                    // Six arguments: a boolean, an int, a string array, a long array, a boolean
                    // array, then a string array. Each array carries its own length, and any may
                    // be null.
                    savePlaylistState(_arg0253, _arg185, _arg240, _arg315, _arg43, _arg52);
                    p_parcelReply_.writeNoException();
                    return true;
                case 530:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String[] _result530 = getPlaylistNames();
                    p_parcelReply_.writeNoException();
                    // A null or empty string array is written as-is for the caller to read back.
                    p_parcelReply_.writeStringArray(_result530);
                    return true;
                case 531:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    pausePlayback2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 532:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    resumePlayback2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 533:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    TaskItemEntity _arg0254;
                    // Nullable TaskItemEntity argument, flag first.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0254 = TaskItemEntity.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0254 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    addTaskItem(_arg0254);
                    p_parcelReply_.writeNoException();
                    return true;
                case 534:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    TaskItemEntity _arg0255;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0255 = TaskItemEntity.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0255 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    removeTaskItem(_arg0255);
                    p_parcelReply_.writeNoException();
                    return true;
                case 535:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0256 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setPlayMode5(_arg0256);
                    p_parcelReply_.writeNoException();
                    return true;
                case 536:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    startRecording();
                    p_parcelReply_.writeNoException();
                    return true;
                case 537:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    stopRecording();
                    p_parcelReply_.writeNoException();
                    return true;
                case 538:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    enableEqualizer();
                    p_parcelReply_.writeNoException();
                    return true;
                case 539:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    disableEqualizer();
                    p_parcelReply_.writeNoException();
                    return true;
                case 540:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    resetEqualizer();
                    p_parcelReply_.writeNoException();
                    return true;
                case 541:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0257 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setShuffleEnabled3(_arg0257);
                    p_parcelReply_.writeNoException();
                    return true;
                case 542:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0258 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setPlayPosition2(_arg0258);
                    p_parcelReply_.writeNoException();
                    return true;
                case 543:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusicWrapper[] _arg0259 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    // An array followed by a boolean for appendSongs.
                    boolean _arg186 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    appendSongs(_arg0259, _arg186);
                    p_parcelReply_.writeNoException();
                    return true;
                case 544:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0260 = p_parcelData_.readInt();
                    KGMusicWrapper[] _arg187 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    // Here the int comes first, then the array, then the boolean.
                    boolean _arg241 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    insertSongs(_arg0260, _arg187, _arg241);
                    p_parcelReply_.writeNoException();
                    return true;
                case 545:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusicWrapper[] _arg0261 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    boolean _arg188 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    playSongs(_arg0261, _arg188);
                    p_parcelReply_.writeNoException();
                    return true;
                case 546:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusicWrapper[] _arg0262 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    int _arg189 = p_parcelData_.readInt();
                    // Array, int, boolean, boolean for addSongs, whose string result may be null.
                    boolean _arg242 = (p_parcelData_.readInt() != 0);
                    boolean _arg316 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    String _result546 = addSongs(_arg0262, _arg189, _arg242, _arg316);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result546);
                    return true;
                case 547:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result547 = getCurrentPlayingInfo();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result547);
                    return true;
                case 548:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    UgcTask _arg0263;
                    // Nullable UgcTask argument, flag first.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0263 = UgcTask.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0263 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    addUgcTask(_arg0263);
                    p_parcelReply_.writeNoException();
                    return true;
                case 549:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    long _arg0264 = p_parcelData_.readLong();
                    ParcelGuard.check(p_parcelData_);
                    removeSongById(_arg0264);
                    p_parcelReply_.writeNoException();
                    return true;
                case 550:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    long _arg0265 = p_parcelData_.readLong();
                    ParcelGuard.check(p_parcelData_);
                    playSongById(_arg0265);
                    p_parcelReply_.writeNoException();
                    return true;
                case 551:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    long[] _arg0266 = p_parcelData_.createLongArray();
                    ParcelGuard.check(p_parcelData_);
                    // A null long array arrives as null at removeSongsByIds.
                    removeSongsByIds(_arg0266);
                    p_parcelReply_.writeNoException();
                    return true;
                case 552:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0267 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // getUgcTasks returns a raw List written with writeTypedList. Every element
                    // must be Parcelable, and a null list is encoded as -1.
                    List _result552 = getUgcTasks(_arg0267);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeTypedList(_result552);
                    return true;
                case 553:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    refreshUgcTasks();
                    p_parcelReply_.writeNoException();
                    return true;
                case 554:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    UgcCallback _arg0268;
                    // registerCallback overload taking a UgcCallback.
                    _arg0268 = UgcCallback.UgcCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    registerCallback(_arg0268);
                    p_parcelReply_.writeNoException();
                    return true;
                case 555:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    UgcCallback _arg0269;
                    // Unregisters a UgcCallback. The binder layout matches code 554.
                    _arg0269 = UgcCallback.UgcCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    unregisterCallback(_arg0269);
                    p_parcelReply_.writeNoException();
                    return true;
                case 556:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    clearQueue4();
                    p_parcelReply_.writeNoException();
                    return true;
                case 557:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusicWrapper _arg0270;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0270 = KGMusicWrapper.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0270 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    // Nullable wrapper in, boolean outcome out, for enqueueTrack.
                    boolean _result557 = enqueueTrack(_arg0270);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result557 ? 1 : 0);
                    return true;
                case 558:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result558 = getQueueSize4();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result558);
                    return true;
                case 559:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0271 = p_parcelData_.readInt();
                    int _arg190 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // Two ints in, a typed array out, for getQueueRange.
                    KGMusicWrapper[] _result559 = getQueueRange(_arg0271, _arg190);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeTypedArray(_result559, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case 560:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    KGMusicWrapper[] _result560 = getQueue2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeTypedArray(_result560, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case 561:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result561 = isPlaying16x();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result561 ? 1 : 0);
                    return true;
                case 562:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0272 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setShuffle3(_arg0272);
                    p_parcelReply_.writeNoException();
                    return true;
                case 563:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result563 = isShuffle5();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result563 ? 1 : 0);
                    return true;
                case 564:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMaplocation _arg0273;
                    // Nullable KGMaplocation argument, flag first.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0273 = KGMaplocation.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0273 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    setMapLocation(_arg0273);
                    p_parcelReply_.writeNoException();
                    return true;
                case 565:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // Nullable KGMaplocation result with a presence flag.
                    KGMaplocation _result565 = getMapLocation();
                    p_parcelReply_.writeNoException();
                    if ((_result565 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result565.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 566:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    KGMaplocation _result566 = getLastMapLocation();
                    p_parcelReply_.writeNoException();
                    if ((_result566 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result566.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 567:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // Raw List of locations written with writeTypedList. Every element must be
                    // Parcelable.
                    List _result567 = getMapLocations();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeTypedList(_result567);
                    return true;
                case 568:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    float _result568 = getSpeed2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeFloat(_result568);
                    return true;
                case 569:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    float[] _result569 = getEqualizerGains();
                    p_parcelReply_.writeNoException();
                    // writeFloatArray encodes a null result as -1.
                    p_parcelReply_.writeFloatArray(_result569);
                    return true;
                case 570:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    resetEqualizer2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 571:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0274 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setRepeat3(_arg0274);
                    p_parcelReply_.writeNoException();
                    return true;
                case 572:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    play();
                    p_parcelReply_.writeNoException();
                    return true;
                case 573:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    pause();
                    p_parcelReply_.writeNoException();
                    return true;
                case 574:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    LocationListener2 _arg0275;
                    // registerListener overload taking a LocationListener2. Codes 51 and 597
                    // register other listener types, and code 51 writes no status.
                    _arg0275 = LocationListener2.Stub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    registerListener(_arg0275);
                    p_parcelReply_.writeNoException();
                    return true;
                case 575:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    LocationListener2 _arg0276;
                    // Unregisters a LocationListener2 using the same binder layout as code 574.
                    _arg0276 = LocationListener2.Stub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    unregisterListener(_arg0276);
                    p_parcelReply_.writeNoException();
                    return true;
                case 576:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    refreshMetadata();
                    p_parcelReply_.writeNoException();
                    return true;
                case 577:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusicWrapper[] _arg0277 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    ParcelGuard.check(p_parcelData_);
                    // One-argument setQueue. Code 70 reads a boolean after the array.
                    setQueue(_arg0277);
                    p_parcelReply_.writeNoException();
                    return true;
                case 578:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusic _arg0278;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0278 = KGMusic.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0278 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    addMusic(_arg0278);
                    p_parcelReply_.writeNoException();
                    return true;
                case 579:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0279 = p_parcelData_.readInt();
                    // An int key followed by a string value for setSetting.
                    String _arg191 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    setSetting(_arg0279, _arg191);
                    p_parcelReply_.writeNoException();
                    return true;
                case 580:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusicWrapper[] _arg0280 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    ParcelGuard.check(p_parcelData_);
                    addMusicList(_arg0280);
                    p_parcelReply_.writeNoException();
                    return true;
                case 581:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusicWrapper _arg0281;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0281 = KGMusicWrapper.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0281 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    insertWrapper(_arg0281);
                    p_parcelReply_.writeNoException();
                    return true;
                case 582:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0282 = p_parcelData_.readString();
                    // A string key and a boolean, with a long result.
                    boolean _arg192 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    long _result582 = getLongValue(_arg0282, _arg192);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result582);
                    return true;
                case 583:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    skipToPrevious();
                    p_parcelReply_.writeNoException();
                    return true;
                case 584:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    rewind();
                    p_parcelReply_.writeNoException();
                    return true;
                case 585:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result585 = isShuffleEnabled();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result585 ? 1 : 0);
                    return true;
                case 586:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0283 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // One-argument setPlayMode2. Code 405 reads a boolean before the int.
                    setPlayMode2(_arg0283);
                    p_parcelReply_.writeNoException();
                    return true;
                case 587:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0284 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setNotify(_arg0284);
                    p_parcelReply_.writeNoException();
                    return true;
                case 588:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    KtvCallback _result588 = getCallback();
                    p_parcelReply_.writeNoException();
                    // A callback result is sent as a binder. A null callback is written as a null
                    // binder, so the caller must handle a null binder.
                    p_parcelReply_.writeStrongBinder((_result588 != null) ? _result588.asBinder() : null);
                    return true;
                case 589:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    release3();
                    p_parcelReply_.writeNoException();
                    return true;
                case 590:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    clearQueue5();
                    p_parcelReply_.writeNoException();
                    return true;
                case 591:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    reset();
                    p_parcelReply_.writeNoException();
                    return true;
                case 592:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    KGMusicWrapper[] _result592 = getPlaylist2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeTypedArray(_result592, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case 593:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0285 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    // Code 593 writes neither status nor result after setShuffle2, like codes 48
                    // to 55.
                    setShuffle2(_arg0285);
                    return true;
                case 594:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusicWrapper _arg0286;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0286 = KGMusicWrapper.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0286 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    // addToQueue overload taking a KGMusicWrapper. Code 239 takes a
                    // SimpleRingtone.
                    boolean _result594 = addToQueue(_arg0286);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result594 ? 1 : 0);
                    return true;
                case 595:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // Code 595 writes nothing to the reply after postPendingTask.
                    postPendingTask();
                    return true;
                case 596:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result596 = getCurrentAlbum();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result596);
                    return true;
                case 597:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ConfigChangeCallback _arg0287;
                    // registerListener overload taking a ConfigChangeCallback, wrapped through its
                    // stub.
                    _arg0287 = ConfigChangeCallback.ConfigChangeCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    registerListener(_arg0287);
                    p_parcelReply_.writeNoException();
                    return true;
                case 598:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result598 = isSeekable();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result598 ? 1 : 0);
                    return true;
                case 599:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0288 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setEnabled2(_arg0288);
                    p_parcelReply_.writeNoException();
                    return true;
                case 600:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0289 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setAutoPlay4(_arg0289);
                    p_parcelReply_.writeNoException();
                    return true;
                case 601:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result601 = getLyricPath();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result601);
                    return true;
            }
            // Codes not handled above go to Binder's own onTransact, which handles the platform's
            // reserved transaction codes and returns false for any other code.
            return super.onTransact(p_iRetCode_, p_parcelData_, p_parcelReply_, p_iFlags_);
        }
    }
}
