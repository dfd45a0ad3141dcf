package com.zaltatro.android.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltatro.android.mymusic.meetbyaccident.MeetByAccidentConfig;
import com.zaltatro.android.ugc.upload.EmojiChecker;

import org.junit.Test;

import java.util.Calendar;

public class PersonalFmRulesTest {

    /** A signal's age bucket reads seconds and milliseconds alike; no time is unknown. */
    @Test
    public void trackTypeBucketsByAge() {
        long now = System.currentTimeMillis();
        assertEquals(TrackTypeUtils.TRACK_UNKNOWN, TrackTypeUtils.fromTime(0));
        assertEquals(TrackTypeUtils.TRACK_WEEK, TrackTypeUtils.fromTime(now / 1000 - 3600));
        assertEquals(TrackTypeUtils.TRACK_MONTH, TrackTypeUtils.fromTime(now - 10 * 24 * 3600000L));
        assertEquals(TrackTypeUtils.TRACK_OLDER, TrackTypeUtils.fromTime(now - 90 * 24 * 3600000L));
    }

    /** A play is counted in the day it falls in, from local midnight. */
    @Test
    public void dayStartIsLocalMidnight() {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 5, 23, 59, 1);
        long start = MyMusicUtil.getDayStart(c.getTimeInMillis());
        c.setTimeInMillis(start);
        assertEquals(5, c.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE) + c.get(Calendar.SECOND));
    }

    /** A list's play counts after the setting's seconds, 30 when the setting is missing or broken. */
    @Test
    public void meetByAccidentMinPlayFromSetting() {
        MeetByAccidentConfig.configValue = "{\"min_play_seconds\":45}";
        MeetByAccidentConfig.load();
        assertEquals(45, MeetByAccidentConfig.minPlaySeconds);
        MeetByAccidentConfig.configValue = "not json";
        MeetByAccidentConfig.load();
        assertEquals(30, MeetByAccidentConfig.minPlaySeconds);
    }

    /** Names and search words with emoji are refused; plain and Chinese text pass. */
    @Test
    public void emojiIsFoundInTypedText() {
        assertTrue(EmojiChecker.containsEmoji("song \uD83C\uDFB5"));
        assertTrue(EmojiChecker.containsEmoji("\u2764"));
        assertFalse(EmojiChecker.containsEmoji("儿歌 abc 123"));
        assertFalse(EmojiChecker.containsEmoji(null));
    }
}
