package com.zaltatro.framework.service.listener;

import com.zaltatro.framework.service.record.KGRecordListener;

/**
 * The recording listener the playback binder registers: the recorder's callbacks.
 */
public interface RecordListener extends KGRecordListener {
}
