/*
 * Provides helpers for a web upload page. It opens a URL in an external viewer, checks whether a
 * package is installed, serialises the user's local songs to JSON, opens a share dialog from a
 * JSON request and returns the login token as JSON. None of the methods read instance fields, so
 * any instance behaves the same.
 */
package com.zaltatro.android.ugc.wusing;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.common.R;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.share.model.ShareCustomContent;
import com.zaltatro.fanxing.core.common.utils.FxToastHelper;
import com.zaltatro.framework.common.utils.ListUtil;
import com.zaltatro.framework.database.LocalMusicDao;
import com.zaltatro.framework.share.gameshare.CustomShareDialog;
import com.zaltatro.framework.share.gameshare.ShareDialogBase;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WuSingUploadHelper {
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets the intent start even when the context passed in is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Empty or null package names return false without querying. Any exception from the lookup is
     * swallowed and also gives false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = InstalledAppListMonitor.getPackageInfo(packageManager, packageName, 1);
            } catch (Exception e) {
                //do nothing
            }
            if (packageInfo != null) {
                return true;
            }
        }
        return false;
    }

    public String getLocalSongsJson() {
        // Reads the user's local songs, sorted by file name, from the database and hands them to
        // toSongsJson.
        List<LocalMusic> originList = LocalMusicDao.getUserAddAudioFromKGSongsSortedByFileName(3);
        return toSongsJson(originList);
    }

    /**
     * Each song becomes an object with songName, singerName, songExt, path and hash. A null song,
     * a song with no KGFile, or one with an empty hash is dropped, because its map is only added
     * after every check passes. A null or empty list gives "[]".
     */
    public String toSongsJson(List<LocalMusic> originList) {
        ArrayList< Map<String, Object> > results = new ArrayList<>();
        if (ListUtil.isNotEmpty(originList)) {
            for (LocalMusic music : originList) {
                if (music == null) {
                    continue;
                }
                Map<String, Object> result = new HashMap<>();
                result.put("songName", music.getSongName());
                result.put("singerName", music.getSingerName());
                KGFile file = music.getKGFile();
                if (file == null) {
                    continue;
                }
                String path = file.getFilePath();
                String ext = getExtension(path);
                result.put("songExt", ext);
                result.put("path", path);
                String hash = music.getHashValue();
                if (TextUtils.isEmpty(hash)) {
                    continue;
                }
                result.put("hash", hash);
                results.add(result);
            }
        }
        return new Gson().toJson(results);
    }

    /**
     * Returns the text after the last dot: "music/a.mp3" splits into ["music/a", "mp3"] and gives
     * mp3. A path with no dot, an empty path, or a path ending in a dot gives null. In the last
     * case split drops the trailing empty string, leaving one element.
     */
    public static String getExtension(String originPath) {
        if (TextUtils.isEmpty(originPath)) {
            return null;
        }
        String[] array = originPath.split("\\.");
        if (array == null || array.length < 2) {
            return null;
        }
        return array[array.length - 1];
    }

    /**
     * The request must be a JSON object with a non-empty url, title and image. A missing one shows
     * the share-failed toast and returns, and unparseable JSON shows the fail toast instead.
     * Description and extra are always empty.
     */
    public void share(Context context, Initiator initiator, String request) {
        try {
            JSONObject json = new JSONObject(request);

            String url = json.optString("url");
            if (TextUtils.isEmpty(url)) {
                FxToastHelper.showToast(context, R.string.ws_share_failed);
                return;
            }

            String title = json.optString("title");
            if (TextUtils.isEmpty(title)) {
                FxToastHelper.showToast(context, R.string.ws_share_failed);
                return;
            }

            String cover = json.optString("image");
            if (TextUtils.isEmpty(cover)) {
                FxToastHelper.showToast(context, R.string.ws_share_failed);
                return;
            }

            ShareCustomContent content = new ShareCustomContent();
            content.setTitle(title);
            content.setUrl(url);
            content.setImageUrl(cover);

            content.setDescription("");
            content.setExtra("");

            ShareDialogBase base = new CustomShareDialog(content);
            base.show(context, initiator);

        } catch (JSONException e) {
            FxToastHelper.showFailToast(context, R.string.ws_share_failed);
        }
    }

    /**
     * Returns an object holding the token under the key "token". If put throws, the empty object
     * "{}" is returned.
     */
    public String getTokenJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("token", EnvironmentHelper.getToken());
        } catch (JSONException e) {
            //do nothing
        }
        return json.toString();
    }
}
