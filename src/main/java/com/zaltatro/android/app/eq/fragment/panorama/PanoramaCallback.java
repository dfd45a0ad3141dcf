package com.zaltatro.android.app.eq.fragment.panorama;

/** The panorama effect's page as its presenter P drives it. */
public interface PanoramaCallback<P> {

    /** The surround enhancement's state: 3 on, else off. */
    void setEnhanceEnabled(int result);
}
