package com.zaltatro.android.netmusic.bills.special.superior.protocol;

import android.text.TextUtils;

import c.a.a.i;
import c.c.j;
import c.c.u;
import c.f_2;
import c.s;
import c.t;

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

/**
 * Fetches one page of a playlist's songs and parses them with the caller's SongListFetcher.
 */
public class SongListRequest extends SignedApiRequest {

    public SongListFetcher songListParser;
    public String sourcePath = "";
    public String sourceTag = "";

    /**
     * A null parser returns an empty response without a request. A failed status or missing body
     * also returns an empty SongListResponse, while IOException propagates.
     */
    public SongListResponse requestSongList(SongListFetcher songListParser, int id, int ids, int pageSize, int page, String sourcePath, String sourceTag, boolean cache, String resolution, boolean loadMore, SpecialQuery query) throws IOException {
        // These fields are read by the converter when the response arrives. They must be set
        // before the call, and one instance should not serve overlapping requests.
        this.songListParser = songListParser;
        this.sourcePath = sourcePath;
        this.sourceTag = sourceTag;
        if (this.songListParser == null) {
            return new SongListResponse();
        } else {
            // Without a query, one is built with resolution as the global collection id and id as
            // the user id.
            if(query == null) {
                query = new SpecialQuery();
                query.setGlobalCollectionId(resolution);
                query.setUserId(id);
            }

            t retrofit = new t.a_2().b("playlist").a(new SongListConverterFactory().createFactory()).a(i.a()).a(NetworkErrorConverter.getUrls(AppConfigKeys.OTHER_LIST_FILE_URL, "https://pubsongs.example/v2/get_other_list_file")).a().b();
            Map extraParams = this.buildExtraParams();
            this.params.put("userid", query.getUserId());
            this.params.put("type", query.getType());
            // global_collection_id is left out when empty.
            if(!TextUtils.isEmpty(query.getGlobalCollectionId())) {
                this.params.put("global_collection_id", query.getGlobalCollectionId());
            }

            this.params.put("module", "CloudMusic");
            this.params.put("page", Integer.valueOf(page));
            // A page size of -1 falls back to 300
            this.params.put("pagesize", Integer.valueOf(pageSize == -1?300:pageSize));
            this.params.put("need_sort", Integer.valueOf(1));
            // The query's special id wins when positive; otherwise ids is used. For example, a
            // query id of 0 with ids 42 sends 42.
            this.params.put("specialid", Long.valueOf(query.getSpecialId() > 0L ? query.getSpecialId() : (long)ids));
            this.signRequest();
            SongListRequest.SongListApi SongListApi = (SongListRequest.SongListApi)retrofit.a(SongListRequest.SongListApi.class);
            s responseBody = SongListApi.requestSongs(extraParams, this.params).a();
            return responseBody.c() && responseBody.d() != null ? (SongListResponse)responseBody.d() : new SongListResponse();
        }
    }

    private interface SongListApi {
        @c.c.f_2
        c.b_2<SongListResponse> requestSongs(@j Map<String, String> headers, @u Map<String, Object> queryMap);
    }

    public class SongListConverterFactory extends f_2.a_2 {
        public SongListConverterFactory() {
        }

        public SongListRequest.SongListConverterFactory createFactory() {
            return new SongListRequest.SongListConverterFactory();
        }

        @Override
        public f_2<ResponseBody, SongListResponse> a(Type type, Annotation[] annotations, t retrofit) {
            return new f_2<ResponseBody, SongListResponse>() {
                @Override
                public SongListResponse a(ResponseBody value) throws IOException {
                    String songListStr = value.string();
                    SongListResponse songListResponse = new SongListResponse();
                    SongListRequest.this.songListParser.parseSongList(songListStr, songListResponse, SongListRequest.this.sourcePath, SongListRequest.this.sourceTag);
                    return songListResponse;
                }
            };
        }
    }
}
