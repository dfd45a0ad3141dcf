/*
 * Persists the rating-guide state in a preferences store named "marketguide". It holds a shown
 * flag, a play count, a version code and the time the guide was last shown. A single shared
 * instance is created lazily. Any value that was never written reads as false or 0.
 */
package com.zaltatro.android.app.marketguide;

import com.zaltatro.common.preferences.BasePreferences;

public class MarketGuidePrefs extends BasePreferences {

    /**
     * This field is volatile so that the double-checked locking in getInstance publishes a fully
     * built instance to other threads.
     */
    private static volatile MarketGuidePrefs instance;
    protected MarketGuidePrefs(String name) {
        super(name);
    }

    public static MarketGuidePrefs getInstance() {
        // The first check skips locking once the instance exists; the second check inside the lock
        // stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (MarketGuidePrefs.class) {
                if (instance == null) {
                    instance = new MarketGuidePrefs("marketguide");
                }
            }
        }
        return instance;
    }
    
    public boolean isShownCurrentVersion(){
        return getBoolean("market_guide_is_shown_current_version", false);
    }
    
    public void setShownCurrentVersion(boolean shown){
        putBoolean("market_guide_is_shown_current_version",shown);
    }

    public int getPlayTimeCurrentVersion(){
        return getInt("market_guide_play_time_current_version",0);
    }

    public void setPlayTimeCurrentVersion(int  playTime){
        putInt("market_guide_play_time_current_version",playTime);
    }
    public int getCurrentVersion(){
        return getInt("market_guide_current_version",0);
    }
    public void setCurrentVersion(int verCode){
        putInt("market_guide_current_version", verCode);
    }
    public long getShownTime(){
        return getLong("market_guide_shown_time",0L);
    }
     public void setShownTime(long shownTime){
         putLong("market_guide_shown_time",shownTime);
     }
}
