/*
 * Mutable base record for a track, holding name, author, add time, hash, cover, status and remark,
 * each with a setter. The fields are protected, so subclasses and same-package code can read them
 * directly. Status and remark have no getter here, so other code can write them but not read them
 * back. Every field is null or 0 until set.
 */
package com.zaltatro.android.mymusic.model;

public class BaseTrack {
    protected String name;
    protected String author;

    public void setAddTime(long addTime) {this.addTime = addTime;}
    public void setName(String name) {this.name = name;}
    public void setAuthor(String author) {this.author = author;}
    public long getAddTime() {
        return addTime;
    }
    public String getName() {
        return name;
    }
    public String getAuthor() {
        return author;
    }
    protected long addTime;
    protected String hash;
    public String getHash() {
        return hash;
    }
    public void setHash(String hash) {
        this.hash = hash;
    }

    protected String cover;

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCover() {
        return cover;
    }

    protected int status;

    public void setStatus(int status) {
        this.status = status;
    }

    protected String remark;

    public void setRemark(String remark) {this.remark = remark;}

}
