package com.zaltatro.android.app.flexowebview;

/** The download tasks a web page starts and steers (commands 743 to 745 and their kin), each named in the page's JSON. */
public interface WebDownloadTaskHelper {

    void startTask(String json);

    void pauseTask(String json);

    void resumeTask(String json);

    void cancelTask(String json);

    /** The task's state as JSON for the page. */
    String queryTask(String json);
}
