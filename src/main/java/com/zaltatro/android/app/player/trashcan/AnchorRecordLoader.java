package com.zaltatro.android.app.player.trashcan;

import com.zaltatro.android.app.personalfm.exclusive.entity.AnchorCollection;
import com.zaltatro.android.app.player.trashcan.entity.AnchorRecords;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.utils.KGLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads the anchor records kept in the trash-can folder's "anchor" file: a JSON array of
 * {"type":"song","hash":..,"time":..}; a record of another type is kept as a plain entry.
 */
public class AnchorRecordLoader {
    static final String FILE_NAME = "anchor";

    /** The records, none when the file is missing; null when it can't be read. */
    public AnchorRecords load() {
        AnchorRecords records = new AnchorRecords();
        File file = new File(KugouPaths.getTrashcanDir(), FILE_NAME);
        if (!file.isFile()) {
            return records;
        }
        try {
            JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                long time = item.optLong("time");
                if ("song".equals(item.optString("type"))) {
                    records.getEntries().add(new AnchorCollection.SongEntry(item.optString("hash"), time));
                } else {
                    records.getEntries().add(new AnchorCollection.BaseEntry(time));
                }
            }
            return records;
        } catch (Exception e) {
            KGLog.e(e);
            return null;
        }
    }
}
