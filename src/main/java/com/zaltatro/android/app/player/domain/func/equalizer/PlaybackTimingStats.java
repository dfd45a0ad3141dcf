/*
 * Times three network stages of short-video playback (slice list, video info and detail) through
 * ApmReporter2, with one stage open at a time. A start method records its stage in the shared
 * static state and starts that stage's APM item. The matching end method reports only while that
 * stage is still the open one, then resets state to 0. Calls must therefore be paired in order,
 * and starting another stage first turns the earlier stage's end into a no-op. The report methods
 * turn a Retrofit Response into a success flag and an ApmError and pass them to the matching end
 * method.
 */
package com.zaltatro.android.app.player.domain.func.equalizer;

import retrofit2.Response;

import com.zaltatro.android.app.player.shortvideo.entity.SliceListEntity;
import com.zaltatro.android.app.player.shortvideo.entity.SvVideoInfoEntity;
import com.zaltatro.common.apm.report.ApmReporter2;
import com.zaltatro.common.apm.report.error.ApmError;
import com.zaltatro.common.network.NetworkErrorConverter;

/**
 * 播放计时统计工具
 */
public class PlaybackTimingStats {

    private static final String FO_41060 = "41060"; // 播放分片获取
    private static final String FO_41061 = "41061";
    private static final String FO_41062 = "41062";

    private static int state = 0;   // 0: default, 1: slice timing, 2: video info timing, 3: detail

    /**
     * 开始播放分片获取计时
     */
    public static void startSliceTiming() {
        state = 1;
        ApmReporter2.getInstance().start(FO_41060);
    }

    /**
     * 结束播放分片获取计时
     */
    public static void endSliceTiming(boolean success, ApmError error, long duration) {
        // An end call without its matching start, or made after another stage has started, reports
        // nothing and leaves state unchanged.
        if (state != 1) {
            return;
        }
        state = 0;

        // On success only state 1 is attached and the error argument is not read; on failure the
        // error must be non-null because its type and code are read, and the duration is sent as
        // para.
        if (success) {
            ApmReporter2.getInstance().addParam(FO_41060, "state", String.valueOf(1));
            ApmReporter2.getInstance().end(FO_41060);
        } else {
            ApmReporter2.getInstance().addParam(FO_41060, "state", String.valueOf(0));
            ApmReporter2.getInstance().addParam(FO_41060, "te", error.getType());
            ApmReporter2.getInstance().addParam(FO_41060, "position", "1");
            ApmReporter2.getInstance().addParam(FO_41060, "fs", error.getCode());
            ApmReporter2.getInstance().addParam(FO_41060, "para", String.valueOf(duration));
            ApmReporter2.getInstance().end(FO_41060);
        }
    }

    /**
     * 播放分片流程结果
     *
     * @param response 网络请求返回数据
     * @param duration 耗时
     */
    public static void reportSliceResult(Response<SliceListEntity> response, long duration) {
        // Success needs a non-null response, isSuccessful() true, a non-null body(), and entity status 1.
        if (response != null && response.isSuccessful() && response.body() != null) {
            SliceListEntity entity = response.body();
            if (entity != null && entity.status == 1) { // 接口返回解析到数据，则上报成功
                endSliceTiming(true, NetworkErrorConverter.toApmError(response), duration);
            } else { // 接口返回解析到数据，但是 status != 1
                // A parsed body whose status is not 1 is reported with type E5 and the body's
                // error_code as code; for example, error_code 20 gives code "20".
                endSliceTiming(
                        false,
                        new ApmError("E5", entity == null ? "-" : String.valueOf(entity.error_code), 1),
                        duration);
            }
        } else { // 接口返回解析异常
            if (response != null) {
                // A failed response or one without a body is converted by NetworkErrorConverter,
                // while a null response gets a fixed E5 error with code "1".
                endSliceTiming(false, NetworkErrorConverter.toApmError(response), duration);
            } else {
                endSliceTiming(false, new ApmError("E5", "1", 1), duration);
            }
        }
    }

