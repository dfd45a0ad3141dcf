package com.zaltatro.android.mymusic.meetByAccident;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;

import com.zaltatro.common.msgcenter.entity.MsgEntity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The meet-by-accident web page's native side: start() takes the page's messages (each with its
 * unread count) from the page's provider; handleFormInfo() takes the profile form the page sends
 * and tells whether it was a filled form.
 */
public class MeetHelper {

    /** Hands the messages that the meet page shows, each with its unread count. */
    public interface MsgProvider {
        List<Pair<MsgEntity, Integer>> getMsgList();
    }

    private final List<Pair<MsgEntity, Integer>> messages = new ArrayList<>();
    private JSONObject formInfo;

    /** A provider with no messages leaves the list empty. */
    public void start(Fragment fragment, MsgProvider provider) {
        messages.clear();
        List<Pair<MsgEntity, Integer>> list = provider == null ? null : provider.getMsgList();
        if (list != null) {
            messages.addAll(list);
        }
    }

    /** The form is kept when it is a JSON object with at least one field; anything else is refused. */
    public boolean handleFormInfo(Activity activity, String params) {
        if (TextUtils.isEmpty(params)) {
            return false;
        }
        try {
            JSONObject form = new JSONObject(params);
            if (form.length() == 0) {
                return false;
            }
            formInfo = form;
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
