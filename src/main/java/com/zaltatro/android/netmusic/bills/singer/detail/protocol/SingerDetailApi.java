/*
 * Fetches the singer page's data over HTTP and turns each JSON answer into the page's entities.
 * Every request goes through get(), which builds the URL from a path and name/value pairs, runs
 * the call and returns the answer's "data" only when status is 1. Each parser then checks whether
 * that data is a JSONObject or JSONArray, and otherwise leaves its result empty or at status 0.
 * All requests but requestGuestUserInfo block the calling thread; that one runs get() on Rx's io
 * scheduler and hands its result or error to the Android main thread.
 */
package com.zaltatro.android.netmusic.bills.singer.detail.protocol;

import com.zaltatro.android.audiobook.entity.ProgramSingerInfoModel;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.userCenter.data.UserPhotoData;
import com.zaltatro.android.userCenter.newest.entity.UserWorkEntity;
import com.zaltatro.android.userCenter.photo.entity.UserPhotoItem;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.userCenter.GuestUserInfoEntity;
import com.zaltatro.framework.netmusic.bills.entity.SingerAlbum;
import com.zaltatro.framework.netmusic.bills.entity.SingerInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The singer page's requests: the singer's info, programs, songs, albums and MVs, and the profile of
 * the user account behind the singer, its works and photos. Each answers {status, data}; status 1 is success.
 */
