/*
 * Carries the updaters row's users and title from DynamicUpdatePresenter to the page; the
 * constructor keeps the list reference it is given, which is null when the server reply had no
 * list.
 */
package com.zaltatro.android.musiccircle.event;

import com.zaltatro.android.musiccircle.bean.MainDynamicUpdateAvatarResult;

import java.util.ArrayList;

/** The users with new dynamics arrived, with the row's title. */
public class UpdatersLoadedEvent {
    private final ArrayList<MainDynamicUpdateAvatarResult.User> users;
    private final String title;

    public UpdatersLoadedEvent(ArrayList<MainDynamicUpdateAvatarResult.User> users, String title) {
        this.users = users;
        this.title = title;
    }

    public ArrayList<MainDynamicUpdateAvatarResult.User> getUsers() {
        return users;
    }

    public String getTitle() {
        return title;
    }
}
