package com.zaltatro.common.player.manager;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.common.base.page.PageKey;

/**
 * Where a playback or download was started from: the page's key, the path within the app that
 * led there, and the web page's url when it came from one. It travels with the request to the
 * playback service.
 */
public class Initiator implements Parcelable {

    private long pageId;
    private String pageName;
    private String path = "";
    private String sourcePath = "";
    private String fo = "";
    private String tag = "";
    public String pageUrl;

    private Initiator() {
    }

    public static Initiator create(PageKey pageKey) {
        Initiator initiator = new Initiator();
        initiator.pageName = pageKey == null ? null : pageKey.toString();
        return initiator;
    }

    /** An initiator for a play that a play source (a list, a page's entry) started. */
    public static Initiator create(com.zaltatro.common.base.source.PlaySource source) {
        Initiator initiator = new Initiator();
        initiator.sourcePath = source == null ? "" : source.toString();
        return initiator;
    }

    public static Initiator create(long pageId) {
        Initiator initiator = new Initiator();
        initiator.pageId = pageId;
        return initiator;
    }

    public static Initiator of(long pageId) {
        return create(pageId);
    }

    public static Initiator from(PageKey pageKey) {
        return create(pageKey);
    }

    public static Initiator fromPageKey(PageKey pageKey) {
        return create(pageKey);
    }

    public long getPageId() {
        return pageId;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPath() {
        return path;
    }

    /** The page path of the play, under the search page's name. */
    public Initiator setPagePath(String pagePath) {
        return setPath(pagePath);
    }

    public Initiator setPath(String path) {
        this.path = path == null ? "" : path;
        return this;
    }

    /** Adds a step to the path, after a "/" when there is one already. */
    public Initiator appendPath(String step) {
        if (step != null && step.length() > 0) {
            path = path.length() == 0 ? step : path + "/" + step;
        }
        return this;
    }

    public Initiator addPath(String step) {
        return appendPath(step);
    }

    public Initiator append(String step) {
        return appendPath(step);
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public Initiator setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath == null ? "" : sourcePath;
        return this;
    }

    public String getFo() {
        return fo;
    }

    public Initiator addFo(String fo) {
        this.fo = fo == null ? "" : fo;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public Initiator setTag(String tag) {
        this.tag = tag == null ? "" : tag;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(pageId);
        dest.writeString(pageName);
        dest.writeString(path);
        dest.writeString(sourcePath);
        dest.writeString(fo);
        dest.writeString(tag);
        dest.writeString(pageUrl);
    }

    public static final Creator<Initiator> CREATOR = new Creator<Initiator>() {
        @Override
        public Initiator createFromParcel(Parcel in) {
            Initiator initiator = new Initiator();
            initiator.pageId = in.readLong();
            initiator.pageName = in.readString();
            initiator.path = in.readString();
            initiator.sourcePath = in.readString();
            initiator.fo = in.readString();
            initiator.tag = in.readString();
            initiator.pageUrl = in.readString();
            return initiator;
        }

        @Override
        public Initiator[] newArray(int size) {
            return new Initiator[size];
        }
    };

    @Override
    public String toString() {
        return "Initiator{" + pageId + ", " + pageName + ", " + path + ", " + sourcePath + ", " + fo + '}';
    }
}
