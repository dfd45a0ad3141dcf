package com.zaltatro.common.weblogic;

/**
 * What a web page takes scripts through: the web logic sends each javascript: url to it.
 */
public interface WebCallback {

    void loadUrl(String url);
}
