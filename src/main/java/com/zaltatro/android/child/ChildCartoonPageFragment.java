/*
 * Cartoon tab page built on ChildrenMusicFragment that answers ChildBabyEvent broadcasts by
 * reloading its web content and by pushing baby information into the loaded page through a
 * JavaScript call. It registers with EventBus when its view is created and posts a resumed
 * playback state each time it resumes.
 */
package com.zaltatro.android.child;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zaltatro.android.app.event.PlaybackStateEvent;
import com.zaltatro.android.app.video.GsonUtils2;
import com.zaltatro.android.child.api.BabyInfoResponse;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.state.ChildBabyEvent;
import com.zaltatro.android.children.ChildrenMusicFragment;
import com.zaltatro.common.base.annotation.PageId;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

@PageId(769476479)
public class ChildCartoonPageFragment extends ChildrenMusicFragment {
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(ChildBabyEvent childBabyEvent) {
        if (childBabyEvent != null && childBabyEvent.shouldRefresh) {
            reFresh();
        }
        if (childBabyEvent == null || !childBabyEvent.shouldSendBabyInfo) {
            return;
        }
        // Uses ChildManager's babyName text as is; when it is null or empty, a BabyInfoResponse
        // with status 1, an empty error and errcode 0 is serialised instead, so data is never
        // empty.
        String babyInfo = ChildManager.getInstance().babyName;
        if (TextUtils.isEmpty(babyInfo)) {
            BabyInfoResponse babyInfoResponse = new BabyInfoResponse();
            babyInfoResponse.setStatus(1);
            babyInfoResponse.setError("");
            babyInfoResponse.setErrcode(0);
            babyInfo = GsonUtils2.toJson(babyInfoResponse);
        }
        JSONObject payload = new JSONObject();
        try {
            // data is stored as a string, so JSON from the fallback ends up as escaped text inside
            // payload; for example, an empty name while offline gives data holding that JSON text
            // and status 0.
            payload.put("data", babyInfo);
            payload.put("status", childBabyEvent.isOnline ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadUrl("javascript:KgWebMobileCall.getBabyInfoData(" + payload.toString() + ")");
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        EventBus.getDefault().post(new PlaybackStateEvent(PlaybackStateEvent.STATE_RESUMED));
    }
}
