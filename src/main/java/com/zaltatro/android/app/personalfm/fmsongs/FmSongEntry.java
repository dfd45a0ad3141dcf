/*
 * Holds one song candidate for the personal FM data: hash or mix id, a source type, a track type,
 * an occurrence count, flag and state bit sets, and the latest time seen. Loaders fill it through
 * setters and updateLastPlayTime and merge duplicates by bumping count and OR-ing bits. Callers
 * serialize it with toJsonForType, which picks one of three JSON shapes, and sort lists with the
 * static comparators. A static flag caches, once per loaded class, whether the current user may
 * get the compact shape.
 */
package com.zaltatro.android.app.personalfm.fmsongs;

import android.text.TextUtils;

import com.zaltatro.common.config.ConfigKeys;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.utils.KGLog;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class FmSongEntry {
    /**
     * The loaders in this package also set 1 for playlist songs and 2 for local music, so
     * compareTypes orders those before recommendations (3, 4) and exclusive songs (5).
     */
    public static final int TYPE_AUDIO_EXCLUSIVE = 5;
    public static final int TYPE_RECOMMEND_PREFERRED = 3;
    public static final int TYPE_RECOMMEND_NORMAL = 4;
    /**
     * Set by PlaylistLoader on rows from its specially named playlist; combined with other bits
     * through addFlags.
     */
    public static final int FLAG_IS_ZHIJING = 0x20;

    public long lastPlayTime;
    /**
     * Starts at 1 so a new entry counts its first occurrence; loaders increment it for each merged
     * duplicate.
     */
    public int count = 1;
    public String hash;
    public int type;
    public int trackType;
    public int flags;
    public long mixId;
    public long songId;
    public int state = 0;
    /**
     * Null until the first toCompactJson call, then fixed for as long as the class stays loaded,
     * even if the user id later changes.
     */
    static Boolean sIsAllowed = null;

    /**
     * The parameter shadows the field: it selects the format, while the field is what gets written
     * under key "A".
     */
    public JSONObject toJsonForType(int type) {
        if (type == 1 || type == 2) {
            return toCompactJson();
        } else if (type == 3) {
            return toDetailedJson();
        } else {
            return toShortJson();
        }
    }

    public JSONObject toCompactJson() {
        // The whitelist is read once; later calls reuse the cached result.
        if (sIsAllowed == null) {
            sIsAllowed = false;
            // A user id of 12345 matches a listed suffix "45" because the test is endsWith on the
            // decimal string.
            String uid = "" + UserEnvironment.getUserId();
            String whitelist = ConfigManager.getInstance().getString(ConfigKeys.FM_COMPACT_JSON_UID_SUFFIXES);
            if (!TextUtils.isEmpty(whitelist)) {
                String[] uids = whitelist.split(",");
                if (uids != null && uids.length > 0) {
                    for (String id : uids) {
                        if (uid.endsWith(id)) {
                            sIsAllowed = true;
                        }
                    }
                }
            }
        }
        
        // Users outside the whitelist get the short shape instead.
        if (!sIsAllowed) {
            return toShortJson();
        }
        
        JSONObject jsonData = new JSONObject();

        try {
            jsonData.put("A", type);
            jsonData.put("T", trackType);

            // Count, flags and state are omitted at their defaults (1, 0, 0), so a reader must
            // assume those values when a key is absent.
            if (count != 1) {
                jsonData.put("C", count);
            }
            if (flags != 0) {
                jsonData.put("f", flags);
            }
            if (state != 0) {
                jsonData.put("s", state);
            }

            // A positive mix id replaces the hash, so the compact form never carries both.
            if (mixId > 0) {
                jsonData.put("m", mixId);
            } else {
                jsonData.put("h", hash);
            }

        } catch (JSONException e) {
            // Serialization failures return null, so callers must handle a null object.
            KGLog.e(e);
            return null;
        }

        return jsonData;
    }

    public JSONObject toDetailedJson() {
        JSONObject jsonData = new JSONObject();
        try {
            // The song id is written only when nonzero; every other key is always present,
            // including zero values.
            if (songId != 0)
                jsonData.put("ID", songId);
            jsonData.put("A", type);
            jsonData.put("T", trackType);
            jsonData.put("C", count);
            jsonData.put("f", flags);
            jsonData.put("mixid", mixId);
            jsonData.put("h", hash);

            if (type != TYPE_RECOMMEND_PREFERRED && type != TYPE_RECOMMEND_NORMAL) {
                int otherType = type;
            }
            jsonData.put("s", state);

        } catch (JSONException e) {
            KGLog.e(e);
            return null;
        }

        return jsonData;
    }

    public JSONObject toShortJson() {
        JSONObject jsonData = new JSONObject();

        // Writes all six keys unconditionally, unlike the compact form.
        try {
            jsonData.put("A", type);
            jsonData.put("T", trackType);
            jsonData.put("C", count);
            jsonData.put("f", flags);
            jsonData.put("h", hash);
            jsonData.put("s", state);
        } catch (JSONException e) {
            KGLog.e(e);
            return null;
        }

        return jsonData;
    }

    /**
     * Rounds down to the start of a 604800000 ms week measured from the fixed anchor instant; for
     * time = anchor + 8 days + 5 hours, rem is 1 day + 5 hours and the result is anchor + 7 days.
     */
    public static long weekStartOf(long time) {
        try {
            // 2018.01.01 is a Monday
            long rem = (time - 1514736000000L) % (7 * 24 * 3600000L);
            return time - rem;
        } catch (Exception e) {
            KGLog.e(e);
            return 0;
        }
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
    
    public void addFlags(int flagBit) {
        this.flags |= flagBit;
    }

    public void setMixId(long mixId) {
        this.mixId = mixId;
    }

    /**
     * Keeps the maximum of all times offered; since the field starts at 0, zero or negative times
     * leave it unchanged.
     */
    public void updateLastPlayTime(long lastPlayTime) {
        if (lastPlayTime > this.lastPlayTime) {
            this.lastPlayTime = lastPlayTime;
        }
    }

    /**
     * Newest first, via compareByLastPlay.
     */
    public static Comparator<FmSongEntry> byLastPlayDesc() {
        return new Comparator<FmSongEntry>() {
            public int compare(FmSongEntry lhs, FmSongEntry rhs) {
                return compareByLastPlay(lhs, rhs);
            }
        };
    }

    /**
     * Oldest first, achieved by swapping the arguments to the descending comparison.
     */
    public static Comparator<FmSongEntry> byLastPlayAsc() {
        return new Comparator<FmSongEntry>() {
            public int compare(FmSongEntry lhs, FmSongEntry rhs) {
                return compareByLastPlay(rhs, lhs);
            }
        };
    }

    /**
     * Returns -1 when lhs is newer, so sorting with it places larger times first.
     */
    public static int compareByLastPlay(FmSongEntry lhs, FmSongEntry rhs) {
        if (lhs.lastPlayTime > rhs.lastPlayTime) {
            return -1;
        } else if (lhs.lastPlayTime < rhs.lastPlayTime) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Groups by type order first, then newest first within a group.
     */
    public static Comparator<FmSongEntry> byTypeThenLastPlay() {
        return new Comparator<FmSongEntry>() {
            public int compare(FmSongEntry lhs, FmSongEntry rhs) {
                int compare = compareTypes(lhs.getType(), rhs.getType());
                if (compare == 0) {
                    return FmSongEntry.compareByLastPlay(lhs, rhs);
                } else {
                    return compare;
                }
            }
        };
    }

    /**
     * Bits accumulate by OR, so merging duplicates never clears a state bit.
     */
    public void addState(int state) {
        this.state |= state;
    }

    /**
     * Types 3 and 4 compare equal, so both recommendation kinds share one group; other types order
     * by plain value, e.g. compareTypes(5, 3) returns 1.
     */
    public static int compareTypes(int lhs, int rhs) {
        if (lhs == rhs || ((lhs == TYPE_RECOMMEND_NORMAL || lhs == TYPE_RECOMMEND_PREFERRED) && (rhs == TYPE_RECOMMEND_NORMAL || rhs == TYPE_RECOMMEND_PREFERRED))) {
            return 0;
        } else if (lhs < rhs) {
            return -1;
        } else {
            return 1;
        }
    }
}
