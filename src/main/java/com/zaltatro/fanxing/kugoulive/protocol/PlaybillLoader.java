/*
 * Loads the playbill map, which holds lists of entries keyed by string, in up to two requests.
 * loadPlaybill starts a fresh FirstPageLoader that asks for page 0. If the entries across all
 * lists reach globalPageSize, that result is returned; otherwise a PlaybillPageLoader asks for
 * page 1 and merges the page-0 result into it. A failed page-0 request also falls through to page
 * 1, with nothing to merge. The callback gets onPrepare before a merged page-1 result, then
 * success, or fail only when the page-1 request fails.
 */
package com.zaltatro.fanxing.kugoulive.protocol;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltatro.common.config.CommonConfigManager;
import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.kugoulive.entity.KugouLivePlaybillEntity;
import com.zaltatro.fanxing.pro.protocol.BaseProtocol;
import com.zaltatro.fanxing.pro.protocol.FailResponse;
import com.zaltatro.fanxing.pro.protocol.ProtocolCallback;
import com.zaltatro.fanxing.pro.protocol.ResponseHandler;

import java.util.List;
import java.util.Map;

/**
 * 看唱列表的加载逻辑
 */
public class PlaybillLoader {
    /**
     * Kept so the inner loaders, created per request, can be built with the same context.
     */
    private Context context;
    public PlaybillLoader(Context context) {
        this.context = context;
    }

    /**
     * onPrepare is called only on the page-1 path, and only when that page parsed to a non-null
     * map. Results from page 0 alone arrive with no onPrepare.
     */
    public interface PlaybillCallback<T> extends ProtocolCallback<T> {
        /** 结果返回前的通知 */
        void onPrepare();
    }

    public void loadPlaybill(PlaybillCallback<Map<String,List<KugouLivePlaybillEntity>>> callback, int concertType, int globalPageSize) {
        FirstPageLoader loader = new FirstPageLoader(context);
        loader.loadFirstPage(callback, concertType, globalPageSize);
    }

    /**
     * 第一页请求协议
     */
    private class FirstPageLoader extends BaseProtocol {
        public FirstPageLoader(Context context) {
            super(context);
        }

        public void loadFirstPage(final PlaybillCallback<Map<String, List<KugouLivePlaybillEntity>>> callback, final int concertType, final int globalPageSize) {
            ConfigKey ck = FxConfigKeys.KUGOU_LIVE_PLAYBILL;
            String url = CommonConfigManager.getInstance().getConfig(ck);
            setGetMethod(true);
            put("concertType", concertType);
            put("page", 0);
            put("pageSize", globalPageSize);
            super.request(ck, url, new ResponseHandler(String.class) {
                @Override
                public void success(Object node, long responseTimeMills) {
                    parseResponse((String) node, responseTimeMills);
                }

                public void parseResponse(String jsonStr, long responseTimeMills) {
                    // Stays null on an empty body, a parse error or a null callback, and null
                    // counts as 0 entries below.
                    Map<String, List<KugouLivePlaybillEntity>> result = null;
                    try {
                        if (callback != null && !TextUtils.isEmpty(jsonStr)) {
                            result = new Gson().fromJson(jsonStr, new TypeToken<Map<String, List<KugouLivePlaybillEntity>>>() {
                            }.getType());
                        }
                    } catch (Exception ex) {
                        KGLog.e(ex);
                    }
                    // Example: with globalPageSize 20 and lists of 5 and 8, the count is 13, so
                    // page 1 is requested. A count of 20 or more is delivered as is.
                    int count = countPlaybills(result);
                    // 若第一页接口返回结果不足PageSize，则再次从第二页起从服务端获取数据用于补足数据
                    if (count >= globalPageSize) {
                        if (callback != null) {
                            callback.success(result);
                        }
                    } else {
                        PlaybillPageLoader pageLoader = new PlaybillPageLoader(PlaybillLoader.this.context, result);
                        pageLoader.loadPage(callback, concertType, globalPageSize);
                    }
                }

                @Override
                public void fail(int errorCode, String errorMsg, FailResponse failResponseObj) {
                    // A failed page 0 is not reported; the caller only hears the outcome of the
                    // page-1 request.
                    PlaybillPageLoader pageLoader = new PlaybillPageLoader(PlaybillLoader.this.context, null);
                    pageLoader.loadPage(callback, concertType, globalPageSize);
                }
            });
        }
    }

