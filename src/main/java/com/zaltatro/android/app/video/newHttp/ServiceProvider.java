/*
 * Each getter returns what the matching VideoApi accessor returns: data maps to ChildApi, common
 * to search, main to the opus service, analytics to the class API and interact to the like API.
 */
package com.zaltatro.android.app.video.newHttp;

import com.zaltatro.android.app.video.newHttp.api.ChildApi;
import com.zaltatro.android.app.video.newHttp.api.LikeApi;
import com.zaltatro.android.app.video.newHttp.api.SchoolApi;
import com.zaltatro.android.app.video.newHttp.api.SearchApi;

/**
 * The video pages' names for newHttp's Retrofit interfaces, shared with VideoApi.
 */
public class ServiceProvider {

    public static ChildApi getDataService() {
        return VideoApi.getInstance();
    }

    public static SearchApi getCommonService() {
        return VideoApi.getSearchApi();
    }

    /**
     * Fully qualified because the Retrofit interface has the same simple name as this package's
     * VideoApi class.
     */
    public static com.zaltatro.android.app.video.newHttp.api.VideoApi getMainService() {
        return VideoApi.getOpusService();
    }

    public static SchoolApi getAnalyticsService() {
        return VideoApi.getClassApi();
    }

    public static LikeApi getInteractService() {
        return VideoApi.likeApi();
    }
}
