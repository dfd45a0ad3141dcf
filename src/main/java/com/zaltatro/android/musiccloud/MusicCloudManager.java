/*
 * Holds a snapshot of cloud files for one user in a singleton and answers every lookup from it.
 * Each lookup goes through files(), which notices when the signed-in user changes, empties the
 * snapshot and starts a background thread to fetch the new user's list. Until that thread swaps in
 * a result, lookups see an empty list and report nothing as being in the cloud. refresh() fetches
 * again for the same user, and load() drops any answer meant for a user who is no longer current.
 */
package com.zaltatro.android.musiccloud;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.musiccloud.bean.MusicCloudFile;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.framework.service.entity.KGMusicWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The songs the signed-in user keeps in their music cloud, as the cloud server lists them
 * ({"status":1,"data":{"list":[...files...]}}), asked for once per user in the background, and the lookups
 * the song lists and the player make on them (by mix id, hash or cloud file id).
 */
public class MusicCloudManager {

    static final String URL = "https://mcloud.musicapp.example/v1/file/list";

    private static final MusicCloudManager INSTANCE = new MusicCloudManager();

    /**
     * Volatile because background loads write it while other threads read it; the list is only
     * ever replaced whole, never changed in place, so a caller iterating an older list is not
     * disturbed.
     */
    private volatile List<MusicCloudFile> files = Collections.emptyList();
    /**
     * -1 marks that no user has been seen yet; the first files() call with any other id resets the
     * snapshot and, for an id above 0, starts a load.
     */
    private volatile long loadedFor = -1;

    public static MusicCloudManager getInstance() {
        return INSTANCE;
    }

    private List<MusicCloudFile> files() {
        final long userId = EnvironmentHelper.getUserId();
        // Only a change of user starts a load; a signed-out id (0 or less) is recorded and gets an
        // empty list with no request.
        if (userId != loadedFor) {
            loadedFor = userId;
            files = Collections.emptyList();
            if (userId > 0) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        load(userId);
                    }
                }).start();
            }
        }
        // Right after a user change this is the empty list, because the load runs on its own
        // thread.
        return files;
    }

    /** Asks the signed-in user's cloud list again (after an upload); the known list stands until the answer. */
    public void refresh() {
        final long userId = EnvironmentHelper.getUserId();
        // Reloads only the user already loaded; for a different or signed-out user it does nothing
        // and leaves the switch to the next files() call.
        if (userId > 0 && userId == loadedFor) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    load(userId);
                }
            }).start();
        }
    }

    private void load(long userId) {
        Request request = new Request.Builder().url(ApiUrls.toServer(URL) + "?userid=" + userId).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (response.body() == null) {
                return;
            }
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // The list is taken only when status is 1 and this load's user is still current, so a
            // slow answer for an earlier user cannot overwrite the current user's list.
            if (reply.has("status") && reply.get("status").getAsInt() == 1 && userId == loadedFor) {
                List<MusicCloudFile> list = new Gson().fromJson(reply.getAsJsonObject("data").get("list"),
                        new TypeToken<List<MusicCloudFile>>() {
                        }.getType());
                // A missing list becomes the empty list; otherwise it is copied into a new
                // ArrayList before being published.
                files = list == null ? Collections.<MusicCloudFile>emptyList() : new ArrayList<>(list);
            }
        } catch (Exception e) {
            // the user's cloud stays unknown (empty) until the next user
        }
    }

    private MusicCloudFile find(long mixId, String hash, long cloudFileId) {
        // A file matches when any given key agrees: mixId above 0 equal to its mix id, a non-null
        // hash equal to its hash ignoring case, or cloudFileId above 0 equal to its cloud file id.
        // Keys of 0 or null are skipped, so find(0, null, 0) always returns null, and the first
        // match in list order wins.
        for (MusicCloudFile file : files()) {
            if ((mixId > 0 && file.getMixId() == mixId) || (hash != null && hash.equalsIgnoreCase(file.getHash()))
                    || (cloudFileId > 0 && file.getCloudFileId() == cloudFileId)) {
                return file;
            }
        }
        return null;
    }

    public MusicCloudFile getCloudFile(long audioId) {
        // The audio id is compared with each file's mix id.
        return find(audioId, null, 0);
    }

    public MusicCloudFile getCloudFile(long mixId, long cloudFileId) {
        return find(mixId, null, cloudFileId);
    }

    public MusicCloudFile getCloudFile(String hash, long songId) {
        // songId is compared with each file's mix id, and hash with each file's hash.
        return find(songId, hash, 0);
    }

    public MusicCloudFile findCloudFile(long audioId, String hash) {
        return find(audioId, hash, 0);
    }

    public MusicCloudFile findFile(long mixId) {
        return find(mixId, null, 0);
    }

    public MusicCloudFile getFileByAudioId(long audioId) {
        return find(audioId, null, 0);
    }

    public boolean isCloudMusic(long mixId, long songId) {
        // Two separate scans: true when either id equals some file's mix id.
        return find(mixId, null, 0) != null || find(songId, null, 0) != null;
    }

    public boolean isCloudMusic(KGMusic music) {
        return music != null && find(music.getMixId(), music.getHash(), 0) != null;
    }

    /** checkUser: only for a signed-in user. */
    public boolean isCloudMusic(KGMusicWrapper wrapper, boolean checkUser) {
        // With checkUser true, a signed-out id (0 or less) returns false before files() is
        // reached, so no load is started.
        return wrapper != null && (!checkUser || EnvironmentHelper.getUserId() > 0)
                && find(wrapper.getMixId(), wrapper.getHash(), 0) != null;
    }

    public boolean isCloudAvailable(KGMusicWrapper wrapper, boolean checkUser) {
        return isCloudMusic(wrapper, checkUser);
    }

    public boolean isInCloud(KGMusic music, boolean checkUser) {
        return (!checkUser || EnvironmentHelper.getUserId() > 0) && isCloudMusic(music);
    }

    public boolean isInCloud(long mixId, String songKey) {
        // songKey is matched as a hash, ignoring case.
        return find(mixId, songKey, 0) != null;
    }

    /** A song kept in the cloud takes the cloud copy's hash. */
    public void fillCloudInfo(KGMusic music) {
        // Looks up by mix id only; a song with mix id 0, or with no match, keeps its own hash.
        MusicCloudFile file = music == null ? null : find(music.getMixId(), null, 0);
        if (file != null && file.getHash() != null) {
            music.setHash(file.getHash());
        }
    }
}
