/*
 * Reports accumulated usage to the server: during ticks it uploads once 60 pending seconds build
 * up, and on stop it flushes any remainder of at least 5 seconds. Each upload clears the tracker's
 * pending count first and, on a failed reply or an error, puts those seconds back.
 */
package com.zaltatro.common.youngmode.v2.limit;

import com.zaltatro.common.entity.ResponseResult;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.youngmode.v2.protocol.UsedTimeApi;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UploadRule implements LimitRule {

    @Override
    public boolean check(UsageTracker tracker) {
        int uploadInterval = 60;
        int uploadTime = tracker.getPendingSeconds();
        if (uploadTime >= uploadInterval) {
            tracker.resetPending();
            uploadUsage(uploadTime, tracker);
        }
        // Never limits use; this rule only triggers uploads.
        return false;
    }

    @Override
    public void onStop(UsageTracker tracker) {
        int minUploadInterval = 5;
        int pendingSeconds = tracker.getPendingSeconds();
        if (pendingSeconds >= minUploadInterval) {
            tracker.resetPending();
            uploadUsage(pendingSeconds, tracker);
        }
    }

    private void uploadUsage(final int uploadTime, final UsageTracker tracker) {
        long eT = System.currentTimeMillis();
        // The reported span ends now and reaches back uploadTime seconds, e.g. 65 pending seconds
        // give sT = eT - 65000 ms.
        long sT = eT - uploadTime * 1000L;
        KGLog.debug("UploadUsedTimeHandler", "uploadTime, sT: " + sT + ", eT: " + eT);
        UsedTimeApi.updateUsedTime(tracker.getFamilyId(), tracker.getChildId(), sT, eT)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<ResponseResult<Integer>>() {
                    @Override
                    public void call(ResponseResult<Integer> result) {
                        if (result.isSuccess()) {
                            // On success the server's total replaces the local used count.
                            tracker.setUsedSeconds(result.getData());
                        } else {
                            tracker.restorePending(uploadTime);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        tracker.restorePending(uploadTime);
                    }
                });
    }
}
