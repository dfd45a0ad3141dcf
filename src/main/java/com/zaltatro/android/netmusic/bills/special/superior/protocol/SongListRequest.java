/*
 * Fetches one page of a collection's song list with a signed Retrofit GET, blocking the calling
 * thread. requestSongList stores the parser, source path and tag in fields before executing the
 * call. The converter's anonymous class reads those fields while the body is parsed. The method
 * returns an empty SongListResponse when there is no parser, the HTTP call fails, or the body is
 * null. An IOException from execute propagates to the caller.
 */
package com.zaltatro.android.netmusic.bills.special.superior.protocol;

import android.text.TextUtils;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.netmusic.bills.classfication.protocol.SongListFetcher;
import com.zaltatro.android.netmusic.bills.special.superior.entity.SpecialQuery;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.framework.netmusic.bills.result.SongListResponse;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;

public class SongListRequest extends SignedApiRequest {

    /**
     * Each call overwrites these, and the converter reads them during that call's execute.
     */
    public SongListFetcher songListParser;
    public String sourcePath = "";
    public String sourceTag = "";

    public SongListResponse requestSongList(SongListFetcher songListParser, int id, int ids, int pageSize, int page, String sourcePath, String sourceTag, boolean cache, String resolution, boolean loadMore, SpecialQuery query) throws IOException {
        this.songListParser = songListParser;
        this.sourcePath = sourcePath;
        this.sourceTag = sourceTag;
        if (this.songListParser == null) {
            return new SongListResponse();
        } else {
            // Without a query, one is built with resolution as global collection id and id as user
            // id.
            if(query == null) {
                query = new SpecialQuery();
                query.setGlobalCollectionId(resolution);
                query.setUserId(id);
            }

            // Takes the first configured URL and appends "/" so that @GET(".") resolves to the
            // base URL itself.
            Retrofit retrofit = new Retrofit.Builder().addConverterFactory(new SongListConverterFactory().createFactory()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).baseUrl(NetworkErrorConverter.getUrls(AppConfigKeys.OTHER_LIST_FILE_URL, "https://pubsongs.example/v2/get_other_list_file")[0] + "/").build();
            Map extraParams = this.buildExtraParams();
            // params lives on the instance, so a second call on the same object keeps any key it
            // does not overwrite.
            this.params.put("userid", query.getUserId());
            this.params.put("type", query.getType());
            if(!TextUtils.isEmpty(query.getGlobalCollectionId())) {
                this.params.put("global_collection_id", query.getGlobalCollectionId());
            }

            this.params.put("module", "CloudMusic");
            this.params.put("page", Integer.valueOf(page));
            // A page size of -1 falls back to 300
            this.params.put("pagesize", Integer.valueOf(pageSize == -1?300:pageSize));
            this.params.put("need_sort", Integer.valueOf(1));
            // The query's special id wins when positive; otherwise ids is used, so a query id of 0
            // with ids 42 sends 42.
            this.params.put("specialid", Long.valueOf(query.getSpecialId() > 0L ? query.getSpecialId() : (long)ids));
            // Signing after the last put keeps every query parameter inside the signature.
            this.signRequest();
            SongListRequest.SongListApi SongListApi = retrofit.create(SongListRequest.SongListApi.class);
            // Extra params go out as headers and the signed table as the query string; execute
            // runs synchronously.
            Response<SongListResponse> responseBody = SongListApi.requestSongs(extraParams, this.params).execute();
            return responseBody.isSuccessful() && responseBody.body() != null ? responseBody.body() : new SongListResponse();
        }
    }

    private interface SongListApi {
        @GET(".")
        Call<SongListResponse> requestSongs(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> queryMap);
    }

    public class SongListConverterFactory extends Converter.Factory {
        public SongListConverterFactory() {
        }

        /**
         * Returns a new factory; as an inner class it reaches the outer request's parser and
         * source fields.
         */
        public SongListRequest.SongListConverterFactory createFactory() {
            return new SongListRequest.SongListConverterFactory();
        }

        @Override
        public Converter<ResponseBody, SongListResponse> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, SongListResponse>() {
                @Override
                public SongListResponse convert(ResponseBody value) throws IOException {
                    // Reads the whole body as a string, then the parser fills a fresh response.
                    String songListStr = value.string();
                    SongListResponse songListResponse = new SongListResponse();
                    SongListRequest.this.songListParser.parseSongList(songListStr, songListResponse, SongListRequest.this.sourcePath, SongListRequest.this.sourceTag);
                    return songListResponse;
                }
            };
        }
    }
}
