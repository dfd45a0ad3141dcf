/*
 * Collects one trace event's values into the key-value list that the superclass sends. The
 * constructor fixes the event ids and a context, falling back to the application context when none
 * is given. Setters fill fixed fields or named params and return self(), so calls chain on the
 * subclass type. assembleKeyValueList then writes the four id values under a, r, b and c, each
 * non-empty field in a fixed order, and last each non-empty named param in the order it was first
 * put.
 */
package com.zaltatro.common.statistics.trace.event;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.statistics.event.StatisticsRecord;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One traced event of the pages: the event's id, tab, action type and name, then the fields the page set
 * (source, svar1..svar5, ivar1..ivar5, song fields and any named parameter). A field left unset is not sent.
 * Setters return the task itself, typed as the subclass, so that calls chain.
 */
public class StatisticsTask<T extends StatisticsTask<T>> extends com.zaltatro.common.statistics.model.trace.StatEvent {

    /**
     * This may be null; then none of a, r, b or c is written and only the page's fields go out.
     */
    protected final EasyTraceIds traceIds;
    /**
     * This starts as the ids' source, and setSource and setFo both overwrite it, whichever is
     * called last.
     */
    protected String fo;
    protected String ft;
    protected String fs;
    protected String sty;
    protected String sn;
    protected String sh;
    protected String st;
    protected String spt;
    protected String kid;
    protected String exp;
    protected String svar1;
    protected String svar2;
    protected String svar3;
    protected String svar4;
    protected String svar5;
    protected String ivar1;
    protected String ivar2;
    protected String ivar3;
    protected String ivar4;
    protected String ivar5;
    /**
     * Named params go out after all fixed fields. LinkedHashMap keeps first-insertion order, so
     * putting a key again changes its value but not its place.
     */
    protected final Map<String, String> params = new LinkedHashMap<String, String>();

    public StatisticsTask(Context context, EasyTraceIds traceIds) {
        // A null context is replaced here, before the superclass sees it, so the superclass always
        // gets a context from this class.
        super(context != null ? context : KGCommonApplication.getContext());
        this.traceIds = traceIds;
        // This is only a default source: a later setSource or setFo replaces it.
        this.fo = traceIds != null ? traceIds.getSource() : null;
    }

    public StatisticsTask(EasyTraceIds traceIds) {
        // Passing null makes the constructor above use KGCommonApplication.getContext().
        this(null, traceIds);
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        // The cast holds only when a subclass names itself as T, as each subclass here does. If
        // another type were named, a caller's chained call would fail with ClassCastException.
        return (T) this;
    }

    public T setSource(String source) {
        this.fo = source;
        return self();
    }

    public T setFo(String fo) {
        this.fo = fo;
        return self();
    }

    public T setFt(String ft) {
        this.ft = ft;
        return self();
    }

    public T setFs(String fs) {
        this.fs = fs;
        return self();
    }

    public T setSty(String sty) {
        this.sty = sty;
        return self();
    }

    public T setSn(String sn) {
        this.sn = sn;
        return self();
    }

    public T setSh(String sh) {
        this.sh = sh;
        return self();
    }

    public T setSt(String st) {
        this.st = st;
        return self();
    }

    public T setSpt(String spt) {
        this.spt = spt;
        return self();
    }

    public T setKid(String kid) {
        this.kid = kid;
        return self();
    }

    public T setExp(String exp) {
        this.exp = exp;
        return self();
    }

    public T setSvar1(String svar1) {
        this.svar1 = svar1;
        return self();
    }

    public T setSvar2(String svar2) {
        this.svar2 = svar2;
        return self();
    }

    public T setAbsSvar3(String svar3) {
        this.svar3 = svar3;
        return self();
    }

    public T setSvar4(String svar4) {
        this.svar4 = svar4;
        return self();
    }

    public T setAbsSvar5(String svar5) {
        this.svar5 = svar5;
        return self();
    }

    public T setIvar1(String ivar1) {
        this.ivar1 = ivar1;
        return self();
    }

    public T setIvarr2(String ivar2) {
        this.ivar2 = ivar2;
        return self();
    }

    public T setIvar3(String ivar3) {
        this.ivar3 = ivar3;
        return self();
    }

    public T setIvar4(String ivar4) {
        this.ivar4 = ivar4;
        return self();
    }

    public T setIvar5(String ivar5) {
        this.ivar5 = ivar5;
        return self();
    }

    /**
     * This writes the same field as setSh, so the later of setHash and setSh decides the value
     * sent under sh.
     */
    public T setHash(String hash) {
        return setSh(hash);
    }

    /**
     * This goes into the named params as scid_albumid, not into a fixed field.
     */
    public T setMixSongId(String mixSongId) {
        return put("scid_albumid", mixSongId);
    }

    public T setKeyword(String keyword) {
        return put("keyword", keyword);
    }

    public T setPlayStatus(String playStatus) {
        return put("play_status", playStatus);
    }

    public T setType(int type) {
        // The int is sent as decimal text, for example 3 becomes "3". That is never empty, so the
        // key is sent unless a later put replaces it.
        return put("type", String.valueOf(type));
    }

    public T setFromType(int fromType) {
        return put("from_type", String.valueOf(fromType));
    }

    public T setCoverUrl(String coverUrl) {
        return put("cover_url", coverUrl);
    }

    public T setGlobalCollectionId(String globalCollectionId) {
        return put("global_collection_id", globalCollectionId);
    }

    public T setUrl(String url) {
        return put("url", url);
    }

    /** A named field of its own; a later value for the same key replaces the earlier one. */
    public T put(String key, String value) {
        // A null or "" value is stored but skipped at assembly, so it hides any earlier value for
        // the same key. A key equal to a fixed field's name, such as "fo", does not change that
        // field; both reach the list, field first.
        params.put(key, value);
        return self();
    }

    public T setParam(String key, String value) {
        return put(key, value);
    }

    /**
     * Like setParam, this does not add a second value: it replaces the earlier one through put.
     */
    public T addParam(String key, String value) {
        return put(key, value);
    }

    @Override
    protected void assembleKeyValueList() {
        if (traceIds != null) {
            // These four are added unconditionally, even when empty, unlike every value that goes
            // through addIfSet below.
            mKeyValueList.add("a", traceIds.getId());
            mKeyValueList.add("r", traceIds.getTab());
            mKeyValueList.add("b", traceIds.getType());
            mKeyValueList.add("c", traceIds.getName());
        }
        addIfSet("fo", fo);
        addIfSet("ft", ft);
        addIfSet("fs", fs);
        addIfSet("sty", sty);
        addIfSet("sn", sn);
        addIfSet("sh", sh);
        addIfSet("st", st);
        addIfSet("spt", spt);
        addIfSet("kid", kid);
        addIfSet("exp", exp);
        addIfSet("svar1", svar1);
        addIfSet("svar2", svar2);
        addIfSet("svar3", svar3);
        addIfSet("svar4", svar4);
        addIfSet("svar5", svar5);
        addIfSet("ivar1", ivar1);
        addIfSet("ivar2", ivar2);
        addIfSet("ivar3", ivar3);
        addIfSet("ivar4", ivar4);
        addIfSet("ivar5", ivar5);
        // Named params come after all fixed fields, in the map's insertion order.
        for (Map.Entry<String, String> param : params.entrySet()) {
            addIfSet(param.getKey(), param.getValue());
        }
    }

    private void addIfSet(String key, String value) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither is sent. A value of one
        // space is sent.
        if (!TextUtils.isEmpty(value)) {
            mKeyValueList.add(key, value);
        }
    }
}
