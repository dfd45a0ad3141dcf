package com.zaltatro.fanxing.delegate;

import android.content.Context;
import android.content.Intent;

import rx.Observable;

/**
 * What the live (fanxing) module offers the app once it is loaded.
 */
public interface IFanxingTargetWrapper {

    void handleShareEntrance(Context context, String shareUrl);

    void handleEnterJson(Context context, String json);

    void replaceKugouLiveDevConfig();

    boolean isLiveRoomOpen();

    /** Opens the live room of the id, as a link to it would. */
    void enterKugouliveroomFromUri(Context context, String roomId, com.zaltatro.fanxing.enterproxy.Source source);

    Observable<?> loadResource(FxResource resource, Object params, Intent data);

    /** The resource (a page of the module) once the module's code is loaded; none while no module is loaded. */
    default Object loadReourceAfterLoadedDex(FxResource resource, Object params, Intent data) {
        return null;
    }

    /** Opens the live module's page of a user (args: guest_user_id, guest_nick_name, guest_pic) over the fragment. */
    Observable<?> startFanxingComponentAsObservable(String source, com.zaltatro.common.base.AbsFrameworkFragment fragment, android.os.Bundle args);
}
