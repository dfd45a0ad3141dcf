package com.zaltatro.framework.mymusic.cloudtool;

/**
 * How a page wants songs added to a list: whether to tell the user (toast, result, tips), whether
 * the list goes to the cloud, the page it comes from, and the trace tags that the add reports.
 * The trace tags are the callers' own enum values, carried as they are.
 */
public class CloudMusicModel {
    private boolean showToast = true;
    private boolean addToCloud = true;
    private String source;
    private String fromPage;
    private boolean quiet;
    private boolean showResult;
    private boolean showSuccessTips;
    private String successTips;
    private String failTips;
    private String messageTitle;
    private boolean favorite;
    private String pics;
    private String sourceName;
    private String sourceCategory;
    private String sourceDetail;
    private String sourceEntry;
    private String extraSource;
    private String clickFrom;
    private String clickPosition;
    private Object scope;
    private Object traceSource;
    private Object addSource;
    private com.zaltatro.framework.statistics.easytrace.task.DownloadTraceTask.Mode traceMode;
    private com.zaltatro.framework.statistics.easytrace.task.BatchTraceTask.SelectType selectType;

    public CloudMusicModel() {
    }

    public CloudMusicModel(boolean showToast, boolean addToCloud, String source, String fromPage, boolean quiet) {
        this.showToast = showToast;
        this.addToCloud = addToCloud;
        this.source = source;
        this.fromPage = fromPage;
        this.quiet = quiet;
    }

    public CloudMusicModel(boolean showToast, boolean addToCloud, String source, String fromPage, boolean quiet,
                           boolean showResult) {
        this(showToast, addToCloud, source, fromPage, quiet);
        this.showResult = showResult;
    }

    /** How many songs the upload takes (one, several, the whole list), for its statistics. */
    public void setTraceMode(com.zaltatro.framework.statistics.easytrace.task.DownloadTraceTask.Mode traceMode) {
        this.traceMode = traceMode;
    }

    /** How the songs were picked for the batch (one, several, all), for its statistics. */
    public void setSelectType(com.zaltatro.framework.statistics.easytrace.task.BatchTraceTask.SelectType selectType) {
        this.selectType = selectType;
    }

    public boolean isShowToast() {
        return showToast && !quiet;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    public void setAddToCloud(boolean addToCloud) {
        this.addToCloud = addToCloud;
    }

    public String getSource() {
        return source;
    }

    /** The text the user is shown after the add (the page's own wording). */
    public String getTip() {
        return successTips != null ? successTips : source;
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public boolean isQuiet() {
        return quiet;
    }

    /** Whether the page tells the result itself (a collect's toast, from the add_net_fav_success broadcast). */
    public boolean isShowResult() {
        return showResult;
    }

    public void setShowResult(boolean showResult) {
        this.showResult = showResult;
    }

    public void setShowSuccessTips(boolean showSuccessTips) {
        this.showSuccessTips = showSuccessTips;
    }

    public void setFailTips(String failTips) {
        this.failTips = failTips;
    }

    public String getFailTips() {
        return failTips;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSourceCategory(String sourceCategory) {
        this.sourceCategory = sourceCategory;
    }

    public void setSourceDetail(String sourceDetail) {
        this.sourceDetail = sourceDetail;
    }

    public void setSourceEntry(String sourceEntry) {
        this.sourceEntry = sourceEntry;
    }

    public void setExtraSource(String extraSource) {
        this.extraSource = extraSource;
    }

    public void setClickFrom(String clickFrom) {
        this.clickFrom = clickFrom;
    }

    public void setClickPosition(String clickPosition) {
        this.clickPosition = clickPosition;
    }

    public void setScope(Object scope) {
        this.scope = scope;
    }

    public void setTraceSource(Object traceSource) {
        this.traceSource = traceSource;
    }

    /** The text shown after a successful add; getTip reads it. */
    public void setSuccessTips(String successTips) {
        this.successTips = successTips;
    }

    /** The trace kind (single, several, all) that the add reports. */
    public void setTraceKind(Object traceKind) {
        this.traceSource = traceKind;
    }

    public void setAddSource(Object addSource) {
        this.addSource = addSource;
    }
}
