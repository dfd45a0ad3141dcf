/*
 * Runs a GET off the main thread and hands the reply text to the callback on the main thread. The
 * parameters are URL-encoded as UTF-8 key=value pairs joined by '&', and the request goes through
 * the shared network client.
 */
package com.zaltatro.android.netmusic.bills.singer.main.request;

import com.zaltatro.common.network.NetworkClient;
import com.zaltatro.common.utils.KGLog;


import java.net.URLEncoder;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/** A GET that a singer's web page asks for, with its parameters; the reply's text goes to {@code onResult} on the main thread ("" when it fails). */
public class SingerRequestHelper {

    public static void request(final String url, final Map<?, ?> params, Action1<Object> onResult) {
        // The blocking fetch runs inside map on the io scheduler; observeOn moves its result to
        // the main thread before onResult sees it.
        Observable.just(url).subscribeOn(Schedulers.io()).map(new Func1<String, Object>() {
            @Override
            public Object call(String target) {
                return get(target, params);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(onResult);
    }

    static String get(final String url, Map<?, ?> params) {
        final StringBuilder query = new StringBuilder();
        // Any failure in encoding or fetching, including a null params map, is caught here and
        // becomes an empty string, so the stream itself never errors. Example: {a: "x y", b: 2}
        // gives "a=x+y&b=2", in the map's iteration order.
        try {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            return NetworkClient.getInstance().fetchText(url, query.toString(), "GET", null, "SingerRequestHelper");
        } catch (Exception e) {
            KGLog.e("SingerRequestHelper", url + ": " + e);
            return "";
        }
    }
}