public class SingerDetailApi {
    /**
     * Each path, such as /v1/singer/info, is appended to BASE and passed through ApiUrls.toServer
     * before it is parsed as an HttpUrl.
     */
    static final String BASE = "https://openapi.example";
    /**
     * One client for every request, so OkHttp reuses its connection pool and threads across calls.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** The answer's "data" when its status is 1; null otherwise or when the server can't be reached. */
    static Object get(String path, String... params) {
        // HttpUrl.get runs outside the try block, so a string it cannot parse throws out of get()
        // instead of returning null.
        HttpUrl.Builder url = HttpUrl.get(ApiUrls.toServer(BASE + path)).newBuilder();
        // Params are read as name, value pairs; an odd trailing name has no value and is dropped,
        // e.g. ("a", "1", "b") adds only a=1.
        for (int i = 0; i + 1 < params.length; i += 2) {
            url.addQueryParameter(params[i], params[i + 1]);
        }
        // execute() blocks the calling thread; try-with-resources closes the response on every
        // path out.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url.build()).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            JSONObject root = new JSONObject(response.body().string());
            // optInt gives 0 for a missing or non-numeric status, so such answers count as
            // failure; data may be any JSON value, and each caller checks its type.
            return root.optInt("status") == 1 ? root.opt("data") : null;
        } catch (Exception e) {
            // Network, I/O and JSON errors all end as null, the same as a status other than 1.
            return null;
        }
    }

    /** {singerid, singername, intro, extra, songcount, albumcount, mvcount, imgurl, identity}. */
    public static SingerDetailLoader.SingerResponse requestSingerInfo(long singerId, int requestType) {
        Object data = get("/v1/singer/info", "singerid", String.valueOf(singerId), "type", String.valueOf(requestType));
        SingerDetailLoader.SingerResponse response = new SingerDetailLoader.SingerResponse();
        // Success hinges on data being an object; an array or null leaves singerInfo unset.
        response.success = data instanceof JSONObject;
        if (response.success) {
            JSONObject json = (JSONObject) data;
            SingerInfo info = new SingerInfo();
            // Missing fields come back as 0 from optInt and as an empty string from optString.
            info.singerId = json.optInt("singerid");
            info.singerName = json.optString("singername");
            info.description = json.optString("intro");
            info.extraListJson = json.optString("extra");
            info.songCount = json.optInt("songcount");
            info.albumCount = json.optInt("albumcount");
            info.mvCount = json.optInt("mvcount");
            info.imageUrl = json.optString("imgurl");
            info.categoryFlags = json.optInt("identity");
            response.singerInfo = info;
        }
        return response;
    }

    /** {total, info: [{album_id, album_name}]}. */
    public static ProgramSingerInfoModel requestPrograms(long singerId) {
        Object data = get("/v1/singer/programs", "singerid", String.valueOf(singerId));
        ProgramSingerInfoModel model = new ProgramSingerInfoModel();
        if (data instanceof JSONObject) {
            // status is set to 1 only here; on failure the model is returned as constructed.
            model.status = 1;
            model.total = ((JSONObject) data).optInt("total");
            JSONArray info = ((JSONObject) data).optJSONArray("info");
            // The null check in the loop condition lets a missing "info" array yield no programs
            // while total is still read.
            for (int i = 0; info != null && i < info.length(); i++) {
                ProgramSingerInfoModel.Program program = new ProgramSingerInfoModel.Program();
                program.albumId = info.optJSONObject(i).optLong("album_id");
                program.albumName = info.optJSONObject(i).optString("album_name");
                model.programs.add(program);
            }
        }
        return model;
    }

    /**
     * The singer's songs of one category (0 sing, 1 lyric, 2 compose, 3 all), sorted by 0 heat or 1
     * time: [{songname, singername, hash, mixsongid, duration (s)}]. Empty when none or on failure.
     */
    public static List<KGSong> requestSongs(long singerId, int category, int sortType) {
        Object data = get("/v1/singer/songs", "singerid", String.valueOf(singerId),
                "category", String.valueOf(category), "sort", String.valueOf(sortType));
        List<KGSong> songs = new ArrayList<KGSong>();
        // The type check sits in the loop condition, so null or non-array data ends the loop at
        // once and returns an empty list.
        for (int i = 0; data instanceof JSONArray && i < ((JSONArray) data).length(); i++) {
            JSONObject item = ((JSONArray) data).optJSONObject(i);
            KGSong song = new KGSong("歌手详情");
            song.setSongName(item.optString("songname"));
            song.setSingerName(item.optString("singername"));
            // The display name is "singer - song", e.g. singer A and song B give "A - B".
            song.setDisplayName(song.getSingerName() + " - " + song.getSongName());
            song.setHashValue(item.optString("hash"));
            song.setMixId(item.optLong("mixsongid"));
            // The server sends seconds; multiplying by 1000 stores milliseconds, e.g. 215 becomes
            // 215000.
            song.setDuration(item.optLong("duration") * 1000);
            songs.add(song);
        }
        return songs;
    }

    /** Names of the singer's albums, MVs or dynamics ("album", "mv", "dynamic"): [{name}]. */
    public static List<String> requestNames(String kind, long id) {
        // kind becomes the last path segment, so "mv" requests /v1/singer/mv, and the id goes out
        // as "id", not "singerid".
        Object data = get("/v1/singer/" + kind, "id", String.valueOf(id));
        List<String> names = new ArrayList<String>();
        for (int i = 0; data instanceof JSONArray && i < ((JSONArray) data).length(); i++) {
            names.add(((JSONArray) data).optJSONObject(i).optString("name"));
        }
        return names;
    }

    /** The singer's albums: [{albumid, name}]. */
    public static List<SingerAlbum> requestAlbums(long singerId) {
        // Same endpoint and parameter as requestNames with kind "album", but each entry also keeps
        // its albumid.
        Object data = get("/v1/singer/album", "id", String.valueOf(singerId));
        List<SingerAlbum> albums = new ArrayList<SingerAlbum>();
        for (int i = 0; data instanceof JSONArray && i < ((JSONArray) data).length(); i++) {
            SingerAlbum album = new SingerAlbum();
            album.setAlbumId(((JSONArray) data).optJSONObject(i).optInt("albumid"));
            album.setAlbumName(((JSONArray) data).optJSONObject(i).optString("name"));
            albums.add(album);
        }
        return albums;
    }

    /** The works of a user account: {total, works: [{title, cover_url, visible}]}; a failed request gives status 0. */
    public static UserWorkEntity requestUserWorks(long userId) {
        Object data = get("/v1/user/works", "userid", String.valueOf(userId));
        UserWorkEntity entity = new UserWorkEntity();
        if (data instanceof JSONObject) {
            JSONObject json = (JSONObject) data;
            // status 1 marks a parsed answer, even when the works array is missing and the list
            // stays empty.
            entity.status = 1;
            entity.total = json.optInt("total");
            JSONArray works = json.optJSONArray("works");
            for (int i = 0; works != null && i < works.length(); i++) {
                JSONObject work = works.optJSONObject(i);
                UserWorkEntity.UserWorkItem item = new UserWorkEntity.UserWorkItem();
                item.title = work.optString("title");
                item.coverUrl = work.optString("cover_url");
                // A work without a "visible" field counts as visible.
                item.visible = work.optBoolean("visible", true);
                entity.works.add(item);
            }
        }
        return entity;
    }

    /** The photos of a user account: {photos: [{url}]}; a failed request gives status 0. */
    public static UserPhotoData requestUserPhotos(long userId) {
        Object data = get("/v1/user/photos", "userid", String.valueOf(userId));
        UserPhotoData photos = new UserPhotoData();
        if (data instanceof JSONObject) {
            // Only an object answer sets status 1; the photo list is then filled from "photos" if
            // present.
            photos.setStatus(1);
            JSONArray list = ((JSONObject) data).optJSONArray("photos");
            for (int i = 0; list != null && i < list.length(); i++) {
                photos.getPhotos().add(new UserPhotoItem(list.optJSONObject(i).optString("url")));
            }
        }
        return photos;
    }

    /** The profile of a user account: {nickname, fans, follows, anchor_level}; the error callback gets a failure. */
    public static void requestGuestUserInfo(final long userId, Action1<GuestUserInfoEntity> onResult, Action1<Throwable> onError) {
        // fromCallable defers get() until subscription; subscribeOn(io) runs it off the caller's
        // thread and observeOn delivers both callbacks on the main thread.
        Observable.fromCallable(new Callable<GuestUserInfoEntity>() {
            @Override
            public GuestUserInfoEntity call() throws Exception {
                Object data = get("/v1/user/guest_info", "userid", String.valueOf(userId));
                // Throwing routes a failed request to onError instead of passing a null entity to
                // onResult.
                if (!(data instanceof JSONObject)) {
                    throw new Exception("guest info of " + userId + " not available");
                }
                GuestUserInfoEntity entity = new GuestUserInfoEntity();
                entity.setNickName(((JSONObject) data).optString("nickname"));
                entity.setFansCount(((JSONObject) data).optInt("fans"));
                entity.setFollowingCount(((JSONObject) data).optInt("follows"));
                entity.setAnchorLevel(((JSONObject) data).optInt("anchor_level"));
                return entity;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onResult, onError);
    }
}
