package com.zaltatro.android.app.tabting.x.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.android.app.tabting.x.entity.guess.ExtraItem;
import com.zaltatro.android.musiccircle.bean.MusicZoneKnowFriendEntity;
import com.zaltatro.android.musiccircle.protocol.KnowFriendProtocol;
import com.zaltatro.common.app.KGCommonApplication;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Guess-you-like's playlist records: the playlists shown (false) or opened (true), kept across
 * starts once persisted; and the user to follow that the list puts in its third row, asked of the
 * server and posted on the EventBus as an ExtraItem.
 */
public class GuessSpecialRecManager {
    private static final String PREFS = "guess_special_rec";
    private static final GuessSpecialRecManager INSTANCE = new GuessSpecialRecManager();

    private final Map<Integer, Boolean> records = new HashMap<>();
    private boolean loaded;

    public static GuessSpecialRecManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private synchronized void load() {
        if (!loaded) {
            loaded = true;
            for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
                records.put(Integer.valueOf(entry.getKey()), Boolean.TRUE.equals(entry.getValue()));
            }
        }
    }

    /** Whether the playlist has a record, shown or opened. */
    public synchronized boolean hasEntered(int specialId) {
        load();
        return records.containsKey(specialId);
    }

    public synchronized void setEntered(int specialId, boolean opened) {
        load();
        records.put(specialId, opened);
    }

    /** Records that the playlist was opened (true) or shown (false); an opened one stays opened. */
    public synchronized void updateSpecial(int specialId, boolean opened) {
        load();
        records.put(specialId, opened || Boolean.TRUE.equals(records.get(specialId)));
    }

    /** Writes the records; it blocks, so callers run it off the main thread. */
    public synchronized void persist() {
        load();
        SharedPreferences.Editor editor = prefs().edit().clear();
        for (Map.Entry<Integer, Boolean> entry : records.entrySet()) {
            editor.putBoolean(String.valueOf(entry.getKey()), entry.getValue());
        }
        editor.commit();
    }

    /** Asks the server for a user to follow and posts the first one; nothing when there is none. */
    public void requestExtraItem() {
        Observable.just("guess").subscribeOn(Schedulers.io()).subscribe(new Action1<String>() {
            @Override
            public void call(String source) {
                KnowFriendProtocol.Result result = new KnowFriendProtocol().request(source, 1);
                if (result == null || result.status != 1 || result.list == null || result.list.isEmpty()) {
                    return;
                }
                MusicZoneKnowFriendEntity user = result.list.get(0);
                ExtraItem item = new ExtraItem();
                item.userId = user.userid;
                item.name = user.nickname;
                item.description = user.reason;
                item.avatarUrl = user.pic;
                EventBus.getDefault().post(item);
            }
        });
    }
}
