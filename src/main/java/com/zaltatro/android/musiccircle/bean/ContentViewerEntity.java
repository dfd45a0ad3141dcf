/*
 * Carries a viewer count, a message and the list of viewing authors; the constructor and setters
 * store values as given, with no null checks.
 */
package com.zaltatro.android.musiccircle.bean;

import com.zaltatro.android.app.common.comment.entity.CommentAuthor;

import java.util.ArrayList;

public class ContentViewerEntity {
    private int count;
    private String message;
    private ArrayList<CommentAuthor> users;

    public ContentViewerEntity(int count,String message,ArrayList<CommentAuthor> users){
        this.count = count;
        this.message = message;
        this.users  = users;
    }

    public int getCount() {
        return count;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this entity
     * too.
     */
    public ArrayList<CommentAuthor> getUsers() {
        return users;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUsers(ArrayList<CommentAuthor> users) {
        this.users = users;
    }
}
