package com.zaltatro.framework.musicfees.record;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The albums' fee records kept for the run, by album id. */
public class PayBlockChecker {

    private static final Map<Integer, ProgramFeeRecord> RECORDS = new ConcurrentHashMap<>();

    /** The kept record, or null when the album has none yet. */
    public static ProgramFeeRecord getFeeRecord(int albumId) {
        return RECORDS.get(albumId);
    }

    public static void putFeeRecord(ProgramFeeRecord record) {
        RECORDS.put(record.getAlbumId(), record);
    }
}
