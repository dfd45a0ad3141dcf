/*
 * Builds Retrofit converters for the sing-work detail call. Request bodies are a string map
 * written out as JSON, and response bodies are read whole and parsed into a
 * SingWorkDetailResponse. parseWorkDetail walks status, data, work_info and its songs object, and
 * hands each song's info object to parseSong. parseSong fills a KGSong from the album, base,
 * authors, audio, pay and rights sections. The factory holds no state, so copy returns a fresh
 * instance, and parseSong is public and static.
 */
package com.zaltatro.android.child.sing;

import android.text.TextUtils;

import retrofit2.Converter;
import retrofit2.Retrofit;

import com.zaltatro.android.app.miniapp.utils.MiniAppResponseUtils;
import com.zaltatro.android.child.api.SingWorkDetailResponse;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.musicfees.utils.PayBlockChecker;
import com.zaltatro.framework.musicfees.entity.MusicTransParamEnenty;

import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingWorkDetailConverterFactory extends Converter.Factory {

    public SingWorkDetailConverterFactory copy() {
        return new SingWorkDetailConverterFactory();
    }

    /**
     * The requested type and annotations are ignored; every response body this factory converts is
     * parsed as a SingWorkDetailResponse.
     */
    @Override
    public Converter<ResponseBody, SingWorkDetailResponse> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit1) {
        return new Converter<ResponseBody, SingWorkDetailResponse>() {
            @Override
            public SingWorkDetailResponse convert(ResponseBody value) throws IOException {
                // string() reads the whole body into memory at once. A parse failure still returns
                // the response object, filled only as far as parsing got.
                String json = value.string();
                SingWorkDetailResponse response = new SingWorkDetailResponse();
                parseWorkDetail(json, response);
                return response;
            }
        };

    }

    /**
     * The returned converter expects the request parameter to be a HashMap<String, String>;
     * MiniAppResponseUtils.buildJson turns it into JSON, which is sent with a UTF-8 JSON media
     * type.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(final Type type, final Annotation[] parameterAnnotations, final Annotation[] methodAnnotations, Retrofit retrofit1) {
        return new Converter<HashMap<String, String>, RequestBody>() {
            @Override
            public RequestBody convert(HashMap<String, String> hashMap) throws IOException {
                return RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), MiniAppResponseUtils.buildJson(hashMap).toString());
            }
        };
    }

    /**
     * Fills the given response in place and returns that same object; on empty input the status
     * keeps its default.
     */
    private SingWorkDetailResponse parseWorkDetail(String json, SingWorkDetailResponse response) {
        if (TextUtils.isEmpty(json)) {
            if (KGLog.DEBUG) {
                KGLog.f("DailyResProtocol", "responseBodyConverter TextUtils.isEmpty(json)");
            }
            return response;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing status reads as 0; only 1 goes on to read data, so any other value leaves
            // data unset.
            int status = jsonObject.optInt("status");
            response.setStatus(status);
            if (status == 1) {
                JSONObject dataJson = jsonObject.optJSONObject("data");
                if (dataJson != null) {
                    // 作品信息
                    JSONObject work_info = dataJson.optJSONObject("work_info");
                    if (work_info != null) {
                        SingWorkDetailResponse.DataBean workDetail = new SingWorkDetailResponse.DataBean();
                        workDetail.setTitle(work_info.optString("title"));
                        JSONObject songs = work_info.optJSONObject("songs");
                        if (songs != null) {
                            List<KGSong> songList = new ArrayList<>();
                            // songs is an object keyed by names, not an array, so the order
                            // follows the JSON object's keys. Values that are not objects are
                            // skipped, and a song object without info still adds a KGSong carrying
                            // only its source label.
                            Iterator<String> names = songs.keys();
                            while (names.hasNext()) {
                                String key = names.next();
                                if (songs.get(key) instanceof JSONObject) {
                                    JSONObject song = (JSONObject) songs.get(key);
                                    KGSong kgSong = new KGSong("一起来唱歌歌单详情");
                                    JSONObject info = song.optJSONObject("info");
                                    if (info != null) {
                                        kgSong = parseSong(info, kgSong);
                                    }
                                    songList.add(kgSong);
                                }
                            }
                            // An empty songs object gives an empty list; a missing songs object
                            // leaves the list unset.
                            workDetail.setKGSongList(songList);
                        }
                        response.setData(workDetail);
                    }

                }
            }
        } catch (JSONException e) {
            // A JSONException ends parsing, but the response keeps what was already set, such as
            // the status.
            KGLog.e(e);
        }
        return response;
    }

    /**
     * Fills song from jsonObj and returns it, creating one with a default source label when song
     * is null; a null jsonObj returns the song untouched. Absent fields take the opt defaults: 0
     * for numbers and an empty string for text.
     */
    public static KGSong parseSong(JSONObject jsonObj, KGSong song) {
        if (song == null) {
            song = new KGSong("未设置来源");
        }
        if (jsonObj == null) {
            return song;
        }
        JSONObject albumInfo = jsonObj.optJSONObject("album_info");
        if (albumInfo != null) {
            // This album name is replaced from base only if it is still empty.
            song.setAlbumCover(albumInfo.optString("cover"));
            song.setAlbumName(albumInfo.optString("album_name"));
        }

        JSONObject base = jsonObj.optJSONObject("base");
        if (base != null) {
            song.setAlbumAudioId(base.optLong("album_audio_id"));
            // The song is known by its album audio id, the list's mix song id, as the kids' other lists do.
            song.setSongId(base.optLong("album_audio_id"));
            song.setMixId(base.optLong("album_audio_id"));
            song.setAuthorName(base.optString("author_name"));
            // songname is preferred, and audio_name is used when that key is absent.
            song.setSongName(base.optString("songname",base.optString("audio_name")));
            song.setPublishDate(base.optString("publish_date"));
            // A missing album_id gives 0 as the id and the text 0 as its string form.
            song.setAlbumId(base.optInt("album_id"));
            song.setAlbumIdStr(String.valueOf(base.optInt("album_id")));
            song.setAudioId(base.optLong("audio_id"));
            if (TextUtils.isEmpty(song.getAlbumName())) {
                song.setAlbumName(base.optString("album_name"));
            }
            song.setPureSongName(song.getSongName());
            // The display name joins getSingerName() and the song name with a hyphen, as in A-B.
            song.setDisplayName(song.getSingerName() + "-" + song.getSongName());
        }

        JSONArray authors = jsonObj.optJSONArray("authors");
        // Only the first author sets the singer id, read as an int and widened to long.
        if (authors != null && authors.length() > 0) {
            JSONObject author01 = authors.optJSONObject(0);
            if (author01 != null) {
                song.setSingerId((long) author01.optInt("author_id"));
            }
        }
        JSONObject audioInfo = jsonObj.optJSONObject("audio_info");
        if (audioInfo != null) {
            song.setHash(audioInfo.optString("hash"));
            song.setHash320(audioInfo.optString("hash_320"));
            song.setHashFlac(audioInfo.optString("hash_flac"));
            song.setBitrate(audioInfo.optInt("bitrate"));
            song.setDuration(audioInfo.optLong("timelength"));
            // The file size is read as an int and then widened to long.
            song.setFileSize((long) audioInfo.optInt("filesize"));
            song.setFileSizeFlac(audioInfo.optInt("filesize_flac"));
            song.setExtName(audioInfo.optString("extname"));
        }

        // The pay section may sit under deprecate or deprecated. trans_param is taken from it
        // first and from the top level otherwise.
        JSONObject deprecate = jsonObj.optJSONObject("deprecate");
        if (deprecate == null) {
            deprecate = jsonObj.optJSONObject("deprecated");
        }
        JSONObject trans_param = null;
        if (deprecate != null) {
            song.setPayType(deprecate.optInt("pay_type"));
            trans_param = deprecate.optJSONObject("trans_param");
        }
        if (trans_param == null) {
            trans_param = jsonObj.optJSONObject("trans_param");
        }
        if (trans_param != null) {
            MusicTransParamEnenty transParam = new MusicTransParamEnenty();
            transParam.setDisplayRate(trans_param.optInt("display_rate"));
            transParam.setDisplay(trans_param.optInt("display"));
            transParam.setMusicPackAdvance(trans_param.optInt("musicpack_advance"));
            song.setTransParam(transParam);
            // pay_block_tpl defaults to 0 when absent; a template that PayBlockChecker accepts
            // marks the song with pay block type 2.
            if (PayBlockChecker.isPayBlockTpl(trans_param.optInt("pay_block_tpl", 0))) {
                song.setPayBlockType(2);
            }
        }

        JSONObject copyRight = jsonObj.optJSONObject("privilege_download");
        if (copyRight == null) {
            copyRight = jsonObj.optJSONObject("copyright");
        }
        if (copyRight != null) {
            song.setFailProcess128(copyRight.optInt("fail_process_128", copyRight.optInt("sale_mode_128_download")));
            song.setPrivilege(copyRight.optInt("privilege_128"), copyRight.optInt("privilege_320"), copyRight.optInt("privilege_flac"));
        }

        return song;
    }
}
