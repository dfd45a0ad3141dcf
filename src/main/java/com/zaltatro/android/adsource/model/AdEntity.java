/*
 * Stand-in for an ad of the ad service (ads are not rebuilt here): the fields the MV download
 * dialog reads. No ad is served, so the dialog keeps its ad image hidden.
 */
package com.zaltatro.android.adsource.model;

import java.util.ArrayList;
import java.util.List;

public class AdEntity {

    public String title;
    public String image;
    public String link;
    /** 0 records a trace only, 1 opens an in-app web page, 2 opens the browser. */
    public int jumpType;
    public List<String> showReports = new ArrayList<>();
    public List<String> clickReports = new ArrayList<>();
}
