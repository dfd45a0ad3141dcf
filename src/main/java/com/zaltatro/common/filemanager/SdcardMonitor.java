package com.zaltatro.common.filemanager;

import com.zaltatro.common.constant.DefaultStoragePaths;
import com.zaltatro.common.constant.StorageChecker.StorageVolume;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The storage statistic that a download error carries when the monitor is on: the error's own
 * text and each storage volume's root, free space and usability.
 */
public class SdcardMonitor {
    public static boolean enabled = false;
    private static final SdcardMonitor instance = new SdcardMonitor();

    public static SdcardMonitor getInstance() {
        return instance;
    }

    public JSONObject buildStatistic(String statistic) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("statistic", statistic);
        JSONArray volumes = new JSONArray();
        for (StorageVolume volume : DefaultStoragePaths.getInstance().getVolumes()) {
            volumes.put(volume.rootPath + ":" + volume.availSize + ":" + volume.usable);
        }
        json.put("volumes", volumes);
        return json;
    }
}
