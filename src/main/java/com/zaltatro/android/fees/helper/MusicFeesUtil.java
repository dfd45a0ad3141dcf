package com.zaltatro.android.fees.helper;

/** The fee checks and fee data copy of the framework's MusicFeesUtil, under the name the lock screen uses. */
public class MusicFeesUtil extends com.zaltatro.framework.musicfees.MusicFeesUtil {
}
