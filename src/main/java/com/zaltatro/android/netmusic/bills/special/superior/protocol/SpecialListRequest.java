/*
 * Fetches one page of a category's playlists as a DiscoveryModel with a signed Retrofit GET,
 * blocking the calling thread. The category is stored in a field first, because the converter
 * reads its page, list type and sort while parsing. Apart from a null category, which returns
 * null, the method always returns a model. Its netApmData says how the request went: data taken
 * from the response on success, an ApmError on HTTP failure or a missing body, or error data built
 * from an IOException. Callers therefore tell the outcomes apart through netApmData rather than by
 * null.
 */
package com.zaltatro.android.netmusic.bills.special.superior.protocol;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.netmusic.discovery.DiscoveryModel;
import com.zaltatro.android.netmusic.discovery.protocol.category.SpecialListParams;
import com.zaltatro.android.netmusic.discovery.protocol.category.SpecialListParser;
import com.zaltatro.common.apm.report.entity.ApmError;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.utils.DisplayUtils;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;

public class SpecialListRequest extends SignedApiRequest {
    private SpecialListParams category;

    public DiscoveryModel fetchSpecialList(SpecialListParams category) {
        this.category = category;
        // Same URL pattern as the song list request: first configured URL plus "/" for @GET(".").
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(new SpecialListConverterFactory().createFactory()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).baseUrl(NetworkErrorConverter.getUrls(AppConfigKeys.SPECIAL_LIST_URL, "http://mobileservice.example/api/v5/category/special_v2")[0] + "/").build();
        Map extraParams = this.buildExtraParams();
        // A null category is the only case that returns null.
        if (category == null) {
            return null;
        } else {
            this.params.put("categoryid", category.categoryId);
            this.params.put("page", category.page);
            this.params.put("pagesize", category.pageSize);
            // Overwrites the plat value put by the constructor.
            this.params.put("plat", DisplayUtils.getPlatform(KGApplication.getContext()));
            this.params.put("sort", category.sort);
            this.params.put("ugc", Integer.valueOf(1));
            this.params.put("req_multi", Integer.valueOf(1));
            // is_selected, withtag, withsong and userid are added only when set, so unset ones are
            // neither sent nor signed. withrecommend is always sent.
            if(category.isSelected > 0) {
                this.params.put("is_selected", Integer.valueOf(category.isSelected));
            }

            if(category.withTag) {
                this.params.put("withtag", Integer.valueOf(1));
            }

            if(category.withSong) {
                this.params.put("withsong", Integer.valueOf(1));
            }

            this.params.put("withrecommend", category.withRecommend);
            if(category.userId != 0L) {
                this.params.put("userid", Long.valueOf(category.userId));
            }

            // Signs after every parameter has been put, so all of them are covered.
            this.signRequest();
            SpecialListRequest.SpecialListApi specialListApi = retrofit.create(SpecialListRequest.SpecialListApi.class);
            DiscoveryModel discoveryModel = new DiscoveryModel();

            try {
                Response<DiscoveryModel> responseBody = specialListApi.requestSpecialList(extraParams, this.params).execute();
                // On success the returned model replaces the empty one and gets APM data built
                // from the response.
                if(responseBody.isSuccessful() && responseBody.body() != null) {
                    discoveryModel = responseBody.body();
                    if(discoveryModel != null) {
                        discoveryModel.netApmData = NetworkErrorConverter.createApmData(responseBody);
                    }
                } else {
                    // E3: request failed, E2: request succeeded without a body
                    ApmError e = new ApmError();
                    e.setErrorType(!responseBody.isSuccessful()?"E3":"E2");
                    // For a 404 the record has type E3, code "404" and HTTP code 404; the detail
                    // notes whether the body was null.
                    e.setErrorCode(String.valueOf(responseBody.code()));
                    e.setHttpCode(responseBody.code());
                    e.setErrorDetail("body is null ? " + (responseBody.body() == null));
                    discoveryModel.netApmData = e;
                }

                return discoveryModel;
            } catch (IOException exception) {
                exception.printStackTrace();
                discoveryModel.netApmData = NetworkErrorConverter.createErrorApmData(exception);
                return discoveryModel;
            }
        }
    }

    private interface SpecialListApi {
        @GET(".")
        Call<DiscoveryModel> requestSpecialList(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> queryMap);
    }

    public class SpecialListConverterFactory extends Converter.Factory {
        public SpecialListConverterFactory() {
        }

        public SpecialListRequest.SpecialListConverterFactory createFactory() {
            return new SpecialListRequest.SpecialListConverterFactory();
        }

        @Override
        public Converter<ResponseBody, DiscoveryModel> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, DiscoveryModel>() {
                @Override
                public DiscoveryModel convert(ResponseBody value) throws IOException {
                    String json = value.string();
                    DiscoveryModel discoveryModel = new DiscoveryModel();
                    SpecialListParser.parse(json, discoveryModel, SpecialListRequest.this.category.page, SpecialListRequest.this.category.listType);
                    // Sort is copied from the category after parsing, so the model carries the
                    // sort it was requested with.
                    discoveryModel.sort = SpecialListRequest.this.category.sort;
                    return discoveryModel;
                }
            };
        }
    }
}