    /**
     * 开始播放电影信息获取计时
     */
    public static void startVideoInfoTiming() {
        // This overwrites any open stage, so a pending slice end will then be ignored.
        state = 2;
        ApmReporter2.getInstance().start(FO_41061);
    }

    /**
     * 结束播放电影信息获取计时
     */
    public static void endVideoInfoTiming(boolean success, ApmError error, long duration, String filehash) {
        // Uses the same pairing rule as endSliceTiming, and a failure report also carries filehash
        // as para1.
        if (state != 2) {
            return;
        }
        state = 0;

        if (success) {
            ApmReporter2.getInstance().addParam(FO_41061, "state", String.valueOf(1));
            ApmReporter2.getInstance().end(FO_41061);
        } else {
            ApmReporter2.getInstance().addParam(FO_41061, "state", String.valueOf(0));
            ApmReporter2.getInstance().addParam(FO_41061, "te", error.getType());
            ApmReporter2.getInstance().addParam(FO_41061, "position", "1");
            ApmReporter2.getInstance().addParam(FO_41061, "fs", error.getCode());
            ApmReporter2.getInstance().addParam(FO_41061, "para", String.valueOf(duration));
            ApmReporter2.getInstance().addParam(FO_41061, "para1", filehash);
            ApmReporter2.getInstance().end(FO_41061);
        }
    }

    /**
     * 开始播放详情页调用
     */
    public static void startDetailTiming() {
        // Like the other starts, this replaces whichever stage was open.
        state = 3;
        ApmReporter2.getInstance().start(FO_41062);
    }

    /**
     * 结束播放详情页调用
     */
    public static void endDetailTiming(boolean success, ApmError error, long duration, String filehash) {
        // Uses the same pairing check and failure parameters as endVideoInfoTiming, reported under
        // item 41062.
        if (state != 3) {
            return;
        }
        state = 0;

        if (success) {
            ApmReporter2.getInstance().addParam(FO_41062, "state", String.valueOf(1));
            ApmReporter2.getInstance().end(FO_41062);
        } else {
            ApmReporter2.getInstance().addParam(FO_41062, "state", String.valueOf(0));
            ApmReporter2.getInstance().addParam(FO_41062, "te", error.getType());
            ApmReporter2.getInstance().addParam(FO_41062, "position", "1");
            ApmReporter2.getInstance().addParam(FO_41062, "fs", error.getCode());
            ApmReporter2.getInstance().addParam(FO_41062, "para", String.valueOf(duration));
            ApmReporter2.getInstance().addParam(FO_41062, "para1", filehash);
            ApmReporter2.getInstance().end(FO_41062);
        }
    }

    /**
     * 播放电影信息获取流程结果
     *
     * @param response 网络请求返回数据
     * @param duration 耗时
     * @param filehash 当前播放影片的hash
     */
    public static void reportVideoInfoResult(Response<SvVideoInfoEntity> response, long duration, String filehash) {
        // Makes the same success decision as reportSliceResult, but the outcome ends the
        // video-info stage and carries filehash.
        if (response != null && response.isSuccessful() && response.body() != null) {
            SvVideoInfoEntity entity = response.body();
            if (entity != null && entity.status == 1) { // 接口返回解析到数据，则上报成功
                endVideoInfoTiming(true, NetworkErrorConverter.toApmError(response), duration, filehash);
            } else { // 接口返回解析到数据，但是 status != 1
                endVideoInfoTiming(
                        false,
                        new ApmError("E5", entity == null ? "-" : String.valueOf(entity.error_code), 1),
                        duration,
                        filehash);
            }
        } else { // 接口返回解析异常
            if (response != null) {
                endVideoInfoTiming(false, NetworkErrorConverter.toApmError(response), duration, filehash);
            } else {
                endVideoInfoTiming(false, new ApmError("E5", "1", 1), duration, filehash);
            }
        }
    }
}
