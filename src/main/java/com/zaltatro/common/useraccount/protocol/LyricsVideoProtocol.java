package com.zaltatro.common.useraccount.protocol;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.FileUtil;
import com.zaltatro.framework.mymusic.cloudtool.FileHashUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;

/**
 * The lyric video works' service: a made video is published as a work (its share id comes back),
 * its pictures get upload rights in one batch and are then added to the work. Each call runs when
 * subscribed; an answer whose status is not 1 ends it with an error.
 */
public class LyricsVideoProtocol {

    static final String BASE = "http://mvideo.musicapp.example/v1/lyricsvideo/";

    public static class CommonResult {
        public int status;
        /** The answer's text (the template call: the templates' zip address). */
        public String data;
    }

    /** The key that the templates' zip was last downloaded under. */
    public static String templateKey;

    /** The holder of the templates' zip download. */
    public static final TemplateSource TEMPLATE_SOURCE = new TemplateSource();

    public static class TemplateSource extends com.zaltatro.common.filemanager.entity.FileHolder {
        TemplateSource() {
            setHolderType(com.zaltatro.common.filemanager.entity.FileHolderType.FILE_HOLDER_TYPE_MUSIC_EXT.getHolderType());
            setHolderName("lyrics_video_template");
        }

        public int getId() {
            return getHolderType();
        }
    }

    /** The templates' zip address. */
    public static Observable<CommonResult> requestTemplate() {
        return call("template", new JsonObject(), CommonResult.class);
    }

    public static class PublishResult extends CommonResult {
        /** The work's share id. */
        public String data;
    }

    public static class AuthResult {
        public String filename;
        public String authorization;
    }

    public static class BatchAuthResult extends CommonResult {
        public List<AuthResult> data;
    }

    public static Observable<PublishResult> publish(String text, String title, String fileKey, String fileUrl,
                                                    long fileSize, long duration, int totalTime, String singerName,
                                                    String songName, boolean share, int shareSource, int shareType,
                                                    boolean publicVisible) {
        JsonObject body = new JsonObject();
        body.addProperty("text", text);
        body.addProperty("title", title);
        body.addProperty("file_key", fileKey);
        body.addProperty("file_url", fileUrl);
        body.addProperty("file_size", fileSize);
        body.addProperty("duration", duration);
        body.addProperty("total_time", totalTime);
        body.addProperty("singer_name", singerName);
        body.addProperty("song_name", songName);
        body.addProperty("share", share ? 1 : 0);
        body.addProperty("share_source", shareSource);
        body.addProperty("share_type", shareType);
        body.addProperty("public", publicVisible ? 1 : 0);
        return call("publish", body, PublishResult.class);
    }

    /** Upload rights for the pictures, each named by its content hash and extension. */
    public static Observable<BatchAuthResult> batchAuth(String bucket, String method, List<String> paths) {
        JsonObject body = new JsonObject();
        body.addProperty("bucket", bucket);
        body.addProperty("method", method);
        JsonArray names = new JsonArray();
        for (String path : paths) {
            File file = new File(path);
            names.add(FileHashUtil.getHash(file) + "." + FileUtil.getExtension(file));
        }
        body.add("filenames", names);
        return call("batch_auth", body, BatchAuthResult.class);
    }

    /** Adds the stored pictures, in order, to the work. */
    public static Observable<CommonResult> submitImages(String shareId, List<String> filenames) {
        JsonObject body = new JsonObject();
        body.addProperty("shareid", shareId);
        JsonArray names = new JsonArray();
        for (String name : filenames) {
            names.add(name);
        }
        body.add("filenames", names);
        return call("submit_images", body, CommonResult.class);
    }

    /** A picture filter's server picture. */
    public static class FilterInfo {
        public String name;
        public String pic;
    }

    public static class FilterResult extends CommonResult {
        public List<FilterInfo> data;
    }

    /** A lyric style's or picture move's moving picture, by its pic_id. */
    public static class SpecialEffectGifInfo {
        public int pic_id;
        public String name;
        public String pic;
    }

    public static class SpecialEffectResult extends CommonResult {
        public List<SpecialEffectGifInfo> data;
    }

    /** The filters' pictures. */
    public static Observable<FilterResult> getFilters() {
        return call("filters", new JsonObject(), FilterResult.class);
    }

    /** The lyric styles' pictures. */
    public static Observable<SpecialEffectResult> getLyricsEffects() {
        return call("lyrics_effects", new JsonObject(), SpecialEffectResult.class);
    }

    /** The picture moves' pictures. */
    public static Observable<SpecialEffectResult> getGifEffects() {
        return call("gif_effects", new JsonObject(), SpecialEffectResult.class);
    }

    /** Publishes a work (its share id) to a place (source, type 10: the music zone) by an action. */
    public static Observable<CommonResult> publishVideo(String videoId, String source, String type, String action) {
        JsonObject body = new JsonObject();
        body.addProperty("shareid", videoId);
        body.addProperty("source", source);
        body.addProperty("type", type);
        body.addProperty("action", action);
        return call("publish_video", body, CommonResult.class);
    }

    /** A Gson that, for a result class with its own data, reads the answer's data into that one. */
    private static Gson gsonFor(final Class<?> type) {
        return new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return type != CommonResult.class && f.getDeclaringClass() == CommonResult.class
                        && "data".equals(f.getName());
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
    }

    private static <T extends CommonResult> Observable<T> call(final String path, final JsonObject body, final Class<T> type) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                Request request = new Request.Builder().url(ApiUrls.toServer(BASE + path))
                        .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    T result = response.body() == null ? null : gsonFor(type).fromJson(response.body().string(), type);
                    if (result == null || result.status != 1) {
                        throw new IOException(path + " failed");
                    }
                    return result;
                }
            }
        });
    }
}