    /**
     * Sums the sizes of all lists, skipping null lists; a null map counts as 0.
     */
    private int countPlaybills(Map<String, List<KugouLivePlaybillEntity>> data) {
        int count = 0;
        if (data != null) {
            for (Map.Entry<String, List<KugouLivePlaybillEntity>> entry : data.entrySet()) {
                List<KugouLivePlaybillEntity> list = entry.getValue();
                if (list != null) {
                    count += list.size();
                }
            }
        }
        return count;
    }

    /**
     * 补足第一页数据的逻辑：
     * <br/>若第一页数据不满足全局PageSize，则从第二页起获取完整的数据并补足
     * <br/>返回结果需要合并输入的数据结果
     */
    private class PlaybillPageLoader extends BaseProtocol {
        /**
         * The page-0 result to merge in. It is null when page 0 failed or parsed to nothing.
         */
        private Map<String, List<KugouLivePlaybillEntity>> cachedPlaybills;

        public PlaybillPageLoader(Context context, Map<String, List<KugouLivePlaybillEntity>> cachedPlaybills) {
            super(context);
            this.cachedPlaybills = cachedPlaybills;
        }

        /**
         * Requests page 1 with the same concert type and page size as page 0.
         */
        public void loadPage(final PlaybillCallback<Map<String, List<KugouLivePlaybillEntity>>> callback, final int concertType, final int globalPageSize) {
            ConfigKey ck = FxConfigKeys.KUGOU_LIVE_PLAYBILL;
            String url = CommonConfigManager.getInstance().getConfig(ck);
            setGetMethod(true);
            put("concertType", concertType);
            put("page", 1);
            put("pageSize", globalPageSize);
            put("times", 0);
            super.request(ck, url, new ResponseHandler(String.class) {
                @Override
                public void success(Object node, long responseTimeMills) {
                    parseResponse((String) node, responseTimeMills);
                }

                public void parseResponse(String jsonStr, long responseTimeMills) {
                    Map<String, List<KugouLivePlaybillEntity>> result = null;
                    try {
                        if (callback != null && !TextUtils.isEmpty(jsonStr)) {
                            result = new Gson().fromJson(jsonStr, new TypeToken<Map<String, List<KugouLivePlaybillEntity>>>() {
                            }.getType());
                        }
                    } catch (Exception ex) {
                        KGLog.e(ex);
                    }
                    // If page 1 parses to null, success receives null, and the page-0 entries held
                    // in cachedPlaybills are not delivered.
                    if (result != null) {
                        if (callback != null) {
                            callback.onPrepare();
                        }
                        // 合并数据
                        if (cachedPlaybills != null) {
                            // For a key present in both pages, the page-0 entries are appended
                            // after the page-1 entries in page 1's list: A:[p1] and A:[p0] give
                            // A:[p1, p0]. Keys found only in page 0 are added with their whole
                            // list.
                            for (Map.Entry<String, List<KugouLivePlaybillEntity>> entry : cachedPlaybills.entrySet()) {
                                if (result.get(entry.getKey()) != null) {
                                    result.get(entry.getKey()).addAll(entry.getValue());
                                } else {
                                    result.put(entry.getKey(), entry.getValue());
                                }
                            }
                        }
                    }
                    if (callback != null) {
                        callback.success(result);
                    }
                }

                @Override
                public void fail(int errorCode, String errorMsg, FailResponse failResponseObj) {
                    // A page-1 failure is the only path that calls fail, even when page 0 had
                    // returned data.
                    if (callback != null) {
                        callback.fail(errorCode, errorMsg, failResponseObj);
                    }
                }
            });
        }
    }
}
