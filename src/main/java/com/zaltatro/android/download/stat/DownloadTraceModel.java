/*
 * Collects a download trace as named fields in an insertion-ordered map. Each public setter stores
 * one value under its fixed key through put, and report passes the record to StatisticsReporter.
 * assembleKeyValueList then copies the map into the inherited mKeyValueList in the order the keys
 * were first set, and appends status last. A field set twice keeps its first position but its last
 * value, so setKind(1), setSource("home"), setKind(2) yields kind=2, source=home, status=1.
 */
package com.zaltatro.android.download.stat;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.statistics.event.StatisticsRecord;
import com.zaltatro.common.statistics.trace.StatisticsReporter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The trace record of one download action: the page fills in what was downloaded (one song, several, a whole
 * list), from where and how, and the download dialog reports it once the download is queued, or with status 0
 * when it is skipped. Each field the page set is sent under its own name; a field left unset is not sent.
 */
public class DownloadTraceModel extends StatisticsRecord {

    /**
     * LinkedHashMap keeps first-insertion order, which fixes the order of the pairs in the
     * reported line regardless of key hashes.
     */
    private final Map<String, Object> fields = new LinkedHashMap<String, Object>();
    /**
     * Defaults to 1, so a record reported without any setStatus call goes out as the queued case;
     * only an explicit setStatus(0) marks it skipped.
     */
    private int status = 1;

    public DownloadTraceModel() {
        // The statistics base takes a context, and passing the application's one lets any caller
        // build a record without holding a context of its own.
        super(KGCommonApplication.getContext());
    }

    /**
     * Every setter funnels through here, so a later call with the same key overwrites the earlier
     * value without moving it, and a null value is stored as given.
     */
    private DownloadTraceModel put(String key, Object value) {
        fields.put(key, value);
        return this;
    }

    /** Hands the record to the statistics layer, which assembles it and queues its line for posting. */
    public void report() {
        StatisticsReporter.report(this);
    }

    @Override
    protected void assembleKeyValueList() {
        // Copies only what was put, in map order, so a key that no setter touched adds no pair at
        // all.
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            mKeyValueList.add(field.getKey(), field.getValue());
        }
        // Added after the map so status is always the last pair, and exactly once, since no setter
        // writes the key status.
        mKeyValueList.add("status", status);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    // How many and which songs: one, several or the whole list (each page names its own choice).
    public void setKind(Object kind) { put("kind", kind); }
    public void setKindName(String kindName) { put("kindName", kindName); }
    public void setDownloadType(Object downloadType) { put("downloadType", downloadType); }
    public void setDownloadMode(Object downloadMode) { put("downloadMode", downloadMode); }
    public void setSelectMode(Object selectMode) { put("selectMode", selectMode); }
    public void setScope(Object scope) { put("scope", scope); }
    public void setRange(Object range) { put("range", range); }
    public void setMode(Object mode) { put("mode", mode); }
    public void setSourceType(Object sourceType) { put("sourceType", sourceType); }
    public void setType(Object type) { put("type", type); }
    /**
     * Both setType overloads write the same key, so whichever of them runs last decides the
     * reported type.
     */
    public void setType(String type) { put("type", type); }
    public void setTraceType(String traceType) { put("traceType", traceType); }
    public void setCategory(String category) { put("category", category); }
    public void setContentType(String contentType) { put("contentType", contentType); }
    public void setSongType(Object songType) { put("songType", songType); }
    public void setListType(String listType) { put("listType", listType); }

    // Where the download was asked for.
    public void setSource(String source) { put("source", source); }
    /**
     * Shares the source key with the String overload above; the last call of either wins.
     */
    public void setSource(Object source) { put("source", source); }
    public void setSubSource(String subSource) { put("subSource", subSource); }
    public void setSourceName(String sourceName) { put("sourceName", sourceName); }
    public void setSourceTag(String sourceTag) { put("sourceTag", sourceTag); }
    public void setSourcePath(Object sourcePath) { put("sourcePath", sourcePath); }
    public void setSourceInfo(Object sourceInfo) { put("sourceInfo", sourceInfo); }
    public void setSongSource(Object songSource) { put("songSource", songSource); }
    public void setTraceSource(Object traceSource) { put("traceSource", traceSource); }
    public void setTraceFrom(String traceFrom) { put("traceFrom", traceFrom); }
    public void setTraceInfo(Object traceInfo) { put("traceInfo", traceInfo); }
    public void setFo(Object fo) { put("fo", fo); }
    public void setFrom(String from) { put("from", from); }
    public void setEntrance(String entrance) { put("entrance", entrance); }
    public void setEntry(String entry) { put("entry", entry); }
    public void setScene(String scene) { put("scene", scene); }
    public void setFunction(String function) { put("function", function); }
    public void setTab(String tab) { put("tab", tab); }
    public void setPage(String page) { put("page", page); }
    public void setPageName(String pageName) { put("pageName", pageName); }
    /**
     * Int setters box their argument, so an explicit 0 is still sent, unlike a field that was
     * never set.
     */
    public void setPageId(int pageId) { put("pageId", pageId); }
    public void setSourceId(int sourceId) { put("sourceId", sourceId); }
    public void setEventId(int eventId) { put("eventId", eventId); }
    public void setEntryId(int entryId) { put("entryId", entryId); }
    public void setResultCode(int resultCode) { put("resultCode", resultCode); }
    public void setExtra(Object extra) { put("extra", extra); }

    // What was downloaded.
    public void setCount(int count) { put("count", count); }
    public void setSongCount(int songCount) { put("songCount", songCount); }
    public void setTotal(int total) { put("total", total); }
    public void setSongId(Object songId) { put("songId", songId); }
    public void setMixSongId(Object mixSongId) { put("mixSongId", mixSongId); }
    public void setFirstSongName(String firstSongName) { put("firstSongName", firstSongName); }
    public void setName(String name) { put("name", name); }
    public void setMvId(String mvId) { put("mvId", mvId); }
    public void setListId(String listId) { put("listId", listId); }
    public void setListTag(String listTag) { put("listTag", listTag); }
    public void setListName(String listName) { put("listName", listName); }
    public void setPlaylistId(String playlistId) { put("playlistId", playlistId); }
    public void setPlaylistName(String playlistName) { put("playlistName", playlistName); }
    public void setSpecialId(String specialId) { put("specialId", specialId); }
    public void setGlobalId(Object globalId) { put("globalId", globalId); }
    public void setGlobalCollectionId(Object globalCollectionId) { put("globalCollectionId", globalCollectionId); }
    public void setAlbumId(String albumId) { put("albumId", albumId); }
    public void setAlbumName(String albumName) { put("albumName", albumName); }
    public void setCoverUrl(String coverUrl) { put("coverUrl", coverUrl); }
    public void setCoverPath(String coverPath) { put("coverPath", coverPath); }
    public void setDownloadInfo(Object downloadInfo) { put("downloadInfo", downloadInfo); }

    // What the songs cost.
    public void setFeeType(int feeType) { put("feeType", feeType); }
    public void setFeeSource(int feeSource) { put("feeSource", feeSource); }
    public void setChargeFlag(int chargeFlag) { put("chargeFlag", chargeFlag); }
    public void setChargeInfo(String chargeInfo) { put("chargeInfo", chargeInfo); }
}
