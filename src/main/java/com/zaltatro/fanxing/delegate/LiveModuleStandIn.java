package com.zaltatro.fanxing.delegate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaltatro.android.app.fanxing.live.KanLiveFragmentOut;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.fanxing.enterproxy.EnterParams;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.media.IFanxingMediaModule;
import com.zaltatro.fanxing.media.RoomIdSource;

import java.util.List;

import rx.Observable;

/**
 * A plain stand-in for the live (fanxing) plug-in and its media module, which the plug-in loader
 * hands in and which are not part of this app: FanxingModule and MediaModuleProvider answer with it
 * while no module has been handed in. A live link's share entrance opens the app's own live home page
 * (KanLiveFragmentOut); a live room can't play without the plug-in, so entering one says so.
 */
public class LiveModuleStandIn implements IFanxingTargetWrapperManager, IFanxingTargetWrapper, IFanxingMediaModule {

    static final LiveModuleStandIn INSTANCE = new LiveModuleStandIn();

    public static IFanxingMediaModule getMediaModule() {
        return INSTANCE;
    }

    private static void sayRoomUnavailable(Context context) {
        ToastUtils.show(context, context.getString(R.string.fx_live_room_unavailable));
    }

    @Override
    public IFanxingTargetWrapper getFanxingTargetWrapper() {
        return this;
    }

    /** Opens the live home page; a link that names a room says that the room can't play here. */
    @Override
    public void handleShareEntrance(Context context, String shareUrl) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("flag_new_instance", true);
        ActivityLauncher.showFragment(KanLiveFragmentOut.class, bundle);
        if (shareUrl != null && !TextUtils.isEmpty(Uri.parse(shareUrl).getQueryParameter("roomId"))) {
            sayRoomUnavailable(context);
        }
    }

    @Override
    public void handleEnterJson(Context context, String json) {
        sayRoomUnavailable(context);
    }

    @Override
    public void replaceKugouLiveDevConfig() {
    }

    @Override
    public boolean isLiveRoomOpen() {
        return false;
    }

    @Override
    public void enterKugouliveroomFromUri(Context context, String roomId, Source source) {
        sayRoomUnavailable(context);
    }

    @Override
    public Observable<?> loadResource(FxResource resource, Object params, Intent data) {
        return Observable.error(new IllegalStateException("the live module is not installed"));
    }

    @Override
    public Observable<?> startFanxingComponentAsObservable(String source, com.zaltatro.common.base.AbsFrameworkFragment fragment, Bundle args) {
        return Observable.error(new IllegalStateException("the live module is not installed"));
    }

    @Override
    public void requestHardDecodeBlackList() {
    }

    @Override
    public void openFxSvMusicCollection(Context context, Bundle bundle) {
        ToastUtils.show(context, "暂不支持该功能");
    }

    /** The media module takes no entry itself: the live module's wrapper does. */
    @Override
    public Observable<Boolean> handleEnterUrl(Context context, EnterParams.UrlParams entity) {
        return Observable.just(false);
    }

    @Override
    public Observable<Boolean> handleEnterJson(Context context, EnterParams.JsonParams entity) {
        return Observable.just(false);
    }

    @Override
    public void fxToggleFollow(long kugouId, boolean follow, boolean toast) {
    }

    @Override
    public void getBatchStream(Context context, int i, List<Integer> xingqiuRoomIds) {
    }

    @Override
    public RoomIdSource getRoomInfo(Context context) {
        return null;
    }
}
