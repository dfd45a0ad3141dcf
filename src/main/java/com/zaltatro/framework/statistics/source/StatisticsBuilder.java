/*
 * Collects path parts in a buffer and keeps an optional tag apart from it. build and toString add
 * the tag at the end each time they run, so setSourceTag may be called before or after the
 * appends.
 */
package com.zaltatro.framework.statistics.source;

/**
 * Builds a statistics source path ("首页/推荐/每日推荐"): the parts appended in order, joined by '/'.
 * A source tag, when set, is the path's last part.
 */
public class StatisticsBuilder {

    public static final String DOWNLOADED_LIST = "我的/本地音乐/已下载";
    public static final String FAV_SOURCE = "我的/我喜欢";
    public static final String PLAYLIST_SOURCE = "我的/歌单";
    public static final String PLAYLIST_PATH = "我的/歌单";

    private final StringBuilder path = new StringBuilder();
    private String sourceTag;

    public static StatisticsBuilder create() {
        return new StatisticsBuilder();
    }

    public static StatisticsBuilder newBuilder() {
        return new StatisticsBuilder();
    }

    public static StatisticsBuilder getInstance() {
        return new StatisticsBuilder();
    }

    /**
     * A null or empty part still adds a separator: appending "a" and then null gives "a/".
     */
    public StatisticsBuilder append(Object part) {
        if (path.length() > 0) {
            path.append('/');
        }
        path.append(part == null ? "" : part);
        return this;
    }

    public StatisticsBuilder setSourcePath(String sourcePath) {
        // Replaces everything appended so far; later appends continue from this path.
        path.setLength(0);
        path.append(sourcePath == null ? "" : sourcePath);
        return this;
    }

    public StatisticsBuilder setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
        return this;
    }

    public String build() {
        return toString();
    }

    @Override
    public String toString() {
        // Path "a/b" with tag "t" gives "a/b/t"; an empty path with the same tag gives just "t".
        if (sourceTag == null || sourceTag.isEmpty()) {
            return path.toString();
        }
        return path.length() == 0 ? sourceTag : path + "/" + sourceTag;
    }
}
