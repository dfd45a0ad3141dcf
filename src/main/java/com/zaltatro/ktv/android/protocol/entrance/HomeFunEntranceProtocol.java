/*
 * Fetches the home page's entrance list and keeps only the entrance ids this build supports before
 * handing it on. request sends a GET to the configured entrance address with no added parameters.
 * The base protocol reads the reply's data into a HomeFunEntranceList, and the anonymous handler
 * filters that list in place and passes it to the caller's Callback. Failures are turned from a
 * ProtocolError into a FailReason. The reply arrives on OkHttp's threads, so both callbacks run
 * there too.
 */
package com.zaltatro.ktv.android.protocol.entrance;

import android.content.Context;

import com.zaltatro.dto.sing.main.HomeFunEntrance;
import com.zaltatro.dto.sing.main.HomeFunEntranceList;
import com.zaltatro.ktv.android.common.constant.KtvConfigKeys;
import com.zaltatro.ktv.android.common.constant.KtvUrls;
import com.zaltatro.ktv.android.protocol.base.KtvBaseProtocol;
import com.zaltatro.ktv.android.protocol.base.ProtocolError;
import com.zaltatro.ktv.android.protocol.base.ResponseHandler;
import com.zaltatro.ktv.android.protocol.common.FailReason;

import java.util.Arrays;
import java.util.Iterator;

/** The karaoke home page's entrances as the server configures them (their order, version and default tab). */
public class HomeFunEntranceProtocol extends KtvBaseProtocol {

    /** The entrance ids this version opens: the others are dropped from a list. */
    static final int[] SUPPORTED = {1, 6, 7, 8, 9, 11, 13, 14, 10000, 10001, 10002};

    public interface Callback {
        void onSuccess(HomeFunEntranceList response);

        void onFail(int errorCode, String message, FailReason reason);
    }

    public HomeFunEntranceProtocol(Context context) {
        super(context);
    }

    public void request(final Callback callback) {
        super.request(KtvConfigKeys.HOME_FUN_ENTRANCE, KtvUrls.getUrl(KtvConfigKeys.HOME_FUN_ENTRANCE),
                new ResponseHandler<HomeFunEntranceList>(HomeFunEntranceList.class) {
                    @Override
                    public void onSuccess(HomeFunEntranceList resp, boolean fromCache) {
                        // Filtering first means the caller never sees an id outside SUPPORTED;
                        // resp itself loses those entries.
                        filter(resp, null);
                        callback.onSuccess(resp);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg, ProtocolError errorType) {
                        // A null error type stays null instead of becoming an empty FailReason.
                        callback.onFail(errorCode, errorMsg,
                                errorType == null ? null : new FailReason(errorType.type, errorType.body));
                    }
                }, null);
    }

    /** Drops the null entries and those whose id is not in supported (this version's ids when null). */
    public static void filter(HomeFunEntranceList list, int[] supported) {
        if (list == null || list.getEntranceList() == null) {
            return;
        }
        // For example, with supported null, an entry whose id is 6 is kept and one whose id is 2
        // is removed.
        int[] ids = supported == null ? SUPPORTED : supported;
        Iterator<HomeFunEntrance> it = list.getEntranceList().iterator();
        while (it.hasNext()) {
            HomeFunEntrance entrance = it.next();
            if (entrance == null || !contains(ids, entrance.getEntrance())) {
                // Removing through the iterator edits the list while it is walked, without a
                // ConcurrentModificationException.
                it.remove();
            }
        }
    }

    private static boolean contains(int[] ids, int id) {
        return Arrays.stream(ids).anyMatch(i -> i == id);
    }
}
